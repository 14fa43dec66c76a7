/*
 * Runs the wait before the hang-up icon appears on a connected call. Each tick writes the
 * remaining time divided by convert into the gift panel's countdown text, and onFinish swaps that
 * text for the hang-up icon.
 */
package com.galtavik.happy.module.live.fragment;

import android.os.CountDownTimer;
import android.view.View;

final class HangupCountDownTimer extends CountDownTimer {
    HangupCountDownTimer(final VideoChatFragment2 fragment, final long millisInFuture, final long countDownInterval, final long convert) {
        super(millisInFuture, countDownInterval);
        this.fragment = fragment;
        this.convert = convert;
    }

    @Override
    public final void onTick(final long millisUntilFinished) {
        // Integer division truncates, so with convert 1000, 5400 ms left shows 5.
        final int s = (int) (millisUntilFinished / convert);
        fragment.binding.giftPanel.countDownText.setText(String.valueOf((s)));
    }

    @Override
    public final void onFinish() {
        fragment.binding.giftPanel.countDownText.setVisibility(View.GONE);
        fragment.binding.giftPanel.hangupIcon.setVisibility(View.VISIBLE);
    }

    final VideoChatFragment2 fragment;
    private final long convert;
}
