/*
 * Shows or hides the caption of an image chat row from one boolean. setVariable with id 63, or a
 * direct setVisible call, stores the flag, sets bit 1 and requests a rebind; invalidateAll sets
 * bit 2. executeBindings takes and clears the flags. When either bit is set it maps the flag to a
 * visibility and applies it to the caption view.
 */
package com.galtavik.happy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mecoo.chat.R;
import com.galtavik.happy.ui.widgets.MultiLayerImageView;
import com.galtavik.happy.ui.widgets.drawable.RoundedImageView;

public final class ChatItemReceiverPictureBinding extends ChatImageBindingBase {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags;
    private final FrameLayout frameRoot;

    public ChatItemReceiverPictureBinding(DataBindingComponent _bindingComponent, View _root) {
        // Five slots: the root and caption come from binding tags (0, 1), and the badge, frame and
        // image from the ids in sViewsWithIds (2 to 4).
        this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 5, sIncludes, sViewsWithIds));
    }

    private ChatItemReceiverPictureBinding(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
        super(_bindingComponent, _root, 0, (FrameLayout) bindings[3], (MultiLayerImageView) bindings[4], (TextView) bindings[1], (RoundedImageView) bindings[2]);
        this.mDirtyFlags = -1;
        this.frameRoot = (FrameLayout) bindings[0];
        this.frameRoot.setTag(null);
        this.caption.setTag(null);
        setRootTag(_root);
        // The first pass runs with visible still false, so the caption starts GONE until
        // setVisible(true) is called.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with bit 2, which the 3 mask still accepts, so the caption
            // is reapplied from the current flag.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (63 == variableId) {
            // Unboxes the value, so a null or non-Boolean variable throws instead of returning
            // false.
            setVisible(((Boolean) variable).booleanValue());
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setVisible(boolean visible) {
        this.visible = visible;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        int visibility = 0;
        synchronized (this) {
            // Takes and clears the flags under the lock, so a setVisible during this pass keeps
            // its bit for the next one.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        boolean visible = this.visible;
        if ((3 & dirtyFlags) != 0) {
            if ((3 & dirtyFlags) != 0) {
                if (visible) {
                    dirtyFlags |= 8;
                } else {
                    dirtyFlags |= 4;
                }
            }
            // Example: visible true gives 0 (View.VISIBLE) and false gives 8 (View.GONE), whether
            // bit 1 or bit 2 triggered the pass.
            visibility = visible ? 0 : 8;
        }
        if ((3 & dirtyFlags) != 0) {
            this.caption.setVisibility(visibility);
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    static {
        sViewsWithIds.put(R.id.a6u, 2);
        sViewsWithIds.put(R.id.v9, 3);
        sViewsWithIds.put(R.id.w6, 4);
    }
}
