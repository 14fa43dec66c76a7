/*
 * The paid-users-only dialog (OnlyPaidUsersDialog, R.layout.e5): the header image (in a
 * FrameLayout), the content (in a LinearLayout) with the recharge button, and close.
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

public class DialogGoddessTipBinding extends ViewDataBinding {
    private static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.header_view, 1);
        VIEW_IDS.put(R.id.content_view, 2);
        VIEW_IDS.put(R.id.recharge_button, 3);
        VIEW_IDS.put(R.id.close_button, 4);
    }

    public final ImageView headerView;
    public final LinearLayout contentView;
    public final TextView rechargeButton;
    public final ImageView closeButton;
    private long dirtyFlags = -1;

    public DialogGoddessTipBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, VIEW_IDS));
    }

    private DialogGoddessTipBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.headerView = (ImageView) bindings[1];
        this.contentView = (LinearLayout) bindings[2];
        this.rechargeButton = (TextView) bindings[3];
        this.closeButton = (ImageView) bindings[4];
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
