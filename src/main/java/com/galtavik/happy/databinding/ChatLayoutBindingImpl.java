package com.galtavik.happy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;

import com.galtavik.happy.ui.widgets.FloatLayout;

import com.mecoo.chat.R;

/** Binding the mapper builds for layout/chat_layout_0: finds the views by id and has no bound expressions. */
public class ChatLayoutBindingImpl extends ChatLayoutBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEW_IDS;

    static {
        INCLUDES = null;
        SparseIntArray ids = new SparseIntArray();
        ids.put(R.id.bottom_panel_stub, 1);
        ids.put(R.id.secondary_panel_stub, 2);
        ids.put(R.id.toolbar_stub, 3);
        ids.put(R.id.control_bar, 4);
        ids.put(R.id.top_bar, 5);
        ids.put(R.id.float_view, 6);
        ids.put(R.id.gift_guide_view, 7);
        VIEW_IDS = ids;
    }

    private long dirtyFlags = -1;

    public ChatLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, INCLUDES, VIEW_IDS));
    }

    private ChatLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , new ViewStubProxy((ViewStub) bindings[1])
                , new ViewStubProxy((ViewStub) bindings[2])
                , new ViewStubProxy((ViewStub) bindings[3])
                , (View) bindings[4]
                , (View) bindings[5]
                , (FloatLayout) bindings[6]
                , (View) bindings[7]
        );
        this.bottomPanelStub.setContainingBinding(this);
        this.secondaryPanelStub.setContainingBinding(this);
        this.toolbarStub.setContainingBinding(this);
        // The call screen's panels read these stubs' bindings as soon as one opens (ViewAnimations),
        // and nothing else inflates them.
        this.bottomPanelStub.getViewStub().inflate();
        this.secondaryPanelStub.getViewStub().inflate();
        this.toolbarStub.getViewStub().inflate();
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
