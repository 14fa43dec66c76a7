/*
 * Holds every view of a live chat screen for a subclass, together with two bound values, a user
 * profile and a live chat fragment. The constructor stores 75 views in public final fields. Sixteen
 * of them are nested bindings (the connecting, conversation, match connecting, waiting and gift panel layouts and
 * the eleven call screen parts from callingLayout to revealLayout), and each is passed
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
import com.galtavik.happy.module.live.view.AbsWidgetView;
import com.galtavik.happy.module.live.view.CountDownView;
import com.galtavik.happy.module.live.view.RechargeView;
import com.galtavik.happy.ui.widgets.MatchingAnimationView;
import com.galtavik.happy.ui.widgets.RippleBackground;
import com.galtavik.happy.ui.widgets.drawable.RoundedImageView;
import com.galtavik.happy.ui.widgets.video.ExoVideoView;
import com.galtavik.happy.ui.widgets.video.VideoPlayerView;

public abstract class ChatScreenBinding extends ViewDataBinding {
  /**
   * Bound values for subclasses. liveFragment is written through setHandler; userProfile has
   * no accessor declared in this class.
   */
  protected UserProfile userProfile;
  protected LiveChatFragment liveFragment;
  public final RippleBackground rippleView;
  /**
   * A ConstraintLayout field named rootLayout, separate from the root view (root_) that the constructor
   * hands to the superclass and from the rootView field.
   */
  public final ConstraintLayout rootLayout;
  public final BottomBarBinding waitingLayout;
  public final FrameLayout bottomPanel;
  public final UserProfileCardBindingBase conversationLayout;
  public final CountDownView countDownView;
  public final FrameLayout avatarFrame;
  public final RoundedImageView avatarImage;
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
  public final GiftPanelBinding giftPanel;
  public final StatusBarBinding connectingLayout;
  public final View videoBottomMask;
  public final RechargeView rechargeView;
  public final UserProfileBinding matchConnectingLayout;
  public final Guideline startGuide;
  public final TextView nameText;
  public final Guideline endGuide;
  public final FrameLayout bigVideoLayout;
  public final FrameLayout blurContainer;
  public final View blurMask;
  public final View callControls;
  public final View contentView;
  public final FrameLayout coverContainer;
  public final TextView faceTipText;
  public final AbsWidgetView floatingWidgetView;
  public final FrameLayout fullVideoLayout;
  public final FrameLayout giftAnimContainer;
  public final View ignoreFaceButton;
  public final FrameLayout largeVideoContainer;
  public final View loadingView;
  public final FrameLayout localContainer;
  public final TextView localFaceHint;
  public final View localInfo;
  public final View maskView;
  public final View matchBackground;
  public final FrameLayout matchContainer;
  public final MatchingAnimationView matchingAnimation;
  public final TextView matchingText;
  public final AbsWidgetView noticeWidget;
  public final ImageView photoPreviewImage;
  public final View photoPreviewLayout;
  public final FrameLayout remoteContainer;
  public final TextView remoteFaceHint;
  public final View rootView;
  public final View smallVideoBorder;
  public final FrameLayout smallVideoContainer;
  public final FrameLayout smallVideoLayout;
  public final TextView tipView;
  public final VideoPlayerView videoPlayer;
  public final TextView videoText;
  public final View vipBadge;
  public final View bottomView;
  public final View recorderView;
  public final View revealAnchor;
  public final CallingLayoutBinding callingLayout;
  public final ConnectingCardBinding connectingCard;
  public final IncomingLayoutBinding incomingLayout;
  public final TopBarLayoutBinding topBar;
  public final UserInfoLayoutBinding userInfo;
  public final VideoLayoutBinding videoLayout;
  public final VideoPanelBinding videoPanel;
  public final CountdownLayoutBinding countdownLayout;
  public final ChatLayoutBinding chatLayout;
  public final EffectLayoutBinding effectLayout;
  public final RevealLayoutBinding revealLayout;
  /**
   * The parameter order differs from the field order: frameContainer comes first, and waitingLayout
   * is followed by the views from bigVideoLayout to revealLayout. A subclass must pass each view in this exact order, since several adjacent parameters
   * share a type, such as the FrameLayouts and TextViews, and a swap would still compile.
   */
  protected ChatScreenBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount, FrameLayout frameContainer, ConstraintLayout rootLayout, StatusBarBinding connectingLayout, UserProfileCardBindingBase conversationLayout, CountDownView countDownView, RippleBackground rippleView, FrameLayout avatarFrame, FrameLayout coverFrame, Guideline startGuide, Guideline endGuide, RoundedImageView avatarImage, ImageView giftIcon, ImageView closeIcon, UserProfileBinding matchConnectingLayout, TextView nameText, TextView idText, RechargeView rechargeView, TextView coinsText, TextView timeText, View videoBottomMask, FrameLayout chatContainer, GiftPanelBinding giftPanel, FrameLayout bottomPanel, ExoVideoView videoView, FrameLayout effectContainer, BottomBarBinding waitingLayout, FrameLayout bigVideoLayout, FrameLayout blurContainer, View blurMask, View callControls, View contentView, FrameLayout coverContainer, TextView faceTipText, AbsWidgetView floatingWidgetView, FrameLayout fullVideoLayout, FrameLayout giftAnimContainer, View ignoreFaceButton, FrameLayout largeVideoContainer, View loadingView, FrameLayout localContainer, TextView localFaceHint, View localInfo, View maskView, View matchBackground, FrameLayout matchContainer, MatchingAnimationView matchingAnimation, TextView matchingText, AbsWidgetView noticeWidget, ImageView photoPreviewImage, View photoPreviewLayout, FrameLayout remoteContainer, TextView remoteFaceHint, View rootView, View smallVideoBorder, FrameLayout smallVideoContainer, FrameLayout smallVideoLayout, TextView tipView, VideoPlayerView videoPlayer, TextView videoText, View vipBadge, View bottomView, View recorderView, View revealAnchor, CallingLayoutBinding callingLayout, ConnectingCardBinding connectingCard, IncomingLayoutBinding incomingLayout, TopBarLayoutBinding topBar, UserInfoLayoutBinding userInfo, VideoLayoutBinding videoLayout, VideoPanelBinding videoPanel, CountdownLayoutBinding countdownLayout, ChatLayoutBinding chatLayout, EffectLayoutBinding effectLayout, RevealLayoutBinding revealLayout) {
    super(bindingComponent, root_, localFieldCount);
    this.frameContainer = frameContainer;
    this.rootLayout = rootLayout;
    this.connectingLayout = connectingLayout;
    // Each nested binding goes to setContainedBinding immediately after its field is set. Plain views such as rootLayout
    // and rippleView are only assigned.
    setContainedBinding(this.connectingLayout);
    this.conversationLayout = conversationLayout;
    setContainedBinding(this.conversationLayout);
    this.countDownView = countDownView;
    this.rippleView = rippleView;
    this.avatarFrame = avatarFrame;
    this.coverFrame = coverFrame;
    this.startGuide = startGuide;
    this.endGuide = endGuide;
    this.avatarImage = avatarImage;
    this.giftIcon = giftIcon;
    this.closeIcon = closeIcon;
    this.matchConnectingLayout = matchConnectingLayout;
    setContainedBinding(this.matchConnectingLayout);
    this.nameText = nameText;
    this.idText = idText;
    this.rechargeView = rechargeView;
    this.coinsText = coinsText;
    this.timeText = timeText;
    this.videoBottomMask = videoBottomMask;
    this.chatContainer = chatContainer;
    this.giftPanel = giftPanel;
    setContainedBinding(this.giftPanel);
    this.bottomPanel = bottomPanel;
    this.videoView = videoView;
    this.effectContainer = effectContainer;
    this.waitingLayout = waitingLayout;
    setContainedBinding(this.waitingLayout);
    this.bigVideoLayout = bigVideoLayout;
    this.blurContainer = blurContainer;
    this.blurMask = blurMask;
    this.callControls = callControls;
    this.contentView = contentView;
    this.coverContainer = coverContainer;
    this.faceTipText = faceTipText;
    this.floatingWidgetView = floatingWidgetView;
    this.fullVideoLayout = fullVideoLayout;
    this.giftAnimContainer = giftAnimContainer;
    this.ignoreFaceButton = ignoreFaceButton;
    this.largeVideoContainer = largeVideoContainer;
    this.loadingView = loadingView;
    this.localContainer = localContainer;
    this.localFaceHint = localFaceHint;
    this.localInfo = localInfo;
    this.maskView = maskView;
    this.matchBackground = matchBackground;
    this.matchContainer = matchContainer;
    this.matchingAnimation = matchingAnimation;
    this.matchingText = matchingText;
    this.noticeWidget = noticeWidget;
    this.photoPreviewImage = photoPreviewImage;
    this.photoPreviewLayout = photoPreviewLayout;
    this.remoteContainer = remoteContainer;
    this.remoteFaceHint = remoteFaceHint;
    this.rootView = rootView;
    this.smallVideoBorder = smallVideoBorder;
    this.smallVideoContainer = smallVideoContainer;
    this.smallVideoLayout = smallVideoLayout;
    this.tipView = tipView;
    this.videoPlayer = videoPlayer;
    this.videoText = videoText;
    this.vipBadge = vipBadge;
    this.bottomView = bottomView;
    this.recorderView = recorderView;
    this.revealAnchor = revealAnchor;
    this.callingLayout = callingLayout;
    setContainedBinding(this.callingLayout);
    this.connectingCard = connectingCard;
    setContainedBinding(this.connectingCard);
    this.incomingLayout = incomingLayout;
    setContainedBinding(this.incomingLayout);
    this.topBar = topBar;
    setContainedBinding(this.topBar);
    this.userInfo = userInfo;
    setContainedBinding(this.userInfo);
    this.videoLayout = videoLayout;
    setContainedBinding(this.videoLayout);
    this.videoPanel = videoPanel;
    setContainedBinding(this.videoPanel);
    this.countdownLayout = countdownLayout;
    setContainedBinding(this.countdownLayout);
    this.chatLayout = chatLayout;
    setContainedBinding(this.chatLayout);
    this.effectLayout = effectLayout;
    setContainedBinding(this.effectLayout);
    this.revealLayout = revealLayout;
    setContainedBinding(this.revealLayout);
  }
  /**
   * The only abstract member, so every concrete subclass decides how the fragment is stored and
   * what it updates.
   */
  public abstract void setHandler(LiveChatFragment liveFragment);
}
