/*
 * Binds a profile card and call-control layout to a user profile and a friend relationship. Each
 * setter stores its variable, sets a dirty bit and requests a rebind. Changes to profile
 * properties arrive through onFieldChange, which turns each changed property into its own bit.
 * executeBindings takes and clears the bits under the lock, computes only the values whose masks
 * match, and writes each group of views under that same mask, so a single property change touches
 * only its own views. The 0x80 bit from invalidateAll appears in every mask and also gates
 * one-time setup of button animators, input-bar size and direction-dependent backgrounds.
 */
package com.galtavik.happy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.support.v7.widget.AppCompatImageView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtavik.happy.model.FriendRelationship;
import com.galtavik.happy.model.UserProfile;
import com.galtavik.happy.module.chat.content.MessageChatRecycleView;
import com.galtavik.happy.module.live.fragment.LiveChatFragment;
import com.galtavik.happy.module.chat.footer.sticker.EmojisView;
import com.galtavik.happy.module.live.view.AbsWidgetView;
import com.galtavik.happy.module.live.view.GiftsView;
import com.galtavik.happy.module.live.view.SpecialBeautyView;
import com.galtavik.happy.module.live.view.StickerView;
import com.galtavik.happy.module.live.view.VideoChatInputView;
import com.galtavik.happy.module.mine.edit.CountryFlagHelper;
import com.galtavik.happy.support.mvvm.bindingadapter.ImageBindingAdapter;
import com.galtavik.happy.support.mvvm.bindingadapter.ViewSizeBindingAdapter;
import com.galtavik.happy.support.mvvm.utility.ImageSize;
import com.galtavik.happy.support.mvvm.utility.TextHelper;
import com.galtavik.happy.ui.widgets.FloatLayout;
import com.galtavik.happy.ui.widgets.PrivateChatView;
import com.galtavik.happy.ui.widgets.drawable.RoundedImageView;
import com.galtavik.happy.ui.widgets.statelistanimator.StateAnimatorImageView;
import com.galtavik.happy.utility.DisplayUtils;
import com.galtavik.happy.utility.UIHelper;
import com.galtavik.happy.utility.ViewAnimations;

public final class UserProfileCardBinding extends UserProfileCardBindingBase {
    /**
     * There are no included layouts, so mapBindings resolves only the tagged views and the id
     * table below.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Dirty bits: 0x1 means the profile was replaced or all of its properties changed, 0x4 the
     * relationship changed, 0x8, 0x10, 0x20 and 0x40 each mark one profile property, and 0x80
     * requests a full rebind. Starting at -1 keeps hasPendingBindings true until the constructor's
     * invalidateAll sets 0x80.
     */
    private long mDirtyFlags = -1L;
    /**
     * Slot 0 of the bindings array, which is the layout root.
     */
    private final ConstraintLayout rootLayout;
    /**
     * Slot 4; executeBindings writes the country name here under mask 0xa1.
     */
    private final TextView countryNameView;

