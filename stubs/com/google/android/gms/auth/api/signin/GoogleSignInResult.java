/*
 * Stand-in for com.google.android.gms.auth.api.signin.GoogleSignInResult (Google sign-in), which
 * no registry here serves. Succeeds only with an account, which the stand-in never has.
 */
package com.google.android.gms.auth.api.signin;

public class GoogleSignInResult {
    private final GoogleSignInAccount account;

    public GoogleSignInResult(GoogleSignInAccount account) {
        this.account = account;
    }

    public boolean isSuccess() {
        return account != null;
    }

    public GoogleSignInAccount getSignInAccount() {
        return account;
    }
}
