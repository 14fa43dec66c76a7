/*
 * Binds a sent chat-invite row, where a TextMessage supplies the bubble text and a separate URL
 * string supplies the avatar. Each setter marks its own dirty bit (0x1 for the URL, 0x2 for the
 * text item) and requests a rebind. invalidateAll marks 0x4, which executeBindings treats as a
 * full refresh that includes the direction-dependent bubble background. executeBindings reads both
 * fields once and then applies only the updates whose masks meet the pending bits.
 */
package com.galtavik.happy.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mecoo.chat.R;
import com.galtavik.happy.module.chat.content.adapter.SendStateView;
import com.galtavik.happy.ui.widgets.drawable.RoundedImageView;
import com.galtavik.happy.utility.DisplayUtils;

public final class ChatItemSendChatInviteBinding extends AbstractTextItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes =
            null;
    /**
     * Only the send-state view is found by id, at slot 3; the text view and avatar come from
     * tagged views at slots 1 and 2.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.yv, 3);
    }
    private final FrameLayout rootLayout;

    public ChatItemSendChatInviteBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Four slots: root, text, avatar and send state.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ChatItemSendChatInviteBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (SendStateView) bindings[3]
            , (TextView) bindings[1]
            , (RoundedImageView) bindings[2]
            );
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Only views that carried a binding tag are cleared; sendState was found by id and is left
        // alone.
        this.contentText.setTag(null);
        this.avatar.setTag(null);
        setRootTag(root);
        // Starts with only the full-rebind bit set, so the first pass fills text, background and
        // avatar.
        invalidateAll();
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // Id 57 goes through setImageUrl, so both paths set the same bit; id 38 stores the
            // text item inline and sets bit 0x2.
            if (57 == variableId) {
                setImageUrl((String) variable);
            }
            else if (38 == variableId) {
                this.textItem = (com.galtavik.happy.module.chat.content.adapter.model.item.TextMessage) variable;
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                notifyPropertyChanged(38);
                super.requestRebind();
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public final void setImageUrl(String ImageUrl) {
        this.imageUrl = ImageUrl;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock lets a setter that runs mid-pass queue its change for the
            // next pass.
            mDirtyFlags = 0;
        }
        java.lang.String imageUrl = this.imageUrl;
        com.galtavik.happy.module.chat.content.adapter.model.item.TextMessage textItem = this.textItem;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxTextItemGetMessage = null;

        if ((dirtyFlags & 0x4L) != 0) {
                if(DisplayUtils.isRtl()) {
                    dirtyFlags |= 0x10L;
                }
                else {
                    dirtyFlags |= 0x8L;
                }
        }
        // Text is read when bit 0x2 or 0x4 is set; a null item leaves the value null, and that
        // null is still handed to setText below.
        if ((dirtyFlags & 0x6L) != 0 && textItem != null) {

                // read textItem.message
                androidxDatabindingViewDataBindingSafeUnboxTextItemGetMessage = textItem.text;
        }
        // Mask 0x4 is the full-rebind bit alone, so changing the text or URL never reassigns the
        // background.
        if ((dirtyFlags & 0x4L) != 0) {
            // the bubble background follows the layout direction
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.contentText, getDrawableFromResource(this.contentText, ((DisplayUtils.isRtl()) ? (R.drawable.yy) : (R.drawable.yv))));
        }
        if ((dirtyFlags & 0x6L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.contentText, androidxDatabindingViewDataBindingSafeUnboxTextItemGetMessage);
        }
        // Mask 0x5 covers URL change or full rebind. Example: after only a new text item the flags
        // are 0x2, and 0x2 & 0x5 is 0, so the avatar is not reloaded.
        if ((dirtyFlags & 0x5L) != 0) {
            com.galtavik.happy.support.mvvm.bindingadapter.ImageBindingAdapter.loadAvatar(this.avatar, imageUrl);
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed (count 0 in the constructor), so field changes never cause
        // a rebind here.
        return false;
    }
    // bit 0x1: imageUrl changed, bit 0x2: textItem changed, bit 0x4: full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
