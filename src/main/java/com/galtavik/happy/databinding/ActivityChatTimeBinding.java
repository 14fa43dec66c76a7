/*
 * The chat-time statistics screen (MiChatTimeActivity, R.layout.ag): four rows whose right text
 * shows the daily, weekly, monthly and total time.
 */
package com.galtavik.happy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import com.galtavik.happy.ui.widgets.UserItemView;
import com.mecoo.chat.R;

public class ActivityChatTimeBinding extends ViewDataBinding {
    private static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.daily_item, 1);
        VIEW_IDS.put(R.id.weekly_item, 2);
        VIEW_IDS.put(R.id.monthly_item, 3);
        VIEW_IDS.put(R.id.total_item, 4);
    }

    public final UserItemView dailyItem;
    public final UserItemView weeklyItem;
    public final UserItemView monthlyItem;
    public final UserItemView totalItem;
    private long dirtyFlags = -1;

    public ActivityChatTimeBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, VIEW_IDS));
    }

    private ActivityChatTimeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.dailyItem = (UserItemView) bindings[1];
        this.weeklyItem = (UserItemView) bindings[2];
        this.monthlyItem = (UserItemView) bindings[3];
        this.totalItem = (UserItemView) bindings[4];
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
