/*
 * Callback reporting success or failure with an untyped result object.
 */
package com.galtaren.claimmate.network;

public interface ICallback {
    public enum RESULT {
        SUCCESS,
        FAILURE
    }

    void onCompletion(RESULT result, Object res);
}
