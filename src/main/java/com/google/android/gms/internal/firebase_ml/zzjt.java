/*
 * Sets up each outgoing HTTP request after the base key setup. It adds the app's package name and
 * the value that zzjr.zza returns for that package as headers.
 */
package com.google.android.gms.internal.firebase_ml;

import android.content.Context;

import com.google.firebase.FirebaseApp;

import java.io.IOException;

/**
 * HTTP Request Intializer to setup custom headers for Android application.
 */
final class zzjt extends zzee {

    private final FirebaseApp zzabo;

    zzjt(zzjr transport, String key, FirebaseApp app) {
        super(key);
        this.zzabo = app;
    }

    @Override
    protected final void zza(zzed<?> request) throws IOException {
        super.zza(request);
        Context context = zzabo.getApplicationContext();
        String packageName = context.getPackageName();
        request.zzz().zzf("X-Android-Package", packageName);
        // Recomputed for every request from the application context.
        String sig = zzjr.zza(context, packageName);
        request.zzz().zzf("X-Android-Cert", sig);
    }
}
