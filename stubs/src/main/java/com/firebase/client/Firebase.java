// Stand-in for the legacy Firebase realtime-database client (com.firebase:firebase-client-android), which can only reach Firebase's own servers: reads and writes the tree over the backend stand-in's REST paths <url>.json.
package com.firebase.client;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class Firebase {
    private static final OkHttpClient client = new OkHttpClient();
    // One thread for every read and write, so a listener's reads come in the order of the writes.
    private static final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "Firebase");
        t.setDaemon(true);
        return t;
    });
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static final Gson gson = new GsonBuilder().serializeNulls().create();
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    private static final List<Registration> live = new CopyOnWriteArrayList<>();
    private static long lastPushTime;
    private static int pushCount;

    private final String base;
    private final String path;

    /** A reference to the node at url. A *.firebaseio.com host is reached over plain http. */
    public Firebase(String url) {
        int start = url.indexOf("://") + 3;
        int slash = url.indexOf('/', start);
        String host = slash < 0 ? url.substring(start) : url.substring(start, slash);
        base = (host.endsWith(".firebaseio.com") ? "http" : url.substring(0, start - 3)) + "://" + host;
        path = slash < 0 ? "" : trim(url.substring(slash));
    }

    private Firebase(String base, String path) {
        this.base = base;
        this.path = path;
    }

    private static String trim(String p) {
        while (p.endsWith("/")) p = p.substring(0, p.length() - 1);
        return p.isEmpty() || p.startsWith("/") ? p : "/" + p;
    }

    /** Nothing is kept on the device, so the context is not needed. */
    public static void setAndroidContext(Context context) {
    }

    public Firebase child(String pathString) {
        return new Firebase(base, path + trim(pathString));
    }

    /** A child under a new key that sorts after the keys pushed before it. */
    public Firebase push() {
        long now = System.currentTimeMillis();
        synchronized (Firebase.class) {
            pushCount = now == lastPushTime ? pushCount + 1 : 0;
            lastPushTime = now;
            return child(String.format("-%013d%04d", now, pushCount));
        }
    }

    /** Writes the value (a Map, String, number, Boolean or null to delete) at this node. */
    public void setValue(Object value) {
        write(new Request.Builder().url(url()).put(RequestBody.create(gson.toJson(value), JSON)).build());
    }

    /** Fires now with the current value and again after each write through this client that touches the node. */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        Registration registration = new Registration(this, listener);
        live.add(registration);
        executor.execute(() -> read(registration));
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        for (Registration r : live) {
            if (r.listener == listener && r.ref.base.equals(base) && r.ref.path.equals(path)) live.remove(r);
        }
    }

    private HttpUrl url() {
        HttpUrl.Builder url = HttpUrl.get(base).newBuilder();
        String[] segments = path.isEmpty() ? new String[]{""} : path.substring(1).split("/");
        for (int i = 0; i < segments.length; i++) url.addPathSegment(i == segments.length - 1 ? segments[i] + ".json" : segments[i]);
        return url.build();
    }

    private boolean overlaps(Firebase other) {
        return base.equals(other.base) && (path.equals(other.path) || path.startsWith(other.path + "/")
                || other.path.startsWith(path + "/"));
    }

    private void write(Request request) {
        executor.execute(() -> {
            try (Response response = client.newCall(request).execute()) {
                if (!response.isSuccessful()) Log.w("Firebase", request.method() + " " + path + ": HTTP " + response.code());
            } catch (IOException e) {
                Log.w("Firebase", request.method() + " " + path + ": " + e);
            }
            for (Registration r : live) {
                if (r.ref.overlaps(this)) read(r);
            }
        });
    }

    /** On the executor: fetches the node and hands it to the listener on the main thread, unless it was removed meanwhile. */
    private static void read(final Registration r) {
        Object value = null;
        String error = null;
        try (Response response = client.newCall(new Request.Builder().url(r.ref.url()).build()).execute()) {
            if (response.isSuccessful()) value = toJava(JsonParser.parseString(response.body().string()));
            else error = "HTTP " + response.code();
        } catch (IOException | RuntimeException e) {
            error = e.toString();
        }
        final DataSnapshot snapshot = new DataSnapshot(value);
        final String failure = error;
        mainHandler.post(() -> {
            if (live.contains(r)) {
                if (failure != null) r.listener.onCancelled(new FirebaseError(failure));
                else r.listener.onDataChange(snapshot);
            }
        });
    }

    /** JSON to HashMap / ArrayList / String / Boolean, integral numbers to Long and others to Double. */
    private static Object toJava(JsonElement e) {
        if (e.isJsonNull()) return null;
        if (e.isJsonObject()) {
            HashMap<String, Object> map = new HashMap<>();
            for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) map.put(entry.getKey(), toJava(entry.getValue()));
            return map;
        }
        if (e.isJsonArray()) {
            ArrayList<Object> list = new ArrayList<>();
            for (JsonElement item : e.getAsJsonArray()) list.add(toJava(item));
            return list;
        }
        JsonPrimitive p = e.getAsJsonPrimitive();
        if (p.isBoolean()) return p.getAsBoolean();
        if (p.isString()) return p.getAsString();
        BigDecimal number = p.getAsBigDecimal();
        try {
            return number.longValueExact();
        } catch (ArithmeticException notIntegral) {
            return number.doubleValue();
        }
    }

    private static class Registration {
        final Firebase ref;
        final ValueEventListener listener;

        Registration(Firebase ref, ValueEventListener listener) {
            this.ref = ref;
            this.listener = listener;
        }
    }
}
