// Stand-in for Fast Android Networking's JSONObjectRequestListener (com.androidnetworking), which the registry doesn't serve.
package com.androidnetworking.interfaces;

import com.androidnetworking.error.ANError;

import org.json.JSONObject;

public interface JSONObjectRequestListener {
    void onResponse(JSONObject response);

    void onError(ANError anError);
}
