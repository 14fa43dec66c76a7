/*
 * Stand-in for com.google.android.gms.auth.api.signin.internal.SignInHubActivity (the Google
 * sign-in screen), which no registry here serves. Google sign-in is not present here: the screen
 * answers "canceled" and closes at once.
 */
package com.google.android.gms.auth.api.signin.internal;

import android.app.Activity;
import android.os.Bundle;

public class SignInHubActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
