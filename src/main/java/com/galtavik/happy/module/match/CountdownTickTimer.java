/*
 * Counts down and shows the countdown hint on the fragment's binding when the time left, counted
 * in whole units of unit milliseconds, reaches 2.
 */
package com.galtavik.happy.module.match;

import android.os.CountDownTimer;
import android.view.View;

final class CountdownTickTimer extends CountDownTimer {
    final MatchFragment id;
    final long unit;

    CountdownTickTimer(MatchFragment matchFragment, long millisInFuture, long countDownInterval, long unitMillis) {
        super(millisInFuture, countDownInterval);
        this.id = matchFragment;
        this.unit = unitMillis;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // Integer division rounds down: with unit 1000, 2999 ms left gives 2 and 3000 ms gives 3.
        int remainingUnits = (int) (millisUntilFinished / this.unit);
        if (remainingUnits != 5 && remainingUnits == 2) {
            this.id.binding.countdownLayout.countdownHint.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onFinish() {
    }
}
