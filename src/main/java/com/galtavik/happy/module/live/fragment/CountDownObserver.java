/*
 * Shows the gift panel's 10-step countdown. The fragment feeds it 0 to 9 through intervalRange,
 * and second n displays 10 - n - 1, so 0 shows 9 and 9 shows 0. On completion it disposes the
 * fragment's countDownDisposable and sets the display to 0.
 */
package com.galtavik.happy.module.live.fragment;

import com.galtavik.happy.utility.UIHelper;

final class CountDownObserver extends io.reactivex.observers.DisposableObserver <Long> {
    CountDownObserver(final VideoChatFragment2 fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onNext(Long second) {
        fragment.binding.giftPanel.giftsView.setCountDown(10L - second - 1L);
    }

    @Override
    public final void onError(Throwable e) {

    }

    @Override
    public final void onComplete() {
        UIHelper.dispose(fragment.countDownDisposable);
        fragment.binding.giftPanel.giftsView.setCountDown(0L);
    }

    final VideoChatFragment2 fragment;
}
