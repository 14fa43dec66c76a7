/*
 * Base binding for a user detail screen. It holds the 23 views that a subclass resolves from its
 * layout, together with a UserProfile and a MinePresenter that the subclass binds. The subclass
 * passes every view by position into the long constructor, then reads profile when its binding
 * pass runs. setProfile is abstract, so the subclass decides how storing the profile also
 * registers it for observation and requests a rebind.
 */
package com.galtavik.happy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mecoo.chat.R;
import com.galtavik.happy.model.UserProfile;
import com.galtavik.happy.module.mine.AnchorVideoListView;
import com.galtavik.happy.module.mine.presenter.MinePresenter;
import com.galtavik.happy.ui.widgets.BannerLayout;
import com.galtavik.happy.ui.widgets.ChatBarView;
import com.galtavik.happy.ui.widgets.CountDownView;
import com.galtavik.happy.ui.widgets.DetailGiftsView;
import com.galtavik.happy.ui.widgets.DetailToolbar;
import com.galtavik.happy.ui.widgets.DetailVideoView;
import com.galtavik.happy.ui.widgets.HollowLayout;
import com.galtavik.happy.ui.widgets.ObservableScrollView;
import com.galtavik.happy.ui.widgets.PageTitleBar;
import com.galtavik.happy.ui.widgets.UserItemView;

public abstract class AnchorDetailBinding extends ViewDataBinding {
    public final DetailVideoView videoView;
    public final BannerLayout bannerView;
    public final ChatBarView chatBarView;
    public final CountDownView countDownView;
    public final DetailGiftsView giftsView;
    public final FrameLayout topFrame;
    public final FrameLayout bottomFrame;
    public final LinearLayout headerLayout;
    public final HollowLayout hollowLayout;
    public final ImageView avatarView;
    public final LinearLayout infoLayout;
    public final LinearLayout tagsLayout;
    public final LinearLayout actionLayout;
    public final LinearLayout bottomLayout;
    public final ObservableScrollView scrollView;
    public final DetailToolbar toolbar;
    public final View divider;
    public final TextView nameView;
    public final TextView ageView;
    public final TextView cityView;
    public final TextView heightView;
    public final TextView weightView;
    public final UserItemView userItemView;
    /** Found by id in the root; the detail screens read them under these names. */
    public final View toolbarBackground;
    public final TextView idText;
    public final ImageView paidBadge;
    public final TextView countryText;
    public final View avatarPlaceholder;
    public final LinearLayout anchorInfoLayout;
    public final PageTitleBar titleBar;
    public final TextView workInfoButton;
    public final AnchorVideoListView videoListView;
    public final LinearLayout statusLayout;
    public final ImageView statusIcon;
    public final TextView statusText;
    public final LinearLayout talentLayout;
    public final TextView priceText;
    /** The anchor guide's text, inside hollowLayout. */
    public final TextView guideText;
    /**
     * A subclass reads this in its binding pass. It is written through setProfile so that a change
     * also marks the binding dirty.
     */
    protected UserProfile profile;
    /**
     * Assigned by a subclass; nothing in this class reads it.
     */
    protected MinePresenter presenter;

    /**
     * Many parameters share a type: five LinearLayouts, five TextViews and two FrameLayouts. A
     * subclass that passes them in the wrong order still compiles, so its argument order must
     * match this parameter list exactly.
     */
    protected AnchorDetailBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, DetailVideoView videoView, BannerLayout bannerView, ChatBarView chatBarView, CountDownView countDownView, DetailGiftsView giftsView, FrameLayout topFrame, FrameLayout bottomFrame, LinearLayout headerLayout, HollowLayout hollowLayout, ImageView avatarView, LinearLayout infoLayout, LinearLayout tagsLayout, LinearLayout actionLayout, LinearLayout bottomLayout, ObservableScrollView scrollView, DetailToolbar toolbar, View divider, TextView nameView, TextView ageView, TextView cityView, TextView heightView, TextView weightView, UserItemView userItemView) {
        super(bindingComponent, root, localFieldCount);
        this.videoView = videoView;
        this.bannerView = bannerView;
        this.chatBarView = chatBarView;
        this.countDownView = countDownView;
        this.giftsView = giftsView;
        this.topFrame = topFrame;
        this.bottomFrame = bottomFrame;
        this.headerLayout = headerLayout;
        this.hollowLayout = hollowLayout;
        this.avatarView = avatarView;
        this.infoLayout = infoLayout;
        this.tagsLayout = tagsLayout;
        this.actionLayout = actionLayout;
        this.bottomLayout = bottomLayout;
        this.scrollView = scrollView;
        this.toolbar = toolbar;
        this.divider = divider;
        this.nameView = nameView;
        this.ageView = ageView;
        this.cityView = cityView;
        this.heightView = heightView;
        this.weightView = weightView;
        this.userItemView = userItemView;
        this.toolbarBackground = root.findViewById(R.id.toolbar_background);
        this.idText = root.findViewById(R.id.id_text);
        this.paidBadge = root.findViewById(R.id.paid_badge);
        this.countryText = root.findViewById(R.id.country_text);
        this.avatarPlaceholder = root.findViewById(R.id.avatar_placeholder);
        this.anchorInfoLayout = root.findViewById(R.id.anchor_info_layout);
        this.titleBar = root.findViewById(R.id.title_bar);
        this.workInfoButton = root.findViewById(R.id.work_info_button);
        this.videoListView = root.findViewById(R.id.video_list_view);
        this.statusLayout = root.findViewById(R.id.status_layout);
        this.statusIcon = root.findViewById(R.id.status_icon);
        this.statusText = root.findViewById(R.id.status_text);
        this.talentLayout = root.findViewById(R.id.talent_layout);
        this.priceText = root.findViewById(R.id.price_text);
        this.guideText = root.findViewById(R.id.guide_text);
    }
    /**
     * setVariable in the subclass routes its profile variable id here. The shown implementation
     * registers the object as observed field 0, stores it, sets a dirty bit and requests a rebind.
     */
    public abstract void setProfile(com.galtavik.happy.model.UserProfile profile);
}
