/*
 * Reports whether an operation succeeded, along with an untyped result payload.
 */
package com.galtaren.ladderassistinspector.network;

public interface ICallback {
    void onCompletion(RESULT response,  Object data);
    enum RESULT{
        SUCCESS,
        FAILURE
    }
}