    static {
        // Views found by id rather than by binding tag, each mapped to its slot in the bindings
        // array; slots 17 to 70 all come from this table, but 36 and 64: the add-friend button is
        // the friend-state icon (binding_8) and the report button is p0.
        sViewsWithIds.put(com.mecoo.chat.R.id.a6v, 17);
        sViewsWithIds.put(com.mecoo.chat.R.id.a7c, 18);
        sViewsWithIds.put(com.mecoo.chat.R.id.a7d, 19);
        sViewsWithIds.put(com.mecoo.chat.R.id.a8f, 20);
        sViewsWithIds.put(com.mecoo.chat.R.id.c3, 21);
        sViewsWithIds.put(com.mecoo.chat.R.id.c2, 22);
        sViewsWithIds.put(com.mecoo.chat.R.id.c1, 23);
        sViewsWithIds.put(com.mecoo.chat.R.id.c0, 24);
        sViewsWithIds.put(com.mecoo.chat.R.id.wf, 25);
        sViewsWithIds.put(com.mecoo.chat.R.id.l_, 26);
        sViewsWithIds.put(com.mecoo.chat.R.id.kj, 27);
        sViewsWithIds.put(com.mecoo.chat.R.id.a8y, 28);
        sViewsWithIds.put(com.mecoo.chat.R.id.l8, 29);
        sViewsWithIds.put(com.mecoo.chat.R.id.a0c, 30);
        sViewsWithIds.put(com.mecoo.chat.R.id.zp, 31);
        sViewsWithIds.put(com.mecoo.chat.R.id.my, 32);
        sViewsWithIds.put(com.mecoo.chat.R.id.im, 33);
        sViewsWithIds.put(com.mecoo.chat.R.id.a2w, 34);
        sViewsWithIds.put(com.mecoo.chat.R.id.p0, 35);
        sViewsWithIds.put(com.mecoo.chat.R.id.age_text, 37);
        sViewsWithIds.put(com.mecoo.chat.R.id.anchor_info, 38);
        sViewsWithIds.put(com.mecoo.chat.R.id.anchor_info_view, 39);
        sViewsWithIds.put(com.mecoo.chat.R.id.anchor_tag, 40);
        sViewsWithIds.put(com.mecoo.chat.R.id.anchor_tip_view, 41);
        sViewsWithIds.put(com.mecoo.chat.R.id.nf, 42);
        sViewsWithIds.put(com.mecoo.chat.R.id.bottom_layout, 43);
        sViewsWithIds.put(com.mecoo.chat.R.id.call_info_layout, 44);
        sViewsWithIds.put(com.mecoo.chat.R.id.call_type_text, 45);
        sViewsWithIds.put(com.mecoo.chat.R.id.chat_widget, 46);
        sViewsWithIds.put(com.mecoo.chat.R.id.demand_gift_button, 47);
        sViewsWithIds.put(com.mecoo.chat.R.id.gift_entry, 48);
        sViewsWithIds.put(com.mecoo.chat.R.id.gift_guide_text, 49);
        sViewsWithIds.put(com.mecoo.chat.R.id.gift_tag, 50);
        sViewsWithIds.put(com.mecoo.chat.R.id.gift_tip_text, 51);
        sViewsWithIds.put(com.mecoo.chat.R.id.gift_title, 52);
        sViewsWithIds.put(com.mecoo.chat.R.id.gift_widget, 53);
        sViewsWithIds.put(com.mecoo.chat.R.id.nh, 54);
        sViewsWithIds.put(com.mecoo.chat.R.id.hangup_countdown, 55);
        sViewsWithIds.put(com.mecoo.chat.R.id.hint_text, 56);
        sViewsWithIds.put(com.mecoo.chat.R.id.info_container, 57);
        sViewsWithIds.put(com.mecoo.chat.R.id.or, 58);
        sViewsWithIds.put(com.mecoo.chat.R.id.menu_widget, 59);
        sViewsWithIds.put(com.mecoo.chat.R.id.more_layout, 60);
        sViewsWithIds.put(com.mecoo.chat.R.id.price_tag, 61);
        sViewsWithIds.put(com.mecoo.chat.R.id.price_text, 62);
        sViewsWithIds.put(com.mecoo.chat.R.id.random_tag, 63);
        sViewsWithIds.put(com.mecoo.chat.R.id.reward_widget, 65);
        sViewsWithIds.put(com.mecoo.chat.R.id.tools_panel, 66);
        sViewsWithIds.put(com.mecoo.chat.R.id.top_container, 67);
        sViewsWithIds.put(com.mecoo.chat.R.id.top_layout, 68);
        sViewsWithIds.put(com.mecoo.chat.R.id.user_card, 69);
        sViewsWithIds.put(com.mecoo.chat.R.id.vip_chat_tag, 70);
    }

    /**
     * Public entry point: mapBindings walks the inflated root once and returns the views indexed
     * by slot, which the private constructor then casts.
     */
    public UserProfileCardBinding(DataBindingComponent bindingComponent, View root) {
        // 71 is the bindings array length and must exceed the highest slot used, 70.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 71, sIncludes, sViewsWithIds));
    }

