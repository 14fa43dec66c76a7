/*
 * Stand-in for com.google.firebase.iid.FirebaseInstanceId (Firebase instance id), which no
 * registry here serves. Firebase messaging is a service not present here: the token is made here,
 * once per process, so the app's push registration runs with it.
 */
package com.google.firebase.iid;

import java.util.UUID;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();
    private final String token = UUID.randomUUID().toString();

    private FirebaseInstanceId() {}

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public String getToken() {
        return token;
    }
}
