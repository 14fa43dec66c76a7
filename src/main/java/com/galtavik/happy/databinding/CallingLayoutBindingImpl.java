package com.galtavik.happy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galtavik.happy.ui.widgets.video.VideoPlayerView;

import com.mecoo.chat.R;

/** Binding the mapper builds for layout/calling_layout_0: finds the views by id and has no bound expressions. */
public class CallingLayoutBindingImpl extends CallingLayoutBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEW_IDS;

    static {
        INCLUDES = null;
        SparseIntArray ids = new SparseIntArray();
        ids.put(R.id.avatar_image, 1);
        ids.put(R.id.avatar_view, 2);
        ids.put(R.id.background_view, 3);
        ids.put(R.id.desc_text, 4);
        ids.put(R.id.info_layout, 5);
        ids.put(R.id.name_text, 6);
        ids.put(R.id.root_layout, 7);
        ids.put(R.id.video_view, 8);
        VIEW_IDS = ids;
    }

    private long dirtyFlags = -1;

    public CallingLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, INCLUDES, VIEW_IDS));
    }

    private CallingLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (View) bindings[0]
                , (ImageView) bindings[1]
                , (ImageView) bindings[2]
                , (ImageView) bindings[3]
                , (TextView) bindings[4]
                , (View) bindings[5]
                , (TextView) bindings[6]
                , (View) bindings[7]
                , (VideoPlayerView) bindings[8]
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
