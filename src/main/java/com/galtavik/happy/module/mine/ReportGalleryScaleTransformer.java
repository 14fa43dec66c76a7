/*
 * Shrinks gallery cards by their offset from the center, scaling each one around its own midpoint
 * so it stays centered in its slot.
 */
package com.galtavik.happy.module.mine;

import android.view.View;

import github.hellocsl.layoutmanager.gallery.GalleryLayoutManager;

final class ReportGalleryScaleTransformer implements GalleryLayoutManager.ItemTransformer {
    final MiWorkReportActivity activity;

    ReportGalleryScaleTransformer(MiWorkReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void transformItem(GalleryLayoutManager manager, View item, float fraction) {
        item.setPivotX(item.getWidth() / 2.0f);
        item.setPivotY(item.getHeight() / 2.0f);
        // Scale falls linearly with the offset: fraction 0 gives 1.0, ±0.5 gives 0.88 and ±1 gives
        // 0.76.
        float scale = 1.0f - Math.abs(fraction) * 0.24f;
        item.setScaleX(scale);
        item.setScaleY(scale);
    }
}
