package com.google.android.gms.internal.firebase_ml;

import java.io.IOException;

/**
 * HTTP Request initializer to setup custom headers for spatula header.
 */
final class zzjs extends zzee {
    private final zzjr zzabn;

    zzjs(zzjr transport) {
        this.zzabn = transport;
    }

    @Override
    protected final void zza(zzed<?> request) throws IOException {
        super.zza(request);
        // The header value is read from the transport on every request.
        request.zzz().zzf("X-Goog-Spatula", zzabn.zzabk);
    }
}
