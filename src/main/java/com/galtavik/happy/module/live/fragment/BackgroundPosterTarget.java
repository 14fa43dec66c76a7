/*
 * Image target for the plain poster requested in VideoDetailFragment.onActivityCreated; a casts
 * the resource to Bitmap and hands it to onPosterLoaded, which ignores null.
 */
package com.galtavik.happy.module.live.fragment;

import android.graphics.Bitmap;

final class BackgroundPosterTarget extends com.bumptech.glide.request.target.SimpleTarget {
    final VideoDetailFragment videoDetail;

    BackgroundPosterTarget(VideoDetailFragment fragment) {
        this.videoDetail = fragment;
    }

    @Override
    public final void onResourceReady(Object resource, com.bumptech.glide.request.transition.Transition glideAnimation) {
        Bitmap bitmap = (Bitmap) resource;
        videoDetail.onPosterLoaded(bitmap);
    }
}
