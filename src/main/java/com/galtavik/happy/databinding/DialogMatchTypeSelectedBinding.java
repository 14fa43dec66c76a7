/*
 * The match price dialog (MatchPriceDialog, R.layout.eg): title, content and the action button
 * holding its text, the free-coin badge and the loading image.
 */
package com.galtavik.happy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.mecoo.chat.R;

public class DialogMatchTypeSelectedBinding extends ViewDataBinding {
    private static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.title_text, 1);
        VIEW_IDS.put(R.id.content_text, 2);
        VIEW_IDS.put(R.id.action_button, 3);
        VIEW_IDS.put(R.id.action_text, 4);
        VIEW_IDS.put(R.id.free_coin_view, 5);
        VIEW_IDS.put(R.id.loading_view, 6);
    }

    public final TextView titleText;
    public final TextView contentText;
    public final FrameLayout actionButton;
    public final TextView actionText;
    public final LinearLayout freeCoinView;
    public final ImageView loadingView;
    private long dirtyFlags = -1;

    public DialogMatchTypeSelectedBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, VIEW_IDS));
    }

    private DialogMatchTypeSelectedBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.titleText = (TextView) bindings[1];
        this.contentText = (TextView) bindings[2];
        this.actionButton = (FrameLayout) bindings[3];
        this.actionText = (TextView) bindings[4];
        this.freeCoinView = (LinearLayout) bindings[5];
        this.loadingView = (ImageView) bindings[6];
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
