/*
 * Holds references to the views of a large layout: text and image views, StateAnimatorImageView
 * controls, emoji, gift, sticker and beauty views, a message list and a private chat view. It also
 * holds the UserProfile, FriendRelationship and LiveChatFragment values that a subclass binds into
 * them. The constructor is the only place the view fields are set, so every view must be resolved
 * before construction. Subclasses implement the two abstract setters and read the protected values
 * during their binding pass.
 */
package com.galtavik.happy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtavik.happy.model.FriendRelationship;
import com.galtavik.happy.model.UserProfile;
import com.galtavik.happy.module.chat.content.MessageChatRecycleView;
import com.galtavik.happy.module.live.fragment.LiveChatFragment;
import com.galtavik.happy.module.chat.footer.sticker.EmojisView;
import com.galtavik.happy.module.live.view.AbsWidgetView;
import com.galtavik.happy.module.live.view.GiftsView;
import com.galtavik.happy.module.live.view.SpecialBeautyView;
import com.galtavik.happy.module.live.view.StickerView;
import com.galtavik.happy.module.live.view.VideoChatInputView;
import com.galtavik.happy.ui.widgets.FloatLayout;
import com.galtavik.happy.ui.widgets.PrivateChatView;
import com.galtavik.happy.ui.widgets.drawable.RoundedImageView;
import com.galtavik.happy.ui.widgets.statelistanimator.StateAnimatorImageView;

public abstract class UserProfileCardBindingBase extends ViewDataBinding {

    /**
     * Sixty-nine views are taken by position. Many share a type (TextView,
     * StateAnimatorImageView, LinearLayout, ImageView), so the compiler catches no swap among
     * them, and a subclass must keep its argument order exactly aligned with this list.
     */
    protected UserProfileCardBindingBase(DataBindingComponent bindingComponent, View root_, int localFieldCount
        , ImageView backgroundImage
        , TextView titleText
        , TextView subtitleText
        , FrameLayout contentFrame
        , EmojisView emojisView
        , FloatLayout floatLayout
        , GiftsView giftsView
        , Guideline guideline
        , VideoChatInputView videoChatInputView
        , StateAnimatorImageView micButton
        , StateAnimatorImageView cameraButton
        , StateAnimatorImageView speakerButton
        , StateAnimatorImageView beautyButton
        , StateAnimatorImageView giftButton
        , ImageView emojiButton
        , StateAnimatorImageView stickerButton
        , LinearLayout inputBar
        , MessageChatRecycleView messageList
        , SpecialBeautyView specialBeautyView
        , StickerView stickerView
        , TextView countText
        , TextView nameText
        , ConstraintLayout rootLayout
        , TextView statusText
        , ImageView avatarImage
        , AppCompatImageView levelImage
        , LinearLayout actionBar
        , TextView followText
        , TextView fansText
        , TextView giftCountText
        , RoundedImageView coverImage
        , TextView timeText
        , PrivateChatView privateChatView
        , LinearLayout bottomBar
        , View addFriendButton
        , TextView ageText
        , View anchorInfo
        , View anchorInfoView
        , View anchorTag
        , View anchorTipView
        , ImageView blurButton
        , View bottomLayout
        , View callInfoLayout
        , TextView callTypeText
        , AbsWidgetView chatWidget
        , View demandGiftButton
        , View giftEntry
        , TextView giftGuideText
        , View giftTag
        , TextView giftTipText
        , TextView giftTitle
        , AbsWidgetView giftWidget
        , View hangupButton
        , TextView hangupCountdown
        , TextView hintText
        , View infoContainer
        , View inputButton
        , AbsWidgetView menuWidget
        , View moreLayout
        , View priceTag
        , TextView priceText
        , View randomTag
        , View reportButton
        , AbsWidgetView rewardWidget
        , View toolsPanel
        , View topContainer
        , View topLayout
        , View userCard
        , View vipChatTag
        ) {
        // localFieldCount goes to ViewDataBinding before any field is assigned; every view field
        // is then set exactly once below, in parameter order.
        super(bindingComponent, root_, localFieldCount);
        this.backgroundImage = backgroundImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.contentFrame = contentFrame;
        this.emojisView = emojisView;
        this.floatLayout = floatLayout;
        this.giftsView = giftsView;
        this.guideline = guideline;
        this.videoChatInputView = videoChatInputView;
        this.micButton = micButton;
        this.cameraButton = cameraButton;
        this.speakerButton = speakerButton;
        this.beautyButton = beautyButton;
        this.giftButton = giftButton;
        this.emojiButton = emojiButton;
        this.stickerButton = stickerButton;
        this.inputBar = inputBar;
        this.messageList = messageList;
        this.specialBeautyView = specialBeautyView;
        this.stickerView = stickerView;
        this.countText = countText;
        this.nameText = nameText;
        this.rootLayout = rootLayout;
        this.statusText = statusText;
        this.avatarImage = avatarImage;
        this.levelImage = levelImage;
        this.actionBar = actionBar;
        this.followText = followText;
        this.fansText = fansText;
        this.giftCountText = giftCountText;
        this.coverImage = coverImage;
        this.timeText = timeText;
        this.privateChatView = privateChatView;
        this.bottomBar = bottomBar;
        this.addFriendButton = addFriendButton;
        this.ageText = ageText;
        this.anchorInfo = anchorInfo;
        this.anchorInfoView = anchorInfoView;
        this.anchorTag = anchorTag;
        this.anchorTipView = anchorTipView;
        this.blurButton = blurButton;
        this.bottomLayout = bottomLayout;
        this.callInfoLayout = callInfoLayout;
        this.callTypeText = callTypeText;
        this.chatWidget = chatWidget;
        this.demandGiftButton = demandGiftButton;
        this.giftEntry = giftEntry;
        this.giftGuideText = giftGuideText;
        this.giftTag = giftTag;
        this.giftTipText = giftTipText;
        this.giftTitle = giftTitle;
        this.giftWidget = giftWidget;
        this.hangupButton = hangupButton;
        this.hangupCountdown = hangupCountdown;
        this.hintText = hintText;
        this.infoContainer = infoContainer;
        this.inputButton = inputButton;
        this.menuWidget = menuWidget;
        this.moreLayout = moreLayout;
        this.priceTag = priceTag;
        this.priceText = priceText;
        this.randomTag = randomTag;
        this.reportButton = reportButton;
        this.rewardWidget = rewardWidget;
        this.toolsPanel = toolsPanel;
        this.topContainer = topContainer;
        this.topLayout = topLayout;
        this.userCard = userCard;
        this.vipChatTag = vipChatTag;
    }

