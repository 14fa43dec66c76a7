/*
 * Gallery layout manager for the report cards. Its programmatic smooth scrolls run through a
 * PagerLayoutManager.PagerSmoothScroller with an adjusted per-pixel value. Card taps and
 * ReportPageChangeListener both reach it through RecyclerView.smoothScrollToPosition.
 */
package com.galtavik.happy.module.mine;

import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;

import com.galtavik.happy.ui.widgets.PagerLayoutManager;

import github.hellocsl.layoutmanager.gallery.GalleryLayoutManager;

final class ReportGalleryLayoutManager extends GalleryLayoutManager {
    final MiWorkReportActivity activity;

    ReportGalleryLayoutManager(MiWorkReportActivity activity, int orientation) {
        super(orientation);
        this.activity = activity;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        PagerLayoutManager.PagerSmoothScroller linearSmoothScroller = new PagerLayoutManager.PagerSmoothScroller(recyclerView.getContext()) {
            @Override
            public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Triples the per-pixel value the parent scroller computes before the scroll
                // starts.
                return super.calculateSpeedPerPixel(displayMetrics) * 3;
            }
        };
        linearSmoothScroller.setTargetPosition(position);
        startSmoothScroll(linearSmoothScroller);
    }
}
