package com.google.android.gms.internal.firebase_ml;

import java.util.List;

/** Holds an encoded image together with its scale and the requested features. */
public final class zzjo implements zzig {
    /** The image content to send. */
    public final byte[] zzabb;

    /** The factor the image content was scaled by. */
    public final float zzabc;

    /** The features requested for the image. */
    public final List<zzer> features;

    /** Additional context for the request. */
    public final zzeu imageContext;

    /** Creates a request with the given content and features. */
    public zzjo(byte[] imageBytes, float scale, List<zzer> features, zzeu imageContext) {
        // The array and list are stored as passed, not copied, so later changes by the caller show
        // through.
        this.zzabb = imageBytes;
        this.zzabc = scale;
        this.features = features;
        this.imageContext = imageContext;
    }
}
