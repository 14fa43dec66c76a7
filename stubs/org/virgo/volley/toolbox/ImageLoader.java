/*
 * org.virgo.volley.toolbox.ImageLoader (loads images into ImageViews through a request queue and
 * a memory cache) of the Volley fork org.virgo.volley. This file is a stand-in: the fork is not served anywhere, so its API is written from the callers and
 * hands the work on to the served Volley (com.android.volley:volley:1.2.1).
 * It is Volley's ImageLoader (ImageCache, ImageContainer, ImageListener, get are Volley's), plus
 * the fork's getImageListener that also takes a largest size to show.
 */
package org.virgo.volley.toolbox;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.android.volley.VolleyError;

import org.virgo.volley.RequestQueue;

public class ImageLoader extends com.android.volley.toolbox.ImageLoader {

    public ImageLoader(RequestQueue queue, ImageCache imageCache) {
        super(queue, imageCache);
    }

    /**
     * Shows defaultImageResId until the image arrives and errorImageResId on failure (0 leaves the
     * view as it is). A loaded image larger than maxWidth x maxHeight is scaled down to fit, keeping
     * its aspect; a 0 limit does not limit that side.
     */
    public static ImageListener getImageListener(final ImageView view, final int defaultImageResId,
                                                 final int errorImageResId, final int maxWidth, final int maxHeight) {
        return new ImageListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (errorImageResId != 0) view.setImageResource(errorImageResId);
            }

            @Override
            public void onResponse(ImageContainer response, boolean isImmediate) {
                Bitmap bitmap = response.getBitmap();
                if (bitmap != null) {
                    view.setImageBitmap(fit(bitmap, maxWidth, maxHeight));
                } else if (defaultImageResId != 0) {
                    view.setImageResource(defaultImageResId);
                }
            }
        };
    }

    private static Bitmap fit(Bitmap bitmap, int maxWidth, int maxHeight) {
        float scale = 1f;
        if (maxWidth > 0) scale = Math.min(scale, maxWidth / (float) bitmap.getWidth());
        if (maxHeight > 0) scale = Math.min(scale, maxHeight / (float) bitmap.getHeight());
        if (scale >= 1f) return bitmap;
        int width = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int height = Math.max(1, Math.round(bitmap.getHeight() * scale));
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
