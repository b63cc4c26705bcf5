/* Stand-in for Firebase Auth (a sign-in service, not rebuilt). No one is signed in. */
package com.google.firebase.auth;

public class FirebaseAuth {

    public static FirebaseAuth getInstance() {
        return new FirebaseAuth();
    }

    public Object getCurrentUser() {
        return null;
    }
}
