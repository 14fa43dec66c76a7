package com.galtavik.happy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.mecoo.chat.R;
import com.galtavik.happy.model.UserProfile;
import com.galtavik.happy.module.live.fragment.LiveChatFragment;
import com.galtavik.happy.ui.widgets.CountDownView;
import com.galtavik.happy.module.live.view.RechargeView;
import com.galtavik.happy.support.mvvm.bindingadapter.ViewSizeBindingAdapter;
import com.galtavik.happy.ui.widgets.RippleBackground;
import com.galtavik.happy.ui.widgets.drawable.RoundedImageView;
import com.galtavik.happy.ui.widgets.video.ExoVideoView;
import com.galtavik.happy.utility.UIHelper;

/**
 * Binding for the live room screen. It wires four included layouts as child bindings and sets the
 * bottom mask height on a full rebind.
 */
public final class LiveRoomBinding extends ChatScreenBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEW_IDS;

    static {
        // Holds 26 slots, matching the count passed to mapBindings. Slot 0 is the root and slot 1
        // is the tagged mask view. Slots 2–5 are the included layouts and slots 6–25 are views
        // found by id.
        INCLUDES = new ViewDataBinding.IncludedLayouts(26);
        // The names, slot indexes and layout ids are parallel arrays. Position k in each describes
        // the same include, so reordering one means reordering all three.
        INCLUDES.setIncludes(0, new String[]{
                "fragment_waiting", "fragment_connecting", "match_connecting_layout",
                "conversation_layout"
        }, new int[]{2, 3, 4, 5}, new int[]{
                R.layout.gi,
                R.layout.fn,
                R.layout.j4, R.layout.d4,});
        SparseIntArray _viewIds = new SparseIntArray();
        _viewIds.put(R.id.a7a, 6);
        _viewIds.put(R.id.a7j, 7);
        _viewIds.put(R.id.a7b, 8);
        _viewIds.put(R.id.a7i, 9);
        _viewIds.put(R.id.a7n, 10);
        _viewIds.put(R.id.la, 11);
        _viewIds.put(R.id.l_, 12);
        _viewIds.put(R.id.a2z, 13);
        _viewIds.put(R.id.bt, 14);
        _viewIds.put(R.id.h8, 15);
        _viewIds.put(R.id.wa, 16);
        _viewIds.put(R.id.k8, 17);
        _viewIds.put(R.id.o3, 18);
        _viewIds.put(R.id.he, 19);
        _viewIds.put(R.id.nc, 20);
        _viewIds.put(R.id.pe, 21);
        _viewIds.put(R.id.kb, 22);
        _viewIds.put(R.id.u4, 23);
        _viewIds.put(R.id.u3, 24);
        _viewIds.put(R.id.wm, 25);
        VIEW_IDS = _viewIds;
    }

    /**
     * Starts with every bit set. The invalidateAll call in the constructor then replaces it with
     * 0x40.
     */
    private long dirtyFlags = -1;

    public LiveRoomBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26,
                INCLUDES, VIEW_IDS));
    }

    private LiveRoomBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 local fields match onFieldChange cases 0–4. The casts must follow the base
        // constructor's parameter order, or views land in the wrong fields.
        super(bindingComponent, root, 5
                , (FrameLayout) bindings[14]
                , (ConstraintLayout) bindings[0]
                , (FragmentConnectingBinding) bindings[3]
                , (UserProfileCardBindingBase) bindings[5]
                , (CountDownView) bindings[15]
                , (RippleBackground) bindings[19]
                , (FrameLayout) bindings[17]
                , (FrameLayout) bindings[22]
                , (Guideline) bindings[12]
                , (Guideline) bindings[11]
                , (RoundedImageView) bindings[20]
                , (ImageView) bindings[18]
                , (ImageView) bindings[21]
                , (MatchConnectingLayoutBinding) bindings[4]
                , (TextView) bindings[24]
                , (TextView) bindings[23]
                , (RechargeView) bindings[16]
                , (TextView) bindings[25]
                , (TextView) bindings[13]
                , (View) bindings[1]
                , (FrameLayout) bindings[6]
                , (FrameLayout) bindings[8]
                , (FrameLayout) bindings[9]
                , (ExoVideoView) bindings[7]
                , (FrameLayout) bindings[10]
                , (FragmentWaitingBinding) bindings[2]
        );
        // Clears the layout tags that mapBindings read, before the root is tagged with this
        // binding.
        this.rootLayout.setTag(null);
        this.videoBottomMask.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x40 is the only bit executeBindings acts on locally, so this forces the mask height
            // to be set again.
            this.dirtyFlags = 0x40L;
        }
        // Included bindings are invalidated too, so the whole tree rebinds on the next pass.
        waitingLayout.invalidateAll();
        connectingLayout.invalidateAll();
        matchConnectingLayout.invalidateAll();
        conversationLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Reports pending work if this binding or any included binding still has dirty bits.
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (waitingLayout.hasPendingBindings()) {
            return true;
        }
        if (connectingLayout.hasPendingBindings()) {
            return true;
        }
        if (matchConnectingLayout.hasPendingBindings()) {
            return true;
        }
        if (conversationLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Unknown ids return false so the caller can tell this binding does not own that variable.
        if (80 == variableId) {
            setLiveFragment((LiveChatFragment) variable);
        } else if (89 == variableId) {
            this.userProfile = (UserProfile) variable;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setLiveFragment(LiveChatFragment fragment) {
        this.liveFragment = fragment;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field ids 0–4 follow registration order: connecting, waiting, profile, conversation,
        // match.
        switch (localFieldId) {
            case 0:
                return onConnectingChanged((FragmentConnectingBinding) object, fieldId);
            case 1:
                return onWaitingChanged((FragmentWaitingBinding) object, fieldId);
            case 2:
                return onProfileChanged((UserProfile) object, fieldId);
            case 3:
                return onConversationChanged((UserProfileCardBindingBase) object, fieldId);
            case 4:
                return onMatchChanged((MatchConnectingLayoutBinding) object, fieldId);
        }
        return false;
    }

    private boolean onConnectingChanged(FragmentConnectingBinding ConnectingBinding, int fieldId) {
        // Only fieldId 0, a change of the whole object, marks a bit. Other field ids are ignored
        // and return false.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onWaitingChanged(FragmentWaitingBinding WaitingBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onProfileChanged(UserProfile Profile, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onConversationChanged(UserProfileCardBindingBase ConversationBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onMatchChanged(MatchConnectingLayoutBinding MatchBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags under the lock. A change arriving mid-bind sets bits
        // again and causes another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Bits 0x1–0x10 cause no local view work. Only a full invalidation resizes the mask.
        if ((dirtyFlags & 0x40L) != 0) {
            ViewSizeBindingAdapter.setHeight(this.videoBottomMask, UIHelper.getVideoBottomMaskHeight());
        }
        // Included bindings are executed on every pass, whether or not any local bit was set.
        executeBindingsOn(waitingLayout);
        executeBindingsOn(connectingLayout);
        executeBindingsOn(matchConnectingLayout);
        executeBindingsOn(conversationLayout);
    }
}
