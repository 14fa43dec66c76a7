/*
 * The reward-SMS panel included by the anchor chat (AnchorChatBinding, R.layout.ic).
 */
package com.galtavik.happy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.mecoo.chat.R;

public class LayoutAnchorSmsStatusBinding extends SmsStatusBinding {
    private static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.reward_panel, 1);
        VIEW_IDS.put(R.id.progress_text, 2);
        VIEW_IDS.put(R.id.progress_layout, 3);
        VIEW_IDS.put(R.id.progress_one, 4);
        VIEW_IDS.put(R.id.progress_two, 5);
        VIEW_IDS.put(R.id.progress_three, 6);
        VIEW_IDS.put(R.id.progress_four, 7);
        VIEW_IDS.put(R.id.progress_five, 8);
        VIEW_IDS.put(R.id.progress_six, 9);
        VIEW_IDS.put(R.id.levels_layout, 10);
        VIEW_IDS.put(R.id.level_one_start, 11);
        VIEW_IDS.put(R.id.level_one_income, 12);
        VIEW_IDS.put(R.id.level_one_end, 13);
        VIEW_IDS.put(R.id.level_two_start, 14);
        VIEW_IDS.put(R.id.level_two_income, 15);
        VIEW_IDS.put(R.id.level_two_end, 16);
        VIEW_IDS.put(R.id.level_three_start, 17);
        VIEW_IDS.put(R.id.level_three_income, 18);
        VIEW_IDS.put(R.id.level_three_end, 19);
        VIEW_IDS.put(R.id.level_four_start, 20);
        VIEW_IDS.put(R.id.level_four_income, 21);
        VIEW_IDS.put(R.id.level_four_end, 22);
    }

    private long dirtyFlags = -1;

    public LayoutAnchorSmsStatusBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, null, VIEW_IDS));
    }

    private LayoutAnchorSmsStatusBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[1]
                , (TextView) bindings[2]
                , (LinearLayout) bindings[3]
                , (View) bindings[4]
                , (View) bindings[5]
                , (View) bindings[6]
                , (View) bindings[7]
                , (View) bindings[8]
                , (View) bindings[9]
                , (LinearLayout) bindings[10]
                , (View) bindings[11]
                , (TextView) bindings[12]
                , (View) bindings[13]
                , (View) bindings[14]
                , (TextView) bindings[15]
                , (View) bindings[16]
                , (View) bindings[17]
                , (TextView) bindings[18]
                , (View) bindings[19]
                , (View) bindings[20]
                , (TextView) bindings[21]
                , (View) bindings[22]);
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