    /**
     * Slots 1 to 16 are absent from the id table, so they are the views that mapBindings finds
     * through their layout binding tags.
     */
    private UserProfileCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed slots; slot 0 holds the profile registered in
        // setUserProfile. Every cast is by position, so the argument order must match the base
        // constructor exactly.
        super(bindingComponent, root, 1
                , (ImageView) bindings[24]
                , (TextView) bindings[23]
                , (TextView) bindings[22]
                , (FrameLayout) bindings[21]
                , (EmojisView) bindings[33]
                , (FloatLayout) bindings[27]
                , (GiftsView) bindings[29]
                , (Guideline) bindings[26]
                , (VideoChatInputView) bindings[32]
                , (StateAnimatorImageView) bindings[10]
                , (StateAnimatorImageView) bindings[16]
                , (StateAnimatorImageView) bindings[12]
                , (StateAnimatorImageView) bindings[14]
                , (StateAnimatorImageView) bindings[11]
                , (ImageView) bindings[35]
                , (StateAnimatorImageView) bindings[13]
                , (LinearLayout) bindings[9]
                , (MessageChatRecycleView) bindings[25]
                , (SpecialBeautyView) bindings[31]
                , (StickerView) bindings[30]
                , (TextView) bindings[34]
                , (TextView) bindings[15]
                , (ConstraintLayout) bindings[17]
                , (TextView) bindings[5]
                , (ImageView) bindings[3]
                , (AppCompatImageView) bindings[8]
                , (LinearLayout) bindings[18]
                , (TextView) bindings[19]
                , (TextView) bindings[6]
                , (TextView) bindings[7]
                , (RoundedImageView) bindings[1]
                , (TextView) bindings[2]
                , (PrivateChatView) bindings[20]
                , (LinearLayout) bindings[28]
                , (View) bindings[8]
                , (TextView) bindings[37]
                , (View) bindings[38]
                , (View) bindings[39]
                , (View) bindings[40]
                , (View) bindings[41]
                , (ImageView) bindings[42]
                , (View) bindings[43]
                , (View) bindings[44]
                , (TextView) bindings[45]
                , (AbsWidgetView) bindings[46]
                , (View) bindings[47]
                , (View) bindings[48]
                , (TextView) bindings[49]
                , (View) bindings[50]
                , (TextView) bindings[51]
                , (TextView) bindings[52]
                , (AbsWidgetView) bindings[53]
                , (View) bindings[54]
                , (TextView) bindings[55]
                , (TextView) bindings[56]
                , (View) bindings[57]
                , (View) bindings[58]
                , (AbsWidgetView) bindings[59]
                , (View) bindings[60]
                , (View) bindings[61]
                , (TextView) bindings[62]
                , (View) bindings[63]
                , (View) bindings[35]
                , (AbsWidgetView) bindings[65]
                , (View) bindings[66]
                , (View) bindings[67]
                , (View) bindings[68]
                , (View) bindings[69]
                , (View) bindings[70]
        );
        // Clears the binding tags left on the tagged views now that mapBindings has found them.
        this.micButton.setTag(null);
        this.cameraButton.setTag(null);
        this.speakerButton.setTag(null);
        this.beautyButton.setTag(null);
        this.giftButton.setTag(null);
        this.stickerButton.setTag(null);
        this.inputBar.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // This view is cast and its tag cleared here rather than being passed to the base
        // constructor.
        this.countryNameView = (TextView) bindings[4];
        this.countryNameView.setTag(null);
        this.nameText.setTag(null);
        this.statusText.setTag(null);
        this.avatarImage.setTag(null);
        this.levelImage.setTag(null);
        this.fansText.setTag(null);
        this.giftCountText.setTag(null);
        this.coverImage.setTag(null);
        this.timeText.setTag(null);
        // setRootTag lets this binding be looked up from its root view, and invalidateAll then
        // sets 0x80 so the first executeBindings writes every view.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Overwrites any pending bits with 0x80. Because every mask in executeBindings contains 0x80,
     * one pass rewrites all views and reruns the setup block.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    /**
     * True while any bit is set, including the -1 start value and bits raised by setters or
     * property changes.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    /**
     * Variable ids are routed to their setters. Id 80 is only stored in the field: it sets no
     * dirty bit and requests no rebind. Unknown ids return false.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (80 == variableId) {
            this.liveRoomFragment = (LiveChatFragment) variable;
        } else if (89 == variableId) {
            setUserProfile((UserProfile) variable);
        } else if (74 == variableId) {
            setFriendRelationship((FriendRelationship) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Registers the profile in observed slot 0 first, so that its property changes reach
     * onFieldChange; passing a new profile replaces the earlier registration. Bit 0x1 then marks
     * every profile-driven view, and notifyPropertyChanged(89) informs listeners on this binding
     * before the rebind is scheduled.
     */
    @Override
    public final void setUserProfile(UserProfile Profile) {
        updateRegistration(0, Profile);
        this.userProfile = Profile;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(89);
        super.requestRebind();
    }

    /**
     * The relationship is not registered for observation, so only another call to this setter
     * refreshes the friend-state icon; bit 0x4 is part of mask 0x84.
     */
    @Override
    public final void setFriendRelationship(FriendRelationship Relationship) {
        this.friendRelationship = Relationship;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(74);
        super.requestRebind();
    }

