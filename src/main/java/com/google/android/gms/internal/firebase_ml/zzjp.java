package com.google.android.gms.internal.firebase_ml;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.Pair;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.ml.a.b.a_2;
import com.google.firebase.ml.common.FirebaseMLException;

import java.io.Closeable;
import java.io.IOException;
import java.util.Collections;
import java.util.List;

/**
 * Base for detectors that send images to a remote backend. This class manages the lifecycle of
 * the connection and builds the requests.
 *
 * @param <ResultType> the type of the detection result.
 */
public abstract class zzjp<ResultType> implements Closeable {

    protected final FirebaseApp zzwl;
    private final zzih zzxh;
    private final zzjq zzabd;
    private final zzer zzabe;
    private final zzeu imageContext;

    protected zzjp(FirebaseApp app, String featureName, a_2 aggregatedDetectorOptions) {
        // Requests built this way carry a null image context. The secure-connection flag comes
        // from the options.
        this(
                app,
                new zzer()
                        .zza(aggregatedDetectorOptions.b)
                        .zzat(featureName)
                        .zzas(zzjn.zzs(aggregatedDetectorOptions.c)),
                null,
                aggregatedDetectorOptions.d);
    }

    /**
     * Creates a {@link zzjp} instance.
     */
    protected zzjp(
            FirebaseApp app, String featureName, zzeu imageContext, boolean isSecureConnection) {
        // This path requires an image context and always passes 1 to zzjn.zzs.
        this(
                app,
                new zzer().zzat(featureName).zzas(zzjn.zzs(1)),
                Preconditions.checkNotNull(imageContext, "ImageContext must not be null"),
                isSecureConnection);
    }

    private zzjp(
            FirebaseApp app,
            zzer feature,
            zzeu imageContext,
            boolean isSecureConnection) {
        // The app and its name are checked before any client or transport is created.
        Preconditions.checkNotNull(app, "FirebaseApp must not be null");
        Preconditions.checkNotNull(app.getName(), "Firebase app name must not be null");
        this.zzabe = Preconditions.checkNotNull(feature);
        this.zzxh = zzih.zza(app);
        // zzjq keeps this detector so it can call zza(response, scale) on each backend reply.
        this.zzabd = new zzjq(this, app, isSecureConnection);
        this.zzwl = app;
        this.imageContext = imageContext;
    }

    @Override
    public void close() throws IOException {
    }

    /**
     * Entrance that triggers the detector to attempt detection on an image.
     *
     * @param image the image that contains information for the detection.
     * @return a {@link Task} representing the asynchronous operation.
     */
    public final Task<ResultType> zza(com.google.firebase.ml.a.c.a_2 image) {
        Preconditions.checkNotNull(image, "Input image can not be null");
        int maxSize = zzhh();
        int minSize = zzhi();
        // Width and height are swapped for rotations 1 and 3.
        int widthBeforeRotation =
                image.b != null
                        ? (image.b.c == 1 || image.b.c == 3)
                        ? image.b.b
                        : image.b.a
                        : image.a().getWidth();
        int heightBeforeRotation =
                image.b != null
                        ? (image.b.c == 1 || image.b.c == 3)
                        ? image.b.a
                        : image.b.b
                        : image.a().getHeight();
        // The width is bounded by zzhh() and the height by zzhi(). For example, limits 640 and 480
        // on a 1280x960 image give min(0.5, 0.5) = 0.5.
        float scaleDownFactor =
                Math.min(
                        (float) maxSize / widthBeforeRotation,
                        (float) minSize / heightBeforeRotation);

        byte[] imageBytes;
        float scale = 1;
        // Images are only scaled down. A factor of 1 or more sends the image unchanged with scale
        // 1.
        if (scaleDownFactor < 1) {
            Bitmap original = image.a();
            Matrix scaler = new Matrix();
            scaler.postScale(scaleDownFactor, scaleDownFactor);
            Bitmap intermediate =
                    Bitmap.createBitmap(original, 0, 0, image.a.getWidth(), image.a.getHeight(), scaler, true);
            imageBytes = zzjy.zza(intermediate);
            // This scale travels in the request, and zzjq hands it to zza(response, imageScale).
            scale = scaleDownFactor;
        } else {
            imageBytes = image.a(true);
        }
        Pair<byte[], Float> stream = Pair.create(imageBytes, scale);

        // A null encoding yields a failed Task with code 3 instead of a thrown exception.
        if (stream.first == null) {
            return Tasks.forException(
                    new FirebaseMLException("Can not convert the image format", 3));
        }

        // Each request carries exactly one feature, the one fixed at construction.
        final List<zzer> features = Collections.singletonList(zzabe);
        return zzxh.zza(
                zzabd, new zzjo(stream.first, stream.second, features, imageContext));
    }

    /**
     * Get the target width in pixels for an image to fit.
     */
    protected abstract int zzhh();

    /**
     * Get the target height in pixels for an image to fit.
     */
    protected abstract int zzhi();

    /**
     * Converts the backend response into the detected result(s).
     *
     * @param response   the parsed response from the backend
     * @param imageScale the factor the sent image was scaled by
     * @return the final result representing what was detected.
     */
    protected abstract ResultType zza(
            zzeg response, float imageScale);

}
