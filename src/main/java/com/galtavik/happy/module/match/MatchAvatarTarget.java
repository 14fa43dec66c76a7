package com.galtavik.happy.module.match;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.bumptech.glide.request.a.f;
import com.bumptech.glide.request.b.b_2;
import com.mecoo.chat.R;

final class MatchAvatarTarget extends f {
    final MatchFragment id;

    MatchAvatarTarget(MatchFragment matchFragment) {
        this.id = matchFragment;
    }

    /**
     * A null bitmap falls back to a bundled drawable instead of clearing the avatar.
     */
    @Override
    public final void a(Object obj, b_2 transition) {
        Bitmap bitmap = (Bitmap) obj;
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(this.id.getResources(), R.drawable.a7b);
        }
        this.id.avatarImage.setImageBitmap(bitmap);
    }
}
