package com.galtavik.happy.utility;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.galtavik.happy.support.image.transform.BlurTransformation;

/**
 * Image loading over Glide. Loads into a target report a failed load as a null bitmap, so the
 * callers' fallbacks run.
 */
public final class ImageLoader {

    /**
     * Blurred images are shrunk by this factor before the blur.
     */
    private static final int BLUR_SAMPLING = 4;

    private ImageLoader() {
    }

    public static RequestOptions defaultOptions() {
        return new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
    }

    /**
     * Shows the image at url; a null url clears the view.
     */
    public static void loadImage(ImageView imageView, String url) {
        Glide.with(imageView).load(url).apply(defaultOptions()).into(imageView);
    }

    public static void load(ImageView imageView, String url) {
        loadImage(imageView, url);
    }

    /**
     * Shows a cover picture, cropped to fill the view.
     */
    public static void loadCover(ImageView imageView, String url) {
        Glide.with(imageView).load(url).apply(defaultOptions().centerCrop()).into(imageView);
    }

    public static void loadBlurredImage(ImageView imageView, String url, int radius) {
        Glide.with(imageView).load(url).apply(defaultOptions().transform(new BlurTransformation(radius, BLUR_SAMPLING))).into(imageView);
    }

    public static void loadBitmap(Context context, String url, Target<Bitmap> target) {
        into(bitmap(context, url), target);
    }

    /**
     * Loads the image at most size pixels on a side.
     */
    public static void loadBitmap(Context context, String url, int size, Target<Bitmap> target) {
        into(bitmap(context, url).apply(new RequestOptions().override(size)), target);
    }

    public static void load(Context context, String url, Target<Bitmap> target) {
        loadBitmap(context, url, target);
    }

    public static void load(Context context, String url, int size, Target<Bitmap> target) {
        loadBitmap(context, url, size, target);
    }

    public static void loadImage(Context context, String url, int size, Target<Bitmap> target) {
        loadBitmap(context, url, size, target);
    }

    /**
     * Loads the image blurred with the given radius.
     */
    public static void loadBlurred(Context context, String url, int radius, Target<Bitmap> target) {
        into(bitmap(context, url).apply(RequestOptions.bitmapTransform(new BlurTransformation(radius, BLUR_SAMPLING))), target);
    }

    public static void loadBlurBitmap(Context context, String url, int radius, Target<Bitmap> target) {
        loadBlurred(context, url, radius, target);
    }

    public static void loadBlurredBitmap(Context context, String url, int radius, Target<Bitmap> target) {
        loadBlurred(context, url, radius, target);
    }

    /**
     * Loads the bitmap for a target that reads its main color.
     */
    public static void loadMainColor(Context context, String url, Target<Bitmap> target) {
        loadBitmap(context, url, target);
    }

    private static RequestBuilder<Bitmap> bitmap(Context context, String url) {
        return Glide.with(context).asBitmap().load(url).apply(defaultOptions());
    }

    private static void into(RequestBuilder<Bitmap> request, final Target<Bitmap> target) {
        request.listener(new RequestListener<Bitmap>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> t, boolean isFirstResource) {
                target.onResourceReady(null, null);
                return true;
            }

            @Override
            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> t, DataSource dataSource, boolean isFirstResource) {
                return false;
            }
        }).into(target);
    }
}
