package com.galtavik.happy.support.image.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.RequestOptions;

/**
 * A Glide request whose options can be set in the chain: placeholder and transform, besides
 * apply and load.
 */
public class ImageRequest<T> extends RequestBuilder<T> {

    ImageRequest(Glide glide, RequestManager requestManager, Class<T> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @NonNull
    @Override
    public ImageRequest<T> apply(@NonNull RequestOptions requestOptions) {
        return (ImageRequest<T>) super.apply(requestOptions);
    }

    public ImageRequest<T> placeholder(int resourceId) {
        return apply(new RequestOptions().placeholder(resourceId));
    }

    public ImageRequest<T> transform(@NonNull Transformation<Bitmap> transformation) {
        return apply(RequestOptions.bitmapTransform(transformation));
    }

    @NonNull
    @Override
    public ImageRequest<T> load(Object model) {
        return (ImageRequest<T>) super.load(model);
    }

    @NonNull
    @Override
    public ImageRequest<T> load(String url) {
        return (ImageRequest<T>) super.load(url);
    }

    @NonNull
    @Override
    public ImageRequest<T> load(Integer resourceId) {
        return (ImageRequest<T>) super.load(resourceId);
    }
}
