package com.galtavik.happy.random;

import com.galtavik.happy.module.billing.coin.CoinBillingManager;

public final class TabIconPresenter$2 implements CoinBillingManager.BillingCallback {
    final TabIconPresenter presenter;

    public TabIconPresenter$2(TabIconPresenter tabIconPresenter) {
        this.presenter = tabIconPresenter;
    }

    /**
     * Refreshes the shown balance on every coin change, whatever caused it.
     */
    @Override
    public final void onCoinsChanged() {
        this.presenter.refreshCoinText();
    }
}
