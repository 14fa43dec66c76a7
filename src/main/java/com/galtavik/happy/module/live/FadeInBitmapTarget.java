/*
 * Handles a loaded image for one ImageView. The method a casts the received resource to Bitmap and
 * decodes a bundled drawable as a fallback only when it is null. It then passes both to
 * LiveUtils.fadeInBitmap, which shows the fallback at half opacity.
 */
package com.galtavik.happy.module.live;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.mecoo.chat.R;

public final class FadeInBitmapTarget extends com.bumptech.glide.request.target.SimpleTarget {
    final Context context;
    final ImageView view;

    public FadeInBitmapTarget(Context context, ImageView view) {
        super();
        this.context = context;
        this.view = view;
    }

    public final void onResourceReady(Object resource, com.bumptech.glide.request.transition.Transition glideAnimation) {
        Bitmap bitmap = (Bitmap) resource;
        Bitmap defaultBitmap = null;
        if (bitmap == null) {
            defaultBitmap = BitmapFactory.decodeResource(context
                    .getResources(), R.drawable.a7b);
        }
        LiveUtils.fadeInBitmap(view, defaultBitmap, bitmap);
    }
}
