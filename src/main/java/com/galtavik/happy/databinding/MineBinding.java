/*
 * Holds the named views of the profile ("mine") screen, the UserInfoBinding of its included user
 * layout, and the userProfile and presenter values. A subclass finds the views, passes them
 * through the constructor, and implements the two setters that feed data into the bindings. The
 * included binding is registered as a child as soon as it is assigned.
 */
package com.galtavik.happy.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtavik.happy.model.UserProfile;
import com.galtavik.happy.module.mine.presenter.MinePresenter;
import com.galtavik.happy.ui.widgets.MgrMsgItemView;
import com.galtavik.happy.ui.widgets.MineItemView;
import com.galtavik.happy.ui.widgets.PhoneBindingItemView;
import com.galtavik.happy.ui.widgets.StatusItemView;
import com.galtavik.happy.ui.widgets.TopFansView;

public abstract class MineBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout frameContainer;
    @NonNull
    public final MineItemView mineItemView;
    @NonNull
    public final TextView nameView;
    /**
     * The binding of the included user layout. It receives the profile and presenter in the
     * subclass's executeBindings().
     */
    @NonNull
    public final UserInfoBinding includedUser;
    @NonNull
    public final LinearLayout statsLayout;
    @NonNull
    public final LinearLayout infoLayout;
    @NonNull
    public final LinearLayout actionLayout;
    @NonNull
    public final MgrMsgItemView msgItemView;
    @NonNull
    public final PhoneBindingItemView phoneBindingView;
    @NonNull
    public final StatusItemView statusItemView;
    @NonNull
    public final TopFansView topFansView;
    @NonNull
    public final TextView countView;
    /**
     * Both values are written by the subclass's setters and read during its executeBindings().
     */
    @Nullable
    protected UserProfile userProfile;
    @Nullable
    protected MinePresenter presenter;

    /**
     * All view parameters are final fields set once. The subclass must pass them in exactly this
     * order.
     */
    protected MineBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root, int localFieldCount
        , @NonNull FrameLayout frameContainer
        , @NonNull MineItemView mineItemView
        , @NonNull TextView nameView
        , @NonNull UserInfoBinding includedUser
        , @NonNull LinearLayout statsLayout
        , @NonNull LinearLayout infoLayout
        , @NonNull LinearLayout actionLayout
        , @NonNull MgrMsgItemView msgItemView
        , @NonNull PhoneBindingItemView phoneBindingView
        , @NonNull StatusItemView statusItemView
        , @NonNull TopFansView topFansView
        , @NonNull TextView countView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.frameContainer = frameContainer;
        this.mineItemView = mineItemView;
        this.nameView = nameView;
        this.includedUser = includedUser;
        // Registers the included binding as contained in this one, so its rebind requests go
        // through this binding instead of being scheduled on their own.
        setContainedBinding(this.includedUser);
        this.statsLayout = statsLayout;
        this.infoLayout = infoLayout;
        this.actionLayout = actionLayout;
        this.msgItemView = msgItemView;
        this.phoneBindingView = phoneBindingView;
        this.statusItemView = statusItemView;
        this.topFansView = topFansView;
        this.countView = countView;
    }

    /**
     * Implementations must also mark the binding dirty and request a rebind, or the new value
     * never reaches the views.
     */
    public abstract void setUserProfile(@Nullable UserProfile userProfile);
    public abstract void setPresenter(@Nullable MinePresenter presenter);
}
