/*
 * The user header of the mine screen (MineBinding.includedUser): avatar and its blurred
 * background, guest mark, id, age, charms, tycoon level, following and follower counts.
 * MineBindingImpl hands it the presenter and the profile. LayoutUserBinding binds it.
 */
package com.galtavik.happy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.galtavik.happy.model.UserProfile;
import com.galtavik.happy.module.mine.presenter.MinePresenter;

public abstract class UserInfoBinding extends ViewDataBinding {
    public final ImageView avatarBackgroundView;
    public final ImageView avatarView;
    public final View guestView;
    public final TextView idView;
    public final TextView ageView;
    public final TextView charmsView;
    public final TextView tycoonView;
    public final TextView followingView;
    public final TextView followerView;
    protected MinePresenter presenter;
    protected UserProfile userProfile;

    protected UserInfoBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, ImageView avatarBackgroundView, ImageView avatarView, View guestView, TextView idView, TextView ageView, TextView charmsView, TextView tycoonView, TextView followingView, TextView followerView) {
        super(bindingComponent, root, localFieldCount);
        this.avatarBackgroundView = avatarBackgroundView;
        this.avatarView = avatarView;
        this.guestView = guestView;
        this.idView = idView;
        this.ageView = ageView;
        this.charmsView = charmsView;
        this.tycoonView = tycoonView;
        this.followingView = followingView;
        this.followerView = followerView;
    }

    public abstract void setPresenter(MinePresenter presenter);

    public abstract void setUserProfile(UserProfile userProfile);
}
