/*
 * Keeps the views of a profile layout in step with a UserProfile and a ProfileActionHandler.
 * setProfile and setHandler, and change events that the observed profile reports for six field
 * ids, OR bits into dirtyFlags and ask for a rebind. executeBindings then takes the flags under
 * the lock and rereads only the profile values whose bits are set. It writes those values as
 * right-hand texts of five item rows and, when the handler bit is set, installs listener objects
 * that forward clicks to the handler. invalidateAll sets 0x200, which is part of every mask
 * tested, so the first pass refreshes all rows and listeners.
 */
package com.galtavik.happy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.mecoo.chat.R;
import com.galtavik.happy.model.UserProfile;
import com.galtavik.happy.module.mine.handler.ProfileActionHandler;

public final class ProfileBindingImpl extends ProfileBindingBase {

    // views
    private final LinearLayout mainLayout;
    /**
     * Slot 1 of the bindings array; executeBindings gives it listener G, whose clicks go to
     * onLoginClick.
     */
    private final LinearLayout bottomLayout;

    /**
     * The twelve listener objects are created on the first pass that has a handler and then kept;
     * later passes only swap the handler they forward to.
     */
    private ProfileClickListenerA listenerA;
    private ProfileClickListenerB listenerB;
    private ProfileClickListenerC listenerC;
    private ProfileClickListenerD listenerD;
    private ProfileClickListenerE listenerE;
    private ProfileClickListenerF listenerF;
    private ProfileClickListenerG listenerG;
    private ProfileClickListenerH listenerH;
    private ProfileClickListenerI listenerI;
    private ProfileClickListenerJ listenerJ;
    private ProfileClickListenerK listenerK;
    private ProfileClickListenerL listenerL;

    /**
     * Null tells mapBindings that this layout has no included layouts to resolve.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Maps a layout id to its slot in the bindings array that mapBindings fills.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Bit set of work waiting for executeBindings, guarded by this: 0x1 is a new or wholly changed
     * profile, 0x8 a new handler, 0x10 to 0x100 single profile fields, and 0x200 everything. The
     * starting -1 is replaced by 0x200 when the constructor calls invalidateAll.
     */
    private long dirtyFlags = -1L;

    static {
        // Slots 13 to 27 of the 28-entry array are found by id. Slots 0 to 12 are absent here
        // because mapBindings finds those views by their binding tags.
        viewIdMap.put(R.id.a48, 14);
        viewIdMap.put(R.id.a1q, 13);
        viewIdMap.put(R.id.a2d, 16);
        viewIdMap.put(R.id.nc, 17);
        viewIdMap.put(R.id.kc, 15);
        viewIdMap.put(R.id.ib, 20);
        viewIdMap.put(R.id.a3k, 18);
        viewIdMap.put(R.id.o6, 19);
        viewIdMap.put(R.id.rj, 21);
        viewIdMap.put(R.id.qj, 22);
        viewIdMap.put(R.id.c9, 23);
        viewIdMap.put(R.id.vr, 24);
        viewIdMap.put(R.id.vg, 25);
        viewIdMap.put(R.id.vd, 26);
        viewIdMap.put(R.id.k2, 27);
    }

