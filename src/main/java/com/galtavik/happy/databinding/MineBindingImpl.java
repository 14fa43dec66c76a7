/*
 * Binds the profile ("mine") screen. It maps 20 view slots, including the included user layout,
 * and wires click listeners and data into them in executeBindings(). The setters store a value,
 * set one dirty bit and request a rebind. UserProfile changes and included-binding changes arrive
 * through onFieldChange and set further bits. Each pass reads and clears the bits under the lock,
 * then picks its blocks by mask. 0xc rebuilds the presenter and listeners, and 0x9 pushes the
 * profile into includedUser. Finally it runs the included binding.
 */
package com.galtavik.happy.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.mecoo.chat.R;
import com.galtavik.happy.model.UserProfile;
import com.galtavik.happy.module.mine.presenter.MinePresenter;
import com.galtavik.happy.ui.widgets.MgrMsgItemView;
import com.galtavik.happy.ui.widgets.MineItemView;
import com.galtavik.happy.ui.widgets.PhoneBindingItemView;
import com.galtavik.happy.ui.widgets.StatusItemView;
import com.galtavik.happy.ui.widgets.TopFansView;

public final class MineBindingImpl extends MineBinding  {

    /**
     * Sized 20, the slot count passed to mapBindings. The include entry records that the view in
     * slot 1 holds the included user layout, whose binding is stored in slot 12 and inflated from
     * R.layout.iv.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES =
            new ViewDataBinding.IncludedLayouts(20);
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS;
    static {
        INCLUDES.setIncludes(1, new String[] {"layout_user"},
                new int[] { 12 },
                new int[] { R.layout.iv });
        // Covers slots 13 to 19 by view id. Slots 0 to 12 are filled by mapBindings from the
        // layout tags and the include.
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.rp, 13);
        VIEWS_WITH_IDS.put(R.id.a2o, 14);
        VIEWS_WITH_IDS.put(R.id.qi, 15);
        VIEWS_WITH_IDS.put(R.id.za, 16);
        VIEWS_WITH_IDS.put(R.id.k5, 17);
        VIEWS_WITH_IDS.put(R.id.ld, 18);
        VIEWS_WITH_IDS.put(R.id.lg, 19);
    }
    // views
    @NonNull
    private final ScrollView scrollView;
    @NonNull
    private final MineItemView mineItemView1;
    @NonNull
    private final MineItemView mineItemView2;
    @NonNull
    private final MineItemView mineItemView3;
    @NonNull
    private final FrameLayout frameLayout;
    @NonNull
    private final MineItemView mineItemView4;
    @NonNull
    private final MineItemView mineItemView5;
    @NonNull
    private final MineItemView mineItemView6;
    /**
     * The listeners are created lazily in executeBindings() once a presenter is present. After that they are
     * reused, with their presenter replaced on each pass.
     */
    @Nullable
    private MineClickListener1 clickListener1;
    @Nullable
    private MineClickListener2 clickListener2;
    @Nullable
    private MineClickListener3 clickListener3;
    @Nullable
    private MineClickListener4 clickListener4;
    @Nullable
    private MineClickListener5 clickListener5;
    @Nullable
    private MineClickListener6 clickListener6;
    @Nullable
    private MineClickListener7 clickListener7;
    @Nullable
    private MineClickListener8 clickListener8;
    @Nullable
    private MineClickListener9 clickListener9;
    @Nullable
    private MineClickListener10 clickListener10;

    /**
     * Bit 0x1 is profile set or changed, 0x2 is an included-binding change, 0x4 is presenter set
     * and 0x8 comes from invalidateAll(). It starts with every bit set.
     */
    private long dirtyFlags = -1L;

