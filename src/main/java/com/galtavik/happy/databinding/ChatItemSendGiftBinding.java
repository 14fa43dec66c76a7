/*
 * Binds a sent gift row. The GiftMessage link loads the gift icon and the URL string loads the
 * avatar, while a full rebind also picks the container background from the layout direction.
 * setImageUrl and setCardItem each set their own dirty bit (0x1 and 0x2), notify observers and
 * request a rebind, and setVariable forwards to them by id. executeBindings takes and clears the
 * bits under the lock and then updates each view only if its mask overlaps them.
 */
package com.galtavik.happy.databinding;

import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.mecoo.chat.R;
import com.galtavik.happy.module.chat.content.adapter.SendStateView;
import com.galtavik.happy.ui.widgets.drawable.RoundedImageView;
import com.galtavik.happy.utility.DisplayUtils;

public final class ChatItemSendGiftBinding extends VideoBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes =
            null;
    /**
     * Slots 4 and 5 are reserved for the send-state and title ids; the container, icon and avatar
     * fill slots 1 to 3 from the layout's binding tags.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.yv, 4);
        sViewsWithIds.put(R.id.a3h, 5);
    }
    private final FrameLayout rootLayout;

    public ChatItemSendGiftBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Six slots in total, index 0 being the root FrameLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ChatItemSendGiftBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[1]
            , (ImageView) bindings[2]
            , (SendStateView) bindings[4]
            , (TextView) bindings[5]
            , (RoundedImageView) bindings[3]
            );
        // The inherited fields are already assigned by the base constructor, so their tags can be
        // cleared directly; rootLayout is stored first, then cleared.
        this.container.setTag(null);
        this.icon.setTag(null);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.avatar.setTag(null);
        setRootTag(root);
        // Sets only the full-rebind bit, overwriting the all-ones initial flags.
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
            // Routing both ids through the public setters keeps setVariable and direct calls
            // marking the same bits.
            if (57 == variableId) {
                setImageUrl((String) variable);
            }
            else if (38 == variableId) {
                setCardItem((com.galtavik.happy.module.chat.content.adapter.model.item.GiftMessage) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public final void setImageUrl(String ImageUrl) {
        // Bit 0x1 alone means the next pass only reloads the avatar.
        this.imageUrl = ImageUrl;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }
    @Override
    public final void setCardItem(com.galtavik.happy.module.chat.content.adapter.model.item.GiftMessage CardItem) {
        this.cardItem = CardItem;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Zeroing the flags in the same locked step as the read means a setter running during
            // this pass queues its change for the next pass.
            mDirtyFlags = 0;
        }
        java.lang.String imageUrl = this.imageUrl;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxCardItemGetLink = null;
        com.galtavik.happy.module.chat.content.adapter.model.item.GiftMessage cardItem = this.cardItem;

        if ((dirtyFlags & 0x4L) != 0) {
                if(DisplayUtils.isRtl()) {
                    dirtyFlags |= 0x10L;
                }
                else {
                    dirtyFlags |= 0x8L;
                }
        }
        // A null card item leaves the link null, and that null is still passed to loadGiftIcon
        // below.
        if ((dirtyFlags & 0x6L) != 0 && cardItem != null) {

                // read cardItem.link
                androidxDatabindingViewDataBindingSafeUnboxCardItemGetLink = cardItem.link;
        }
        // Only invalidateAll sets 0x4, so the background is chosen once per full rebind and not on
        // every item change.
        if ((dirtyFlags & 0x4L) != 0) {
            // the bubble background follows the layout direction
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.container, getDrawableFromResource(this.container, ((DisplayUtils.isRtl()) ? (R.drawable.yx) : (R.drawable.yw))));
        }
        // Example: invalidateAll gives flags 0x4, and 0x4 & 0x6 is nonzero, so the icon reloads
        // along with the background and avatar.
        if ((dirtyFlags & 0x6L) != 0) {
            com.galtavik.happy.support.mvvm.bindingadapter.ImageBindingAdapter.loadGiftIcon(this.icon, androidxDatabindingViewDataBindingSafeUnboxCardItemGetLink);
        }
        // Mask 0x5: the avatar reloads on a URL change or a full rebind, never on an item change
        // alone.
        if ((dirtyFlags & 0x5L) != 0) {
            com.galtavik.happy.support.mvvm.bindingadapter.ImageBindingAdapter.loadAvatar(this.avatar, imageUrl);
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields were registered, so there is no field change to act on.
        return false;
    }
    // bit 0x1: imageUrl changed, bit 0x2: cardItem changed, bit 0x4: full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