    /**
     * Only slot 0 is observed. Any other slot returns false and causes no rebind.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeProfile((UserProfile) object, fieldId);
    }

    // Marks the bindings that depend on the changed profile property as dirty.
    private boolean onChangeProfile(UserProfile Profile, int fieldId) {
        // fieldId 0 stands for all properties at once and sets 0x1, the same bit as replacing the
        // profile, so every profile mask matches. Each other id sets one bit that one mask reads:
        // 24 gives 0x8 (mask 0x89, the cover image), 39 gives 0x10 (0x91, the time text), 56 gives
        // 0x20 (0xa1, country text and flag) and 47 gives 0x40 (0xc1, status background).
        // Returning true asks the framework for a rebind; an unknown id returns false and changes
        // nothing.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 24) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 39) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 56) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 47) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Snapshots and clears the bits under the lock before any variable is read. A setter that runs
     * during the pass therefore sets fresh bits and schedules another pass instead of being lost.
     */
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Read once into locals so that every view in this pass sees the same profile and
        // relationship.
        UserProfile Profile = this.userProfile;
        FriendRelationship relationship = this.friendRelationship;
        String label;
        Drawable genderDrawable;
        String countryName;
        int countryFlagRes;
        String profileAvatarUrl;

        // 0xf9 is every profile bit plus 0x80. A change to the relationship alone (0x4) skips this
        // block and leaves the locals null or 0, which does no harm because each view is written
        // only under its own mask.
        if ((dirtyFlags & 0xf9L) != 0L) {
            // Example: a name change sets 0x10. 0x10 & 0x91 is non-zero, so the name is read,
            // while 0x10 & 0xc1 and 0x10 & 0xa1 are zero, so gender and country are neither read
            // nor written.
            label = (dirtyFlags & 0x91L) != 0L && Profile != null ? Profile.getName() : null;
            long genderDirty = dirtyFlags & 0xc1L;
            if (genderDirty != 0L) {
                // A null profile counts as gender 0 and so gets R.drawable.la; only gender 2
                // selects R.drawable.lc.
                boolean hasGenderTwo = (Profile != null ? Profile.getGender() : 0) == 2;
                if (genderDirty != 0L) {
                    if (hasGenderTwo) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }
                genderDrawable = hasGenderTwo
                        ? getDrawableFromResource(statusText, com.mecoo.chat.R.drawable.lc)
                        : getDrawableFromResource(statusText, com.mecoo.chat.R.drawable.la);
            } else {
                genderDrawable = null;
            }
            // The country code stays null when the profile is null, and it is passed to both
            // helpers as it is.
            if ((dirtyFlags & 0xa1L) != 0L) {
                String profileCountryCode = null;
                if (Profile != null) {
                    profileCountryCode = Profile.getCountryCode();
                }
                countryName = TextHelper.getCountryName(profileCountryCode);
                countryFlagRes = CountryFlagHelper.getFlagResId(profileCountryCode);
            } else {
                countryName = null;
                countryFlagRes = 0;
            }
            // Read only when 0x89 matches; otherwise it stays null, and the image load below is
            // skipped in that case.
            profileAvatarUrl = (dirtyFlags & 0x89L) != 0L && Profile != null ? Profile.getAvatarUrl() : null;
        } else {
            label = null;
            genderDrawable = null;
            countryName = null;
            profileAvatarUrl = null;
            countryFlagRes = 0;
        }

        long initialDirty = dirtyFlags & 0x80L;
        if (initialDirty != 0L && initialDirty != 0L) {
            if (DisplayUtils.isRtl()) {
                dirtyFlags = dirtyFlags | 0x2000L | 0x20000L;
            } else {
                dirtyFlags = dirtyFlags | 0x1000L | 0x10000L;
            }
        }

        // 0x84 covers a relationship change and a full rebind; a profile change on its own leaves
        // the friend icon untouched.
        long relationshipDirty = dirtyFlags & 0x84L;
        boolean isNonFriend;
        if (relationshipDirty != 0L) {
            isNonFriend = relationship == FriendRelationship.NON_FRIEND;
            if (relationshipDirty != 0L) {
                // 0x400 is raised only when the relationship is not NON_FRIEND, which makes the
                // next block compute the drawable for exactly the case where it is shown.
                if (isNonFriend) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }
        } else {
            isNonFriend = false;
        }

