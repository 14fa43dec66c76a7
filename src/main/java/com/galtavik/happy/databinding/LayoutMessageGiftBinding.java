/*
 * The gift panel of the chat (MessageGiftsView, R.layout.il). The code names its views by the
 * short names d..m: j the tabs and m the pager of gift pages, k and l texts (l the gem
 * balance), e and f the close (R.id.db) and open (R.id.dl) recharge buttons, d and h views the
 * panel shows or hides.
 */
package com.galtavik.happy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import com.mecoo.chat.R;

public class LayoutMessageGiftBinding extends ViewDataBinding {
    private static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.d, 1);
        VIEW_IDS.put(R.id.j, 2);
        VIEW_IDS.put(R.id.m, 3);
        VIEW_IDS.put(R.id.h, 4);
        VIEW_IDS.put(R.id.k, 5);
        VIEW_IDS.put(R.id.l, 6);
        VIEW_IDS.put(R.id.db, 7);
        VIEW_IDS.put(R.id.dl, 8);
    }

    public final View d;
    public final TabLayout j;
    public final ViewPager m;
    public final View h;
    public final TextView k;
    public final TextView l;
    public final View e;
    public final View f;
    private long dirtyFlags = -1;

    public LayoutMessageGiftBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, VIEW_IDS));
    }

    private LayoutMessageGiftBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.d = (View) bindings[1];
        this.j = (TabLayout) bindings[2];
        this.m = (ViewPager) bindings[3];
        this.h = (View) bindings[4];
        this.k = (TextView) bindings[5];
        this.l = (TextView) bindings[6];
        this.e = (View) bindings[7];
        this.f = (View) bindings[8];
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
