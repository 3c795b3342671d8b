// Stand-in for the apps' backend hosts, the Firebase realtime-database REST tree and Mapbox geocoding.
package com.galtaren.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

/** Answers every host on http (80) and https (443), routing on the path only; one store behind both. */
public class Server {

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    static final String GEO = "/geocoding/v5/mapbox.places/";

    static final Map<String, byte[]> uploads = new HashMap<>();
    static JsonElement tree = new JsonObject();
    static JsonArray places;
    static int uploadSeq, pushSeq;

    record Part(String name, String filename, byte[] data) {}

    /** One request: its parameters (query, form or multipart text parts), its file parts and where it came in. */
    static class Req {
        String method, path, base;
        byte[] body;
        final Map<String, String> p = new HashMap<>();
        final List<Part> files = new ArrayList<>();

        String s(String key) {
            return p.getOrDefault(key, "");
        }

        /** Keeps an uploaded file and gives the URL it is served back at, on the host it came in on. */
        String store(Part f) {
            String name = (++uploadSeq) + "_" + f.filename().replaceAll("[^A-Za-z0-9._-]", "_");
            uploads.put(name, f.data());
            return base + "/uploads/" + name;
        }
    }

    public static void main(String[] args) throws Exception {
        char[] pass = "changeit".toCharArray();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(args.length > 0 ? args[0] : "server.p12")) {
            ks.load(in, pass);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, pass);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);

        places = resource("places.json").getAsJsonArray();
        Api.seed(resource("companies.json").getAsJsonArray());

        HttpsServer https = HttpsServer.create(new InetSocketAddress(443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        for (HttpServer s : List.of(HttpServer.create(new InetSocketAddress(80), 0), https)) {
            s.createContext("/", Server::handle);
            s.setExecutor(Executors.newCachedThreadPool());
            s.start();
        }
        System.out.println("Backend stand-in answering on http :80 and https :443");
    }

    static JsonElement resource(String name) throws IOException {
        try (InputStream in = Server.class.getResourceAsStream("/" + name)) {
            return JsonParser.parseReader(new InputStreamReader(in, UTF_8));
        }
    }

    static void handle(HttpExchange x) throws IOException {
        try {
            Req r = parse(x);
            if (r.path.startsWith("/uploads/")) {
                byte[] f;
                synchronized (Server.class) {
                    f = uploads.get(r.path.substring("/uploads/".length()));
                }
                String type = URLConnection.guessContentTypeFromName(r.path);
                if (f == null) send(x, 404, "text/plain", "not found".getBytes(UTF_8));
                else send(x, 200, type == null ? "application/octet-stream" : type, f);
                return;
            }
            JsonElement res;
            synchronized (Server.class) {
                if (r.path.startsWith(GEO) && r.path.endsWith(".json")) res = geocode(r);
                else if (r.path.startsWith("/api/")) res = Api.call(r);
                else if (r.path.endsWith(".json")) res = firebase(r);
                else res = null;
            }
            if (res == null) send(x, 404, "application/json", "{\"result_code\":404}".getBytes(UTF_8));
            else send(x, 200, "application/json", GSON.toJson(res).getBytes(UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            if (x.getResponseCode() == -1) send(x, 500, "application/json", "{\"result_code\":500}".getBytes(UTF_8));
        }
    }

    static void send(HttpExchange x, int code, String type, byte[] b) throws IOException {
        x.getResponseHeaders().set("Content-Type", type);
        boolean head = x.getRequestMethod().equals("HEAD");
        if (head) x.getResponseHeaders().set("Content-Length", String.valueOf(b.length));
        x.sendResponseHeaders(code, head || b.length == 0 ? -1 : b.length);
        try (OutputStream out = x.getResponseBody()) {
            if (!head) out.write(b);
        }
    }

    static Req parse(HttpExchange x) throws IOException {
        Req r = new Req();
        String override = x.getRequestHeaders().getFirst("X-HTTP-Method-Override");
        r.method = override != null ? override.toUpperCase() : x.getRequestMethod();
        r.path = x.getRequestURI().getPath();
        String host = x.getRequestHeaders().getFirst("Host");
        r.base = (x instanceof HttpsExchange ? "https://" : "http://") + (host == null ? "dashboard.example" : host);
        form(x.getRequestURI().getRawQuery(), r.p);
        r.body = x.getRequestBody().readAllBytes();
        String type = x.getRequestHeaders().getFirst("Content-Type");
        if (type == null) type = "";
        if (type.startsWith("application/x-www-form-urlencoded")) form(new String(r.body, UTF_8), r.p);
        else if (type.startsWith("multipart/form-data")) multipart(r, type);
        return r;
    }

    static void form(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, UTF_8), URLDecoder.decode(v, UTF_8));
        }
    }

    static void multipart(Req r, String type) {
        Matcher m = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
        if (!m.find()) return;
        String b = "--" + m.group(1), s = new String(r.body, ISO_8859_1);
        int i = s.indexOf(b);
        while (i >= 0 && !s.startsWith("--", i + b.length())) {
            int start = s.indexOf("\r\n", i) + 2, end = s.indexOf("\r\n" + b, start), split = s.indexOf("\r\n\r\n", start);
            if (end < 0 || split < 0 || split > end) return;
            String head = s.substring(start, split), name = attr(head, "name"), file = attr(head, "filename");
            byte[] data = s.substring(split + 4, end).getBytes(ISO_8859_1);
            if (name != null && file == null) r.p.put(name, new String(data, UTF_8));
            else if (name != null) r.files.add(new Part(name, file, data));
            i = end + 2;
        }
    }

    static String attr(String head, String key) {
        Matcher m = Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    /** The realtime-database tree over REST: GET/PUT/PATCH/POST/DELETE on /<path>.json. */
    static JsonElement firebase(Req r) {
        List<String> keys = keys(r.path.substring(0, r.path.length() - ".json".length()));
        JsonElement body = r.body.length == 0 ? JsonNull.INSTANCE : JsonParser.parseString(new String(r.body, UTF_8));
        // Query parameters such as auth, orderBy, equalTo or shallow are parsed into the request
        // but never read here. A GET therefore returns the whole node at the path and no write is
        // checked against security rules. The Firebase REST API filters, shallows and authorizes
        // requests with those parameters.
        switch (r.method) {
            case "GET":
                JsonElement node = tree;
                for (String k : keys) node = node.isJsonObject() && node.getAsJsonObject().has(k) ? node.getAsJsonObject().get(k) : JsonNull.INSTANCE;
                return node;
            case "PUT":
                set(keys, body);
                return body;
            case "PATCH":
                for (Map.Entry<String, JsonElement> e : body.getAsJsonObject().entrySet()) {
                    List<String> at = new ArrayList<>(keys);
                    at.addAll(keys(e.getKey()));
                    set(at, e.getValue());
                }
                return body;
            case "POST":
                // Pushed keys are "-S", the current time in base 36, "x" and a counter. They are
                // not the 20-character, time-ordered push ids that Firebase generates, so clients
                // should not rely on their length or on their sorting in creation order across
                // restarts.
                String key = "-S" + Long.toString(System.currentTimeMillis(), 36) + "x" + (++pushSeq);
                keys.add(key);
                set(keys, body);
                JsonObject name = new JsonObject();
                name.addProperty("name", key);
                return name;
            case "DELETE":
                set(keys, JsonNull.INSTANCE);
                return JsonNull.INSTANCE;
            default:
                return null;
        }
    }

    static List<String> keys(String path) {
        List<String> keys = new ArrayList<>();
        for (String k : path.split("/")) if (!k.isEmpty()) keys.add(k);
        return keys;
    }

    static void set(List<String> keys, JsonElement value) {
        if (keys.isEmpty()) {
            tree = value.isJsonObject() ? value : new JsonObject();
            return;
        }
        if (!tree.isJsonObject()) tree = new JsonObject();
        JsonObject node = tree.getAsJsonObject();
        for (String k : keys.subList(0, keys.size() - 1)) {
            if (!node.has(k) || !node.get(k).isJsonObject()) {
                if (value.isJsonNull()) return;
                node.add(k, new JsonObject());
            }
            node = node.getAsJsonObject(k);
        }
        String last = keys.get(keys.size() - 1);
        if (value.isJsonNull()) node.remove(last);
        else node.add(last, value);
    }

    /** Mapbox-style forward geocoding over the shipped places: every typed word must start a word of the place. */
    static JsonElement geocode(Req r) {
        // The access_token parameter is never read, so a request without one is still answered,
        // whereas Mapbox rejects such a request with 401.
        String text = r.path.substring(GEO.length(), r.path.length() - ".json".length()).toLowerCase();
        JsonArray query = new JsonArray();
        for (String t : text.split("[^a-z0-9]+")) if (!t.isEmpty()) query.add(t);
        int limit = Api.toInt(r.p.getOrDefault("limit", "5"));
        JsonArray features = new JsonArray();
        for (int i = 0; i < places.size() && features.size() < limit && !query.isEmpty(); i++) {
            JsonObject pl = places.get(i).getAsJsonObject();
            String street = pl.get("street").getAsString(), city = pl.get("city").getAsString();
            String state = pl.get("state").getAsString(), zip = pl.get("zip").getAsString();
            String words = (" " + pl.get("name").getAsString() + " " + street + " " + city + " " + state + " " + zip)
                    .toLowerCase().replaceAll("[^a-z0-9]+", " ");
            boolean all = true;
            for (JsonElement t : query) all &= words.contains(" " + t.getAsString());
            if (!all) continue;

            String number = street.substring(0, street.indexOf(' '));
            // Each feature carries only the fields built below, with no properties object, which
            // Mapbox v5 features include.
            JsonObject f = new JsonObject();
            f.addProperty("id", "address." + (i + 1));
            f.addProperty("type", "Feature");
            JsonArray placeType = new JsonArray();
            placeType.add("address");
            f.add("place_type", placeType);
            // Relevance is fixed at 1 for every match, whereas Mapbox scores each feature between
            // 0 and 1 by how well it matches the query.
            f.addProperty("relevance", 1);
            f.addProperty("text", street.substring(number.length() + 1));
            f.addProperty("address", number);
            f.addProperty("place_name", street + ", " + city + ", " + state + " " + zip + ", United States");
            JsonArray center = new JsonArray();
            center.add(pl.get("lon"));
            center.add(pl.get("lat"));
            f.add("center", center);
            JsonObject geometry = new JsonObject();
            geometry.addProperty("type", "Point");
            geometry.add("coordinates", center);
            f.add("geometry", geometry);
            JsonArray context = new JsonArray();
            String[][] parts = {{"postcode", zip}, {"place", city}, {"region", state}, {"country", "United States"}};
            for (String[] c : parts) {
                JsonObject o = new JsonObject();
                o.addProperty("id", c[0] + "." + (i + 1));
                o.addProperty("text", c[1]);
                context.add(o);
            }
            f.add("context", context);
            features.add(f);
        }
        JsonObject o = new JsonObject();
        o.addProperty("type", "FeatureCollection");
        o.add("query", query);
        o.add("features", features);
        o.addProperty("attribution", "places list shipped with the backend stand-in");
        return o;
    }
}
