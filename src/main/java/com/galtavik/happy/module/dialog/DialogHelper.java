/*
 * When to ask the user for a rating. The server's rating info (main info) picks the plan: plan 1
 * asks once a counter (home entries, or a call with a girl from her profile) reaches delayTime;
 * plan 2 asks delayTime seconds after the first home entry (RatingTimerObserver). The rating
 * screen (MiRatingActivity) appears at most once (the "rate_showed" preference) and never while
 * the app is in review.
 */
package com.galtavik.happy.module.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.info.InfoManager;
import com.galtavik.happy.module.track.EventTracker;
import com.galtavik.happy.prefs.AppPreferences;

import io.reactivex.disposables.Disposable;

public final class DialogHelper {
    public boolean rateShowed;
    public boolean forReview;
    public long firstEnterHomeTime;
    public Disposable ratingTimer;

    public static final class Holder {
        public static final DialogHelper INSTANCE = new DialogHelper();
    }

    public static VCProto.RatingInfo getRatingInfo() {
        VCProto.MainInfoResponse mainInfo = InfoManager.getInstance().getMainInfo();
        return mainInfo == null ? null : mainInfo.ratingInfo;
    }

    public void show(Activity activity, int count, String source) {
        VCProto.RatingInfo ratingInfo = getRatingInfo();
        if (activity == null || ratingInfo == null || ratingInfo.plan != 1 || count < ratingInfo.delayTime) {
            return;
        }
        showRating(activity, source);
    }

    void showRating(Context context, String source) {
        rateShowed = rateShowed || AppPreferences.getInstance().getBoolean("rate_showed");
        if (rateShowed || forReview || InfoManager.isForReview()) {
            return;
        }
        rateShowed = true;
        AppPreferences.getInstance().putBoolean("rate_showed", true);
        EventTracker.trackRatingDialogShow(source);
        Intent intent = new Intent(context, MiRatingActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
