/*
 * The home screen's rating timer for rating plan 2: on each tick it checks whether delayTime
 * seconds have passed since the user first entered home, and then shows the rating screen once
 * and stops the timer.
 */
package com.galtavik.happy.module.dialog;

import com.galtavik.happy.MiApp;
import com.galtavik.happy.module.api.protocol.nano.VCProto;

import io.reactivex.functions.Consumer;

public final class RatingTimerObserver implements Consumer<Long> {
    private final DialogHelper helper;
    private final VCProto.RatingInfo ratingInfo;

    public RatingTimerObserver(DialogHelper helper, VCProto.RatingInfo ratingInfo) {
        this.helper = helper;
        this.ratingInfo = ratingInfo;
    }

    @Override
    public void accept(Long tick) {
        if (System.currentTimeMillis() - helper.firstEnterHomeTime >= ratingInfo.delayTime * 1000L) {
            if (helper.ratingTimer != null) {
                helper.ratingTimer.dispose();
            }
            helper.showRating(MiApp.getInstance(), "home_timer");
        }
    }
}
