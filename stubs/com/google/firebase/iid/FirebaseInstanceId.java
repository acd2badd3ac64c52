/*
 * Stand-in for Firebase's instance id (see FirebaseInstanceIdService): a random token made on this
 * device when it is first asked for, kept while the app runs.
 */
package com.google.firebase.iid;

import java.util.UUID;

public class FirebaseInstanceId {
    private static FirebaseInstanceId instance;
    private final String token = UUID.randomUUID().toString();

    public static synchronized FirebaseInstanceId getInstance() {
        if (instance == null) {
            instance = new FirebaseInstanceId();
        }
        return instance;
    }

    /**
     * Never null here, while Firebase's getToken can return null before a token exists.
     */
    public String getToken() {
        return token;
    }
}
