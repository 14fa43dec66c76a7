/*
 * Loads a sticker row's avatar image from the bound StickerMessage. setVariable with id 38 stores
 * the message in user, sets bit 1 and requests a rebind; invalidateAll sets bit 2. executeBindings
 * takes and clears the flags. When either bit is set it reads the message's description and passes
 * it to ImageBindingAdapter.setImageUrl for the avatar view.
 */
package com.galtavik.happy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.mecoo.chat.R;
import com.galtavik.happy.module.chat.content.adapter.model.item.StickerMessage;
import com.galtavik.happy.support.mvvm.bindingadapter.ImageBindingAdapter;
import com.galtavik.happy.ui.widgets.drawable.RoundedImageView;

public final class ChatItemReceiverStickerBinding extends AvatarBindingBase {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final FrameLayout avatarRoot;
    private long mDirtyFlags;

    public ChatItemReceiverStickerBinding(DataBindingComponent _bindingComponent, View _root) {
        // Three slots: the root and avatar come from binding tags (0, 1), and the badge from its
        // id (2).
        this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 3, sIncludes, sViewsWithIds));
    }

    private ChatItemReceiverStickerBinding(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
        super(_bindingComponent, _root, 0, (ImageView) bindings[1], (RoundedImageView) bindings[2]);
        this.mDirtyFlags = -1;
        this.avatarRoot = (FrameLayout) bindings[0];
        this.avatarRoot.setTag(null);
        this.avatar.setTag(null);
        setRootTag(_root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces pending bits with bit 2, which still passes the 3 mask, so the avatar image
            // is reloaded from the current user.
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
        // Accepts only variable id 38 and returns false for any other. A non-null value that is
        // not a StickerMessage throws ClassCastException.
        if (38 == variableId) {
            this.user = (StickerMessage) variable;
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
        long dirtyFlags = 0;
        String entityIdAvatarUrl = null;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // The locked read-and-clear keeps a concurrent setVariable's bit for the next pass.
            this.mDirtyFlags = 0;
        }
        StickerMessage user = this.user;
        // Example: on the first pass after the constructor's invalidateAll, dirtyFlags is 2 and
        // user is null, so the URL stays null, yet setImageUrl is still called below.
        if (!((3 & dirtyFlags) == 0 || user == null)) {
            entityIdAvatarUrl = user.description;
        }
        if ((3 & dirtyFlags) != 0) {
            ImageBindingAdapter.setImageUrl(this.avatar, entityIdAvatarUrl);
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    static {
        sViewsWithIds.put(R.id.a6u, 2);
    }
}
