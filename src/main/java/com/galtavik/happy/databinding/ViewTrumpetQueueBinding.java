/*
 * The scrolling gift announcement (TrumpetQueueView, R.layout.m8): the scroll view, the moving
 * layout with gift image, name, message and content. ViewTrumpetQueueAltBinding binds the
 * Turkish variant (layout-tr) with the same views.
 */
package com.galtavik.happy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.mecoo.chat.R;

public class ViewTrumpetQueueBinding extends ViewDataBinding {
    private static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.hsv_layout, 1);
        VIEW_IDS.put(R.id.scroll_layout, 2);
        VIEW_IDS.put(R.id.iv_gift, 3);
        VIEW_IDS.put(R.id.tv_name, 4);
        VIEW_IDS.put(R.id.tv_message, 5);
        VIEW_IDS.put(R.id.tv_content, 6);
    }

    public final FrameLayout rootLayout;
    public final HorizontalScrollView hsvLayout;
    public final LinearLayout scrollLayout;
    public final ImageView ivGift;
    public final TextView tvName;
    public final TextView tvMessage;
    public final TextView tvContent;
    private long dirtyFlags = -1;

    public ViewTrumpetQueueBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, VIEW_IDS));
    }

    private ViewTrumpetQueueBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (FrameLayout) bindings[0];
        this.hsvLayout = (HorizontalScrollView) bindings[1];
        this.scrollLayout = (LinearLayout) bindings[2];
        this.ivGift = (ImageView) bindings[3];
        this.tvName = (TextView) bindings[4];
        this.tvMessage = (TextView) bindings[5];
        this.tvContent = (TextView) bindings[6];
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