        long sendFriendDirty = dirtyFlags & 0x400L;
        Drawable sendFriendDrawable;
        if (sendFriendDirty != 0L) {
            // Example: SEND_FRIEND gives R.drawable.a5c, and any other value that is not
            // NON_FRIEND, null included, gives R.drawable.a59.
            boolean isSendFriend = relationship == FriendRelationship.SEND_FRIEND;
            if (sendFriendDirty != 0L) {
                if (isSendFriend) {
                    dirtyFlags |= 0x8000L;
                } else {
                    dirtyFlags |= 0x4000L;
                }
            }
            sendFriendDrawable = isSendFriend
                    ? getDrawableFromResource(levelImage, com.mecoo.chat.R.drawable.a5c)
                    : getDrawableFromResource(levelImage, com.mecoo.chat.R.drawable.a59);
        } else {
            sendFriendDrawable = null;
        }

        long friendStatusDirty = dirtyFlags & 0x84L;
        // NON_FRIEND shows R.drawable.vf; otherwise the drawable from the block above is used,
        // which was computed because 0x400 is set in that case. The value is null when the
        // relationship bits are clear, but it is not applied then.
        Drawable friendStatusDrawable = friendStatusDirty != 0L
                ? (isNonFriend ? getDrawableFromResource(levelImage, com.mecoo.chat.R.drawable.vf) : sendFriendDrawable)
                : null;

        // Setup that depends on neither variable and runs only on a full rebind: each button gets
        // the result of a separate getStateListAnimator call, and the input bar and name text get
        // sizes from UIHelper.
        if ((dirtyFlags & 0x80L) != 0L) {
            this.micButton.setStateListAnimatorCompat(ViewAnimations.getStateListAnimator());
            this.cameraButton.setStateListAnimatorCompat(ViewAnimations.getStateListAnimator());
            this.speakerButton.setStateListAnimatorCompat(ViewAnimations.getStateListAnimator());
            this.beautyButton.setStateListAnimatorCompat(ViewAnimations.getStateListAnimator());
            this.giftButton.setStateListAnimatorCompat(ViewAnimations.getStateListAnimator());
            this.stickerButton.setStateListAnimatorCompat(ViewAnimations.getStateListAnimator());
            ViewSizeBindingAdapter.setHeight(this.inputBar, UIHelper.getScreenHeight(0.3f));
            ViewSizeBindingAdapter.setWidth(this.inputBar, UIHelper.getScreenWidth(0.8f));
            this.nameText.setMaxWidth(UIHelper.getScreenHalfWidth());
            // Layout direction is checked only inside this block, so a direction change after the
            // first pass takes effect only on the next invalidateAll.
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.fansText,
                    DisplayUtils.isRtl() ?
                            getDrawableFromResource(this.fansText, com.mecoo.chat.R.drawable.n5)
                            : getDrawableFromResource(this.fansText, com.mecoo.chat.R.drawable.n4));

            android.databinding.adapters.ViewBindingAdapter.setBackground(this.giftCountText,
                    DisplayUtils.isRtl() ?
                            getDrawableFromResource(this.giftCountText, com.mecoo.chat.R.drawable.n2)
                            : getDrawableFromResource(this.giftCountText, com.mecoo.chat.R.drawable.n3));
        }
        // The country name and the flag both come from the same country code, so they are written
        // together under 0xa1.
        if ((dirtyFlags & 0xa1L) != 0L) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.countryNameView, countryName);
            this.avatarImage.setImageResource(countryFlagRes);
        }
        if ((dirtyFlags & 0xc1L) != 0L) {
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.statusText, genderDrawable);
        }
        // Equal to the earlier 0x84 check, since the bits added in between all lie outside 0x84.
        if (friendStatusDirty != 0L) {
            this.levelImage.setImageDrawable(friendStatusDrawable);
        }
        // Loads the avatar URL into coverImage, with R.drawable.w7 as the drawable argument and a
        // minimum size taken from R.dimen.ev; a null URL is still passed to the adapter.
        if ((dirtyFlags & 0x89L) != 0L) {
            ImageBindingAdapter.loadImage(this.coverImage, profileAvatarUrl,
                    getDrawableFromResource(this.coverImage, com.mecoo.chat.R.drawable.w7),
                    null,
                    ImageSize.createAtLeastSize((int) this.coverImage.getResources().getDimension(com.mecoo.chat.R.dimen.ev)),
                    null, null, null, null);
        }
        // The profile name computed under 0x91 is written to timeText.
        if ((dirtyFlags & 0x91L) != 0L) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, label);
        }
    }
}
