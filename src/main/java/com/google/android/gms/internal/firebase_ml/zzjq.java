/*
 * Connects a zzjp detector to its remote backend. When a secure connection is requested, it builds
 * a GoogleApiClient for the AuthProxy API and starts connecting at once. zzgd then waits up to
 * three seconds for that connection. zza sends the request through zzjr and gives the response and
 * the image scale back to the detector to convert.
 */
package com.google.android.gms.internal.firebase_ml;

import com.google.android.gms.auth.api.AuthProxy;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.firebase.FirebaseApp;
import com.google.firebase.ml.common.FirebaseMLException;

import java.util.concurrent.TimeUnit;

/**
 * Used by the generic {@link zzjp}.
 */
public final class zzjq implements zzid, zzin {
    private final GoogleApiClient zzabg;
    private final zzjr zzabf;
    private final zzjp zzabh;

    zzjq(
            zzjp detector, FirebaseApp firebaseApp, boolean isSecureConnection) {
        this.zzabh = detector;
        if (isSecureConnection) {
            this.zzabg =
                    new GoogleApiClient.Builder(firebaseApp.getApplicationContext())
                            .addApi(AuthProxy.API)
                            .build();
            zzabg.connect();
        } else {
            // Without a secure connection, zzgd and release do nothing.
            this.zzabg = null;
        }
        this.zzabf = zzjr.zza(firebaseApp, isSecureConnection, zzabg);
    }

    @Override
    public final void zzgd() throws FirebaseMLException {
        if (zzabg != null) {
            // Any result other than RESULT_SUCCESS, including a timeout, ends in error code 14.
            ConnectionResult result = zzabg.blockingConnect(3, TimeUnit.SECONDS);
            if (result != ConnectionResult.RESULT_SUCCESS) {
                throw new FirebaseMLException(
                        "Failed to contact Google Play services", 14);
            }
        }
    }

    @Override
    public final void release() {
        if (this.zzabg != null) {
            zzabg.disconnect();
        }
    }

    @Override
    public final Object zza(zzig detectionRequest) throws FirebaseMLException {
        zzjo request = (zzjo) detectionRequest;
        // The scale from the request is passed on, so the detector's conversion knows the factor
        // the sent image was resized by.
        return zzabh.zza(zzabf.zza(request), request.zzabc);
    }

    @Override
    public final zzin zzfz() {
        return this;
    }
}
