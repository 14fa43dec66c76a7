/*
 * The discovery page (DiscoveryFragment, R.layout.gf): the tabs and pager in a coordinator and
 * a content frame, passed into the DiscoveryPageBinding fields. setDiscoveryHandler keeps the
 * handler in the base field.
 */
package com.galtavik.happy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import com.galtavik.happy.module.discovery.DiscoveryFragment;
import com.galtavik.happy.ui.widgets.rtlviewpager.RtlViewPager;
import com.mecoo.chat.R;

public class FragmentViewpagerBinding extends DiscoveryPageBinding {
    private static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.coordinator, 1);
        VIEW_IDS.put(R.id.tab_layout, 2);
        VIEW_IDS.put(R.id.view_pager, 3);
        VIEW_IDS.put(R.id.content_frame, 4);
    }

    private long dirtyFlags = -1;

    public FragmentViewpagerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, VIEW_IDS));
    }

    private FragmentViewpagerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[4]
                , (CoordinatorLayout) bindings[1]
                , (TabLayout) bindings[2]
                , (RtlViewPager) bindings[3]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setDiscoveryHandler(DiscoveryFragment discoveryHandler) {
        this.discoveryHandler = discoveryHandler;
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
