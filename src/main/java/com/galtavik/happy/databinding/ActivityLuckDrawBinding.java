/*
 * The lucky-draw screen (MiLuckDrawActivity, R.layout.az): the wheel with its pointer, the draw
 * button, the countdown, the prize list, the close button and a loading view.
 */
package com.galtavik.happy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.mecoo.chat.R;

public class ActivityLuckDrawBinding extends ViewDataBinding {
    private static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.iv_wheel, 1);
        VIEW_IDS.put(R.id.iv_pointer, 2);
        VIEW_IDS.put(R.id.btn_draw, 3);
        VIEW_IDS.put(R.id.tv_countdown, 4);
        VIEW_IDS.put(R.id.recycler_view, 5);
        VIEW_IDS.put(R.id.iv_close, 6);
        VIEW_IDS.put(R.id.loading_view, 7);
    }

    public final ImageView ivWheel;
    public final ImageView ivPointer;
    public final TextView btnDraw;
    public final TextView tvCountdown;
    public final RecyclerView recyclerView;
    public final ImageView ivClose;
    public final ProgressBar loadingView;
    private long dirtyFlags = -1;

    public ActivityLuckDrawBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, VIEW_IDS));
    }

    private ActivityLuckDrawBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.ivWheel = (ImageView) bindings[1];
        this.ivPointer = (ImageView) bindings[2];
        this.btnDraw = (TextView) bindings[3];
        this.tvCountdown = (TextView) bindings[4];
        this.recyclerView = (RecyclerView) bindings[5];
        this.ivClose = (ImageView) bindings[6];
        this.loadingView = (ProgressBar) bindings[7];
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
