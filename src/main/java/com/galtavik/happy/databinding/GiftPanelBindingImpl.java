package com.galtavik.happy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.galtavik.happy.module.chat.footer.sticker.EmojisView;
import com.galtavik.happy.module.live.view.GiftsView;

import com.mecoo.chat.R;

/** Binding the mapper builds for layout/gift_panel_layout_0: finds the views by id and has no bound expressions. */
public class GiftPanelBindingImpl extends GiftPanelBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEW_IDS;

    static {
        INCLUDES = null;
        SparseIntArray ids = new SparseIntArray();
        ids.put(R.id.coin_layout, 1);
        ids.put(R.id.count_down_text, 2);
        ids.put(R.id.demand_send_button, 3);
        ids.put(R.id.demand_send_layout, 4);
        ids.put(R.id.demand_title, 5);
        ids.put(R.id.gifts_view, 6);
        ids.put(R.id.hangup_icon, 7);
        ids.put(R.id.unlock_view, 8);
        VIEW_IDS = ids;
    }

    private long dirtyFlags = -1;

    public GiftPanelBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, INCLUDES, VIEW_IDS));
    }

    private GiftPanelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (View) bindings[1]
                , (TextView) bindings[2]
                , (View) bindings[3]
                , (View) bindings[4]
                , (TextView) bindings[5]
                , (GiftsView) bindings[6]
                , (View) bindings[7]
                , (EmojisView) bindings[8]
        );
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
