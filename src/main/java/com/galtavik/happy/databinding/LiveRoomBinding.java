/*
 * Maps 74 views for the live room and keeps this binding and all its included child bindings in
 * step. Five observed local fields report changes through onFieldChange, and each raises its own
 * dirty bit. invalidateAll sets 0x40 here and invalidates every child. executeBindings takes and
 * clears the flags, sets the mask height only for 0x40, then runs each child's pending bindings in
 * include order. setVariable stores a handler fragment and a user profile without scheduling a
 * rebind.
 */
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
import com.galtavik.happy.module.live.view.AbsWidgetView;
import com.galtavik.happy.module.live.view.CountDownView;
import com.galtavik.happy.module.live.view.RechargeView;
import com.galtavik.happy.support.mvvm.bindingadapter.ViewSizeBindingAdapter;
import com.galtavik.happy.ui.widgets.MatchingAnimationView;
import com.galtavik.happy.ui.widgets.RippleBackground;
import com.galtavik.happy.ui.widgets.drawable.RoundedImageView;
import com.galtavik.happy.ui.widgets.video.ExoVideoView;
import com.galtavik.happy.ui.widgets.video.VideoPlayerView;
import com.galtavik.happy.utility.UIHelper;

/**
 * Binding for the live room screen. It wires sixteen included layouts as child bindings and sets the
 * bottom mask height on a full rebind.
 */
