/*
 * An anchor list page (AnchorListFragment, GoddessListFragment; R.layout.fl): the list and the
 * loading/error status view.
 */
package com.galtavik.happy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.galtavik.happy.ui.widgets.StatusView;
import com.galtavik.happy.ui.widgets.onerecycler.OneRecyclerView;
import com.mecoo.chat.R;

public class FragmentAnchorListBinding extends ViewDataBinding {
    private static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.recycler_view, 1);
        VIEW_IDS.put(R.id.status_view, 2);
        VIEW_IDS.put(R.id.refresh_header, 3);
        VIEW_IDS.put(R.id.refresh_button, 4);
    }

    public final OneRecyclerView recyclerView;
    public final StatusView statusView;
    public final TextView refreshHeader;
    public final ImageView refreshButton;
    private long dirtyFlags = -1;

    public FragmentAnchorListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, VIEW_IDS));
    }

    private FragmentAnchorListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.recyclerView = (OneRecyclerView) bindings[1];
        this.statusView = (StatusView) bindings[2];
        this.refreshHeader = (TextView) bindings[3];
        this.refreshButton = (ImageView) bindings[4];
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
