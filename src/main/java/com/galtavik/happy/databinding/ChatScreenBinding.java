/*
 * Holds every view of a live chat screen for a subclass, together with two bound values, a user
 * profile and a live chat fragment. The constructor stores 27 views in public final fields. Four
 * of them are nested bindings (connecting, conversation, match connecting and waiting layouts), and each is passed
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
import com.galtavik.happy.ui.widgets.CountDownView;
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
   * A ConstraintLayout field named rootLayout, separate from the rootView that the constructor hands to
   * the superclass.
   */
  public final ConstraintLayout rootLayout;
  public final BottomBarBinding waitingLayout;
  public final FrameLayout bottomPanel;
  public final UserProfileCardBindingBase conversationLayout;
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
  public final StatusBarBinding connectingLayout;
  public final View videoBottomMask;
  public final RechargeView recharge;
  public final UserProfileBinding matchConnectingLayout;
  public final Guideline startGuide;
  public final TextView nameText;
  public final Guideline endGuide;
  /**
   * The parameter order differs from the field order: frameContainer comes first and waitingLayout
   * last. A subclass must pass each view in this exact order, since several adjacent parameters
   * share a type, such as the FrameLayouts and TextViews, and a swap would still compile.
   */
  protected ChatScreenBinding(DataBindingComponent bindingComponent, View rootView, int localFieldCount, FrameLayout frameContainer, ConstraintLayout rootLayout, StatusBarBinding connectingLayout, UserProfileCardBindingBase conversationLayout, CountDownView countDown, RippleBackground ripple, FrameLayout avatarFrame, FrameLayout coverFrame, Guideline startGuide, Guideline endGuide, RoundedImageView avatar, ImageView giftIcon, ImageView closeIcon, UserProfileBinding matchConnectingLayout, TextView nameText, TextView idText, RechargeView recharge, TextView coinsText, TextView timeText, View videoBottomMask, FrameLayout chatContainer, FrameLayout giftPanel, FrameLayout bottomPanel, ExoVideoView videoView, FrameLayout effectContainer, BottomBarBinding waitingLayout) {
    super(bindingComponent, rootView, localFieldCount);
    this.frameContainer = frameContainer;
    this.rootLayout = rootLayout;
    this.connectingLayout = connectingLayout;
    // Each nested binding goes to setContainedBinding immediately after its field is set. Plain views such as rootLayout
    // and ripple are only assigned.
    setContainedBinding(this.connectingLayout);
    this.conversationLayout = conversationLayout;
    setContainedBinding(this.conversationLayout);
    this.countDown = countDown;
    this.ripple = ripple;
    this.avatarFrame = avatarFrame;
    this.coverFrame = coverFrame;
    this.startGuide = startGuide;
    this.endGuide = endGuide;
    this.avatar = avatar;
    this.giftIcon = giftIcon;
    this.closeIcon = closeIcon;
    this.matchConnectingLayout = matchConnectingLayout;
    setContainedBinding(this.matchConnectingLayout);
    this.nameText = nameText;
    this.idText = idText;
    this.recharge = recharge;
    this.coinsText = coinsText;
    this.timeText = timeText;
    this.videoBottomMask = videoBottomMask;
    this.chatContainer = chatContainer;
    this.giftPanel = giftPanel;
    this.bottomPanel = bottomPanel;
    this.videoView = videoView;
    this.effectContainer = effectContainer;
    this.waitingLayout = waitingLayout;
    setContainedBinding(this.waitingLayout);
  }
  /**
   * The only abstract member, so every concrete subclass decides how the fragment is stored and
   * what it updates.
   */
  public abstract void setLiveFragment(LiveChatFragment liveFragment);
}
