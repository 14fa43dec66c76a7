/*
 * Keeps the report gallery in step with the ViewPager. Each newly selected page becomes the
 * selected card, the cards are rebound to show it, and the gallery scrolls to that card.
 */
package com.galtavik.happy.module.mine;

import android.support.v4.view.ViewPager;

import com.galtavik.happy.databinding.ActivityWorkReportBinding;

final class ReportPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final MiWorkReportActivity activity;

    ReportPageChangeListener(MiWorkReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.selectionAdapter.select(position, true);
        // The full refresh rebinds every card, so WorkReportAdapter reads the new selection and
        // drops the old highlight.
        activity.selectionAdapter.notifyDataSetChanged();
        ((ActivityWorkReportBinding) activity.binding).galleryList.smoothScrollToPosition(position);
    }
}
