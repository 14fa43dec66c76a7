/*
 * Switches a video chat row between showing its icon and showing its caption from one boolean.
 * setVariable with id 63, or setVisible directly, stores the flag, sets bit 1 and requests a
 * rebind; invalidateAll sets bit 2. executeBindings takes and clears the flags and, for either
 * bit, sets the visibility of both views from the flag.
 */
package com.galtavik.happy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.mecoo.chat.R;
import com.galtavik.happy.ui.widgets.MultiLayerImageView;
import com.galtavik.happy.ui.widgets.drawable.RoundedImageView;

public final class ChatItemReceiverVideoBinding extends ChatMediaBindingBase {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags;
    private final FrameLayout mediaRoot;

    public ChatItemReceiverVideoBinding(DataBindingComponent _bindingComponent, View _root) {
        // Six slots: the root, icon and caption come from binding tags (0 to 2), and the badge,
        // frame and image from ids (3 to 5).
        this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 6, sIncludes, sViewsWithIds));
    }

    private ChatItemReceiverVideoBinding(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
        super(_bindingComponent, _root, 0, (ImageView) bindings[2], (FrameLayout) bindings[4], (MultiLayerImageView) bindings[5], (TextView) bindings[1], (RoundedImageView) bindings[3]);
        this.mDirtyFlags = -1;
        this.icon.setTag(null);
        this.mediaRoot = (FrameLayout) bindings[0];
        this.mediaRoot.setTag(null);
        this.caption.setTag(null);
        setRootTag(_root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces pending bits with bit 2, which passes the 3 mask, so both visibilities are
            // reapplied from the current flag.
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
        int iconGONE = 0;
        // Starts at 8 (View.GONE) and becomes 0 only when visible is true; it becomes the
        // caption's visibility.
        int i = 8;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // The locked read-and-clear keeps a bit set by a concurrent setVisible for the next
            // pass.
            this.mDirtyFlags = 0;
        }
        boolean visible = this.visible;
        if ((3 & dirtyFlags) != 0) {
            if ((3 & dirtyFlags) != 0) {
                if (visible) {
                    dirtyFlags = (dirtyFlags | 8) | 32;
                } else {
                    dirtyFlags = (dirtyFlags | 4) | 16;
                }
            }
            // Example: visible true gives the icon 8 (GONE) and the caption 0 (VISIBLE); false
            // gives the icon 0 and the caption 8, which is the state after construction.
            iconGONE = visible ? 8 : 0;
        }
        if ((3 & dirtyFlags) != 0) {
            // The icon and the caption are shown alternately
            this.icon.setVisibility(iconGONE);
            TextView textView = this.caption;
            if (visible) {
                i = 0;
            }
            textView.setVisibility(i);
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    static {
        sViewsWithIds.put(R.id.a6u, 3);
        sViewsWithIds.put(R.id.v9, 4);
        sViewsWithIds.put(R.id.w6, 5);
    }
}
