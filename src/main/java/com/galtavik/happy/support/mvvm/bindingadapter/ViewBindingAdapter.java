package com.galtavik.happy.support.mvvm.bindingadapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.galtavik.happy.support.image.transform.BlurTransformation;

/**
 * Chat picture loading: a grey placeholder while loading; a picture not yet unlocked shows
 * blurred.
 */
public final class ViewBindingAdapter {

    private ViewBindingAdapter() {
    }

    public static int getPlaceholderRes() {
        return android.R.color.darker_gray;
    }

    /**
     * Shows the picture at url (a URL or a file path), sharp when clear is true, else blurred.
     */
    public static void loadImage(ImageView imageView, String url, boolean clear) {
        RequestOptions options = new RequestOptions().placeholder(getPlaceholderRes()).centerCrop();
        if (!clear) {
            options = options.transform(new BlurTransformation(16, 4));
        }
        Glide.with(imageView).load(url).apply(options).into(imageView);
    }
}
