// Stand-in for the legacy Firebase client's FirebaseError (com.firebase:firebase-client-android), which can only reach Firebase's own servers: why a read or write failed.
package com.firebase.client;

public class FirebaseError {
    private final String message;

    FirebaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "FirebaseError: " + message;
    }
}