    /**
     * mapBindings walks the view tree under root once and returns 28 view references, indexed as
     * viewIdMap and the binding tags direct.
     */
    public ProfileBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, INCLUDES, viewIdMap));
    }

    private ProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A localFieldCount of 1 reserves the single observer slot, 0, that setProfile uses. Each
        // cast relies on the slot index matching the view type; a mismatch fails here with
        // ClassCastException.
        super(bindingComponent, root, 1,
                (com.galtavik.happy.ui.widgets.AlbumView) bindings[23],
                (android.widget.TextView) bindings[20],
                (android.widget.FrameLayout) bindings[27],
                (android.widget.FrameLayout) bindings[15],
                (com.galtavik.happy.ui.widgets.drawable.RoundedImageView) bindings[17],
                (com.galtavik.happy.ui.widgets.drawable.RoundedImageView) bindings[19],
                (com.galtavik.happy.ui.widgets.statelistanimator.StateAnimatorButton) bindings[11],
                (android.widget.LinearLayout) bindings[22],
                (android.widget.LinearLayout) bindings[2],
                (android.widget.LinearLayout) bindings[21],
                (com.galtavik.happy.ui.widgets.ProfileRadioGroup) bindings[26],
                (com.galtavik.happy.ui.widgets.AlbumVideoView) bindings[25],
                (com.galtavik.happy.ui.widgets.AlbumPublicVideoView) bindings[24],
                (com.galtavik.happy.ui.widgets.Toolbar) bindings[13],
                (android.widget.TextView) bindings[16],
                (android.widget.TextView) bindings[12],
                (android.widget.TextView) bindings[18],
                (android.widget.TextView) bindings[14],
                (com.galtavik.happy.ui.widgets.UserItemView) bindings[4],
                (com.galtavik.happy.ui.widgets.UserItemView) bindings[6],
                (com.galtavik.happy.ui.widgets.UserItemView) bindings[8],
                (com.galtavik.happy.ui.widgets.statelistanimator.StateAnimatorButton) bindings[10],
                (com.galtavik.happy.ui.widgets.UserItemView) bindings[5],
                (com.galtavik.happy.ui.widgets.UserItemView) bindings[3],
                (com.galtavik.happy.ui.widgets.UserItemView) bindings[7],
                (com.galtavik.happy.ui.widgets.UserItemHintView) bindings[9]);
        // Slots 0 to 12 carried binding tags so mapBindings could find them; now that the
        // references are stored, each of those thirteen views has its tag set to null.
        this.photoButton.setTag(null);
        this.ageLayout.setTag(null);
        this.mainLayout =
                (android.widget.LinearLayout) bindings[0];
        this.mainLayout.setTag(null);
        this.bottomLayout =
                (android.widget.LinearLayout) bindings[1];
        this.bottomLayout.setTag(null);
        this.nameText.setTag(null);
        this.aboutItem.setTag(null);
        this.birthdayItem.setTag(null);
        this.genderItem.setTag(null);
        this.saveButton.setTag(null);
        this.welcomeItem.setTag(null);
        this.nicknameItem.setTag(null);
        this.talentItem.setTag(null);
        this.hintItem.setTag(null);
        // setRootTag links this binding to the root view so it can be looked up from that view
        // later.
        setRootTag(root);
        // Requests a first full pass, since nothing has been written to the views yet.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assignment rather than OR: 0x200 alone already selects every text row and the
            // listeners, so earlier bits would add nothing.
            dirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True from any setter or counted field change until executeBindings zeroes the flags.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable ids route to fields or setters. enabled and birthday are stored without a dirty
        // bit or a rebind request, while handler and profile go through their setters so that bits
        // and notifications follow. Any other id returns false, telling the caller this layout has
        // no such variable.
        if (19 == variableId) {
            enabled = (Boolean) variable;
        } else if (43 == variableId) {
            birthday = (UserProfile.Birthday) variable;
        } else if (61 == variableId) {
            setHandler((ProfileActionHandler) variable);
        } else if (89 == variableId) {
            setProfile((UserProfile) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setHandler(ProfileActionHandler handler) {
        this.handler = handler;
        synchronized (this) {
            // 0x8 falls only in the 0x208 mask: 0x208 & 0x8 is 0x8, while 0x211 & 0x8 is 0. So a
            // new handler re-installs the listeners but leaves every row text untouched.
            dirtyFlags |= 0x8L;
        }
        // Notifies observers of this binding under id 61, the same id setVariable routes to
        // setHandler.
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Override
    public final void setProfile(UserProfile profile) {
        // Moves the slot 0 observer from the old profile to the new one, or just drops it when
        // profile is null, so onFieldChange hears only the current profile.
        updateRegistration(0, profile);
        this.profile = profile;
        synchronized (this) {
            // 0x1 lies in each text mask (0x211, 0x221, 0x241, 0x281, 0x301) but not in 0x208, so
            // a new profile refreshes all five rows and none of the listeners.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(89);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is ever registered, so any other localFieldId reports no change.
        switch (localFieldId) {
            case 0:
                return updateProfileFlag((UserProfile) object, fieldId);
        }
        return false;
    }

    /**
     * Translates a profile field id into one dirty bit. A true result makes the base class
     * schedule a rebind; an id not listed returns false, so nothing is redrawn. Example: id 6 sets
     * 0x20, which only the 0x221 mask contains, so executeBindings rereads getAbout and updates
     * aboutItem alone. Id 0 sets 0x1 and refreshes all five rows.
     */
    private boolean updateProfileFlag(UserProfile profile, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else {
            if (fieldId == 39) {
                synchronized (this) {
                    dirtyFlags |= 0x10L;
                }
                return true;
            } else {
                if (fieldId == 6) {
                    synchronized (this) {
                        dirtyFlags |= 0x20L;
                    }
                    return true;
                } else {
                    if (fieldId == 43) {
                        synchronized (this) {
                            dirtyFlags |= 0x40L;
                        }
                        return true;
                    } else {
                        if (fieldId == 14) {
                            synchronized (this) {
                                dirtyFlags |= 0x80L;
                            }
                            return true;
                        } else {
                            if (fieldId == 20) {
                                synchronized (this) {
                                    dirtyFlags |= 0x100L;
                                }
                                return true;
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        // Taking and zeroing the flags in one locked step means a change that arrives while this
        // pass runs sets fresh bits and triggers a later pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The handler and profile are read once into locals, so this pass uses one consistent pair
        // throughout even if a setter runs meanwhile.
        final ProfileActionHandler handler = this.handler;
        boolean talentIsEmpty;
        final UserProfile profile = this.profile;
        String profileAbout;
        boolean aboutIsEmpty;
        String profileName;
        boolean nameIsEmpty;
        String profileTalent;
        UserProfile.Birthday profileBirthday;
        boolean birthdayIsNull;
        String profileToFormatedString;
        String profileWelcome;
        // Starts false because neither branch that skips the welcome lookup assigns it; it is read
        // only when a 0x301 bit is set, and by then it has been computed.
        boolean welcomeIsEmpty = false;
        ProfileClickListenerA nicknameItemProfileTalentItemOnClickAndroidViewViewOnClickListener;
        ProfileClickListenerB nicknameItemProfileNicknameItemOnClickAndroidViewViewOnClickListener;
        ProfileClickListenerC ageLayoutProfileOnClickAndroidViewViewOnClickListener;
        ProfileClickListenerD photoButtonProfileOnClickAndroidViewViewOnClickListener;
        ProfileClickListenerE birthdayItemProfileBirthdayItemOnClickAndroidViewViewOnClickListener;
        ProfileClickListenerF aboutItemProfileAboutItemOnClickAndroidViewViewOnClickListener;
        ProfileClickListenerG mainLayoutProfileOnClickAndroidViewViewOnClickListener;
        ProfileClickListenerH genderItemProfileGenderOnClickAndroidViewViewOnClickListener;
        ProfileClickListenerI saveButtonProfileSaveOnClickAndroidViewViewOnClickListener;
        ProfileClickListenerJ hintItemProfileOnHintOnClickAndroidViewViewOnClickListener;
        ProfileClickListenerK welcomeItemProfileWelcome2OnClickAndroidViewViewOnClickListener;
        ProfileClickListenerL nameTextProfileNameOnClickAndroidViewViewOnClickListener;
        // Listeners are built only when the handler bit or the invalidate bit is set and a handler
        // exists. If those bits are set but the handler is null, the else branch nulls every
        // listener and the block near the end removes them from the views. For example,
        // setHandler(null) gives flags 0x8, so each click target is cleared.
        if ((dirtyFlags & 0x208L) != 0 && handler != null) {
            if (listenerA == null) {
                listenerA = new ProfileClickListenerA();
            }
            // Reusing the same listener object and swapping its handler avoids allocating twelve
            // listeners on every pass.
            listenerA.handler = handler;
            nicknameItemProfileTalentItemOnClickAndroidViewViewOnClickListener = handler != null ? listenerA : null;
            if (listenerB == null) {
                listenerB = new ProfileClickListenerB();
            }
            listenerB.handler = handler;
            nicknameItemProfileNicknameItemOnClickAndroidViewViewOnClickListener = handler != null ? listenerB : null;
            if (listenerE == null) {
                listenerE = new ProfileClickListenerE();
            }
            listenerE.handler = handler;
            birthdayItemProfileBirthdayItemOnClickAndroidViewViewOnClickListener = handler != null ? listenerE : null;
            if (listenerF == null) {
                listenerF = new ProfileClickListenerF();
            }
            listenerF.handler = handler;
            aboutItemProfileAboutItemOnClickAndroidViewViewOnClickListener = handler != null ? listenerF : null;
            if (listenerG == null) {
                listenerG = new ProfileClickListenerG();
            }
            listenerG.handler = handler;
            // Despite the local name, this listener is later set on bottomLayout, not mainLayout.
            mainLayoutProfileOnClickAndroidViewViewOnClickListener = handler != null ? listenerG : null;
            if (listenerH == null) {
                listenerH = new ProfileClickListenerH();
            }
            listenerH.handler = handler;
            genderItemProfileGenderOnClickAndroidViewViewOnClickListener = handler != null ? listenerH : null;
            if (listenerI == null) {
                listenerI = new ProfileClickListenerI();
            }
            listenerI.handler = handler;
            saveButtonProfileSaveOnClickAndroidViewViewOnClickListener = handler != null ? listenerI : null;
            if (listenerJ == null) {
                listenerJ = new ProfileClickListenerJ();
            }
            listenerJ.handler = handler;
            hintItemProfileOnHintOnClickAndroidViewViewOnClickListener = handler != null ? listenerJ : null;
            if (listenerK == null) {
                listenerK = new ProfileClickListenerK();
            }
            listenerK.handler = handler;
            welcomeItemProfileWelcome2OnClickAndroidViewViewOnClickListener = handler != null ? listenerK : null;
            if (listenerL == null) {
                listenerL = new ProfileClickListenerL();
            }
            listenerL.handler = handler;
            nameTextProfileNameOnClickAndroidViewViewOnClickListener = handler != null ? listenerL : null;
            // Listeners C and E both call onBirthdayClick: C goes to ageLayout and E to
            // birthdayItem, so either view reaches the same handler method.
            if (listenerC == null) {
                listenerC = new ProfileClickListenerC();
            }
            listenerC.handler = handler;
            ageLayoutProfileOnClickAndroidViewViewOnClickListener = handler != null ? listenerC : null;
            if (listenerD == null) {
                listenerD = new ProfileClickListenerD();
            }
            listenerD.handler = handler;
            photoButtonProfileOnClickAndroidViewViewOnClickListener = handler != null ? listenerD : null;
        } else {
            nicknameItemProfileNicknameItemOnClickAndroidViewViewOnClickListener = null;
            ageLayoutProfileOnClickAndroidViewViewOnClickListener = null;
            aboutItemProfileAboutItemOnClickAndroidViewViewOnClickListener = null;
            nicknameItemProfileTalentItemOnClickAndroidViewViewOnClickListener = null;
            photoButtonProfileOnClickAndroidViewViewOnClickListener = null;
            birthdayItemProfileBirthdayItemOnClickAndroidViewViewOnClickListener = null;
            mainLayoutProfileOnClickAndroidViewViewOnClickListener = null;
            genderItemProfileGenderOnClickAndroidViewViewOnClickListener = null;
            saveButtonProfileSaveOnClickAndroidViewViewOnClickListener = null;
            hintItemProfileOnHintOnClickAndroidViewViewOnClickListener = null;
            nameTextProfileNameOnClickAndroidViewViewOnClickListener = null;
            welcomeItemProfileWelcome2OnClickAndroidViewViewOnClickListener = null;
        }
        // 0x3f1 is 0x200 plus every profile bit (0x1 and 0x10 to 0x100), so a handler-only change,
        // 0x8, skips every getter.
        if ((dirtyFlags & 0x3f1L) != 0) {
            if ((dirtyFlags & 0x211L) != 0) {
                // A null profile skips the getter and leaves the value null. TextUtils.isEmpty
                // treats null as empty, so the row shows an empty string.
                if (profile != null) {
                    profileName = profile.getName();
                } else {
                    profileName = null;
                }
                nameIsEmpty = TextUtils.isEmpty(profileName);
                if (nameIsEmpty) {
                    dirtyFlags |= 0x80000L;
                } else {
                    dirtyFlags |= 0x40000L;
                }
            } else {
                profileName = null;
                nameIsEmpty = false;
            }
            // Birthday uses a null check rather than isEmpty and records the outcome in bit 0x400
            // (present) or 0x800 (absent); only 0x400 is tested later, to decide whether to
            // format.
            if ((dirtyFlags & 0x241L) != 0) {
                if (profile != null) {
                    profileBirthday = profile.getBirthday();
                } else {
                    profileBirthday = null;
                }
                birthdayIsNull = profileBirthday == null;
                if ((dirtyFlags & 0x241L) != 0) {
                    if (birthdayIsNull) {
                        dirtyFlags |= 2048;
                    } else {
                        dirtyFlags |= 1024;
                    }
                }
            } else {
                profileBirthday = null;
                birthdayIsNull = false;
            }
            if ((dirtyFlags & 0x281L) != 0) {
                if (profile != null) {
                    profileTalent = profile.getTalent();
                } else {
                    profileTalent = null;
                }
                talentIsEmpty = TextUtils.isEmpty(profileTalent);
                if (talentIsEmpty) {
                    dirtyFlags |= 0x20000L;
                } else {
                    dirtyFlags |= 0x10000L;
                }
            } else {
                profileTalent = null;
                talentIsEmpty = false;
            }
            if ((dirtyFlags & 0x221L) != 0) {
                if (profile != null) {
                    profileAbout = profile.getAbout();
                } else {
                    profileAbout = null;
                }
                aboutIsEmpty = TextUtils.isEmpty(profileAbout);
                if (aboutIsEmpty) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            } else {
                profileAbout = null;
                aboutIsEmpty = false;
            }
            if ((dirtyFlags & 0x301L) != 0) {
                if (profile != null) {
                    profileWelcome = profile.getWelcome();
                } else {
                    profileWelcome = null;
                }
                welcomeIsEmpty = TextUtils.isEmpty(profileWelcome);
                if (welcomeIsEmpty) {
                    dirtyFlags |= 0x8000L;
                } else {
                    dirtyFlags |= 0x4000L;
                }
            } else {
                profileWelcome = null;
            }
        } else {
            nameIsEmpty = false;
            profileBirthday = null;
            birthdayIsNull = false;
            profileWelcome = null;
            profileName = null;
            profileTalent = null;
            talentIsEmpty = false;
            profileAbout = null;
            aboutIsEmpty = false;
        }
        // Each display string is null when its row's mask is clear, an empty string when the value
        // is empty or null, and the raw value otherwise. The null case is never written, because
        // each setRightText call below tests the same mask.
        final String aboutstr = (dirtyFlags & 0x221L) != 0 ? (aboutIsEmpty ? "" : profileAbout) : null;
        // Example: after invalidateAll, with a profile whose birthday is set, flags 0x200 match
        // 0x241 and birthdayIsNull is false. So 0x400 is set, and toFormatedString supplies the
        // birthday row text.
        if ((dirtyFlags & 0x400L) != 0) {
            if (profileBirthday != null) {
                profileToFormatedString = profileBirthday.toFormatedString();
            } else {
                profileToFormatedString = null;
            }
        } else {
            profileToFormatedString = null;
        }
        final String profileWelcomestr = (dirtyFlags & 0x301L) != 0 ? (welcomeIsEmpty ? "" : profileWelcome) : null;
        final String profileTalentstr = (dirtyFlags & 0x281L) != 0 ? (talentIsEmpty ? "" : profileTalent) : null;
        final String profileNamestr = (dirtyFlags & 0x211L) != 0 ? (nameIsEmpty ? "" : profileName) : null;
        final String birthdaystr = (dirtyFlags & 0x241L) != 0 ? (birthdayIsNull ? "" : profileToFormatedString) : null;
        // Runs for 0x8 or 0x200; the listeners here are either the new instances or the nulls from
        // the else branch above.
        if ((dirtyFlags & 0x208L) != 0) {
            this.photoButton.setOnClickListener(photoButtonProfileOnClickAndroidViewViewOnClickListener);
            this.ageLayout.setOnClickListener(ageLayoutProfileOnClickAndroidViewViewOnClickListener);
            this.bottomLayout.setOnClickListener(mainLayoutProfileOnClickAndroidViewViewOnClickListener);
            this.nameText.setOnClickListener(nameTextProfileNameOnClickAndroidViewViewOnClickListener);
            this.aboutItem.setOnClickListener(aboutItemProfileAboutItemOnClickAndroidViewViewOnClickListener);
            this.birthdayItem.setOnClickListener(birthdayItemProfileBirthdayItemOnClickAndroidViewViewOnClickListener);
            this.genderItem.setOnClickListener(genderItemProfileGenderOnClickAndroidViewViewOnClickListener);
            this.saveButton.setOnClickListener(saveButtonProfileSaveOnClickAndroidViewViewOnClickListener);
            // welcomeItem gets only its click listener here; the welcome text itself is written to
            // hintItem further down.
            this.welcomeItem.setOnClickListener(welcomeItemProfileWelcome2OnClickAndroidViewViewOnClickListener);
            this.nicknameItem.setOnClickListener(nicknameItemProfileNicknameItemOnClickAndroidViewViewOnClickListener);
            this.talentItem.setOnClickListener(nicknameItemProfileTalentItemOnClickAndroidViewViewOnClickListener);
            this.hintItem.setOnClickListener(hintItemProfileOnHintOnClickAndroidViewViewOnClickListener);
        }
        // Each row is written only when its own mask matches, so a single-field change touches one
        // view.
        if ((dirtyFlags & 0x221L) != 0) {
            this.aboutItem.setRightText(aboutstr);
        }
        if ((dirtyFlags & 0x241L) != 0) {
            this.birthdayItem.setRightText(birthdaystr);
        }
        if ((dirtyFlags & 0x211L) != 0) {
            this.nicknameItem.setRightText(profileNamestr);
        }
        if ((dirtyFlags & 0x281L) != 0) {
            this.talentItem.setRightText(profileTalentstr);
        }
        if ((dirtyFlags & 0x301L) != 0) {
            this.hintItem.setRightText(profileWelcomestr);
        }
    }

    // Listener Stub Implementations
    public static final class ProfileClickListenerA implements View.OnClickListener {
        /**
         * Listener A is attached to talentItem. executeBindings sets this field before attaching,
         * and onClick uses it without a null check; that holds because listeners are attached only
         * while a handler exists.
         */
        ProfileActionHandler handler;

        @Override
        public final void onClick(View arg0) {
            handler.onTalentClick(arg0);
        }
    }

    /**
     * Attached to nicknameItem.
     */
    public static final class ProfileClickListenerB implements View.OnClickListener {
        ProfileActionHandler handler;

        @Override
        public final void onClick(View arg0) {
            handler.onNicknameClick(arg0);
        }
    }

    /**
     * Attached to ageLayout.
     */
    public static final class ProfileClickListenerC implements View.OnClickListener {
        ProfileActionHandler handler;

        @Override
        public final void onClick(View arg0) {
            handler.onBirthdayClick(arg0);
        }
    }

    /**
     * Attached to photoButton.
     */
    public static final class ProfileClickListenerD implements View.OnClickListener {
        ProfileActionHandler handler;

        @Override
        public final void onClick(View arg0) {
            handler.onPhotoClick(arg0);
        }
    }

    /**
     * Attached to birthdayItem.
     */
    public static final class ProfileClickListenerE implements View.OnClickListener {
        ProfileActionHandler handler;

        @Override
        public final void onClick(View arg0) {
            handler.onBirthdayClick(arg0);
        }
    }

    /**
     * Attached to aboutItem.
     */
    public static final class ProfileClickListenerF implements View.OnClickListener {
        ProfileActionHandler handler;

        @Override
        public final void onClick(View arg0) {
            handler.onAboutClick(arg0);
        }
    }

    /**
     * Attached to bottomLayout.
     */
    public static final class ProfileClickListenerG implements View.OnClickListener {
        ProfileActionHandler handler;

        @Override
        public final void onClick(View arg0) {
            handler.onLoginClick(arg0);
        }
    }

    /**
     * Attached to genderItem.
     */
    public static final class ProfileClickListenerH implements View.OnClickListener {
        ProfileActionHandler handler;

        @Override
        public final void onClick(View arg0) {
            handler.onGenderClick(arg0);
        }
    }

    /**
     * Attached to saveButton.
     */
    public static final class ProfileClickListenerI implements View.OnClickListener {
        ProfileActionHandler handler;

        @Override
        public final void onClick(View arg0) {
            handler.onSubmitClick(arg0);
        }
    }

    /**
     * Attached to hintItem.
     */
    public static final class ProfileClickListenerJ implements View.OnClickListener {
        ProfileActionHandler handler;

        @Override
        public final void onClick(View arg0) {
            handler.onManagerChatClick(arg0);
        }
    }

    /**
     * Attached to welcomeItem.
     */
    public static final class ProfileClickListenerK implements View.OnClickListener {
        ProfileActionHandler handler;

        @Override
        public final void onClick(View arg0) {
            handler.onWelcomeClick(arg0);
        }
    }

    /**
     * Attached to nameText.
     */
    public static final class ProfileClickListenerL implements View.OnClickListener {
        ProfileActionHandler handler;

        @Override
        public final void onClick(View arg0) {
            handler.onNameClick(arg0);
        }
    }
}
