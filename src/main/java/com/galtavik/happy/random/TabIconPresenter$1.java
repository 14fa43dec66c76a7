package com.galtavik.happy.random;

import com.galtavik.happy.module.billing.CoinPurchaseListener;

public final class TabIconPresenter$1 implements CoinPurchaseListener {
    final TabIconPresenter presenter;

    public TabIconPresenter$1(TabIconPresenter tabIconPresenter) {
        this.presenter = tabIconPresenter;
    }

    /**
     * Only a successful purchase refreshes the balance. Failures and cancellations leave the shown
     * text unchanged.
     */
    @Override
    public final void onPurchaseResult(boolean success) {
        if (success) {
            this.presenter.refreshCoinText();
        }
    }

    @Override
    public final void onPurchaseCanceled() {

    }
}
