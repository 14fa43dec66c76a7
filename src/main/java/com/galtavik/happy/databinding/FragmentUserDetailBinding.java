/*
 * Binds a user profile to the detail screen. The name goes to the toolbar title, the gender picks
 * the name view's background and compound drawable, and the about and talent texts fill two
 * TextViews. setProfile registers the profile as observed local field 0, so a change to one of its
 * properties reaches onChangeProfile, which sets a dirty bit for that property. executeBindings
 * then snapshots the bits, re-reads only the getters whose bits are set, and writes only the
 * matching views. invalidateAll sets 0x40, which every mask includes, so a full pass rebinds
 * everything.
 */
package com.galtavik.happy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mecoo.chat.R;
import com.galtavik.happy.model.UserProfile;
import com.galtavik.happy.module.mine.presenter.MinePresenter;
import com.galtavik.happy.ui.widgets.BannerLayout;
import com.galtavik.happy.ui.widgets.ChatBarView;
import com.galtavik.happy.ui.widgets.CountDownView;
import com.galtavik.happy.ui.widgets.DetailGiftsView;
import com.galtavik.happy.ui.widgets.DetailToolbar;
import com.galtavik.happy.ui.widgets.DetailVideoView;
import com.galtavik.happy.ui.widgets.HollowLayout;
import com.galtavik.happy.ui.widgets.ObservableScrollView;
import com.galtavik.happy.ui.widgets.UserItemView;

