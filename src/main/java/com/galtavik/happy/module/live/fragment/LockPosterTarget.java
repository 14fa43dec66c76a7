/*
 * Image target for the blurred cover requested in VideoDetailFragment.onActivityCreated; a casts
 * the resource to Bitmap and hands it to onLockCoverLoaded.
 */
package com.galtavik.happy.module.live.fragment;

import android.graphics.Bitmap;

final class LockPosterTarget extends com.bumptech.glide.request.target.SimpleTarget {
    final VideoDetailFragment videoDetail;

    LockPosterTarget(VideoDetailFragment fragment) {
        this.videoDetail = fragment;
    }

    @Override
    public final void onResourceReady(Object resource, com.bumptech.glide.request.transition.Transition glideAnimation) {
        Bitmap bitmap = (Bitmap) resource;
        videoDetail.onLockCoverLoaded(bitmap);
    }
}
