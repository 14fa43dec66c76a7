/*
 * Binds a received call row. The avatar and background come from ChatManager's shared
 * currentConversation and the layout direction, not from the bound CallChatItem. invalidateAll sets
 * bit 4, and executeBindings writes to views only while that bit is set: it loads the avatar URL
 * from currentConversation.userProfile and picks the container background by direction. setVariable only
 * stores profile. A UserProfile change reported through onFieldChange sets bit 1.
 */
package com.galtavik.happy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mecoo.chat.R;
import com.galtavik.happy.model.UserProfile;
import com.galtavik.happy.module.chat.content.adapter.model.item.CallChatItem;
import com.galtavik.happy.module.chat.message.ChatManager;
import com.galtavik.happy.support.mvvm.bindingadapter.ImageBindingAdapter;
import com.galtavik.happy.ui.widgets.drawable.RoundedImageView;
import com.galtavik.happy.utility.DisplayUtils;

public final class ChatItemReceiverVideoCallBinding extends ProfileBindingBase2 {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags;
    private final FrameLayout profileRoot;

    public ChatItemReceiverVideoCallBinding(DataBindingComponent _bindingComponent, View _root) {
        // Five slots: the root, avatar and container come from binding tags (0 to 2), and the
        // badge and name from ids (3, 4).
        this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 5, sIncludes, sViewsWithIds));
    }

    private ChatItemReceiverVideoCallBinding(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
        // A local field count of 1 reserves one observed-field slot, id 0, which onFieldChange
        // routes to onUserProfileChanged.
        super(_bindingComponent, _root, 1, (TextView) bindings[4], (RoundedImageView) bindings[1], (ImageView) bindings[3], (LinearLayout) bindings[2]);
        this.mDirtyFlags = -1;
        this.profileRoot = (FrameLayout) bindings[0];
        this.profileRoot.setTag(null);
        this.avatar.setTag(null);
        this.container.setTag(null);
        setRootTag(_root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 4 is the only bit whose presence leads to view writes, so this call, which the
            // constructor also makes, is what refreshes the avatar and background.
            this.mDirtyFlags = 4;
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
        if (38 == variableId) {
            // Stores the item without setting a bit or requesting a rebind; the views change only
            // on a later pass that has bit 4 set.
            this.profile = (CallChatItem) variable;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onUserProfileChanged((UserProfile) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onUserProfileChanged(UserProfile UserProfile, int fieldId) {
        // Only field id 0 sets bit 1 and reports the change as handled; any other field id returns
        // false.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        LinearLayout linearLayout;
        int i;
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Reads and clears the flags together under the lock.
            this.mDirtyFlags = 0;
        }
        if ((4 & dirtyFlags) != 0) {
            if ((4 & dirtyFlags) != 0) {
                if (ChatManager.getInstance().currentConversation == null) {
                    dirtyFlags |= 256;
                } else {
                    dirtyFlags |= 128;
                }
            }
            if ((4 & dirtyFlags) != 0) {
                if (DisplayUtils.isRtl()) {
                    dirtyFlags |= 16;
                } else {
                    dirtyFlags |= 8;
                }
            }
            if ((4 & dirtyFlags) != 0) {
                if (ChatManager.getInstance().currentConversation != null
                        && ChatManager.getInstance().currentConversation.userProfile != null) {
                    dirtyFlags |= 32;
                } else {
                    dirtyFlags |= 64;
                }
            }
        }
        if ((4 & dirtyFlags) != 0) {
            // Checks currentConversation and its userProfile for null before calling getAvatarUrl, so if
            // either is null the avatar gets a null URL. The shared instance is fetched again at
            // each use.
            ImageBindingAdapter.setAvatarUrl(this.avatar,
                    ChatManager.getInstance().currentConversation != null
                    && ChatManager.getInstance().currentConversation.userProfile != null
                    ? ChatManager.getInstance().currentConversation.userProfile.getAvatarUrl() : null);
            linearLayout = this.container;
            // The background drawable depends on the layout direction
            if (DisplayUtils.isRtl()) {
                i = R.drawable.yu;
            } else {
                i = R.drawable.yr;
            }
            ViewBindingAdapter.setBackground(linearLayout, getDrawableFromResource(linearLayout, i));
        }
    }

    static {
        sViewsWithIds.put(R.id.a73, 3);
        sViewsWithIds.put(R.id.w7, 4);
    }
}
