/*
 * Stand-in for com.google.firebase.iid.FirebaseInstanceId (Firebase instance id), which no
 * registry here serves. Firebase messaging is a service not present here: there is no token.
 */
package com.google.firebase.iid;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    private FirebaseInstanceId() {}

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public String getToken() {
        return null;
    }
}
