package com.google.android.gms.internal.firebase_ml;

import java.io.IOException;

/**
 * HTTP Connection config to change connection behavior.
 */
final class zzju implements zzaz {
    zzju(zzjr transport) {
    }

    @Override
    public final void zza(zzax connection) throws IOException {
        // These fixed values are applied to every connection passed to this config.
        connection.zzb(10000);
        connection.zza(5000);
    }
}
