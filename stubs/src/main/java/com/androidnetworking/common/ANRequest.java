// Stand-in for Fast Android Networking's ANRequest (com.androidnetworking), which the registry doesn't serve: builds the request and runs it through OkHttp off the main thread.
package com.androidnetworking.common;

import android.os.Handler;
import android.os.Looper;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ANRequest {
    private static final OkHttpClient client = new OkHttpClient();
    private static final ExecutorService executor = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "AndroidNetworking");
        t.setDaemon(true);
        return t;
    });
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final Request request;

    private ANRequest(Request request) {
        this.request = request;
    }

    /** Runs the request; the listener gets the body as a JSON object, or the failure, on the main thread. */
    public void getAsJSONObject(final JSONObjectRequestListener listener) {
        executor.execute(() -> {
            JSONObject json = null;
            ANError error = null;
            try (Response response = client.newCall(request).execute()) {
                String body = response.body().string();
                if (!response.isSuccessful()) {
                    error = new ANError("responseFromServerError", "HTTP " + response.code() + ": " + body, null);
                } else {
                    json = new JSONObject(body);
                }
            } catch (IOException e) {
                error = new ANError("connectionError", e.toString(), e);
            } catch (JSONException e) {
                error = new ANError("parseError", e.toString(), e);
            }
            final JSONObject result = json;
            final ANError failure = error;
            mainHandler.post(() -> {
                if (failure != null) listener.onError(failure);
                else listener.onResponse(result);
            });
        });
    }

    /** One builder for GET, form POST and multipart upload requests. */
    public static class Builder {
        private final String method;
        private String url;
        private final Map<String, String> query = new LinkedHashMap<>();
        private final Map<String, String> body = new LinkedHashMap<>();
        private final Map<String, List<File>> files = new LinkedHashMap<>();

        public Builder(String method, String url) {
            this.method = method;
            this.url = url;
        }

        /** Puts the value, encoded as one path segment, in place of {key} in the URL. */
        public Builder addPathParameter(String key, String value) {
            String encoded = URLEncoder.encode(value, StandardCharsets.UTF_8).replace("+", "%20");
            url = url.replace("{" + key + "}", encoded);
            return this;
        }

        public Builder addQueryParameter(String key, String value) {
            query.put(key, value);
            return this;
        }

        public Builder addBodyParameter(String key, String value) {
            body.put(key, value);
            return this;
        }

        public Builder addMultipartParameter(String key, String value) {
            body.put(key, value);
            return this;
        }

        public Builder addMultipartFileList(String key, List<File> fileList) {
            files.computeIfAbsent(key, k -> new ArrayList<>()).addAll(fileList);
            return this;
        }

        /**
         * The tag is dropped, so a request cannot be cancelled by tag, unlike in Fast Android
         * Networking, where tags are used for cancellation.
         */
        public Builder setTag(Object tag) {
            return this;
        }

        /**
         * The priority is ignored and every request goes straight to the cached thread pool,
         * whereas the library orders its queue by priority.
         */
        public Builder setPriority(Priority priority) {
            return this;
        }

        public ANRequest build() {
            HttpUrl.Builder httpUrl = HttpUrl.get(url).newBuilder();
            for (Map.Entry<String, String> e : query.entrySet()) httpUrl.addQueryParameter(e.getKey(), e.getValue());
            Request.Builder request = new Request.Builder().url(httpUrl.build());
            if (method.equals("POST")) {
                FormBody.Builder form = new FormBody.Builder();
                for (Map.Entry<String, String> e : body.entrySet()) form.add(e.getKey(), e.getValue());
                request.post(form.build());
            } else if (method.equals("UPLOAD")) {
                MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
                for (Map.Entry<String, String> e : body.entrySet()) multipart.addFormDataPart(e.getKey(), e.getValue());
                for (Map.Entry<String, List<File>> e : files.entrySet()) {
                    for (File file : e.getValue()) {
                        String type = URLConnection.guessContentTypeFromName(file.getName());
                        MediaType mediaType = MediaType.parse(type != null ? type : "application/octet-stream");
                        multipart.addFormDataPart(e.getKey(), file.getName(), RequestBody.create(file, mediaType));
                    }
                }
                request.post(multipart.build());
            }
            return new ANRequest(request.build());
        }
    }
}