    /**
     * Abstract, so each subclass decides how a new FriendRelationship marks its bindings dirty;
     * this class only provides the friendRelationship field.
     */
    public abstract void setFriendRelationship(FriendRelationship FriendRelationship);

    /**
     * Abstract, like the relationship setter; the protected userProfile field is available to hold
     * the value.
     */
    public abstract void setUserProfile(UserProfile UserProfile);

    /**
     * Null until a subclass stores a profile, so binding code reading it must allow for null.
     */
    protected UserProfile userProfile;

    /**
     * No setter is declared for this field here; because it is protected, only subclasses or code
     * in the same package can assign it.
     */
    protected LiveChatFragment liveRoomFragment;

    protected FriendRelationship friendRelationship;

    /**
     * Public and final: callers can reach any view directly but cannot replace it after
     * construction.
     */
    public final ImageView backgroundImage;
    public final TextView titleText;
    public final TextView subtitleText;
    public final FrameLayout contentFrame;
    public final EmojisView emojisView;
    public final FloatLayout floatLayout;
    public final GiftsView giftsView;
    /**
     * A ConstraintLayout Guideline is not drawn; it only gives other views in the layout a
     * position to constrain against.
     */
    public final Guideline guideline;
    public final VideoChatInputView videoChatInputView;
    public final StateAnimatorImageView micButton;
    public final StateAnimatorImageView cameraButton;
    public final StateAnimatorImageView speakerButton;
    public final StateAnimatorImageView beautyButton;
    public final StateAnimatorImageView giftButton;
    /**
     * Unlike the other control buttons, emojiButton is a plain ImageView rather than a
     * StateAnimatorImageView.
     */
    public final ImageView emojiButton;
    public final StateAnimatorImageView stickerButton;
    public final LinearLayout inputBar;
    public final MessageChatRecycleView messageList;
    public final SpecialBeautyView specialBeautyView;
    public final StickerView stickerView;
    public final TextView countText;
    public final TextView nameText;
    /**
     * Typed as the ConstraintLayout that the guideline belongs to.
     */
    public final ConstraintLayout rootLayout;
    public final TextView statusText;
    public final ImageView avatarImage;
    public final AppCompatImageView levelImage;
    public final LinearLayout actionBar;
    public final TextView followText;
    public final TextView fansText;
    public final TextView giftCountText;
    /**
     * The cover is a RoundedImageView, while avatarImage and backgroundImage are plain ImageViews,
     * so image loading code may need to handle the types differently.
     */
    public final RoundedImageView coverImage;
    public final TextView timeText;
    public final PrivateChatView privateChatView;
    public final LinearLayout bottomBar;
    public final View addFriendButton;
    public final TextView ageText;
    public final View anchorInfo;
    public final View anchorInfoView;
    public final View anchorTag;
    public final View anchorTipView;
    public final ImageView blurButton;
    public final View bottomLayout;
    public final View callInfoLayout;
    public final TextView callTypeText;
    public final AbsWidgetView chatWidget;
    public final View demandGiftButton;
    public final View giftEntry;
    public final TextView giftGuideText;
    public final View giftTag;
    public final TextView giftTipText;
    public final TextView giftTitle;
    public final AbsWidgetView giftWidget;
    public final View hangupButton;
    public final TextView hangupCountdown;
    public final TextView hintText;
    public final View infoContainer;
    public final View inputButton;
    public final AbsWidgetView menuWidget;
    public final View moreLayout;
    public final View priceTag;
    public final TextView priceText;
    public final View randomTag;
    public final View reportButton;
    public final AbsWidgetView rewardWidget;
    public final View toolsPanel;
    public final View topContainer;
    public final View topLayout;
    public final View userCard;
    public final View vipChatTag;
}
