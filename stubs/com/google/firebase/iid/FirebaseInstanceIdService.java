/*
 * Stand-in for com.google.firebase.iid.FirebaseInstanceIdService (Firebase instance id), which no
 * registry here serves. Nothing here refreshes a token, so onTokenRefresh is only called if
 * someone calls it.
 */
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseInstanceIdService extends Service {
    public void onTokenRefresh() {}

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
