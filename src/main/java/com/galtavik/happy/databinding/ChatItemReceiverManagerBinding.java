/*
 * Binds one ManagerMessage to a chat row. setVariable stores the message and sets bit 1 of
 * mDirtyFlags; invalidateAll sets bit 2. Either one requests a rebind, which later runs
 * executeBindings. executeBindings takes and clears the flags under the lock. With bit 2 it sets a
 * background that depends on layout direction, and with either bit it copies title and
 * text into the title and subtitle views. The views are located once by mapBindings in the
 * public constructor.
 */
package com.galtavik.happy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mecoo.chat.R;
import com.galtavik.happy.module.chat.content.adapter.model.item.ManagerMessage;
import com.galtavik.happy.ui.widgets.drawable.RoundedImageView;
import com.galtavik.happy.utility.DisplayUtils;

public final class ChatItemReceiverManagerBinding extends ChatTextBindingBase {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to slots in the bindings array for views without binding expressions. It is
     * filled in the static block, so slots 4 to 7 come from these ids and slots 0 to 3 from the
     * layout's binding tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags;
    private final LinearLayout rootContainer;

    public ChatItemReceiverManagerBinding(DataBindingComponent _bindingComponent, View _root) {
        // The 8 is the length of the bindings array, one slot for each index 0 to 7 that the
        // private constructor casts.
        this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 8, sIncludes, sViewsWithIds));
    }

    private ChatItemReceiverManagerBinding(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
        super(_bindingComponent, _root, 0, (LinearLayout) bindings[1], (TextView) bindings[7], (View) bindings[5], (TextView) bindings[3], (TextView) bindings[2], (LinearLayout) bindings[6], (RoundedImageView) bindings[4]);
        this.mDirtyFlags = -1;
        // Clears the binding tags that mapBindings used to find these views.
        this.container.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.rootContainer = (LinearLayout) bindings[0];
        this.rootContainer.setTag(null);
        setRootTag(_root);
        // Leaves only bit 2 set, so the first executeBindings applies the background and also sets
        // both texts, to null if no item was supplied yet.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns the flags instead of OR-ing them, so a pending bit 1 is dropped. Bit 2 still
            // passes the 3 mask in executeBindings, so the texts are rebound anyway.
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
        // Only variable id 38 is accepted; other ids return false. A non-null value that is not a
        // ManagerMessage fails the cast with ClassCastException.
        if (38 == variableId) {
            this.item = (ManagerMessage) variable;
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            notifyPropertyChanged(38);
            super.requestRebind();
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void executeBindings() {
        LinearLayout linearLayout;
        int i;
        long dirtyFlags = 0;
        String itemStickerId = null;
        String itemStickerUrl = null;
        synchronized (this) {
            // Reads and zeroes the flags in one locked step, so a setVariable running meanwhile
            // keeps its bit for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ManagerMessage item = this.item;
        if (!((2 & dirtyFlags) == 0 || (2 & dirtyFlags) == 0)) {
            if (DisplayUtils.isRtl()) {
                dirtyFlags |= 8;
            } else {
                dirtyFlags |= 4;
            }
        }
        // Example: after setVariable alone dirtyFlags is 1, so 3 & 1 is nonzero and the fields are
        // read, while 2 & 1 is zero and the background block is skipped.
        if (!((3 & dirtyFlags) == 0 || item == null)) {
            itemStickerId = item.title;
            itemStickerUrl = item.text;
        }
        if ((2 & dirtyFlags) != 0) {
            linearLayout = this.container;
            // The background drawable depends on the layout direction
            if (DisplayUtils.isRtl()) {
                i = R.drawable.yu;
            } else {
                i = R.drawable.yr;
            }
            ViewBindingAdapter.setBackground(linearLayout, getDrawableFromResource(linearLayout, i));
        }
        // Runs for bit 1 or bit 2; with a null item it writes null into both text views.
        if ((3 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.titleView, itemStickerId);
            TextViewBindingAdapter.setText(this.subtitleView, itemStickerUrl);
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 no observable fields are tracked, so no field change is
        // ever reported as handled.
        return false;
    }

    static {
        sViewsWithIds.put(R.id.a6u, 4);
        sViewsWithIds.put(R.id.sc, 5);
        sViewsWithIds.put(R.id.sy, 6);
        sViewsWithIds.put(R.id.sb, 7);
    }
}
