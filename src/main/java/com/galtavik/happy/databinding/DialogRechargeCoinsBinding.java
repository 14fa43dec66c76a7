/*
 * The recharge dialog (R.layout.ev). ChatBarView uses the root (contentView), the buy-coins and
 * close buttons; LiveDialogs.showQuantityDialog the title, message, confirm and cancel.
 */
package com.galtavik.happy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.mecoo.chat.R;

public class DialogRechargeCoinsBinding extends ViewDataBinding {
    private static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.close_button, 1);
        VIEW_IDS.put(R.id.title, 2);
        VIEW_IDS.put(R.id.message, 3);
        VIEW_IDS.put(R.id.buy_coins_button, 4);
        VIEW_IDS.put(R.id.cancel, 5);
        VIEW_IDS.put(R.id.confirm, 6);
    }

    public final LinearLayout contentView;
    public final ImageView closeButton;
    public final TextView title;
    public final TextView message;
    public final TextView buyCoinsButton;
    public final TextView cancel;
    public final TextView confirm;
    private long dirtyFlags = -1;

    public DialogRechargeCoinsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, VIEW_IDS));
    }

    private DialogRechargeCoinsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.contentView = (LinearLayout) bindings[0];
        this.closeButton = (ImageView) bindings[1];
        this.title = (TextView) bindings[2];
        this.message = (TextView) bindings[3];
        this.buyCoinsButton = (TextView) bindings[4];
        this.cancel = (TextView) bindings[5];
        this.confirm = (TextView) bindings[6];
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
