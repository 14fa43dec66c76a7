/*
 * Holds every view of a live chat screen for a subclass, together with two bound values, a user
 * profile and a live chat fragment. The constructor stores 27 views in public final fields. Four
 * of them are nested bindings (status bar, toolbar, progress and bottom bar), and each is passed
 * to setContainedBinding right after it is assigned. The fragment is set through an abstract setter that each
 * subclass must implement.
 */
package com.galtavik.happy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.galtavik.happy.model.UserProfile;
import com.galtavik.happy.module.live.fragment.LiveChatFragment;
import com.galtavik.happy.module.live.view.CountDownView;
import com.galtavik.happy.module.live.view.RechargeView;
import com.galtavik.happy.ui.widgets.RippleBackground;
import com.galtavik.happy.ui.widgets.drawable.RoundedImageView;
import com.galtavik.happy.ui.widgets.video.ExoVideoView;

public abstract class ChatScreenBinding extends ViewDataBinding {
  /**
   * Bound values for subclasses. liveFragment is written through setLiveFragment; userProfile has
   * no accessor declared in this class.
   */
  protected UserProfile userProfile;
  protected LiveChatFragment liveFragment;
  public final RippleBackground ripple;
  /**
   * A ConstraintLayout field named root, separate from the rootView that the constructor hands to
   * the superclass.
   */
  public final ConstraintLayout root;
  public final BottomBarBinding bottomBar;
  public final FrameLayout bottomPanel;
  public final UserProfileCardBindingBase toolbar;
  public final CountDownView countDown;
  public final FrameLayout avatarFrame;
  public final RoundedImageView avatar;
  public final FrameLayout coverFrame;
  public final TextView idText;
  public final ImageView giftIcon;
  public final ImageView closeIcon;
  public final TextView coinsText;
  public final TextView timeText;
  public final FrameLayout chatContainer;
  public final ExoVideoView videoView;
  public final FrameLayout effectContainer;
  public final FrameLayout frameContainer;
  public final FrameLayout giftPanel;
  public final StatusBarBinding statusBar;
  public final View divider;
  public final RechargeView recharge;
  public final UserProfileBinding progress;
  public final Guideline startGuide;
  public final TextView nameText;
  public final Guideline endGuide;
  /**
   * The parameter order differs from the field order: frameContainer comes first and bottomBar
   * last. A subclass must pass each view in this exact order, since several adjacent parameters
   * share a type, such as the FrameLayouts and TextViews, and a swap would still compile.
   */
  protected ChatScreenBinding(DataBindingComponent bindingComponent, View rootView, int localFieldCount, FrameLayout frameContainer, ConstraintLayout root, StatusBarBinding statusBar, UserProfileCardBindingBase toolbar, CountDownView countDown, RippleBackground ripple, FrameLayout avatarFrame, FrameLayout coverFrame, Guideline startGuide, Guideline endGuide, RoundedImageView avatar, ImageView giftIcon, ImageView closeIcon, UserProfileBinding progress, TextView nameText, TextView idText, RechargeView recharge, TextView coinsText, TextView timeText, View divider, FrameLayout chatContainer, FrameLayout giftPanel, FrameLayout bottomPanel, ExoVideoView videoView, FrameLayout effectContainer, BottomBarBinding bottomBar) {
    super(bindingComponent, rootView, localFieldCount);
    this.frameContainer = frameContainer;
    this.root = root;
    this.statusBar = statusBar;
    // Each nested binding goes to setContainedBinding immediately after its field is set. Plain views such as root
    // and ripple are only assigned.
    setContainedBinding(this.statusBar);
    this.toolbar = toolbar;
    setContainedBinding(this.toolbar);
    this.countDown = countDown;
    this.ripple = ripple;
    this.avatarFrame = avatarFrame;
    this.coverFrame = coverFrame;
    this.startGuide = startGuide;
    this.endGuide = endGuide;
    this.avatar = avatar;
    this.giftIcon = giftIcon;
    this.closeIcon = closeIcon;
    this.progress = progress;
    setContainedBinding(this.progress);
    this.nameText = nameText;
    this.idText = idText;
    this.recharge = recharge;
    this.coinsText = coinsText;
    this.timeText = timeText;
    this.divider = divider;
    this.chatContainer = chatContainer;
    this.giftPanel = giftPanel;
    this.bottomPanel = bottomPanel;
    this.videoView = videoView;
    this.effectContainer = effectContainer;
    this.bottomBar = bottomBar;
    setContainedBinding(this.bottomBar);
  }
  /**
   * The only abstract member, so every concrete subclass decides how the fragment is stored and
   * what it updates.
   */
  public abstract void setLiveFragment(LiveChatFragment liveFragment);
}
