/*
 * A video-history row with gender, age, paid mark and add-friend button (VideoHistoryViewHolder,
 * R.layout.i8), bound through DataBindingUtil.bind on the row.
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

public class ItemVideoHistory2Binding extends ViewDataBinding {
    private static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.item_container, 1);
        VIEW_IDS.put(R.id.iv_avatar, 2);
        VIEW_IDS.put(R.id.tv_name, 3);
        VIEW_IDS.put(R.id.gender_age_layout, 4);
        VIEW_IDS.put(R.id.iv_gender, 5);
        VIEW_IDS.put(R.id.tv_age, 6);
        VIEW_IDS.put(R.id.paid_indicator, 7);
        VIEW_IDS.put(R.id.tv_time, 8);
        VIEW_IDS.put(R.id.tv_call_status, 9);
        VIEW_IDS.put(R.id.btn_add_friend, 10);
    }

    public final LinearLayout itemContainer;
    public final ImageView ivAvatar;
    public final TextView tvName;
    public final LinearLayout genderAgeLayout;
    public final ImageView ivGender;
    public final TextView tvAge;
    public final View paidIndicator;
    public final TextView tvTime;
    public final TextView tvCallStatus;
    public final View btnAddFriend;
    private long dirtyFlags = -1;

    public ItemVideoHistory2Binding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, VIEW_IDS));
    }

    private ItemVideoHistory2Binding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.itemContainer = (LinearLayout) bindings[1];
        this.ivAvatar = (ImageView) bindings[2];
        this.tvName = (TextView) bindings[3];
        this.genderAgeLayout = (LinearLayout) bindings[4];
        this.ivGender = (ImageView) bindings[5];
        this.tvAge = (TextView) bindings[6];
        this.paidIndicator = (View) bindings[7];
        this.tvTime = (TextView) bindings[8];
        this.tvCallStatus = (TextView) bindings[9];
        this.btnAddFriend = (View) bindings[10];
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
