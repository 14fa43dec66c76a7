/*
 * A video-history row (VideoHistoryItemView, R.layout.i7): avatar, VIP mark, name, time, expiry and
 * call status inside the clickable item container.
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

public class ItemVideoHistoryBinding extends ViewDataBinding {
    private static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.item_container, 1);
        VIEW_IDS.put(R.id.iv_avatar, 2);
        VIEW_IDS.put(R.id.iv_vip, 3);
        VIEW_IDS.put(R.id.tv_name, 4);
        VIEW_IDS.put(R.id.tv_time, 5);
        VIEW_IDS.put(R.id.tv_expire_time, 6);
        VIEW_IDS.put(R.id.tv_call_status, 7);
    }

    public final LinearLayout itemContainer;
    public final ImageView ivAvatar;
    public final View ivVip;
    public final TextView tvName;
    public final TextView tvTime;
    public final TextView tvExpireTime;
    public final TextView tvCallStatus;
    private long dirtyFlags = -1;

    public ItemVideoHistoryBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, VIEW_IDS));
    }

    private ItemVideoHistoryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.itemContainer = (LinearLayout) bindings[1];
        this.ivAvatar = (ImageView) bindings[2];
        this.ivVip = (View) bindings[3];
        this.tvName = (TextView) bindings[4];
        this.tvTime = (TextView) bindings[5];
        this.tvExpireTime = (TextView) bindings[6];
        this.tvCallStatus = (TextView) bindings[7];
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