public final class FragmentUserDetailBinding extends AnchorDetailBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 5 to 25 are found by these ids. Slots 0 to 4 (root frame, name, about, talent,
        // toolbar) come from binding tags, and the constructor clears those tags.
        sViewsWithIds.put(R.id.us, 5);
        sViewsWithIds.put(R.id.k3, 6);
        sViewsWithIds.put(R.id.ce, 7);
        sViewsWithIds.put(R.id.a4z, 8);
        sViewsWithIds.put(R.id.qk, 9);
        sViewsWithIds.put(R.id.na, 10);
        sViewsWithIds.put(R.id.a2a, 11);
        sViewsWithIds.put(R.id.rd, 12);
        sViewsWithIds.put(R.id.a4f, 13);
        sViewsWithIds.put(R.id.rc, 14);
        sViewsWithIds.put(R.id.rl, 15);
        sViewsWithIds.put(R.id.hu, 16);
        sViewsWithIds.put(R.id.c4, 17);
        sViewsWithIds.put(R.id.a62, 18);
        sViewsWithIds.put(R.id.kd, 19);
        sViewsWithIds.put(R.id.a1r, 20);
        sViewsWithIds.put(R.id.a3q, 21);
        sViewsWithIds.put(R.id.e9, 22);
        sViewsWithIds.put(R.id.e_, 23);
        sViewsWithIds.put(R.id.ly, 24);
        sViewsWithIds.put(R.id.lx, 25);
    }
    // views
    private final FrameLayout rootFrame;
    /**
     * Kept here rather than in the base class; only this binding writes the about and talent
     * texts, through these fields.
     */
    private final TextView aboutView;
    private final TextView talentView;

    public FragmentUserDetailBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private FragmentUserDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observed slot 0 for the profile. Arguments go by
        // position into AnchorDetailBinding's parameter list, so each slot index here must agree
        // both with the ids above and with that order.
        super(bindingComponent, root, 1
            , (DetailVideoView) bindings[17]
            , (BannerLayout) bindings[7]
            , (ChatBarView) bindings[22]
            , (CountDownView) bindings[23]
            , (DetailGiftsView) bindings[16]
            , (FrameLayout) bindings[6]
            , (FrameLayout) bindings[19]
            , (LinearLayout) bindings[25]
            , (HollowLayout) bindings[24]
            , (ImageView) bindings[10]
            , (LinearLayout) bindings[9]
            , (LinearLayout) bindings[14]
            , (LinearLayout) bindings[12]
            , (LinearLayout) bindings[15]
            , (ObservableScrollView) bindings[5]
            , (DetailToolbar) bindings[4]
            , (View) bindings[20]
            , (TextView) bindings[1]
            , (TextView) bindings[11]
            , (TextView) bindings[21]
            , (TextView) bindings[13]
            , (TextView) bindings[8]
            , (UserItemView) bindings[18]
            );
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.aboutView = (TextView) bindings[2];
        this.aboutView.setTag(null);
        this.talentView = (TextView) bindings[3];
        this.talentView.setTag(null);
        this.toolbar.setTag(null);
        this.nameView.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit, so the first pass applies every value, including the fallbacks
        // for a null profile.
        invalidateAll();
    }
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces the all-ones initial value with 0x40, the bit that all four masks in
            // executeBindings contain.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 61 :
                // Stored without setting a dirty bit or requesting a rebind; executeBindings does
                // not read presenter.
                this.presenter = (MinePresenter) variable;
                return true;
            case 89 :
                setProfile((UserProfile) variable);
                return true;
        }
        return false;
    }

    @Override
    public final void setProfile(UserProfile profile) {
        // Registers the profile as observed local field 0, replacing any earlier registration.
        // Later property changes then arrive through onFieldChange.
        updateRegistration(0, profile);
        this.profile = profile;
            synchronized(this) {
                // Bit 0x1 means the profile reference itself changed. It is in all four masks, so
                // every value is re-read.
                mDirtyFlags |= 0x1L;
            }
            // Notifies with id 89, the same id that setVariable routes to this method.
            notifyPropertyChanged(89);
            super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object variable, int id) {
        switch (localFieldId) {
            case 0 :
                // Only local field 0, the profile, is observed; other ids report no change.
                return onChangeProfile((UserProfile) variable, id);
        }
        return false;
    }
    private boolean onChangeProfile(UserProfile profile, int fieldId) {
        // Maps each property id to its own bit: 0 (the whole object) to 0x1, 47 to 0x4, 6 to 0x8,
        // 14 to 0x10 and 39 to 0x20. executeBindings tests these bits through its masks, so a new
        // property needs both a case here and a bit in the matching mask.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 47: {
                synchronized (this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case 6: {
                synchronized (this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
            case 14: {
                synchronized (this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
            case 39: {
                synchronized (this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        // Unknown property ids set no bit and return false, so they cause no rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock. Bits set while this pass runs stay in mDirtyFlags for
        // the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int profileGender = 0;
        boolean isGenderTwo = false;
        String profileName = null;
        String profileAbout = null;
        UserProfile profile = this.profile;
        String profileTalent = null;
        Drawable backgroundDrawable = null;
        Drawable compoundDrawable = null;
        boolean profileAboutIsEmpty = false;

        // 0x7d is the union of every mask below (0x1, 0x4, 0x8, 0x10, 0x20, 0x40). When none of
        // those bits is set, no getter is called.
        if ((dirtyFlags & 0x7dL) != 0) {

                // The name depends on 0x1, 0x20 and 0x40. Example: property 39 sets 0x20, and 0x20
                // & 0x61 is non-zero, while the other three masks give zero. So only the name is
                // read and only the toolbar title is reset.
                if ((dirtyFlags & 0x61L) != 0) {
                    if (profile != null) {
                        // read profile.getName()
                        profileName = profile.getName();
                    }
                }
                // Gender depends on 0x1, 0x4 and 0x40. A null profile leaves profileGender at 0,
                // so it takes the branch for values other than 2.
                if ((dirtyFlags & 0x45L) != 0) {
                    if (profile != null) {
                        // read profile.getGender()
                        profileGender = profile.getGender();
                    }
                    // read profile.getGender() == 2
                    isGenderTwo = (profileGender) == (2);
                    if(isGenderTwo) {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                    }
                    // Gender 2 picks R.drawable.db and R.drawable.td, and any other value picks
                    // R.drawable.dc and R.drawable.tz. Both are resolved through nameView's
                    // resources.
                    if(isGenderTwo) {
                        backgroundDrawable = getDrawableFromResource(nameView, R.drawable.db);
                    } else {
                        backgroundDrawable = getDrawableFromResource(nameView, R.drawable.dc);
                    }
                    if(isGenderTwo) {
                        compoundDrawable = getDrawableFromResource(nameView, R.drawable.td);
                    } else {
                        compoundDrawable = getDrawableFromResource(nameView, R.drawable.tz);
                    }
                }
                // Talent depends on 0x1, 0x10 and 0x40. With a null profile it stays null, and the
                // TextView is then set to null.
                if ((dirtyFlags & 0x51L) != 0) {
                    if (profile != null) {
                        // read profile.getTalent()
                        profileTalent = profile.getTalent();
                    }
                }
                // About depends on 0x1, 0x8 and 0x40. TextUtils.isEmpty treats null and
                // zero-length text alike, so a null profile also counts as empty.
                if ((dirtyFlags & 0x49L) != 0) {
                    if(profile != null) {
                        // read profile.getAbout()
                        profileAbout = profile.getAbout();
                    }
                    // read TextUtils.isEmpty(profile.getAbout())
                    profileAboutIsEmpty = TextUtils.isEmpty(profileAbout);
                    if(profileAboutIsEmpty) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
        }
        // profileAboutIsEmpty ? @string/ip : profileAbout
        String profileAboutText = null;
        if ((0x49L & dirtyFlags) != 0) {
                // Missing or zero-length about text is replaced by the string resource
                // R.string.ip, read through aboutView's resources; otherwise the profile text is
                // used as it is.
                profileAboutText = ((profileAboutIsEmpty) ? (aboutView.getResources().getString(R.string.ip)) : (profileAbout));
        }

        // Each view is written only when its mask matches, so a change to one property never
        // touches the other views.
        if ((0x49L & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.aboutView, profileAboutText);
        }
        if ((0x51L & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.talentView, profileTalent);
        }
        if ((0x61L & dirtyFlags) != 0) {
            // The name is shown through the toolbar's setTbTitle, not in nameView; nameView only
            // receives the two drawables.
            this.toolbar.setTbTitle(profileName);
        }
        if ((0x45L & dirtyFlags) != 0) {
            // Both drawables are chosen under the same 0x45 test, so the setDrawableStart
            // call and the background always follow the same gender choice.
            TextViewBindingAdapter.setDrawableStart(this.nameView, compoundDrawable);
            ViewBindingAdapter.setBackground(this.nameView, backgroundDrawable);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
