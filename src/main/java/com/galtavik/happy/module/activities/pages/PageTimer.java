/*
 * Measures nanoseconds from startTime, set by the activity on each load request, to three page
 * milestones: load start, load finish and the first script-logged event. Each report method acts
 * only while its pending flag is still set and clears that flag first, then captures the elapsed
 * time on the calling thread and posts the tracking call to the activity's UI thread. Posting is
 * skipped when the activity is null, finishing or destroyed, and the activity clears the field in
 * onDestroy.
 */
package com.galtavik.happy.module.activities.pages;

import android.app.Activity;

import com.galtavik.happy.module.track.EventTracker;

public final class PageTimer {

    /**
     * Package-private so the activity can clear it on destroy; null turns every report into a
     * no-op.
     */
    Activity activity;
    /**
     * System.nanoTime value written by the activity's reloadPage; a reload before a milestone
     * moves that milestone's zero point.
     */
    long startTime;

    public PageTimer(Activity activity) {
        this.activity = activity;
    }

    /**
     * URL from the first load-start report, read later by the posted tracking call.
     */
    private String pageUrl;
    /**
     * firstLoadPending gates reportPageInteractive, firstShowPending gates reportFirstLoad and
     * shownPending gates reportPageShown; volatile so a flag cleared on one thread is seen on
     * others.
     */
    private volatile boolean firstLoadPending = true;

    private volatile boolean firstShowPending = true;
    private volatile boolean shownPending = true;


    public final void reportFirstLoad(String url) {
        if (firstShowPending) {
            firstShowPending = false;
            this.pageUrl = url;
            // Elapsed time is captured before posting so UI-thread delay does not inflate it; a
            // start at 1,000,000 ns and a call at 251,000,000 ns record 250,000,000.
            final long time = System.nanoTime() - startTime;
            // Exceptions from the activity checks or the posting are swallowed, so reporting never
            // interrupts page loading.
            try {
                if (activity != null) {
                    // The flag is already cleared, so a report skipped here because the activity
                    // is closing is never retried.
                    if (activity.isFinishing() || activity.isDestroyed()) {
                        return;
                    }
                    activity.runOnUiThread(() -> trackFirstLoad(time));
                }
            } catch (Exception e) {
                // ignored
            }
        }
    }

    /** call on ui thread */
    private void trackFirstLoad(long time) {
        // Reads pageUrl when it runs, the value stored by the first load-start report.
        EventTracker.trackActivityDetailLoadStart(time, this.pageUrl);
    }



    /**
     * Same once-only flow as reportFirstLoad, tracking only the elapsed time.
     */
    public final void reportPageShown(String url) {
        if (shownPending) {
            shownPending = false;
            final long time = System.nanoTime() - startTime;
            try {
                if (activity != null) {
                    if (activity.isFinishing() || activity.isDestroyed()) {
                        return;
                    }
                    activity.runOnUiThread(() -> trackPageShown(time));
                }
            } catch (Exception e) {
                // ignored
            }
        }
    }

    /** call on ui thread */
    private static void trackPageShown(long time) {
        EventTracker.trackActivityDetailLoadFinish(time);
    }



    /**
     * First-event milestone, reached from JsBridge.logEvent through the activity.
     */
    public final void reportPageInteractive() {
        if (firstLoadPending) {
            firstLoadPending = false;
            final long time = System.nanoTime() - startTime;
            try {
                if (activity != null) {
                    if (activity.isFinishing() || activity.isDestroyed()) {
                        return;
                    }
                    activity.runOnUiThread(() -> trackPageInteractive(time));
                }
            } catch (Exception e) {
                // ignored
            }
        }
    }

    /** call on ui thread */
    private static void trackPageInteractive(long time) {
        EventTracker.trackActivityDetailFirstTrack(time);
    }

}
