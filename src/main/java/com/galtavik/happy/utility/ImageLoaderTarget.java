package com.galtavik.happy.utility;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Puts a loaded image on any view: as the image of an ImageView, else as the background.
 */
public class ImageLoaderTarget extends CustomViewTarget<View, Drawable> {

    public ImageLoaderTarget(@NonNull View view) {
        super(view);
    }

    @Override
    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
        show(resource);
    }

    @Override
    protected void onResourceCleared(@Nullable Drawable placeholder) {
        show(placeholder);
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        show(errorDrawable);
    }

    private void show(Drawable drawable) {
        if (view instanceof ImageView) {
            ((ImageView) view).setImageDrawable(drawable);
        } else {
            view.setBackground(drawable);
        }
    }
}
