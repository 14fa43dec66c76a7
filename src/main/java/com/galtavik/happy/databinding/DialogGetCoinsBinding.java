/*
 * The free-coins dialog (ReceiveCoinDialog, R.layout.e4): the rotating light, the balance, the
 * receive button with its icon, text and loading image, and the reward part.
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

public class DialogGetCoinsBinding extends ViewDataBinding {
    private static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.light_view, 1);
        VIEW_IDS.put(R.id.balance_text, 2);
        VIEW_IDS.put(R.id.receive_layout, 3);
        VIEW_IDS.put(R.id.receive_button, 4);
        VIEW_IDS.put(R.id.receive_icon, 5);
        VIEW_IDS.put(R.id.receive_text, 6);
        VIEW_IDS.put(R.id.loading_view, 7);
        VIEW_IDS.put(R.id.reward_layout, 8);
        VIEW_IDS.put(R.id.reward_title_text, 9);
        VIEW_IDS.put(R.id.reward_desc_text, 10);
        VIEW_IDS.put(R.id.match_button, 11);
    }

    public final ImageView lightView;
    public final TextView balanceText;
    public final LinearLayout receiveLayout;
    public final LinearLayout receiveButton;
    public final ImageView receiveIcon;
    public final TextView receiveText;
    public final ImageView loadingView;
    public final LinearLayout rewardLayout;
    public final TextView rewardTitleText;
    public final TextView rewardDescText;
    public final TextView matchButton;
    private long dirtyFlags = -1;

    public DialogGetCoinsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, VIEW_IDS));
    }

    private DialogGetCoinsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.lightView = (ImageView) bindings[1];
        this.balanceText = (TextView) bindings[2];
        this.receiveLayout = (LinearLayout) bindings[3];
        this.receiveButton = (LinearLayout) bindings[4];
        this.receiveIcon = (ImageView) bindings[5];
        this.receiveText = (TextView) bindings[6];
        this.loadingView = (ImageView) bindings[7];
        this.rewardLayout = (LinearLayout) bindings[8];
        this.rewardTitleText = (TextView) bindings[9];
        this.rewardDescText = (TextView) bindings[10];
        this.matchButton = (TextView) bindings[11];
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
