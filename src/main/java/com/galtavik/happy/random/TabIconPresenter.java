/*
 * Keeps a screen's coin count and sex selection in its data binding. refreshCoinText copies the
 * CoinManager balance into the binding's text view, and onSexSelected stores a clamped selection
 * and clears the current view. The two nested callbacks refresh the coin text after a successful
 * purchase or after any coin change.
 */
package com.galtavik.happy.random;

import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import com.mecoo.chat.R;
import com.galtavik.happy.databinding.RandomBinding;
import com.galtavik.happy.module.billing.CoinPurchaseListener;
import com.galtavik.happy.module.billing.coin.CoinBillingManager;
import com.galtavik.happy.module.info.CoinManager;

public final class TabIconPresenter {
    private static final int[] tabIcons = {
            R.drawable.tf,
            R.drawable.tg,
            R.drawable.te,
    };

    private SexSelectListener listener;
    public FragmentManager fragmentManager;

    private RandomBinding binding;
    private View view;


    public final void refreshCoinText() {
        TextView coinText = binding.j;
        CoinManager.getInstance();
        coinText.setText(String.valueOf(CoinManager.getInstance().getCoins()));
    }


    // sex 改变时，清屏
    private void removeCurrentView() {
        // When the view is still attached, it is detached and its own children are removed, so it
        // must be a ViewGroup; in both cases the reference is dropped.
        if (view != null) {
            ViewParent parent = view.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(view);
                ViewGroup v = (ViewGroup) view;
                v.removeAllViews();
            }
            view = null;
        }
    }

    public final void onSexSelected(View v, int sex) {
        // Values outside 0..2 fall back to 2; for example, -1 or 5 become 2, which sexName maps to
        // random.
        if (sex < 0 || sex > 2) {
            sex = 2;
        }
        binding.setSexSelected(sex);
        removeCurrentView();
        if (listener != null) {
            sexName(sex);
        }
    }


    /**
     * 0 maps to female, 1 to male, and any other value to random.
     */
    private static String sexName(int sex) {
        String sexName = "random";
        switch (sex) {
            case 0:
                sexName = "female";
                break;

            case 1:
                sexName = "male";
                break;
            default:
                break;
        }
        return sexName;
    }

    public interface SexSelectListener {
    }

    public static final class CoinPurchaseRefreshListener implements CoinPurchaseListener {
        final TabIconPresenter presenter;

        public CoinPurchaseRefreshListener(TabIconPresenter tabIconPresenter) {
            this.presenter = tabIconPresenter;
        }

        @Override
        public final void onPurchaseResult(boolean success) {
            // Only a successful purchase refreshes the text; a failure or a cancel leaves it as it
            // is.
            if (success) {
                this.presenter.refreshCoinText();
            }
        }

        @Override
        public final void onPurchaseCanceled() {

        }
    }

    public static final class CoinChangeRefreshCallback implements CoinBillingManager.BillingCallback {
        final TabIconPresenter presenter;

        public CoinChangeRefreshCallback(TabIconPresenter tabIconPresenter) {
            this.presenter = tabIconPresenter;
        }

        @Override
        public final void onCoinsChanged() {
            // Runs on every coin change, with no success check.
            this.presenter.refreshCoinText();
        }
    }
}
