/*
 * Sends asynchronous HTTP requests through one shared OkHttp client, building each URL by
 * appending the given path to ApiManager.API.
 */
package com.galtaren.claimmate.network;

import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public class WebManager {

    public enum METHOD {
        POST
    }

    private static final OkHttpClient client = new OkHttpClient();

    public static void call(String path, METHOD method, RequestBody body, Callback callback) {
        Request request = new Request.Builder()
                .url(ApiManager.API + path)
                .method(method.name(), body)
                .build();
        // enqueue returns at once; OkHttp delivers the response or failure to the callback on a
        // background thread.
        client.newCall(request).enqueue(callback);
    }
}
