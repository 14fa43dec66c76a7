package com.galtavik.happy.support.mvvm.bindingadapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.galtavik.happy.support.mvvm.utility.ImageSize;
import com.galtavik.happy.ui.widgets.MultiLayerImageView;

/**
 * Image loading for layouts: avatars are cut round, other pictures are shown as they are.
 */
public final class ImageBindingAdapter {

    private ImageBindingAdapter() {
    }

    public static void loadImage(ImageView imageView, String url) {
        Glide.with(imageView).load(url).into(imageView);
    }

    /**
     * Loads with the options the layout sets; a null option is left out.
     */
    public static void loadImage(ImageView imageView, String url, Drawable placeholder, Drawable error, ImageSize size,
                                 Drawable fallback, Boolean circleCrop, Boolean centerCrop, Integer cornerRadius) {
        RequestOptions options = new RequestOptions();
        if (placeholder != null) {
            options = options.placeholder(placeholder);
        }
        if (error != null) {
            options = options.error(error);
        }
        if (size != null) {
            options = options.override(size.width, size.height);
        }
        if (fallback != null) {
            options = options.fallback(fallback);
        }
        if (Boolean.TRUE.equals(circleCrop)) {
            options = options.circleCrop();
        } else if (Boolean.TRUE.equals(centerCrop)) {
            options = options.centerCrop();
        }
        if (cornerRadius != null) {
            options = options.transform(new com.bumptech.glide.load.resource.bitmap.RoundedCorners(cornerRadius));
        }
        Glide.with(imageView).load(url).apply(options).into(imageView);
    }

    public static void loadAvatar(ImageView imageView, String url) {
        Glide.with(imageView).load(url).apply(RequestOptions.circleCropTransform()).into(imageView);
    }

    public static void setAvatarUrl(ImageView imageView, String url) {
        loadAvatar(imageView, url);
    }

    public static void setImageUrl(ImageView imageView, String url) {
        loadAvatar(imageView, url);
    }

    public static void loadGiftIcon(ImageView imageView, String url) {
        Glide.with(imageView).load(url).apply(RequestOptions.fitCenterTransform()).into(imageView);
    }

    public static void loadSticker(ImageView imageView, String url) {
        Glide.with(imageView).load(url).apply(RequestOptions.fitCenterTransform()).into(imageView);
    }

    public static void loadThumbnail(ImageView imageView, String url) {
        Glide.with(imageView).load(url).apply(RequestOptions.centerCropTransform()).into(imageView);
    }

    public static void loadMultiLayerImage(MultiLayerImageView imageView, String url) {
        Glide.with(imageView).load(url).apply(RequestOptions.centerCropTransform()).into(imageView);
    }
}
