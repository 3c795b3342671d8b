// Stand-in for the legacy Firebase client's ValueEventListener (com.firebase:firebase-client-android), which can only reach Firebase's own servers.
package com.firebase.client;

public interface ValueEventListener {
    void onDataChange(DataSnapshot dataSnapshot);

    void onCancelled(FirebaseError firebaseError);
}
