package com.miraro.chatbot.utils;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.process.BitmapProcessor;

/** Shrinks a decoded image to maxWidth pixels wide, keeping its aspect; narrower images pass as they are. */
public final class ImageScaleProcessor implements BitmapProcessor {
    private final float maxWidth;

    public ImageScaleProcessor(float maxWidth) {
        this.maxWidth = maxWidth;
    }

    @Override
    public Bitmap process(Bitmap bitmap) {
        if (maxWidth <= 0 || bitmap.getWidth() <= maxWidth) return bitmap;
        int height = Math.max(1, Math.round(bitmap.getHeight() * maxWidth / bitmap.getWidth()));
        return Bitmap.createScaledBitmap(bitmap, Math.round(maxWidth), height, true);
    }
}
