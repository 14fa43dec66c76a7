/*
 * Gives typed access to 26 views of a profile layout and holds four protected binding values:
 * birthday, enabled, handler and profile. ProfileBindingImpl fills the view fields from the array
 * that mapBindings returns. It also implements setProfile and setHandler, which store the value,
 * set dirty bits and request a rebind. Its executeBindings then reads profile and handler to fill
 * the item texts and the click listeners. birthday and enabled have no setter here and are written
 * only through the implementation's setVariable.
 */
package com.galtavik.happy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtavik.happy.model.UserProfile;
import com.galtavik.happy.module.mine.handler.ProfileActionHandler;
import com.galtavik.happy.ui.widgets.AlbumPublicVideoView;
import com.galtavik.happy.ui.widgets.AlbumVideoView;
import com.galtavik.happy.ui.widgets.AlbumView;
import com.galtavik.happy.ui.widgets.ProfileRadioGroup;
import com.galtavik.happy.ui.widgets.Toolbar;
import com.galtavik.happy.ui.widgets.UserItemHintView;
import com.galtavik.happy.ui.widgets.UserItemView;
import com.galtavik.happy.ui.widgets.drawable.RoundedImageView;
import com.galtavik.happy.ui.widgets.statelistanimator.StateAnimatorButton;

public abstract class ProfileBindingBase extends ViewDataBinding {
    public final AlbumView albumView;
    public final TextView tipText;
    public final FrameLayout topFrame;
    public final FrameLayout bottomFrame;
    public final RoundedImageView avatarImage;
    public final RoundedImageView coverImage;
    public final StateAnimatorButton photoButton;
    public final LinearLayout genderLayout;
    public final LinearLayout ageLayout;
    public final LinearLayout infoLayout;
    public final ProfileRadioGroup genderGroup;
    public final AlbumVideoView videoView;
    public final AlbumPublicVideoView publicVideoView;
    public final Toolbar toolbar;
    public final TextView titleText;
    public final TextView nameText;
    public final TextView subtitleText;
    public final TextView hintText;
    public final UserItemView aboutItem;
    public final UserItemView birthdayItem;
    public final UserItemView genderItem;
    public final StateAnimatorButton saveButton;
    public final UserItemView welcomeItem;
    public final UserItemView nicknameItem;
    public final UserItemView talentItem;
    public final UserItemHintView hintItem;
    /**
     * Written by the implementation's setVariable under id 43; no dirty bit is set when it
     * changes.
     */
    protected UserProfile.Birthday birthday;
    /**
     * Boxed, so null is a possible value; set through setVariable under id 19.
     */
    protected Boolean enabled;
    /**
     * Every click listener the implementation installs forwards to this object; setHandler
     * replaces it.
     */
    protected ProfileActionHandler handler;
    /**
     * The implementation observes this object in slot 0 and reads the five row texts from it.
     */
    protected UserProfile profile;

    /**
     * Stores each view argument unchanged. The implementation passes them from fixed slots of the
     * mapped array in exactly this order, so reordering parameters here needs the same change
     * there.
     */
    protected ProfileBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount, AlbumView albumView, TextView tipText, FrameLayout topFrame, FrameLayout bottomFrame, RoundedImageView avatarImage, RoundedImageView coverImage, StateAnimatorButton photoButton, LinearLayout genderLayout, LinearLayout ageLayout, LinearLayout infoLayout, ProfileRadioGroup genderGroup, AlbumVideoView videoView, AlbumPublicVideoView publicVideoView, Toolbar toolbar, TextView titleText, TextView nameText, TextView subtitleText, TextView hintText, UserItemView aboutItem, UserItemView birthdayItem, UserItemView genderItem, StateAnimatorButton saveButton, UserItemView welcomeItem, UserItemView nicknameItem, UserItemView talentItem, UserItemHintView hintItem) {
        super(bindingComponent, root, localFieldCount);
        this.albumView = albumView;
        this.tipText = tipText;
        this.topFrame = topFrame;
        this.bottomFrame = bottomFrame;
        this.avatarImage = avatarImage;
        this.coverImage = coverImage;
        this.photoButton = photoButton;
        this.genderLayout = genderLayout;
        this.ageLayout = ageLayout;
        this.infoLayout = infoLayout;
        this.genderGroup = genderGroup;
        this.videoView = videoView;
        this.publicVideoView = publicVideoView;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.nameText = nameText;
        this.subtitleText = subtitleText;
        this.hintText = hintText;
        this.aboutItem = aboutItem;
        this.birthdayItem = birthdayItem;
        this.genderItem = genderItem;
        this.saveButton = saveButton;
        this.welcomeItem = welcomeItem;
        this.nicknameItem = nicknameItem;
        this.talentItem = talentItem;
        this.hintItem = hintItem;
    }

    /**
     * In the implementation this also moves the change observer to the new profile and marks all
     * five rows for refresh.
     */
    public abstract void setProfile(UserProfile profile);

    /**
     * In the implementation this marks only the listeners for re-installation, not the row texts.
     */
    public abstract void setHandler(ProfileActionHandler handler);
}