    /**
     * mapBindings returns an Object[20] indexed by slot. The private constructor casts each entry
     * by that index.
     */
    public MineBindingImpl(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, INCLUDES, VIEWS_WITH_IDS));
    }
    private MineBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 2 reserves observation slot 0 for the UserProfile (see setUserProfile)
        // and slot 1 for the included UserInfoBinding (see onFieldChange).
        super(bindingComponent, root, 2
                , (FrameLayout) bindings[17]
                , (MineItemView) bindings[18]
                , (TextView) bindings[19]
                , (UserInfoBinding) bindings[12]
                , (LinearLayout) bindings[15]
                , (LinearLayout) bindings[1]
                , (LinearLayout) bindings[13]
                , (MgrMsgItemView) bindings[5]
                , (PhoneBindingItemView) bindings[8]
                , (StatusItemView) bindings[16]
                , (TopFansView) bindings[4]
                , (TextView) bindings[14]
        );
        // Clears the tags mapBindings used on every view captured from a tagged slot, then
        // attaches this binding to root.
        this.infoLayout.setTag(null);
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.mineItemView1 = (MineItemView) bindings[10];
        this.mineItemView1.setTag(null);
        this.mineItemView2 = (MineItemView) bindings[11];
        this.mineItemView2.setTag(null);
        this.mineItemView3 = (MineItemView) bindings[2];
        this.mineItemView3.setTag(null);
        this.frameLayout = (FrameLayout) bindings[3];
        this.frameLayout.setTag(null);
        this.mineItemView4 = (MineItemView) bindings[6];
        this.mineItemView4.setTag(null);
        this.mineItemView5 = (MineItemView) bindings[7];
        this.mineItemView5.setTag(null);
        this.mineItemView6 = (MineItemView) bindings[9];
        this.mineItemView6.setTag(null);
        this.msgItemView.setTag(null);
        this.phoneBindingView.setTag(null);
        this.topFansView.setTag(null);
        setRootTag(root);
        // Runs after all view fields are assigned, because invalidateAll() calls includedUser.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x8 falls inside both masks used in executeBindings(), 0xc and 0x9, so the next pass rebinds
            // listeners and the profile.
            dirtyFlags = 0x8L;
        }
        // The included binding is marked as well, so hasPendingBindings() stays true until both are processed.
        includedUser.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending if either this binding's flags are set or the included binding has its own
        // pending work.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (includedUser.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable  Object value) {
        boolean variableSet = true;
        // Id 61 routes to setPresenter and id 89 to setUserProfile. These are the same ids the
        // setters pass to notifyPropertyChanged. A value of the wrong type throws
        // ClassCastException.
        if (61 == variableId) {

            setPresenter((MinePresenter) value);
        }
        else if (89 == variableId) {

            setUserProfile((UserProfile) value);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPresenter(@Nullable MinePresenter presenter) {

        // Bit 0x4 selects the listener block in executeBindings(). Without it, a new presenter would not be
        // wired to the views.
        this.presenter = presenter;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        // Tells observers of this binding that property 61 changed, then schedules the rebind.
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Override
    public void setUserProfile(@Nullable UserProfile userProfile) {
        // Moves observation slot 0 to the new profile, so later changes on it reach onFieldChange
        // case 0. Passing null leaves the slot unobserved.
        updateRegistration(0, userProfile);

        this.userProfile = userProfile;
        synchronized(this) {
            // Bit 0x1 selects the profile block in executeBindings() through mask 0x9.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(89);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Case 0 is the observed UserProfile and case 1 is the included UserInfoBinding. Any other
        // id returns false.
        switch (localFieldId) {
            case 0 :
                return onProfileChanged((UserProfile) object, fieldId);
            case 1 :
                return onUserChanged((UserInfoBinding) object, fieldId);
        }
        return false;
    }
    private boolean onProfileChanged(UserProfile object, int fieldId) {
        // Only fieldId 0 marks the profile dirty. Other ids return false, so changes to single
        // properties of the profile do not start a rebind here.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onUserChanged(UserInfoBinding object, int fieldId) {
        // Only field id 0 sets bit 0x2. No block in executeBindings() tests 0x2 by itself.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are copied and cleared inside one lock, so a bit set while this pass runs
        // survives for the next pass. For example, a setUserProfile during the pass leaves 0x1
        // set.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The fields are read once, so the whole pass uses one consistent pair even if a setter
        // runs at the same time.
        MinePresenter currentPresenter = presenter;
        UserProfile currentProfile = userProfile;

        // Each local starts null, so any view whose block is skipped, or that has no presenter,
        // gets a null listener.
        MineClickListener1 mineItemView2Listener = null;

        MineClickListener2 mineItemView3Listener = null;

        MineClickListener3 phoneBindingListener = null;

        MineClickListener4 mineItemView5Listener = null;

        MineClickListener5 mineItemView6Listener = null;

        MineClickListener6 mineItemView4Listener = null;

        MineClickListener7 msgItemListener = null;

        MineClickListener8 frameLayoutListener = null;

        MineClickListener9 topFansListener = null;

        MineClickListener10 mineItemView1Listener = null;

        // Listeners are only created while a presenter is set; otherwise they all stay null
        if ((dirtyFlags & 0xcL) != 0 && currentPresenter != null) {


            // Each stored listener is created once and then reused, with only its presenter field
            // replaced. The view keeps the same listener object across passes.
            if (clickListener1 == null) { mineItemView2Listener = new MineClickListener1();this.clickListener1 = mineItemView2Listener;} else {mineItemView2Listener = this.clickListener1;}
            mineItemView2Listener.presenter = currentPresenter;
            mineItemView2Listener = currentPresenter == null ? null : mineItemView2Listener;
            if (clickListener2 == null) { mineItemView3Listener = new MineClickListener2();this.clickListener2 = mineItemView3Listener;} else {mineItemView3Listener = this.clickListener2;}
            mineItemView3Listener.presenter = currentPresenter;
            mineItemView3Listener = currentPresenter == null ? null : mineItemView3Listener;
            if (clickListener3 == null) { phoneBindingListener = new MineClickListener3();this.clickListener3 = phoneBindingListener;} else {phoneBindingListener = this.clickListener3;}
            phoneBindingListener.presenter = currentPresenter;
            phoneBindingListener = currentPresenter == null ? null : phoneBindingListener;
            if (clickListener4 == null) { mineItemView5Listener = new MineClickListener4();this.clickListener4 = mineItemView5Listener;} else {mineItemView5Listener = this.clickListener4;}
            mineItemView5Listener.presenter = currentPresenter;
            mineItemView5Listener = currentPresenter == null ? null : mineItemView5Listener;
            if (clickListener5 == null) { mineItemView6Listener = new MineClickListener5();this.clickListener5 = mineItemView6Listener;} else {mineItemView6Listener = this.clickListener5;}
            mineItemView6Listener.presenter = currentPresenter;
            mineItemView6Listener = currentPresenter == null ? null : mineItemView6Listener;
            if (clickListener6 == null) { mineItemView4Listener = new MineClickListener6();this.clickListener6 = mineItemView4Listener;} else {mineItemView4Listener = this.clickListener6;}
            mineItemView4Listener.presenter = currentPresenter;
            mineItemView4Listener = currentPresenter == null ? null : mineItemView4Listener;
            if (clickListener7 == null) { msgItemListener = new MineClickListener7();this.clickListener7 = msgItemListener;} else {msgItemListener = this.clickListener7;}
            msgItemListener.presenter = currentPresenter;
            msgItemListener = currentPresenter == null ? null : msgItemListener;
            if (clickListener8 == null) { frameLayoutListener = new MineClickListener8();this.clickListener8 = frameLayoutListener;} else {frameLayoutListener = this.clickListener8;}
            frameLayoutListener.presenter = currentPresenter;
            frameLayoutListener = currentPresenter == null ? null : frameLayoutListener;
            if (clickListener9 == null) { topFansListener = new MineClickListener9();this.clickListener9 = topFansListener;} else {topFansListener = this.clickListener9;}
            topFansListener.presenter = currentPresenter;
            topFansListener = currentPresenter == null ? null : topFansListener;
            if (clickListener10 == null) { mineItemView1Listener = new MineClickListener10();this.clickListener10 = mineItemView1Listener;} else {mineItemView1Listener = this.clickListener10;}
            mineItemView1Listener.presenter = currentPresenter;
            mineItemView1Listener = currentPresenter == null ? null : mineItemView1Listener;
        }

        // Mask 0xc means presenter set or invalidateAll(). With a null presenter, every listener is still null
        // here, so the views lose their click listeners.
        if ((dirtyFlags & 0xcL) != 0) {

                // The presenter is handed to the included binding in the same block that wires the
                // listeners, so both change together.
                includedUser.setPresenter(currentPresenter);
                this.mineItemView1.setOnClickListener(mineItemView1Listener);
                this.mineItemView2.setOnClickListener(mineItemView2Listener);
                this.mineItemView3.setOnClickListener(mineItemView3Listener);
                this.frameLayout.setOnClickListener(frameLayoutListener);
                this.mineItemView4.setOnClickListener(mineItemView4Listener);
                this.mineItemView5.setOnClickListener(mineItemView5Listener);
                this.mineItemView6.setOnClickListener(mineItemView6Listener);
                this.msgItemView.setOnClickListener(msgItemListener);
                this.phoneBindingView.setOnClickListener(phoneBindingListener);
                this.topFansView.setOnClickListener(topFansListener);
        }
        // Mask 0x9 means profile set or changed, or invalidateAll(). An included-binding change alone (0x2)
        // does not re-push the profile.
        if ((dirtyFlags & 0x9L) != 0) {
                // Passes null straight through when no profile is set.
                includedUser.setUserProfile(currentProfile);
        }
        // Runs the included binding's pending work after it has received the presenter and
        // profile, so its views reflect them in this pass.
        executeBindingsOn(includedUser);
    }
    // Listener Stub Implementations
    public static final class MineClickListener10 implements View.OnClickListener{
        MinePresenter presenter;
        @Override
        public void onClick(View view) {
            this.presenter.onSettingClick(view);
        }
    }
    /**
     * Attached to topFansView and calls onEmptyClick2.
     */
    public static final class MineClickListener9 implements View.OnClickListener{
        MinePresenter presenter;
        @Override
        public void onClick(View view) {
            this.presenter.onEmptyClick2(view);
        }
    }
    /**
     * Attached to frameLayout and calls onBuyCoinClick.
     */
    public static final class MineClickListener8 implements View.OnClickListener{
        MinePresenter presenter;
        @Override
        public void onClick(View view) {
            this.presenter.onBuyCoinClick(view);
        }
    }
    /**
     * Attached to msgItemView and calls onEmptyClick1.
     */
    public static final class MineClickListener7 implements View.OnClickListener{
        MinePresenter presenter;
        @Override
        public void onClick(View view) {
            this.presenter.onEmptyClick1(view);
        }
    }
    /**
     * Attached to mineItemView4 and calls onEmptyClick3.
     */
    public static final class MineClickListener6 implements View.OnClickListener{
        MinePresenter presenter;
        @Override
        public void onClick(View view) {
            this.presenter.onEmptyClick3(view);
        }
    }
    /**
     * Attached to mineItemView6 and calls onAccountClick.
     */
    public static final class MineClickListener5 implements View.OnClickListener{
        MinePresenter presenter;
        @Override
        public void onClick(View view) {
            this.presenter.onAccountClick(view);
        }
    }
    /**
     * Attached to mineItemView5 and calls onEmptyClick4.
     */
    public static final class MineClickListener4 implements View.OnClickListener{
        MinePresenter presenter;
        @Override
        public void onClick(View view) {
            this.presenter.onEmptyClick4(view);
        }
    }
    /**
     * Attached to phoneBindingView and calls onBindPhoneClick.
     */
    public static final class MineClickListener3 implements View.OnClickListener{
        MinePresenter presenter;
        @Override
        public void onClick(View view) {
            this.presenter.onBindPhoneClick(view);
        }
    }
    /**
     * Attached to mineItemView3 and calls onBillingClick.
     */
    public static final class MineClickListener2 implements View.OnClickListener{
        MinePresenter presenter;
        @Override
        public void onClick(View view) {
            this.presenter.onBillingClick(view);
        }
    }
    /**
     * Attached to mineItemView2. Listener numbers do not match item numbers, so go by the wiring
     * in executeBindings().
     */
    public static final class MineClickListener1 implements View.OnClickListener{
        MinePresenter presenter;
        @Override
        public void onClick(View view) {
            this.presenter.onSignInClick(view);
        }
    }
}
