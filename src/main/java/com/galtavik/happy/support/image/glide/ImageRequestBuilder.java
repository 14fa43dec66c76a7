package com.galtavik.happy.support.image.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;

/**
 * The app's Glide request manager: Glide.with returns one (see GeneratedAppGlideModuleImpl), and
 * its requests are ImageRequest instances.
 */
public class ImageRequestBuilder extends RequestManager {

    public ImageRequestBuilder(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @NonNull
    @Override
    public <R> ImageRequest<R> as(@NonNull Class<R> resourceClass) {
        return new ImageRequest<>(glide, this, resourceClass, context);
    }

    @NonNull
    @Override
    public ImageRequest<Bitmap> asBitmap() {
        return (ImageRequest<Bitmap>) super.asBitmap();
    }

    @NonNull
    @Override
    public ImageRequest<Drawable> load(String url) {
        return (ImageRequest<Drawable>) super.load(url);
    }
}
