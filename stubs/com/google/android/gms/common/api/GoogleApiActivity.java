/*
 * Stand-in for com.google.android.gms.common.api.GoogleApiActivity (the Play services screen that
 * resolves connection errors), which no registry here serves. The app only tests for it; this
 * stand-in closes at once.
 */
package com.google.android.gms.common.api;

import android.app.Activity;
import android.os.Bundle;

public class GoogleApiActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
