/*
 * Binds a sent picture row, loading the ImageMessage thumbnail into the image view and the URL
 * string into the avatar. A new image item sets bit 0x2, a new URL sets 0x1 and invalidateAll sets
 * 0x4, each followed by a rebind request. executeBindings snapshots and clears those bits under
 * the lock and then runs only the loads whose masks meet the snapshot. Unlike the other row
 * bindings, this one sets no direction-dependent background.
 */
package com.galtavik.happy.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.mecoo.chat.R;
import com.galtavik.happy.module.chat.content.adapter.SendStateView;
import com.galtavik.happy.ui.widgets.drawable.RoundedImageView;

public final class ChatItemSendPictureBinding extends AbstractImageItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes =
            null;
    /**
     * Only the send-state view is located by id, at slot 3; the image view and avatar come from
     * tagged views at slots 1 and 2.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.yv, 3);
    }
    private final FrameLayout rootLayout;

    public ChatItemSendPictureBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Four slots: root, image view, avatar and send state.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ChatItemSendPictureBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (SendStateView) bindings[3]
            , (ImageView) bindings[1]
            , (RoundedImageView) bindings[2]
            );
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.icon.setTag(null);
        this.avatar.setTag(null);
        setRootTag(root);
        // Starts with only the full-rebind bit, so the first pass loads both the thumbnail and the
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
            // Id 57 goes through setImageUrl; id 38 stores the image item directly and sets bit
            // 0x2.
            if (57 == variableId) {
                setImageUrl((String) variable);
            }
            else if (38 == variableId) {
                this.imageItem = (com.galtavik.happy.module.chat.content.adapter.model.item.ImageMessage) variable;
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
        // Sets bit 0x1, so only the avatar reloads on the next pass.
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
            // Clearing under the lock keeps a setter that runs during the pass from losing its
            // bit.
            mDirtyFlags = 0;
        }
        java.lang.String imageUrl = this.imageUrl;
        com.galtavik.happy.module.chat.content.adapter.model.ImageItemModel imageItem = this.imageItem;
        java.lang.String imageItemThumbnailUrl = null;

        // A null image item leaves the thumbnail URL null, and that null still reaches
        // loadThumbnail.
        if ((dirtyFlags & 0x6L) != 0 && imageItem != null) {

                // read imageItem.thumbnailUrl
                imageItemThumbnailUrl = imageItem.thumbnailUrl;
        }
        // Mask 0x6 covers a new image item or a full rebind. Example: flags 0x1 from a URL change
        // alone give 0x1 & 0x6 = 0, so the thumbnail is not reloaded.
        if ((dirtyFlags & 0x6L) != 0) {
            com.galtavik.happy.support.mvvm.bindingadapter.ImageBindingAdapter.loadThumbnail(this.icon, imageItemThumbnailUrl);
        }
        // Mask 0x5 covers a URL change or a full rebind.
        if ((dirtyFlags & 0x5L) != 0) {
            com.galtavik.happy.support.mvvm.bindingadapter.ImageBindingAdapter.loadAvatar(this.avatar, imageUrl);
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor passed zero local fields, so no observed field exists and this never
        // triggers a rebind.
        return false;
    }
    // bit 0x1: imageUrl changed, bit 0x2: imageItem changed, bit 0x4: full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
