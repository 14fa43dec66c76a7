/*
 * Binds a sent gift-request row. The DemandGiftMessage link drives the icon image and the URL
 * string drives the avatar, while a full rebind also sets the container background by layout
 * direction. Both variables go through their public setters, each of which sets its own dirty bit
 * (0x1 for the URL, 0x2 for the item), notifies observers and requests a rebind. executeBindings
 * clears the bits under the lock and then updates each view only when its mask matches the
 * snapshot.
 */
package com.galtavik.happy.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mecoo.chat.R;
import com.galtavik.happy.module.chat.content.adapter.SendStateView;
import com.galtavik.happy.ui.widgets.drawable.RoundedImageView;
import com.galtavik.happy.utility.DisplayUtils;

public final class ChatItemSendDemandGiftBinding extends ImageBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes =
            null;
    /**
     * Send state and title are found by id at slots 4 and 5; container, icon and avatar come from
     * tagged views at slots 1 to 3.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.yv, 4);
        sViewsWithIds.put(R.id.a3h, 5);
    }
    private final FrameLayout rootLayout;

    public ChatItemSendDemandGiftBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Six slots: root, container, icon, avatar, send state and title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ChatItemSendDemandGiftBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[1]
            , (ImageView) bindings[2]
            , (SendStateView) bindings[4]
            , (TextView) bindings[5]
            , (RoundedImageView) bindings[3]
            );
        // The base constructor has already stored these views, so the inherited fields can be used
        // here; rootLayout must be assigned before its own tag is cleared.
        this.container.setTag(null);
        this.icon.setTag(null);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.avatar.setTag(null);
        setRootTag(root);
        // Leaves only bit 0x4 set, so the first pass draws background, icon and avatar.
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
            // Both ids route through the setters, so a setVariable call and a direct setter call
            // mark identical bits.
            if (57 == variableId) {
                setImageUrl((String) variable);
            }
            else if (38 == variableId) {
                setLinkItem((com.galtavik.happy.module.chat.content.adapter.model.item.DemandGiftMessage) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public final void setImageUrl(String ImageUrl) {
        // Bit 0x1 alone reloads only the avatar on the next pass.
        this.imageUrl = ImageUrl;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }
    @Override
    public final void setLinkItem(com.galtavik.happy.module.chat.content.adapter.model.item.DemandGiftMessage LinkItem) {
        this.linkItem = LinkItem;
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
            // Taking and zeroing the flags together under the lock keeps a concurrent setter's bit
            // from being lost.
            mDirtyFlags = 0;
        }
        java.lang.String imageUrl = this.imageUrl;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxLinkItemGetLink = null;
        com.galtavik.happy.module.chat.content.adapter.model.item.DemandGiftMessage linkItem = this.linkItem;

        if ((dirtyFlags & 0x4L) != 0) {
                if(DisplayUtils.isRtl()) {
                    dirtyFlags |= 0x10L;
                }
                else {
                    dirtyFlags |= 0x8L;
                }
        }
        // The link is read on item change or full rebind; a null item leaves it null, and that
        // null is still passed to loadGiftIcon.
        if ((dirtyFlags & 0x6L) != 0 && linkItem != null) {

                // read linkItem.link
                androidxDatabindingViewDataBindingSafeUnboxLinkItemGetLink = linkItem.link;
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // the bubble background follows the layout direction
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.container, getDrawableFromResource(this.container, ((DisplayUtils.isRtl()) ? (R.drawable.yx) : (R.drawable.yw))));
        }
        // Example: after setLinkItem alone the flags are 0x2, so 0x2 & 0x6 passes and the icon
        // reloads, while 0x2 & 0x5 is 0 and the avatar stays as it was.
        if ((dirtyFlags & 0x6L) != 0) {
            com.galtavik.happy.support.mvvm.bindingadapter.ImageBindingAdapter.loadGiftIcon(this.icon, androidxDatabindingViewDataBindingSafeUnboxLinkItemGetLink);
        }
        // Mask 0x5 covers a URL change (0x1) or a full rebind (0x4).
        if ((dirtyFlags & 0x5L) != 0) {
            com.galtavik.happy.support.mvvm.bindingadapter.ImageBindingAdapter.loadAvatar(this.avatar, imageUrl);
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed local fields there is nothing to rebind on, so this always reports no
        // change.
        return false;
    }
    // bit 0x1: imageUrl changed, bit 0x2: linkItem changed, bit 0x4: full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
