/*
 * Stand-in for com.google.android.gms.auth.api.signin.GoogleSignInAccount (Google sign-in), which
 * no registry here serves. The sign-in stand-in never produces one.
 */
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {
    private final String id;
    private final String idToken;

    private GoogleSignInAccount(String id, String idToken) {
        this.id = id;
        this.idToken = idToken;
    }

    public String getId() {
        return id;
    }

    public String getIdToken() {
        return idToken;
    }
}
