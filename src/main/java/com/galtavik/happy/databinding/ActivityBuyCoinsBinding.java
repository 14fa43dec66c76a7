/*
 * The coin store (MiBuyCoinActivity, R.layout.activity_buy_coins): back, the coin balance,
 * the billing products view and the button to other payments.
 */
package com.galtavik.happy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import com.mecoo.chat.R;

public class ActivityBuyCoinsBinding extends ViewDataBinding {
    private static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.back_button, 1);
        VIEW_IDS.put(R.id.coins_text, 2);
        VIEW_IDS.put(R.id.billing_view, 3);
        VIEW_IDS.put(R.id.other_payment_button, 4);
    }

    public final View backButton;
    public final TextView coinsText;
    public final FrameLayout billingView;
    public final View otherPaymentButton;

    private long dirtyFlags = -1;

    public ActivityBuyCoinsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, VIEW_IDS));
    }

    private ActivityBuyCoinsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.backButton = (View) bindings[1];
        this.coinsText = (TextView) bindings[2];
        this.billingView = (FrameLayout) bindings[3];
        this.otherPaymentButton = (View) bindings[4];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
