/*
 * Shows a UserProfile's avatar, display name and country, and keeps them current while the profile
 * changes. setUserProfile observes the profile in slot 0 and sets bit 0x1. Later property changes
 * arrive through onFieldChange and set narrower bits, 0x4 or 0x8, so executeBindings redoes only
 * the affected views. invalidateAll sets 0x10, which redraws everything and also installs the
 * follow button's state list animator.
 */
package com.galtavik.happy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mecoo.chat.R;
import com.galtavik.happy.model.UserProfile;
import com.galtavik.happy.support.mvvm.bindingadapter.ImageBindingAdapter;
import com.galtavik.happy.support.mvvm.utility.ImageSize;
import com.galtavik.happy.support.mvvm.utility.TextHelper;
import com.galtavik.happy.ui.widgets.drawable.RoundedImageView;
import com.galtavik.happy.ui.widgets.statelistanimator.StateAnimatorButton;
import com.galtavik.happy.utility.ViewAnimations;

public final class MatchConnectingLayoutBinding extends UserProfileBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final FrameLayout rootLayout;

    /**
     * Bits: 0x1 for a new profile or a whole-object change, 0x4 and 0x8 for single property
     * changes on the observed profile, and 0x10 for a full refresh.
     */
    private long dirtyFlags = -1;

    public MatchConnectingLayoutBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private MatchConnectingLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A field count of 1 reserves the one observed slot used by updateRegistration(0, ...);
        // view slots 1 to 4 map to avatar, follow button, country and name.
        super(bindingComponent, root, 1, (RoundedImageView) bindings[1]
                , (StateAnimatorButton) bindings[4], (TextView) bindings[3], (TextView) bindings[2]);
        avatarImage.setTag(null);
        followButton.setTag(null);
        countryText.setTag(null);
        nameText.setTag(null);
        rootLayout = (FrameLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x10 passes every mask in executeBindings, so the first pass sets all views and the
            // animator.
            dirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object data) {
        if (89 == variableId) {
            setUserProfile((UserProfile) data);
        } else if (32 == variableId) {
            // A null value throws NullPointerException on unboxing; the flag is stored without a
            // dirty bit and executeBindings does not read it.
            following = (Boolean) data;
        } else {
            return false;
        }
        return true;
    }

    @Override
    public final void setUserProfile(UserProfile userProfile) {
        // Registers the new profile in slot 0, dropping the previous one, so only the current
        // profile's changes reach onFieldChange; with null nothing is observed.
        updateRegistration(0, userProfile);
        this.userProfile = userProfile;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(89);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered object, so every other id is ignored.
        switch (localFieldId) {
            case 0:
                return onProfileFieldChanged((UserProfile) object, fieldId);
        }
        return false;
    }

    private boolean onProfileFieldChanged(UserProfile object, int callFieldId) {
        // Returning true has the base class schedule a rebind; unknown field ids return false and
        // change nothing.
        switch (callFieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
            // Field 24 sets bit 0x4, which only the avatar mask 0x15 includes.
            case 24: {
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
            // Field 56 sets bit 0x8, which only the country mask 0x19 includes.
            case 56: {
                synchronized (this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;

    }

    @Override
    public final void executeBindings() {
        long dirty;
        synchronized (this) {
            //获取标记位
            dirty = dirtyFlags;
            //置空标记位
            dirtyFlags = 0;

        }
        UserProfile userProfile = this.userProfile;

        String countryCode = null;
        String name = null;

        String avatarUrl = null;

        // 0x1d is 0x1 | 0x4 | 0x8 | 0x10, so any recorded change means at least one value must be
        // derived.
        if ((dirty & 0x1dL) != 0) {

            // The name reacts only to a new profile or a full refresh, not to the two property
            // bits.
            if ((dirty & 0x11L) != 0) {
                name = TextHelper.formatDisplayName(userProfile);
            }

            // Worked case: a field 56 change gives dirty 0x8; 0x8 & 0x19 is non-zero so the
            // country is recomputed, while 0x8 & 0x11 and 0x8 & 0x15 are zero, leaving name and
            // avatar untouched.
            if ((dirty & 0x19L) != 0) {
                if (userProfile != null) {
                    countryCode = userProfile.getCountryCode();
                }

                // countryCode is reused to hold the converted name, and the conversion runs even
                // when the profile is null.
                countryCode = TextHelper.getCountryName(countryCode);
            }

            if ((dirty & 0x15L) != 0) {
                if (userProfile != null) {
                    avatarUrl = userProfile.getAvatarUrl();
                }
            }
        }


        if ((dirty & 0x15L) != 0) {
            // The size is read from a dimension resource and truncated to whole pixels; a drawable
            // resource goes with the URL.
            int size = (int) avatarImage.getResources().getDimension(R.dimen.ee);
            ImageBindingAdapter.loadImage(
                    avatarImage, avatarUrl,
                    getDrawableFromResource(avatarImage, R.drawable.w7), null, ImageSize.createAtLeastSize(size),
                    null, null, null, null);
        }
        // Only a full refresh installs the animator, so it happens at construction and on
        // invalidateAll, never on profile changes.
        if ((dirty & 0x10L) != 0) {
            followButton.setStateListAnimatorCompat(ViewAnimations.getStateListAnimator());
        }
        if ((dirty & 0x19L) != 0) {
            TextViewBindingAdapter.setText(countryText, countryCode);
        }
        if ((dirty & 0x11L) != 0) {
            TextViewBindingAdapter.setText(nameText, name);
        }

    }

}
