/*
 * Binds one TextMessage to a chat row. setVariable stores it in status and sets bit 1;
 * invalidateAll sets bit 2, and both request a rebind. executeBindings takes and clears the flags.
 * With bit 2 it sets a background that depends on layout direction. With either bit it puts
 * text into timeText and translatedText into nameText.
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
import com.galtavik.happy.module.chat.content.adapter.TranslationStateView;
import com.galtavik.happy.module.chat.content.adapter.model.item.TextMessage;
import com.galtavik.happy.ui.widgets.drawable.RoundedImageView;
import com.galtavik.happy.utility.DisplayUtils;

public final class ChatItemReceiverTextBinding extends ChatStatusBindingBase {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags;
    private final LinearLayout statusRoot;

    public ChatItemReceiverTextBinding(DataBindingComponent _bindingComponent, View _root) {
        // Six slots: the root, container and the two text views come from binding tags (0 to 3),
        // and the avatar and translation view from ids (4, 5).
        this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 6, sIncludes, sViewsWithIds));
    }

    private ChatItemReceiverTextBinding(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
        super(_bindingComponent, _root, 0, (LinearLayout) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (TranslationStateView) bindings[5], (RoundedImageView) bindings[4]);
        this.mDirtyFlags = -1;
        // Clears the binding tags that mapBindings used to find these views.
        this.container.setTag(null);
        this.statusRoot = (LinearLayout) bindings[0];
        this.statusRoot.setTag(null);
        this.timeText.setTag(null);
        this.nameText.setTag(null);
        setRootTag(_root);
        // Leaves only bit 2 set, so the first pass applies the background and writes both texts,
        // null until a message is set.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns instead of OR-ing, so pending bits are replaced. Bit 2 still triggers both
            // the background and the text blocks.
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
        // TextMessage throws ClassCastException.
        if (38 == variableId) {
            this.status = (TextMessage) variable;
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
        String statusOriginalText = null;
        String statusTranslatedText = null;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Reads and zeroes the flags together under the lock, so a setVariable during this
            // pass is not lost.
            this.mDirtyFlags = 0;
        }
        TextMessage status = this.status;
        if (!((2 & dirtyFlags) == 0 || (2 & dirtyFlags) == 0)) {
            if (DisplayUtils.isRtl()) {
                dirtyFlags |= 8;
            } else {
                dirtyFlags |= 4;
            }
        }
        // Example: after setVariable alone dirtyFlags is 1, so the texts are read and set, but 2 &
        // 1 is zero and the background is left as it was.
        if (!((3 & dirtyFlags) == 0 || status == null)) {
            statusOriginalText = status.text;
            statusTranslatedText = status.translatedText;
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
        // Runs for bit 1 or bit 2, so a rebind after invalidateAll rewrites both texts from the
        // current status.
        if ((3 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.timeText, statusOriginalText);
            TextViewBindingAdapter.setText(this.nameText, statusTranslatedText);
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so every change notification returns false.
        return false;
    }

    static {
        sViewsWithIds.put(R.id.a6u, 4);
        sViewsWithIds.put(R.id.a22, 5);
    }
}
