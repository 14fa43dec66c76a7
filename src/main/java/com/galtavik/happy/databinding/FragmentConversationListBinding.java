/*
 * A conversation list page (BaseConversationsFragment and its subclasses, R.layout.fo): the
 * header and rule rows, the refreshable list, a container and the empty view.
 */
package com.galtavik.happy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import com.galtavik.happy.ui.widgets.EmptyView;
import com.mecoo.chat.R;

public class FragmentConversationListBinding extends ViewDataBinding {
    private static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.header_view, 1);
        VIEW_IDS.put(R.id.rule_view, 2);
        VIEW_IDS.put(R.id.refresh_layout, 3);
        VIEW_IDS.put(R.id.recycler_view, 4);
        VIEW_IDS.put(R.id.container, 5);
        VIEW_IDS.put(R.id.empty_view, 6);
    }

    public final TextView headerView;
    public final TextView ruleView;
    public final SwipeRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;
    public final FrameLayout container;
    public final EmptyView emptyView;
    private long dirtyFlags = -1;

    public FragmentConversationListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, VIEW_IDS));
    }

    private FragmentConversationListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.headerView = (TextView) bindings[1];
        this.ruleView = (TextView) bindings[2];
        this.refreshLayout = (SwipeRefreshLayout) bindings[3];
        this.recyclerView = (RecyclerView) bindings[4];
        this.container = (FrameLayout) bindings[5];
        this.emptyView = (EmptyView) bindings[6];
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
