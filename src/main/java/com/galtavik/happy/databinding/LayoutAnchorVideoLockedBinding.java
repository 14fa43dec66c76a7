/*
 * The lock overlay of a private video (VideoDetailFragment, R.layout.id): cover, price, and the
 * coins (R.id.qn) and VIP (R.id.rk) buttons the fragment's click handler switches on.
 */
package com.galtavik.happy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import com.mecoo.chat.R;

public class LayoutAnchorVideoLockedBinding extends ViewDataBinding {
    private static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.cover_image, 1);
        VIEW_IDS.put(R.id.price_text, 2);
        VIEW_IDS.put(R.id.qn, 3);
        VIEW_IDS.put(R.id.rk, 4);
    }

    public final FrameLayout rootView;
    public final ImageView coverImage;
    public final TextView priceText;
    public final View coinsButton;
    public final View vipButton;
    private long dirtyFlags = -1;

    public LayoutAnchorVideoLockedBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, VIEW_IDS));
    }

    private LayoutAnchorVideoLockedBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootView = (FrameLayout) bindings[0];
        this.coverImage = (ImageView) bindings[1];
        this.priceText = (TextView) bindings[2];
        this.coinsButton = (View) bindings[3];
        this.vipButton = (View) bindings[4];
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