public final class LiveRoomBinding extends ChatScreenBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEW_IDS;

    static {
        // Holds 74 slots, matching the count passed to mapBindings. Slot 0 is the root and slot 1
        // is the tagged mask view. Slots 2–5, 8 and 63–73 are the included layouts and the other
        // slots from 6 to 62 are views found by id.
        INCLUDES = new ViewDataBinding.IncludedLayouts(74);
        // The names, slot numbers and layout ids are parallel arrays: the nth name is included at
        // the nth slot using the nth layout, so all three must be edited together.
        INCLUDES.setIncludes(0, new String[]{
                "fragment_waiting", "fragment_connecting", "match_connecting_layout",
                "conversation_layout", "gift_panel_layout", "calling_layout", "connecting_card",
                "incoming_layout", "top_bar_layout", "user_info_layout", "video_layout", "video_panel",
                "countdown_layout", "chat_layout", "effect_layout", "reveal_layout"
        }, new int[]{2, 3, 4, 5, 8, 63, 64, 65, 66, 67, 68, 69, 70, 71, 72, 73}, new int[]{
                R.layout.gi,
                R.layout.fn,
                R.layout.j4, R.layout.d4, R.layout.gift_panel_layout,
                R.layout.calling_layout, R.layout.connecting_card, R.layout.incoming_layout,
                R.layout.top_bar_layout, R.layout.user_info_layout, R.layout.video_layout,
                R.layout.video_panel, R.layout.countdown_layout, R.layout.chat_layout,
                R.layout.effect_layout, R.layout.reveal_layout});
        // Ids fill slots 6, 7, 9 and 10 here, leaving slot 8 for an include and slot 1 for the
        // tagged view.
        SparseIntArray _viewIds = new SparseIntArray();
        _viewIds.put(R.id.a7a, 6);
        _viewIds.put(R.id.a7j, 7);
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
        _viewIds.put(R.id.big_video_layout, 26);
        _viewIds.put(R.id.blur_container, 27);
        _viewIds.put(R.id.blur_mask, 28);
        _viewIds.put(R.id.call_controls, 29);
        _viewIds.put(R.id.content_view, 30);
        _viewIds.put(R.id.cover_container, 31);
        _viewIds.put(R.id.face_tip_text, 32);
        _viewIds.put(R.id.floating_widget_view, 33);
        _viewIds.put(R.id.full_video_layout, 34);
        _viewIds.put(R.id.gift_anim_container, 35);
        _viewIds.put(R.id.ignore_face_button, 36);
        _viewIds.put(R.id.large_video_container, 37);
        _viewIds.put(R.id.loading_view, 38);
        _viewIds.put(R.id.local_container, 39);
        _viewIds.put(R.id.local_face_hint, 40);
        _viewIds.put(R.id.local_info, 41);
        _viewIds.put(R.id.mask_view, 42);
        _viewIds.put(R.id.match_background, 43);
        _viewIds.put(R.id.match_container, 44);
        _viewIds.put(R.id.matching_animation, 45);
        _viewIds.put(R.id.matching_text, 46);
        _viewIds.put(R.id.notice_widget, 47);
        _viewIds.put(R.id.photo_preview_image, 48);
        _viewIds.put(R.id.photo_preview_layout, 49);
        _viewIds.put(R.id.remote_container, 50);
        _viewIds.put(R.id.remote_face_hint, 51);
        _viewIds.put(R.id.root_view, 52);
        _viewIds.put(R.id.small_video_border, 53);
        _viewIds.put(R.id.small_video_container, 54);
        _viewIds.put(R.id.small_video_layout, 55);
        _viewIds.put(R.id.tip_view, 56);
        _viewIds.put(R.id.video_player, 57);
        _viewIds.put(R.id.video_text, 58);
        _viewIds.put(R.id.vip_badge, 59);
        _viewIds.put(R.id.bottom_view, 60);
        _viewIds.put(R.id.recorder_view, 61);
        _viewIds.put(R.id.reveal_anchor, 62);
        VIEW_IDS = _viewIds;
    }

    /**
     * Starts at -1, but invalidateAll at the end of the constructor replaces it with 0x40.
     */
    private long dirtyFlags = -1;

    public LiveRoomBinding(DataBindingComponent bindingComponent, View root) {
        // The count must be at least 74, since the constructor reads bindings[73] and mapBindings
        // sizes the array from this number.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 74,
                INCLUDES, VIEW_IDS));
    }

    private LiveRoomBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five local fields, which onFieldChange numbers 0 to 4. Each argument is cast from its
        // slot, so a view whose type does not match its slot fails here with ClassCastException.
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
                , (GiftPanelBinding) bindings[8]
                , (FrameLayout) bindings[9]
                , (ExoVideoView) bindings[7]
                , (FrameLayout) bindings[10]
                , (FragmentWaitingBinding) bindings[2]
                , (FrameLayout) bindings[26]
                , (FrameLayout) bindings[27]
                , (View) bindings[28]
                , (View) bindings[29]
                , (View) bindings[30]
                , (FrameLayout) bindings[31]
                , (TextView) bindings[32]
                , (AbsWidgetView) bindings[33]
                , (FrameLayout) bindings[34]
                , (FrameLayout) bindings[35]
                , (View) bindings[36]
                , (FrameLayout) bindings[37]
                , (View) bindings[38]
                , (FrameLayout) bindings[39]
                , (TextView) bindings[40]
                , (View) bindings[41]
                , (View) bindings[42]
                , (View) bindings[43]
                , (FrameLayout) bindings[44]
                , (MatchingAnimationView) bindings[45]
                , (TextView) bindings[46]
                , (AbsWidgetView) bindings[47]
                , (ImageView) bindings[48]
                , (View) bindings[49]
                , (FrameLayout) bindings[50]
                , (TextView) bindings[51]
                , (View) bindings[52]
                , (View) bindings[53]
                , (FrameLayout) bindings[54]
                , (FrameLayout) bindings[55]
                , (TextView) bindings[56]
                , (VideoPlayerView) bindings[57]
                , (TextView) bindings[58]
                , (View) bindings[59]
                , (View) bindings[60]
                , (View) bindings[61]
                , (View) bindings[62]
                , (CallingLayoutBinding) bindings[63]
                , (ConnectingCardBinding) bindings[64]
                , (IncomingLayoutBinding) bindings[65]
                , (TopBarLayoutBinding) bindings[66]
                , (UserInfoLayoutBinding) bindings[67]
                , (VideoLayoutBinding) bindings[68]
                , (VideoPanelBinding) bindings[69]
                , (CountdownLayoutBinding) bindings[70]
                , (ChatLayoutBinding) bindings[71]
                , (EffectLayoutBinding) bindings[72]
                , (RevealLayoutBinding) bindings[73]
        );
        // The root and mask views were found by tag, and those tags are cleared once the views are
        // held.
        this.rootLayout.setTag(null);
        this.videoBottomMask.setTag(null);
        setRootTag(root);
        // Called last so the first rebind sees this binding and every child marked dirty.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigned, not ORed, so pending child-change bits are replaced by the full-refresh
            // bit.
            this.dirtyFlags = 0x40L;
        }
        // Children are invalidated before requestRebind so their work is already pending when this
        // binding's pass runs them through executeBindingsOn.
        waitingLayout.invalidateAll();
        connectingLayout.invalidateAll();
        matchConnectingLayout.invalidateAll();
        conversationLayout.invalidateAll();
        giftPanel.invalidateAll();
        callingLayout.invalidateAll();
        connectingCard.invalidateAll();
        incomingLayout.invalidateAll();
        topBar.invalidateAll();
        userInfo.invalidateAll();
        videoLayout.invalidateAll();
        videoPanel.invalidateAll();
        countdownLayout.invalidateAll();
        chatLayout.invalidateAll();
        effectLayout.invalidateAll();
        revealLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Checks its own flags first, then each child in turn, and returns at the first one with
        // pending work; it returns false only when all seventeen are clean.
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
        if (giftPanel.hasPendingBindings()) {
            return true;
        }
        if (callingLayout.hasPendingBindings()) {
            return true;
        }
        if (connectingCard.hasPendingBindings()) {
            return true;
        }
        if (incomingLayout.hasPendingBindings()) {
            return true;
        }
        if (topBar.hasPendingBindings()) {
            return true;
        }
        if (userInfo.hasPendingBindings()) {
            return true;
        }
        if (videoLayout.hasPendingBindings()) {
            return true;
        }
        if (videoPanel.hasPendingBindings()) {
            return true;
        }
        if (countdownLayout.hasPendingBindings()) {
            return true;
        }
        if (chatLayout.hasPendingBindings()) {
            return true;
        }
        if (effectLayout.hasPendingBindings()) {
            return true;
        }
        if (revealLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 80 goes through setHandler and id 89 writes userProfile directly. Neither path sets a
        // dirty bit, notifies or requests a rebind, and executeBindings here reads neither field.
        if (80 == variableId) {
            setHandler((LiveChatFragment) variable);
        } else if (89 == variableId) {
            // A value that is not a UserProfile throws ClassCastException; null is stored as
            // given.
            this.userProfile = (UserProfile) variable;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setHandler(LiveChatFragment fragment) {
        // Only stores the fragment; no dirty bit or rebind follows.
        this.liveFragment = fragment;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field id picks the handler: ids 0 to 4 raise bits 0x1, 0x2, 0x4, 0x8 and 0x10.
        // Each handler reacts only to fieldId 0 and returns true so the library schedules a
        // rebind; any other local id returns false.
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
        // Any field id other than 0 leaves the flags alone and returns false.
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
        // The profile is local field 2, so a change to its field 0 raises 0x4.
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
        synchronized (this) {
            // Copy-and-clear under the lock lets a change that arrives during this pass raise a
            // new bit for the next pass instead of being wiped.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Example: after onWaitingChanged the flags are 0x2, and 0x2 & 0x40 is 0, so the height is
        // not recomputed; after invalidateAll they are 0x40 and the height is set.
        if ((dirtyFlags & 0x40L) != 0) {
            // The height is read from UIHelper rather than from a bound variable, so a new value
            // there is applied only after another invalidateAll.
            ViewSizeBindingAdapter.setHeight(this.videoBottomMask, UIHelper.getVideoBottomMaskHeight());
        }
        // Each child runs its own pending bindings, in the same order as in invalidateAll and the
        // include list.
        executeBindingsOn(waitingLayout);
        executeBindingsOn(connectingLayout);
        executeBindingsOn(matchConnectingLayout);
        executeBindingsOn(conversationLayout);
        executeBindingsOn(giftPanel);
        executeBindingsOn(callingLayout);
        executeBindingsOn(connectingCard);
        executeBindingsOn(incomingLayout);
        executeBindingsOn(topBar);
        executeBindingsOn(userInfo);
        executeBindingsOn(videoLayout);
        executeBindingsOn(videoPanel);
        executeBindingsOn(countdownLayout);
        executeBindingsOn(chatLayout);
        executeBindingsOn(effectLayout);
        executeBindingsOn(revealLayout);
    }
}
