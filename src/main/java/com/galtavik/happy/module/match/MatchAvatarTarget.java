/*
 * Glide target that puts a loaded bitmap into the fragment's avatar image, decoding a bundled
 * drawable instead when the delivered bitmap is null.
 */
package com.galtavik.happy.module.match;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.mecoo.chat.R;

final class MatchAvatarTarget extends SimpleTarget {
    final MatchFragment id;

    MatchAvatarTarget(MatchFragment matchFragment) {
        this.id = matchFragment;
    }

    @Override
    public final void onResourceReady(Object obj, Transition transition) {
        // The raw target receives an Object, so the load must deliver a Bitmap or this cast
        // throws.
        Bitmap bitmap = (Bitmap) obj;
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(this.id.getResources(), R.drawable.a7b);
        }
        this.id.avatarImage.setImageBitmap(bitmap);
    }
}
