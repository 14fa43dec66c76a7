/*
 * Turns an inflated layout's root view into its generated ViewDataBinding. getDataBinder maps an
 * R.layout id through INTERNAL_LAYOUT_ID_LOOKUP to a dense internal id from 1 to 368 and picks a
 * block of 50 with (id - 1) / 50. Inside that block's switch it compares the root view's tag
 * string before it constructs the binding class tied to that tag. Blocks 0 to 2 are switched
 * inline; blocks 3 to 7 go to four static helpers, with viewLayouts taking both 6 and 7.
 * getLayoutId runs the other way, from a tag string to an R.layout id, through the HashMap held in
 * InnerLayoutIdLookup.
 */
package com.galtavik.happy;

import android.databinding.ViewDataBinding;
import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import com.mecoo.chat.R;
import com.galtavik.happy.databinding.ActivityFortumoCountriesBinding;
import com.galtavik.happy.databinding.ActivityFortumoProductsBinding;
import com.galtavik.happy.databinding.ActivityFriendListBinding;
import com.galtavik.happy.databinding.ActivityGameBinding;
import com.galtavik.happy.databinding.ActivityGoddessDesBinding;
import com.galtavik.happy.databinding.ActivityGreetBinding;
import com.galtavik.happy.databinding.ActivityGudieVideoBinding;
import com.galtavik.happy.databinding.ActivityGuideRechargeBinding;
import com.galtavik.happy.databinding.ActivityHomeBinding;
import com.galtavik.happy.databinding.ActivityIncomeBinding;
import com.galtavik.happy.databinding.ActivityLanguageEditBinding;
import com.galtavik.happy.databinding.ActivityListBinding;
import com.galtavik.happy.databinding.ActivityLiveBinding;
import com.galtavik.happy.databinding.ActivityAboutUsBinding;
import com.galtavik.happy.databinding.ActivityLoginBinding;
import com.galtavik.happy.databinding.ActivityLuckDrawBinding;
import com.galtavik.happy.databinding.ActivityMessageChatBinding2;
import com.galtavik.happy.databinding.ActivityPayProductsBinding;
import com.galtavik.happy.databinding.ActivityPaytmProductsBinding;
import com.galtavik.happy.databinding.ActivityPrizeBinding;
import com.galtavik.happy.databinding.ActivityQcHomeBinding;
import com.galtavik.happy.databinding.ActivityQuickMatchBinding;
import com.galtavik.happy.databinding.ActivityRecentPayUserBinding;
import com.galtavik.happy.databinding.ActivityRegisterBinding;
import com.galtavik.happy.databinding.ActivityResultPageBinding;
import com.galtavik.happy.databinding.ActivitySelectCitiesBinding;
import com.galtavik.happy.databinding.ActivitySelectCountryBinding;
import com.galtavik.happy.databinding.ActivitySettingBinding;
import com.galtavik.happy.databinding.ActivitySplashBinding;
import com.galtavik.happy.databinding.ActivityTextEditBinding;
import com.galtavik.happy.databinding.ActivityVideoHistoryBinding;
import com.galtavik.happy.databinding.ActivityVideoPhotoBinding;
import com.galtavik.happy.databinding.ActivityViolationBinding;
import com.galtavik.happy.databinding.ActivityWorkReportBinding;
import com.galtavik.happy.databinding.AnimQuickMatchBinding;
import com.galtavik.happy.databinding.BeautyLayoutBinding;
import com.galtavik.happy.databinding.CameraLayoutBinding;
import com.galtavik.happy.databinding.CameraPreviewLayoutBinding;
import com.galtavik.happy.databinding.ChatItemRecViloateBinding;
import com.galtavik.happy.databinding.ChatItemReceiverChatInviteBinding;
import com.galtavik.happy.databinding.ActivityActivityPageBinding;
import com.galtavik.happy.databinding.ChatItemReceiverDemandGiftBinding;
import com.galtavik.happy.databinding.ChatItemReceiverGiftBinding;
import com.galtavik.happy.databinding.ChatItemReceiverManagerBinding;
import com.galtavik.happy.databinding.ChatItemReceiverPictureBinding;
import com.galtavik.happy.databinding.ChatItemReceiverStickerBinding;
import com.galtavik.happy.databinding.ChatItemReceiverTextBinding;
import com.galtavik.happy.databinding.ChatItemReceiverVideoBinding;
import com.galtavik.happy.databinding.ChatItemReceiverVideoCallBinding;
import com.galtavik.happy.databinding.ChatItemReceiverVoiceBinding;
import com.galtavik.happy.databinding.ChatItemSendChatInviteBinding;
import com.galtavik.happy.databinding.ChatItemSendDemandGiftBinding;
import com.galtavik.happy.databinding.ChatItemSendGiftBinding;
import com.galtavik.happy.databinding.ChatItemSendPictureBinding;
import com.galtavik.happy.databinding.ChatItemSendStickerBinding;
import com.galtavik.happy.databinding.ChatItemSendTextBinding;
import com.galtavik.happy.databinding.ChatItemSendVideoBinding;
import com.galtavik.happy.databinding.ChatItemSendVideoCallBinding;
import com.galtavik.happy.databinding.ChatItemSendVoiceBinding;
import com.galtavik.happy.databinding.ConsumeFreeMessageRemainItemBinding;
import com.galtavik.happy.databinding.UserProfileCardBinding;
import com.galtavik.happy.databinding.TabLayoutFrameBinding;
import com.galtavik.happy.databinding.IconTextsFrameBinding;
import com.galtavik.happy.databinding.EditInputFrameBinding;
import com.galtavik.happy.databinding.ButtonBarFrameBinding;
import com.galtavik.happy.databinding.ButtonTextFrameBinding;
import com.galtavik.happy.databinding.DialogBaseBinding;
import com.galtavik.happy.databinding.ActivityAddBuddyListBinding;
import com.galtavik.happy.databinding.DialogBlockBinding;
import com.galtavik.happy.databinding.DialogBottomBinding;
import com.galtavik.happy.databinding.DialogBtnLayoutBinding;
import com.galtavik.happy.databinding.DialogCloudAnchorsBinding;
import com.galtavik.happy.databinding.DialogConisNotEnoughBinding;
import com.galtavik.happy.databinding.DialogConnectionConflictBinding;
import com.galtavik.happy.databinding.DialogCountDownBinding;
import com.galtavik.happy.databinding.DialogDailyRewardBinding;
import com.galtavik.happy.databinding.DialogDeleteFriendsBinding;
import com.galtavik.happy.databinding.DialogEditExitBinding;
import com.galtavik.happy.databinding.DialogFacebookMigrateBinding;
import com.galtavik.happy.databinding.DialogFriendsBinding;
import com.galtavik.happy.databinding.DialogGetCoinsBinding;
import com.galtavik.happy.databinding.DialogGoddessTipBinding;
import com.galtavik.happy.databinding.DialogGreenBinding;
import com.galtavik.happy.databinding.DialogGreetLanguageChoseListBinding;
import com.galtavik.happy.databinding.DialogLearnMoreBinding;
import com.galtavik.happy.databinding.DialogLiveRechargeBinding;
import com.galtavik.happy.databinding.DialogLoginReminderBinding;
import com.galtavik.happy.databinding.DialogLogoutReminderBinding;
import com.galtavik.happy.databinding.DialogManagerMessageFailBinding;
import com.galtavik.happy.databinding.DialogManagerMessageSuccessBinding;
import com.galtavik.happy.databinding.DialogMatchConfirmBinding;
import com.galtavik.happy.databinding.DialogMatchFilterBinding;
import com.galtavik.happy.databinding.DialogMatchFilterLayoutBinding;
import com.galtavik.happy.databinding.DialogMatchTypeSelectedBinding;
import com.galtavik.happy.databinding.ActivityAnchorVideosBinding;
import com.galtavik.happy.databinding.DialogMatchTypeTipBinding;
import com.galtavik.happy.databinding.DialogMigrateSuccessBinding;
import com.galtavik.happy.databinding.DialogMultiPaymentBinding;
import com.galtavik.happy.databinding.DialogPermissionRequestBinding;
import com.galtavik.happy.databinding.DialogPermissionSettingsBinding;
import com.galtavik.happy.databinding.DialogPrivateChatBinding;
import com.galtavik.happy.databinding.DialogPrivateChatRejectBinding;
import com.galtavik.happy.databinding.DialogProgressBinding;
import com.galtavik.happy.databinding.DialogQcPriceChangeTipBinding;
import com.galtavik.happy.databinding.DialogRandomMatchTipBinding;
import com.galtavik.happy.databinding.DialogRateEnjoyBinding;
import com.galtavik.happy.databinding.DialogRateFiveStarBinding;
import com.galtavik.happy.databinding.DialogRateSuggestionBinding;
import com.galtavik.happy.databinding.DialogRechargeBinding;
import com.galtavik.happy.databinding.DialogRechargeCoinsBinding;
import com.galtavik.happy.databinding.DialogReminderBinding;
import com.galtavik.happy.databinding.DialogReminderWhiteBinding;
import com.galtavik.happy.databinding.DialogRemoveFriendBinding;
import com.galtavik.happy.databinding.DialogReportBinding;
import com.galtavik.happy.databinding.DialogRetryBinding;
import com.galtavik.happy.databinding.DialogRewardSmsRuleBinding;
import com.galtavik.happy.databinding.DialogShareBinding;
import com.galtavik.happy.databinding.DialogSkipBinding;
import com.galtavik.happy.databinding.DialogStarInfoBinding;
import com.galtavik.happy.databinding.DialogTipCreateAccountBinding;
import com.galtavik.happy.databinding.DialogUnblockBinding;
import com.galtavik.happy.databinding.ActivityBaseFragmentBinding;
import com.galtavik.happy.databinding.DialogVerifyBinding;
import com.galtavik.happy.databinding.DialogVideoChatCloseBinding;
import com.galtavik.happy.databinding.DialogVideoInsufficientBinding;
import com.galtavik.happy.databinding.DialogVideoVipSubscribeBinding;
import com.galtavik.happy.databinding.DialogVideoVipSubscribeSuccessBinding;
import com.galtavik.happy.databinding.DialogVipBinding;
import com.galtavik.happy.databinding.DialogVipGiftBinding;
import com.galtavik.happy.databinding.DialogYesNoBinding;
import com.galtavik.happy.databinding.FixImageItemBinding;
import com.galtavik.happy.databinding.FragmentAnchorListBinding;
import com.galtavik.happy.databinding.FragmentAnchorVideoBinding;
import com.galtavik.happy.databinding.FragmentConnectingBinding;
import com.galtavik.happy.databinding.FragmentConversationListBinding;
import com.galtavik.happy.databinding.FragmentDailyReportBinding;
import com.galtavik.happy.databinding.FragmentFriendListBinding;
import com.galtavik.happy.databinding.FragmentGameCenterBinding;
import com.galtavik.happy.databinding.FragmentGiftBinding;
import com.galtavik.happy.databinding.FragmentGoddessBinding;
import com.galtavik.happy.databinding.FragmentGoddessConnectingBinding;
import com.galtavik.happy.databinding.FragmentHistoryBinding;
import com.galtavik.happy.databinding.FragmentIllegalNameBinding;
import com.galtavik.happy.databinding.FragmentImageBinding;
import com.galtavik.happy.databinding.LiveRoomBinding;
import com.galtavik.happy.databinding.ActionCardBinding;
import com.galtavik.happy.databinding.ActionCardAltBinding;
import com.galtavik.happy.databinding.GoddessHeadBinding;
import com.galtavik.happy.databinding.MessageChatListBinding;
import com.galtavik.happy.databinding.AnchorChatBinding;
import com.galtavik.happy.databinding.UserChatBindingImpl;
import com.galtavik.happy.databinding.MessagesBindingImpl;
import com.galtavik.happy.databinding.MineBindingImpl;
import com.galtavik.happy.databinding.TabPagerBindingImpl;
import com.galtavik.happy.databinding.FragmentPhoneBindDialogBinding;
import com.galtavik.happy.databinding.FragmentRankBinding;
import com.galtavik.happy.databinding.FragmentRankDetailBinding;
import com.galtavik.happy.databinding.FragmentRankSwitchBinding;
import com.galtavik.happy.databinding.FragmentStickerBinding;
import com.galtavik.happy.databinding.FragmentUnlockMessageBinding;
import com.galtavik.happy.databinding.FragmentUserDetailBinding;
import com.galtavik.happy.databinding.ProfileBindingImpl;
import com.galtavik.happy.databinding.RecyclerPageBindingImpl;
import com.galtavik.happy.databinding.FragmentViewpagerBinding;
import com.galtavik.happy.databinding.FragmentViolationDialogBinding;
import com.galtavik.happy.databinding.FragmentViolationUserDialogBinding;
import com.galtavik.happy.databinding.FragmentWaitingBinding;
import com.galtavik.happy.databinding.FragmentWatchFailedDialogBinding;
import com.galtavik.happy.databinding.FragmentWatchRewardDialogBinding;
import com.galtavik.happy.databinding.FreeCoinResultLayoutBinding;
import com.galtavik.happy.databinding.FreeInviteMessageItemBinding;
import com.galtavik.happy.databinding.FreeMessageEmptyLayoutBinding;
import com.galtavik.happy.databinding.GoddessVideoChatConfirmBinding;
import com.galtavik.happy.databinding.GoddessWallGuideLayoutBinding;
import com.galtavik.happy.databinding.HeadItemBinding;
import com.galtavik.happy.databinding.ActivityBindPhoneBinding;
import com.galtavik.happy.databinding.HeadLayoutBinding;
import com.galtavik.happy.databinding.ImageCropLayoutBinding;
import com.galtavik.happy.databinding.InappIncludeBinding;
import com.galtavik.happy.databinding.ItemAboutUsViewBinding;
import com.galtavik.happy.databinding.ItemAddBuddyBinding;
import com.galtavik.happy.databinding.ItemAddFriendRequestBinding;
import com.galtavik.happy.databinding.ItemAllHistoryBinding;
import com.galtavik.happy.databinding.ItemBlockedUserBinding;
import com.galtavik.happy.databinding.ItemCharmRankBinding;
import com.galtavik.happy.databinding.ItemCharmingRankTopBinding;
import com.galtavik.happy.databinding.ItemChatAnchorFooterBinding;
import com.galtavik.happy.databinding.ItemChatFooterBinding;
import com.galtavik.happy.databinding.ItemChatHeaderBinding;
import com.galtavik.happy.databinding.ItemChatOfficeFooterBinding;
import com.galtavik.happy.databinding.ItemConversationBinding;
import com.galtavik.happy.databinding.ItemDailyReportBinding;
import com.galtavik.happy.databinding.ItemFollowBinding;
import com.galtavik.happy.databinding.ItemFpayCountryBinding;
import com.galtavik.happy.databinding.ItemFriendActionBinding;
import com.galtavik.happy.databinding.ItemFriendActionMsgBinding;
import com.galtavik.happy.databinding.ItemFriendBinding;
import com.galtavik.happy.databinding.ItemFriendsFooterBinding;
import com.galtavik.happy.databinding.ItemGiftBinding;
import com.galtavik.happy.databinding.ItemGoddessInfoBinding;
import com.galtavik.happy.databinding.ItemGreetAnchorInfoBinding;
import com.galtavik.happy.databinding.ItemHeadBinding;
import com.galtavik.happy.databinding.ActivityBindPhoneTransparentBinding;
import com.galtavik.happy.databinding.ItemMessageDiviceBinding;
import com.galtavik.happy.databinding.ItemMessageLoadBinding;
import com.galtavik.happy.databinding.ItemMineBinding;
import com.galtavik.happy.databinding.ItemPermissionBinding;
import com.galtavik.happy.databinding.ItemPhoneBindingBinding;
import com.galtavik.happy.databinding.ItemRadioBinding;
import com.galtavik.happy.databinding.ItemReceivedGiftBinding;
import com.galtavik.happy.databinding.ItemRecentPayBinding;
import com.galtavik.happy.databinding.ItemRecentPayUserBinding;
import com.galtavik.happy.databinding.ItemRewardBinding;
import com.galtavik.happy.databinding.ItemRichRankBinding;
import com.galtavik.happy.databinding.ItemRichRankTopBinding;
import com.galtavik.happy.databinding.ItemSelectCountryBinding;
import com.galtavik.happy.databinding.ItemSettingViewBinding;
import com.galtavik.happy.databinding.ItemStickerImageBinding;
import com.galtavik.happy.databinding.ItemTextBinding;
import com.galtavik.happy.databinding.ItemTimeLineBinding;
import com.galtavik.happy.databinding.ItemUserBannerBinding;
import com.galtavik.happy.databinding.ItemUserInfoBinding;
import com.galtavik.happy.databinding.ItemVideoHistory2Binding;
import com.galtavik.happy.databinding.ItemVideoHistoryBinding;
import com.galtavik.happy.databinding.ItemViewCodaPayProductBinding;
import com.galtavik.happy.databinding.ItemViewFtProductBinding;
import com.galtavik.happy.databinding.ItemViewGpayPayProductBinding;
import com.galtavik.happy.databinding.ItemViewPaytmPayProductBinding;
import com.galtavik.happy.databinding.LayoutAnchorSmsStatusBinding;
import com.galtavik.happy.databinding.ActivityBuyCoinsBinding;
import com.galtavik.happy.databinding.LayoutAnchorVideoLockedBinding;
import com.galtavik.happy.databinding.LayoutEmojiUnlockBinding;
import com.galtavik.happy.databinding.LayoutEmptyDataBinding;
import com.galtavik.happy.databinding.LayoutMainEntryFirstShowBinding;
import com.galtavik.happy.databinding.LayoutMainEntryIconBinding;
import com.galtavik.happy.databinding.LayoutMessageChatEntryIconBinding;
import com.galtavik.happy.databinding.LayoutMessageGiftBinding;
import com.galtavik.happy.databinding.LayoutMultiPaymentItemBinding;
import com.galtavik.happy.databinding.LayoutPhoneBindFailedBinding;
import com.galtavik.happy.databinding.LayoutPhoneBindSuccessBinding;
import com.galtavik.happy.databinding.LayoutPhoneBindWarningBinding;
import com.galtavik.happy.databinding.LayoutQcHomeBinding;
import com.galtavik.happy.databinding.LayoutRankTypeBinding;
import com.galtavik.happy.databinding.LayoutUserBinding;
import com.galtavik.happy.databinding.LayoutVideoChatEntryIconBinding;
import com.galtavik.happy.databinding.LearnMoreContentBinding;
import com.galtavik.happy.databinding.LearnMoreContentNoTitleBinding;
import com.galtavik.happy.databinding.LoadItemBinding;
import com.galtavik.happy.databinding.LoadingLayoutBinding;
import com.galtavik.happy.databinding.LuckItemViewBinding;
import com.galtavik.happy.databinding.MatchAnchorLayoutBinding;
import com.galtavik.happy.databinding.MatchConnectingLayoutBinding;
import com.galtavik.happy.databinding.MatchDesLayoutBinding;
import com.galtavik.happy.databinding.MatchLoadingBinding;
import com.galtavik.happy.databinding.MessageHeaderBinding;
import com.galtavik.happy.databinding.MessagePricingLayoutBinding;
import com.galtavik.happy.databinding.ActivityChangeVideoChatPriceBinding;
import com.galtavik.happy.databinding.MessageSkuItemBinding;
import com.galtavik.happy.databinding.MessagesCoinRechargeBinding;
import com.galtavik.happy.databinding.MigrateDialogBinding;
import com.galtavik.happy.databinding.MultiPaymentDetailItemBinding;
import com.galtavik.happy.databinding.PickGalleryDialogItemBinding;
import com.galtavik.happy.databinding.PickGalleryLayoutBinding;
import com.galtavik.happy.databinding.PopAutoRenewalTipsBinding;
import com.galtavik.happy.databinding.PopwindowDeleteConversationBinding;
import com.galtavik.happy.databinding.PopwindowMessageLongClickBinding;
import com.galtavik.happy.databinding.PrePaymentDialogLayoutBinding;
import com.galtavik.happy.databinding.PrePaymentItemLayoutBinding;
import com.galtavik.happy.databinding.PriceItemBinding2;
import com.galtavik.happy.databinding.PriceTipLayoutBinding;
import com.galtavik.happy.databinding.QmMatchBinding;
import com.galtavik.happy.databinding.RadioGroupProfileBinding;
import com.galtavik.happy.databinding.RatingDialogBinding;
import com.galtavik.happy.databinding.RingDialogBinding;
import com.galtavik.happy.databinding.SkuitemFlagViewBinding;
import com.galtavik.happy.databinding.StickerItemBinding;
import com.galtavik.happy.databinding.StickerLayoutBinding;
import com.galtavik.happy.databinding.TabStickerBinding;
import com.galtavik.happy.databinding.TabVideoEmojiBinding;
import com.galtavik.happy.databinding.ToastBinding;
import com.galtavik.happy.databinding.ToolbarBinding;
import com.galtavik.happy.databinding.ToolbarDetailBinding;
import com.galtavik.happy.databinding.VideoBeautyBinding;
import com.galtavik.happy.databinding.ActivityChatTimeBinding;
import com.galtavik.happy.databinding.VideoEmojiItemBinding;
import com.galtavik.happy.databinding.VideoEmojisBinding;
import com.galtavik.happy.databinding.VideoGiftsBinding;
import com.galtavik.happy.databinding.VideoMessageInputBinding;
import com.galtavik.happy.databinding.VideoPropItemBinding;
import com.galtavik.happy.databinding.VideoReceivedEmojiItemViewBinding;
import com.galtavik.happy.databinding.VideoReceivedGiftItemViewBinding;
import com.galtavik.happy.databinding.VideoReceivedTextItemViewBinding;
import com.galtavik.happy.databinding.VideoRechargeBinding;
import com.galtavik.happy.databinding.VideoSentEmojiItemViewBinding;
import com.galtavik.happy.databinding.VideoSentGiftItemViewBinding;
import com.galtavik.happy.databinding.VideoSentTextItemViewBinding;
import com.galtavik.happy.databinding.VideoSkuItemBinding;
import com.galtavik.happy.databinding.VideoStickerItemBinding;
import com.galtavik.happy.databinding.VideoStickersBinding;
import com.galtavik.happy.databinding.VideoVipSubscribeItemViewBinding;
import com.galtavik.happy.databinding.VideoWidgetsFragmentBinding;
import com.galtavik.happy.databinding.ViewActivityPageBinding;
import com.galtavik.happy.databinding.ViewAlarmBinding;
import com.galtavik.happy.databinding.ViewAlbumBinding;
import com.galtavik.happy.databinding.ViewAlbumImageBinding;
import com.galtavik.happy.databinding.ViewAlbumVideoBinding;
import com.galtavik.happy.databinding.ViewBuyCoinsBinding;
import com.galtavik.happy.databinding.ViewChatBarBinding;
import com.galtavik.happy.databinding.ViewCityGroupBinding;
import com.galtavik.happy.databinding.ViewCoinsNumberBinding;
import com.galtavik.happy.databinding.ActivityContactUsBinding;
import com.galtavik.happy.databinding.ViewCountDownBinding;
import com.galtavik.happy.databinding.ViewDetailVideoBinding;
import com.galtavik.happy.databinding.ViewEmptyBinding;
import com.galtavik.happy.databinding.ViewGoddessHeadBinding;
import com.galtavik.happy.databinding.ViewImageViewBinding;
import com.galtavik.happy.databinding.ViewInAuditBinding;
import com.galtavik.happy.databinding.ViewItemCloudAnchorBinding;
import com.galtavik.happy.databinding.ViewItemDialogRechargeBinding;
import com.galtavik.happy.databinding.ViewItemLiveDialogRechargeBinding;
import com.galtavik.happy.databinding.ViewItemLiveSuggestRechargeBinding;
import com.galtavik.happy.databinding.ViewItemVipBinding;
import com.galtavik.happy.databinding.ViewMessageStickerBinding;
import com.galtavik.happy.databinding.ViewMgrmessageItemBinding;
import com.galtavik.happy.databinding.ViewNotVipBinding;
import com.galtavik.happy.databinding.ViewPayHelpBinding;
import com.galtavik.happy.databinding.ViewReceivedGiftsBinding;
import com.galtavik.happy.databinding.ViewRecyclerBinding;
import com.galtavik.happy.databinding.ViewSendStateBinding;
import com.galtavik.happy.databinding.ViewSmsCountDownBinding;
import com.galtavik.happy.databinding.ViewStatusItemBinding;
import com.galtavik.happy.databinding.ViewTopFansBinding;
import com.galtavik.happy.databinding.ViewTranslationStateBinding;
import com.galtavik.happy.databinding.ViewTrumpetQueueBinding;
import com.galtavik.happy.databinding.ViewTrumpetQueueAltBinding;
import com.galtavik.happy.databinding.ViewUserItemBinding;
import com.galtavik.happy.databinding.ViewUserItemHintBinding;
import com.galtavik.happy.databinding.ActivityDisplayPictureBinding;
import com.galtavik.happy.databinding.ViewVipBinding;
import com.galtavik.happy.databinding.ViewVipPriceBinding;
import com.galtavik.happy.databinding.ViewWeekReportContentBinding;
import com.galtavik.happy.databinding.VipViewPagerItemBinding;
import com.galtavik.happy.databinding.WebPaymentLayoutBinding;
import com.galtavik.happy.databinding.WebviewLayoutBinding;
import com.galtavik.happy.databinding.WorkReportIndexItemBinding;
import com.galtavik.happy.databinding.DialogPriceSelectBinding;
import com.galtavik.happy.databinding.VideoItemBinding;
import com.galtavik.happy.databinding.ItemChatBinding;
import com.galtavik.happy.databinding.ItemMaterialBinding;
import com.galtavik.happy.databinding.ItemMessageBinding;
import com.galtavik.happy.databinding.ItemPropBinding;
import com.galtavik.happy.databinding.ItemSkuBinding;
import com.galtavik.happy.databinding.ItemTranslateBinding;
import com.galtavik.happy.databinding.CallingLayoutBindingImpl;
import com.galtavik.happy.databinding.ConnectingCardBindingImpl;
import com.galtavik.happy.databinding.IncomingLayoutBindingImpl;
import com.galtavik.happy.databinding.TopBarLayoutBindingImpl;
import com.galtavik.happy.databinding.UserInfoLayoutBindingImpl;
import com.galtavik.happy.databinding.VideoLayoutBindingImpl;
import com.galtavik.happy.databinding.VideoPanelBindingImpl;
import com.galtavik.happy.databinding.CountdownLayoutBindingImpl;
import com.galtavik.happy.databinding.ChatLayoutBindingImpl;
import com.galtavik.happy.databinding.EffectLayoutBindingImpl;
import com.galtavik.happy.databinding.RevealLayoutBindingImpl;
import com.galtavik.happy.databinding.GiftPanelBindingImpl;
import com.galtavik.happy.databinding.BottomBarLayoutBindingImpl;
import com.galtavik.happy.databinding.ToolbarLayoutBindingImpl;
import com.galtavik.happy.databinding.PanelContentBindingImpl;
import com.galtavik.happy.databinding.PanelLayoutBindingImpl;

import java.util.HashMap;

/**
 * Overrides four DataBinderMapper methods, each marked final. Its only fields are the two static
 * tables, both filled in static initializers and only read by the methods below, so one instance
 * can serve any number of calls in any order.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Sized for exactly the 368 entries put below. It must stay declared above the static block:
   * static initializers run in text order, so moving it below would make the first put hit a null
   * field.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(368);

  static {
    // Keys are R.layout ids and values are internal ids counted up from 1 in put order. The cases
    // below use the same numbers, so the value stored here alone decides which block and which
    // case handle a layout. No value is 0, which keeps 0 free to mean "not found" for
    // SparseIntArray.get.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about_us, 1);
    // Internal id 2; the matching case expects the tag layout/activity_activity_page_0, and
    // getLayoutId maps that tag back to this same R id.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.a8, 2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.a9, 3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.a_, 4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.aa, 5);
    // Internal id 6: (6 - 1) / 50 = 0, so getDataBinder handles it inline in block 0; getLayoutId
    // on layout/activity_billing_0 gives back this key.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_billing, 6);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bind_phone, 7);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bind_phone_transparent, 8);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_buy_coins, 9);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.af, 10);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ag, 11);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_contact_us, 12);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_display_picture, 13);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_fortumo_countries, 14);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ak, 15);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.al, 16);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_game, 17);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.an, 18);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ap, 19);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gudie_video, 20);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_guide_recharge, 21);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.as, 22);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.at, 23);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_language_edit, 24);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.aw, 25);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ax, 26);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ay, 27);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.az, 28);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.b2, 29);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pay_products, 30);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_paytm_products, 31);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_prize, 32);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.b6, 33);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_quick_match, 34);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_recent_pay_user, 35);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.b9, 36);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_result_page, 37);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_cities, 38);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_country, 39);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting, 40);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, 41);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_text_edit, 42);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bf, 43);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bg, 44);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bh, 45);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bi, 46);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bj, 47);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.beauty_layout, 48);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.camera_layout, 49);
    // Internal id 50, the last of block 0: (50 - 1) / 50 = 0. Its case is the final one of the
    // first inline switch.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.camera_preview_layout, 50);
    // Internal id 51 starts block 1, since (51 - 1) / 50 = 1; from here to id 100 the cases sit in
    // the second inline switch.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_item_rec_viloate, 51);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bq, 52);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.br, 53);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bs, 54);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bt, 55);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bu, 56);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bv, 57);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bw, 58);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bx, 59);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.by, 60);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bz, 61);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.c0, 62);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.c1, 63);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.c2, 64);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.c3, 65);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.c4, 66);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.c5, 67);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.c6, 68);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.c7, 69);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.c8, 70);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.d3, 71);
    // Internal id 72; getLayoutId on layout/conversation_layout_0 returns this R id, and case 72
    // builds its binding from that tag.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.d4, 72);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_toolbar_view, 73);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dl, 74);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dm, 75);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_activity_message, 76);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_balance_not_enough, 77);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_base, 78);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dq, 79);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_bottom, 80);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_btn_layout, 81);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dv, 82);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_conis_not_enough, 83);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_connection_conflict, 84);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_count_down, 85);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_daily_reward, 86);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_delete_friends, 87);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_edit_exit, 88);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.e2, 89);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.e3, 90);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.e4, 91);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.e5, 92);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_green, 93);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.e7, 94);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.e8, 95);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_live_recharge, 96);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_login_reminder, 97);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_logout_reminder, 98);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.eb, 99);
    // Internal id 100, the last of block 1: (100 - 1) / 50 = 1.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_manager_message_success, 100);
    // Internal id 101 opens block 2, the third and last block switched inline in getDataBinder.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ed, 101);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_match_filter, 102);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ef, 103);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.eg, 104);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_match_type_tip, 105);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_migrate_success, 106);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_multi_payment, 107);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ek, 108);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_permission_settings, 109);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.em, 110);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.en, 111);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_progress, 112);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ep, 113);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.eq, 114);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_rate_enjoy, 115);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_rate_five_star, 116);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_rate_suggestion, 117);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_recharge, 118);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ev, 119);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_reminder, 120);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ex, 121);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ey, 122);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_report, 123);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_retry, 124);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_reward_sms_rule, 125);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_share, 126);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_skip, 127);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_star_info, 128);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.f5, 129);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_unblock, 130);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_verify, 131);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.f8, 132);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_video_insufficient, 133);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.f_, 134);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fa, 135);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_vip, 136);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_vip_gift, 137);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fd, 138);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fix_image_item, 139);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fl, 140);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fm, 141);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fn, 142);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fo, 143);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fp, 144);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fq, 145);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_game_center, 146);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_gift, 147);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ft, 148);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_goddess_connecting, 149);
    // Internal id 150, the top of block 2: (150 - 1) / 50 = 2.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fv, 150);
    // Internal id 151 is the first id that leaves the inline switches: (151 - 1) / 50 = 3 sends it
    // to fragmentsAndItems.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fw, 151);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fx, 152);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fy, 153);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fz, 154);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.g0, 155);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.g1, 156);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.g2, 157);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.g3, 158);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.g4, 159);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.g5, 160);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.g6, 161);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_phone_bind_dialog, 162);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.g8, 163);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.g9, 164);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.g_, 165);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sticker, 166);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_unlock_message, 167);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.gc, 168);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.gd, 169);
    // Internal id 170, handled in fragmentsAndItems; the tag paired with it there is
    // layout/fragment_video_history_0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ge, 170);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.gf, 171);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_violation_dialog, 172);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.gh, 173);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.gi, 174);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_watch_failed_dialog, 175);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.gk, 176);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.gl, 177);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.gm, 178);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.free_message_empty_layout, 179);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.go, 180);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.gp, 181);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.gq, 182);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.gr, 183);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.image_crop_layout, 184);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.inapp_include, 185);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_about_us_view, 186);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.gy, 187);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.gz, 188);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_all_history, 189);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_blocked_user, 190);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_charm_rank, 191);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_charming_rank_top, 192);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.h6, 193);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.h7, 194);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_header, 195);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.h9, 196);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_conversation, 197);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ha, 198);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.hb, 199);
    // Internal id 200, the top of block 3 and the last case of fragmentsAndItems.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_fpay_country, 200);
    // Internal id 201: (201 - 1) / 50 = 4, so itemsAndLayouts handles it and the next 49 ids.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.hd, 201);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.he, 202);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.hf, 203);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.hg, 204);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_gift, 205);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.hi, 206);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.hj, 207);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_head, 208);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.hm, 209);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.hn, 210);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mine, 211);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_permission, 212);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_phone_binding, 213);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_radio, 214);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_received_gift, 215);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recent_pay, 216);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.hv, 217);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_reward, 218);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_rich_rank, 219);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_rich_rank_top, 220);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_select_country, 221);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_setting_view, 222);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_sticker_image, 223);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.i2, 224);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.i3, 225);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_user_banner, 226);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.i6, 227);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.i7, 228);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.i8, 229);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.i9, 230);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_view_ft_product, 231);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_view_gpay_pay_product, 232);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_view_paytm_pay_product, 233);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ic, 234);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.id, 235);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ie, 236);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_empty_data, 237);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_main_entry_first_show, 238);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_main_entry_icon, 239);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_message_chat_entry_icon, 240);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.il, 241);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_multi_payment_item, 242);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_phone_bind_failed, 243);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_phone_bind_success, 244);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_phone_bind_warning, 245);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_qc_home, 246);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_rank_type, 247);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.iv, 248);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_video_chat_entry_icon, 249);
    // Internal id 250, last of block 4 and of itemsAndLayouts.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.learn_more_content, 250);
    // Internal id 251: (251 - 1) / 50 = 5 routes it to messageAndVideoLayouts.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.learn_more_content_no_title, 251);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.load_item, 252);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.loading_layout, 253);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.j2, 254);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.match_anchor_layout, 255);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.j4, 256);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.match_des_layout, 257);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.j6, 258);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.message_header, 259);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.message_pricing_layout, 260);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.message_sku_item, 261);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.messages_coin_recharge, 262);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.migrate_dialog, 263);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.multi_payment_detail_item, 264);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pick_gallery_dialog_item, 265);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pick_gallery_layout, 266);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pop_auto_renewal_tips, 267);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.k7, 268);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.k8, 269);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pre_payment_dialog_layout, 270);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pre_payment_item_layout, 271);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ka, 272);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.kb, 273);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.qm_match, 274);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.radio_group_profile, 275);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ke, 276);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.kf, 277);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.skuitem_flag_view, 278);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sticker_item, 279);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sticker_layout, 280);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tab_sticker, 281);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tab_video_emoji, 282);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toast, 283);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toolbar, 284);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toolbar_detail, 285);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.video_beauty, 286);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.video_emoji_item, 287);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.video_emojis, 288);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.video_gifts, 289);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.video_message_input, 290);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.video_prop_item, 291);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.l2, 292);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.l3, 293);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.video_received_text_item_view, 294);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.video_recharge, 295);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.l6, 296);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.l7, 297);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.video_sent_text_item_view, 298);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.video_sku_item, 299);
    // Internal id 300, the last one messageAndVideoLayouts handles: (300 - 1) / 50 = 5.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.video_sticker_item, 300);
    // Internal id 301: (301 - 1) / 50 = 6, the first id viewLayouts receives.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.video_stickers, 301);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lb, 302);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lc, 303);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_activity_page, 304);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_alarm, 305);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_album, 306);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_album_image, 307);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_album_video, 308);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_buy_coins, 309);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lj, 310);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_city_group, 311);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_coins_number, 312);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_count_down, 313);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_detail_video, 314);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_empty, 315);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lp, 316);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lq, 317);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lr, 318);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ls, 319);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_item_dialog_recharge, 320);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_item_live_dialog_recharge, 321);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_item_live_suggest_recharge, 322);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_item_vip, 323);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_message_sticker, 324);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_mgrmessage_item, 325);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_not_vip, 326);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_pay_help, 327);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_received_gifts, 328);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.m2, 329);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.m3, 330);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_sms_count_down, 331);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_status_item, 332);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_top_fans, 333);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.m7, 334);
    // Internal id 335, the only one whose case accepts two different tags; getLayoutId returns
    // this R id for both of them.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.m8, 335);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_user_item, 336);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_user_item_hint, 337);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_vip, 338);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_vip_price, 339);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mf, 340);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vip_view_pager_item, 341);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.web_payment_layout, 342);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.webview_layout, 343);
    // (344 - 1) / 50 = 6, so it lands in block 6, handled by viewLayouts.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mm, 344);
    // Internal id 345; from here the R field names match the tag names in the cases, up to id 368.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_price_select, 345);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_banner_media, 346);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat, 347);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_material, 348);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_message, 349);
    // Internal id 350, the last of block 6.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_prop, 350);
    // Internal id 351: (351 - 1) / 50 = 7, the block that getDataBinder sends to viewLayouts
    // together with block 6.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_sku, 351);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_translate, 352);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.calling_layout, 353);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.connecting_card, 354);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.incoming_layout, 355);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.top_bar_layout, 356);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_info_layout, 357);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.video_layout, 358);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.video_panel, 359);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.countdown_layout, 360);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_layout, 361);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.effect_layout, 362);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.reveal_layout, 363);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.gift_panel_layout, 364);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_bar_layout, 365);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toolbar_layout, 366);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.panel_content, 367);
    // Internal id 368, the highest value and the 368th put, matching the capacity passed to the
    // SparseIntArray.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.panel_layout, 368);
  }

  /**
   * Builds the binding for one root view. The steps are: layoutId to internal id, a null tag
   * throws, block = (id - 1) / 50, then the case for that id compares the tag and constructs or
   * throws. Example: R.layout.activity_about_us maps to 1, (1 - 1) / 50 = 0, and case 1 returns
   * ActivityAboutUsBinding when the tag is layout/activity_about_us_0. An id the table does not
   * hold returns null without reading the view.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a missing key, and no stored value is 0, so 0 here means
    // the layout is not one this mapper knows.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only known layouts reach the tag check; for others the view is not touched at all and the
    // method ends in null.
    if(localizedLayoutId > 0) {
      // The tag is what the cases compare; the comparison is "literal".equals(tag), so a tag
      // object that is not an equal String never matches and ends in an IllegalArgumentException.
      final Object tag = view.getTag();
      // A root view with no tag fails here with a RuntimeException, so no case ever runs with a
      // null tag and the messages below always print a real tag value.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }

      // Internal ids are handled in blocks of 50; blocks past the third go to helper methods.
      switch((localizedLayoutId - 1) / 50) {
        // Block 0 holds internal ids 1 to 50; the inner switch keys on the full id, not on an
        // offset within the block.
        case 0: {
          switch(localizedLayoutId) {
            // Id 1, the lowest internal id: (1 - 1) / 50 = 0. Note that the id picks the case and
            // the tag only confirms it; a tag from another layout cannot redirect to that layout's
            // case.
            case  1: {
              if ("layout/activity_about_us_0".equals(tag)) {
                return new ActivityAboutUsBinding(component, view);
              }
              // Reached for a non-null tag that is not this layout's, whether it is another
              // layout's string or some other object; the message appends the tag through string
              // concatenation.
              throw new IllegalArgumentException("The tag for activity_about_us is invalid. Received: " + tag);
            }
            // Id 2: (2 - 1) / 50 = 0, so it stays in this switch; the tag for activity_about_us
            // reaching here still throws, as the check is per case.
            case  2: {
              if ("layout/activity_activity_page_0".equals(tag)) {
                return new ActivityActivityPageBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for activity_activity_page is invalid. Received: " + tag);
            }
            // Id 3; equals compares whole strings, so a tag with an extra or missing suffix fails
            // and lands on the throw below.
            case  3: {
              if ("layout/activity_add_buddy_list_0".equals(tag)) {
                return new ActivityAddBuddyListBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for activity_add_buddy_list is invalid. Received: " + tag);
            }
            // Id 4; once the tag matches, the new binding is returned at once and no later case is
            // tried.
            case  4: {
              if ("layout/activity_anchor_videos_0".equals(tag)) {
                return new ActivityAnchorVideosBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for activity_anchor_videos is invalid. Received: " + tag);
            }
            // Id 5; getLayoutId on layout/activity_base_fragment_0 yields the R id that the lookup
            // maps to 5, so the two directions agree for this layout.
            case  5: {
              if ("layout/activity_base_fragment_0".equals(tag)) {
                return new ActivityBaseFragmentBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for activity_base_fragment is invalid. Received: " + tag);
            }
            // Id 6; the tag names activity_billing while the class built is
            // MessageChatListBinding, so trace this layout by its tag rather than by the class
            // name.
            case  6: {
              if ("layout/activity_billing_0".equals(tag)) {
                return new MessageChatListBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for activity_billing is invalid. Received: " + tag);
            }
            // Id 7; activity_bind_phone shares a prefix with activity_bind_phone_transparent at id
            // 8, but exact equals keeps each tag to its own case.
            case  7: {
              if ("layout/activity_bind_phone_0".equals(tag)) {
                return new ActivityBindPhoneBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for activity_bind_phone is invalid. Received: " + tag);
            }
            // Id 8; only the longer _transparent tag passes here, one case after the shorter name
            // it starts with.
            case  8: {
              if ("layout/activity_bind_phone_transparent_0".equals(tag)) {
                return new ActivityBindPhoneTransparentBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for activity_bind_phone_transparent is invalid. Received: " + tag);
            }
            // Id 9, still block 0 since (9 - 1) / 50 = 1 rounded down to 1? No: 8 / 50 = 0 in
            // integer division, so block 0.
            case  9: {
              if ("layout/activity_buy_coins_0".equals(tag)) {
                return new ActivityBuyCoinsBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for activity_buy_coins is invalid. Received: " + tag);
            }
            // Id 10: 9 / 50 = 0 in integer division keeps it in block 0; the tag check is the only
            // guard before the constructor runs.
            case  10: {
              if ("layout/activity_change_video_chat_price_0".equals(tag)) {
                return new ActivityChangeVideoChatPriceBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for activity_change_video_chat_price is invalid. Received: " + tag);
            }
            // Id 11; a mismatched tag throws here rather than returning null, so a wrong layout
            // file is reported instead of passed over.
            case  11: {
              if ("layout/activity_chat_time_0".equals(tag)) {
                return new ActivityChatTimeBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for activity_chat_time is invalid. Received: " + tag);
            }
            // Id 12; the binding receives both the component and the root view unchanged from the
            // caller.
            case  12: {
              if ("layout/activity_contact_us_0".equals(tag)) {
                return new ActivityContactUsBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for activity_contact_us is invalid. Received: " + tag);
            }
            // Id 13; each case returns a fresh binding object, nothing is cached between calls.
            case  13: {
              if ("layout/activity_display_picture_0".equals(tag)) {
                return new ActivityDisplayPictureBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for activity_display_picture is invalid. Received: " + tag);
            }
            // Id 14; activity_fortumo_countries and activity_fortumo_products at id 15 differ
            // after a common prefix, and exact equals keeps them apart.
            case  14: {
              if ("layout/activity_fortumo_countries_0".equals(tag)) {
                return new ActivityFortumoCountriesBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for activity_fortumo_countries is invalid. Received: " + tag);
            }
            // Id 15; only the _products tag is accepted here.
            case  15: {
              if ("layout/activity_fortumo_products_0".equals(tag)) {
                return new ActivityFortumoProductsBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for activity_fortumo_products is invalid. Received: " + tag);
            }
            // Id 16; activity_friend_list differs from fragment_friend_list at id 145, and each
            // tag passes only its own case.
            case  16: {
              if ("layout/activity_friend_list_0".equals(tag)) {
                return new ActivityFriendListBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for activity_friend_list is invalid. Received: " + tag);
            }
            // Id 17: 16 / 50 = 0, block 0.
            case  17: {
              if ("layout/activity_game_0".equals(tag)) {
                return new ActivityGameBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for activity_game is invalid. Received: " + tag);
            }
            // Id 18; a tag with the right name but another numeric suffix than _0 does not match
            // and throws.
            case  18: {
              if ("layout/activity_goddess_des_0".equals(tag)) {
                return new ActivityGoddessDesBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for activity_goddess_des is invalid. Received: " + tag);
            }
            // Id 19; returns as soon as the tag matches, so the throw below is only reached on a
            // mismatch.
            case  19: {
              if ("layout/activity_greet_0".equals(tag)) {
                return new ActivityGreetBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for activity_greet is invalid. Received: " + tag);
            }
            // Id 20; the tag must be spelled exactly as written, activity_gudie_video, for the
            // binding to be built.
            case  20: {
              if ("layout/activity_gudie_video_0".equals(tag)) {
                return new ActivityGudieVideoBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for activity_gudie_video is invalid. Received: " + tag);
            }
            // Id 21; activity_guide_recharge shares no exact string with the tag of id 20, so each
            // goes only to its own case.
            case  21: {
              if ("layout/activity_guide_recharge_0".equals(tag)) {
                return new ActivityGuideRechargeBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for activity_guide_recharge is invalid. Received: " + tag);
            }
            // Id 22; the id chosen by the lookup fixes this case before the tag is read.
            case  22: {
              if ("layout/activity_home_0".equals(tag)) {
                return new ActivityHomeBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
            }
            // Id 23: 22 / 50 = 0, block 0.
            case  23: {
              if ("layout/activity_income_0".equals(tag)) {
                return new ActivityIncomeBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for activity_income is invalid. Received: " + tag);
            }
            // Id 24; a view tagged for a different layout reaching this id throws instead of
            // building the wrong binding.
            case  24: {
              if ("layout/activity_language_edit_0".equals(tag)) {
                return new ActivityLanguageEditBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for activity_language_edit is invalid. Received: " + tag);
            }
            // Id 25; activity_list is a prefix of other tags such as activity_live at id 26, but
            // whole-string equals keeps them distinct.
            case  25: {
              if ("layout/activity_list_0".equals(tag)) {
                return new ActivityListBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for activity_list is invalid. Received: " + tag);
            }
            // Id 26; activity_live differs from fragment_live at id 153, where the class built is
            // LiveRoomBinding.
            case  26: {
              if ("layout/activity_live_0".equals(tag)) {
                return new ActivityLiveBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for activity_live is invalid. Received: " + tag);
            }
            // Id 27: 26 / 50 = 0.
            case  27: {
              if ("layout/activity_login_0".equals(tag)) {
                return new ActivityLoginBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
            }
            // Id 28; the error text uses the layout's tag name, activity_luck_draw, to say which
            // case rejected the view.
            case  28: {
              if ("layout/activity_luck_draw_0".equals(tag)) {
                return new ActivityLuckDrawBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for activity_luck_draw is invalid. Received: " + tag);
            }
            // Id 29; the class built carries a 2 suffix that its tag does not have,
            // ActivityMessageChatBinding2 for activity_message_chat.
            case  29: {
              if ("layout/activity_message_chat_0".equals(tag)) {
                return new ActivityMessageChatBinding2(component, view);
              }
              throw new IllegalArgumentException("The tag for activity_message_chat is invalid. Received: " + tag);
            }
            // Id 30; activity_pay_products and activity_paytm_products at id 31 differ by two
            // letters, and exact equals keeps them apart.
            case  30: {
              if ("layout/activity_pay_products_0".equals(tag)) {
                return new ActivityPayProductsBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for activity_pay_products is invalid. Received: " + tag);
            }
            // Id 31; only the paytm tag passes here.
            case  31: {
              if ("layout/activity_paytm_products_0".equals(tag)) {
                return new ActivityPaytmProductsBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for activity_paytm_products is invalid. Received: " + tag);
            }
            // Id 32: 31 / 50 = 0, block 0.
            case  32: {
              if ("layout/activity_prize_0".equals(tag)) {
                return new ActivityPrizeBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for activity_prize is invalid. Received: " + tag);
            }
            // Id 33; activity_qc_home is a different tag from layout_qc_home at id 246, handled in
            // itemsAndLayouts.
            case  33: {
              if ("layout/activity_qc_home_0".equals(tag)) {
                return new ActivityQcHomeBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for activity_qc_home is invalid. Received: " + tag);
            }
            // Id 34; activity_quick_match differs from anim_quick_match at id 47, which has its
            // own case.
            case  34: {
              if ("layout/activity_quick_match_0".equals(tag)) {
                return new ActivityQuickMatchBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for activity_quick_match is invalid. Received: " + tag);
            }
            // Id 35; activity_recent_pay_user differs from item_recent_pay_user at id 217.
            case  35: {
              if ("layout/activity_recent_pay_user_0".equals(tag)) {
                return new ActivityRecentPayUserBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for activity_recent_pay_user is invalid. Received: " + tag);
            }
            // Id 36: 35 / 50 = 0, block 0.
            case  36: {
              if ("layout/activity_register_0".equals(tag)) {
                return new ActivityRegisterBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for activity_register is invalid. Received: " + tag);
            }
            // Id 37; a mismatch throws IllegalArgumentException, which callers see instead of a
            // null binding.
            case  37: {
              if ("layout/activity_result_page_0".equals(tag)) {
                return new ActivityResultPageBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for activity_result_page is invalid. Received: " + tag);
            }
            // Id 38; activity_select_cities and activity_select_country at id 39 are separate
            // cases with separate tags.
            case  38: {
              if ("layout/activity_select_cities_0".equals(tag)) {
                return new ActivitySelectCitiesBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for activity_select_cities is invalid. Received: " + tag);
            }
            // Id 39; only the _country tag is accepted.
            case  39: {
              if ("layout/activity_select_country_0".equals(tag)) {
                return new ActivitySelectCountryBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for activity_select_country is invalid. Received: " + tag);
            }
            // Id 40: 39 / 50 = 0.
            case  40: {
              if ("layout/activity_setting_0".equals(tag)) {
                return new ActivitySettingBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
            }
            // Id 41; no other case accepts the activity_splash tag, so a splash root reaching
            // another id throws there.
            case  41: {
              if ("layout/activity_splash_0".equals(tag)) {
                return new ActivitySplashBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
            }
            // Id 42: 41 / 50 = 0.
            case  42: {
              if ("layout/activity_text_edit_0".equals(tag)) {
                return new ActivityTextEditBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for activity_text_edit is invalid. Received: " + tag);
            }
            // Id 43; activity_video_history differs from fragment_video_history at id 170 and
            // item_video_history at id 228.
            case  43: {
              if ("layout/activity_video_history_0".equals(tag)) {
                return new ActivityVideoHistoryBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for activity_video_history is invalid. Received: " + tag);
            }
            // Id 44; activity_video_photo is matched whole, not as a prefix of
            // activity_video_history.
            case  44: {
              if ("layout/activity_video_photo_0".equals(tag)) {
                return new ActivityVideoPhotoBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for activity_video_photo is invalid. Received: " + tag);
            }
            // Id 45; activity_violation differs from fragment_violation_dialog at id 172.
            case  45: {
              if ("layout/activity_violation_0".equals(tag)) {
                return new ActivityViolationBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for activity_violation is invalid. Received: " + tag);
            }
            // Id 46; activity_work_report differs from work_report_index_item at id 344.
            case  46: {
              if ("layout/activity_work_report_0".equals(tag)) {
                return new ActivityWorkReportBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for activity_work_report is invalid. Received: " + tag);
            }
            // Id 47; the anim_quick_match tag is accepted only here.
            case  47: {
              if ("layout/anim_quick_match_0".equals(tag)) {
                return new AnimQuickMatchBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for anim_quick_match is invalid. Received: " + tag);
            }
            // Id 48: 47 / 50 = 0, block 0.
            case  48: {
              if ("layout/beauty_layout_0".equals(tag)) {
                return new BeautyLayoutBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for beauty_layout is invalid. Received: " + tag);
            }
            // Id 49; camera_layout and camera_preview_layout at id 50 share a prefix, and exact
            // equals separates them.
            case  49: {
              if ("layout/camera_layout_0".equals(tag)) {
                return new CameraLayoutBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for camera_layout is invalid. Received: " + tag);
            }
            // Id 50, the last case of block 0: 49 / 50 = 0; id 51 would give 50 / 50 = 1.
            case  50: {
              if ("layout/camera_preview_layout_0".equals(tag)) {
                return new CameraPreviewLayoutBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for camera_preview_layout is invalid. Received: " + tag);
            }
          }
          // Reached only for an id from 1 to 50 without a case; with a case for each of those ids,
          // control would then leave the if and return null.
          break;
        }
        // Block 1 holds internal ids 51 to 100, for example (51 - 1) / 50 = 1 and (100 - 1) / 50 =
        // 1.
        case 1: {
          switch(localizedLayoutId) {
            // Id 51; the tag text chat_item_rec_viloate must match letter for letter.
            case  51: {
              if ("layout/chat_item_rec_viloate_0".equals(tag)) {
                return new ChatItemRecViloateBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for chat_item_rec_viloate is invalid. Received: " + tag);
            }
            // Id 52, the first of the chat_item_receiver_ cases; its send counterpart is id 62.
            case  52: {
              if ("layout/chat_item_receiver_chat_invite_0".equals(tag)) {
                return new ChatItemReceiverChatInviteBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for chat_item_receiver_chat_invite is invalid. Received: " + tag);
            }
            // Id 53; chat_item_receiver_demand_gift differs from chat_item_receiver_gift at id 54,
            // and whole-string equals separates them.
            case  53: {
              if ("layout/chat_item_receiver_demand_gift_0".equals(tag)) {
                return new ChatItemReceiverDemandGiftBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for chat_item_receiver_demand_gift is invalid. Received: " + tag);
            }
            // Id 54; only the plain _gift tag passes here.
            case  54: {
              if ("layout/chat_item_receiver_gift_0".equals(tag)) {
                return new ChatItemReceiverGiftBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for chat_item_receiver_gift is invalid. Received: " + tag);
            }
            // Id 55: 54 / 50 = 1, block 1.
            case  55: {
              if ("layout/chat_item_receiver_manager_0".equals(tag)) {
                return new ChatItemReceiverManagerBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for chat_item_receiver_manager is invalid. Received: " + tag);
            }
            // Id 56; receiver and send variants are separate tags, this one paired with
            // chat_item_send_picture at id 65.
            case  56: {
              if ("layout/chat_item_receiver_picture_0".equals(tag)) {
                return new ChatItemReceiverPictureBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for chat_item_receiver_picture is invalid. Received: " + tag);
            }
            // Id 57; the sticker tag is accepted here and its send form at id 66.
            case  57: {
              if ("layout/chat_item_receiver_sticker_0".equals(tag)) {
                return new ChatItemReceiverStickerBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for chat_item_receiver_sticker is invalid. Received: " + tag);
            }
            // Id 58; chat_item_receiver_text is matched whole, so a send text root throws here.
            case  58: {
              if ("layout/chat_item_receiver_text_0".equals(tag)) {
                return new ChatItemReceiverTextBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for chat_item_receiver_text is invalid. Received: " + tag);
            }
            // Id 59; chat_item_receiver_video differs from chat_item_receiver_video_call at id 60.
            case  59: {
              if ("layout/chat_item_receiver_video_0".equals(tag)) {
                return new ChatItemReceiverVideoBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for chat_item_receiver_video is invalid. Received: " + tag);
            }
            // Id 60; only the _video_call tag passes.
            case  60: {
              if ("layout/chat_item_receiver_video_call_0".equals(tag)) {
                return new ChatItemReceiverVideoCallBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for chat_item_receiver_video_call is invalid. Received: " + tag);
            }
            // Id 61, the last receiver case; its send form is id 70.
            case  61: {
              if ("layout/chat_item_receiver_voice_0".equals(tag)) {
                return new ChatItemReceiverVoiceBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for chat_item_receiver_voice is invalid. Received: " + tag);
            }
            // Id 62, first of the chat_item_send_ cases.
            case  62: {
              if ("layout/chat_item_send_chat_invite_0".equals(tag)) {
                return new ChatItemSendChatInviteBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for chat_item_send_chat_invite is invalid. Received: " + tag);
            }
            // Id 63; chat_item_send_demand_gift and chat_item_send_gift at id 64 are separate
            // tags.
            case  63: {
              if ("layout/chat_item_send_demand_gift_0".equals(tag)) {
                return new ChatItemSendDemandGiftBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for chat_item_send_demand_gift is invalid. Received: " + tag);
            }
            // Id 64: 63 / 50 = 1, block 1.
            case  64: {
              if ("layout/chat_item_send_gift_0".equals(tag)) {
                return new ChatItemSendGiftBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for chat_item_send_gift is invalid. Received: " + tag);
            }
            // Id 65; a receiver picture tag arriving here fails the equals and throws.
            case  65: {
              if ("layout/chat_item_send_picture_0".equals(tag)) {
                return new ChatItemSendPictureBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for chat_item_send_picture is invalid. Received: " + tag);
            }
            // Id 66; send sticker, matched against its own tag only.
            case  66: {
              if ("layout/chat_item_send_sticker_0".equals(tag)) {
                return new ChatItemSendStickerBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for chat_item_send_sticker is invalid. Received: " + tag);
            }
            // Id 67; chat_item_send_text differs from chat_item_receiver_text at id 58.
            case  67: {
              if ("layout/chat_item_send_text_0".equals(tag)) {
                return new ChatItemSendTextBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for chat_item_send_text is invalid. Received: " + tag);
            }
            // Id 68; chat_item_send_video is matched whole, so the _video_call tag of id 69 does
            // not pass.
            case  68: {
              if ("layout/chat_item_send_video_0".equals(tag)) {
                return new ChatItemSendVideoBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for chat_item_send_video is invalid. Received: " + tag);
            }
            // Id 69; only the send _video_call tag is accepted.
            case  69: {
              if ("layout/chat_item_send_video_call_0".equals(tag)) {
                return new ChatItemSendVideoCallBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for chat_item_send_video_call is invalid. Received: " + tag);
            }
            // Id 70, the last of the send chat item cases.
            case  70: {
              if ("layout/chat_item_send_voice_0".equals(tag)) {
                return new ChatItemSendVoiceBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for chat_item_send_voice is invalid. Received: " + tag);
            }
            // Id 71: 70 / 50 = 1.
            case  71: {
              if ("layout/consume_free_message_remain_item_0".equals(tag)) {
                return new ConsumeFreeMessageRemainItemBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for consume_free_message_remain_item is invalid. Received: " + tag);
            }
            // Id 72; the tag is conversation_layout while the class built is
            // UserProfileCardBinding, so search by tag when tracing it.
            case  72: {
              if ("layout/conversation_layout_0".equals(tag)) {
                return new UserProfileCardBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for conversation_layout is invalid. Received: " + tag);
            }
            // Id 73; the tag custom_toolbar_view builds a TabLayoutFrameBinding.
            case  73: {
              if ("layout/custom_toolbar_view_0".equals(tag)) {
                return new TabLayoutFrameBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for custom_toolbar_view is invalid. Received: " + tag);
            }
            // Id 74; dialog_account_info builds an IconTextsFrameBinding.
            case  74: {
              if ("layout/dialog_account_info_0".equals(tag)) {
                return new IconTextsFrameBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for dialog_account_info is invalid. Received: " + tag);
            }
            // Id 75; dialog_account_login builds an EditInputFrameBinding, a different tag from
            // dialog_account_info at id 74.
            case  75: {
              if ("layout/dialog_account_login_0".equals(tag)) {
                return new EditInputFrameBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for dialog_account_login is invalid. Received: " + tag);
            }
            // Id 76; dialog_activity_message builds a ButtonBarFrameBinding.
            case  76: {
              if ("layout/dialog_activity_message_0".equals(tag)) {
                return new ButtonBarFrameBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for dialog_activity_message is invalid. Received: " + tag);
            }
            // Id 77; dialog_balance_not_enough builds a ButtonTextFrameBinding, distinct from
            // dialog_conis_not_enough at id 83.
            case  77: {
              if ("layout/dialog_balance_not_enough_0".equals(tag)) {
                return new ButtonTextFrameBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for dialog_balance_not_enough is invalid. Received: " + tag);
            }
            // Id 78: 77 / 50 = 1, block 1.
            case  78: {
              if ("layout/dialog_base_0".equals(tag)) {
                return new DialogBaseBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for dialog_base is invalid. Received: " + tag);
            }
            // Id 79; dialog_block differs from dialog_unblock at id 130.
            case  79: {
              if ("layout/dialog_block_0".equals(tag)) {
                return new DialogBlockBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for dialog_block is invalid. Received: " + tag);
            }
            // Id 80; dialog_bottom is matched whole.
            case  80: {
              if ("layout/dialog_bottom_0".equals(tag)) {
                return new DialogBottomBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for dialog_bottom is invalid. Received: " + tag);
            }
            // Id 81; dialog_btn_layout passes only here.
            case  81: {
              if ("layout/dialog_btn_layout_0".equals(tag)) {
                return new DialogBtnLayoutBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for dialog_btn_layout is invalid. Received: " + tag);
            }
            // Id 82; dialog_cloud_anchors differs from view_item_cloud_anchor at id 319.
            case  82: {
              if ("layout/dialog_cloud_anchors_0".equals(tag)) {
                return new DialogCloudAnchorsBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for dialog_cloud_anchors is invalid. Received: " + tag);
            }
            // Id 83; the tag spelling dialog_conis_not_enough must match exactly.
            case  83: {
              if ("layout/dialog_conis_not_enough_0".equals(tag)) {
                return new DialogConisNotEnoughBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for dialog_conis_not_enough is invalid. Received: " + tag);
            }
            // Id 84: 83 / 50 = 1.
            case  84: {
              if ("layout/dialog_connection_conflict_0".equals(tag)) {
                return new DialogConnectionConflictBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for dialog_connection_conflict is invalid. Received: " + tag);
            }
            // Id 85; dialog_count_down differs from view_count_down at id 313 and
            // view_sms_count_down at id 331.
            case  85: {
              if ("layout/dialog_count_down_0".equals(tag)) {
                return new DialogCountDownBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for dialog_count_down is invalid. Received: " + tag);
            }
            // Id 86; dialog_daily_reward is accepted only here.
            case  86: {
              if ("layout/dialog_daily_reward_0".equals(tag)) {
                return new DialogDailyRewardBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for dialog_daily_reward is invalid. Received: " + tag);
            }
            // Id 87; dialog_delete_friends differs from dialog_remove_friend at id 122.
            case  87: {
              if ("layout/dialog_delete_friends_0".equals(tag)) {
                return new DialogDeleteFriendsBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for dialog_delete_friends is invalid. Received: " + tag);
            }
            // Id 88; dialog_edit_exit passes only here.
            case  88: {
              if ("layout/dialog_edit_exit_0".equals(tag)) {
                return new DialogEditExitBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for dialog_edit_exit is invalid. Received: " + tag);
            }
            // Id 89; dialog_facebook_migrate differs from dialog_migrate_success at id 106 and
            // migrate_dialog at id 263.
            case  89: {
              if ("layout/dialog_facebook_migrate_0".equals(tag)) {
                return new DialogFacebookMigrateBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for dialog_facebook_migrate is invalid. Received: " + tag);
            }
            // Id 90; dialog_friends is matched whole, not as part of dialog_delete_friends.
            case  90: {
              if ("layout/dialog_friends_0".equals(tag)) {
                return new DialogFriendsBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for dialog_friends is invalid. Received: " + tag);
            }
            // Id 91: 90 / 50 = 1.
            case  91: {
              if ("layout/dialog_get_coins_0".equals(tag)) {
                return new DialogGetCoinsBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for dialog_get_coins is invalid. Received: " + tag);
            }
            // Id 92; dialog_goddess_tip passes only here.
            case  92: {
              if ("layout/dialog_goddess_tip_0".equals(tag)) {
                return new DialogGoddessTipBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for dialog_goddess_tip is invalid. Received: " + tag);
            }
            // Id 93; dialog_green is accepted only for this id.
            case  93: {
              if ("layout/dialog_green_0".equals(tag)) {
                return new DialogGreenBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for dialog_green is invalid. Received: " + tag);
            }
            // Id 94; dialog_greet_language_chose_list must match in full.
            case  94: {
              if ("layout/dialog_greet_language_chose_list_0".equals(tag)) {
                return new DialogGreetLanguageChoseListBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for dialog_greet_language_chose_list is invalid. Received: " + tag);
            }
            // Id 95; dialog_learn_more differs from learn_more_content at id 250.
            case  95: {
              if ("layout/dialog_learn_more_0".equals(tag)) {
                return new DialogLearnMoreBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for dialog_learn_more is invalid. Received: " + tag);
            }
            // Id 96; dialog_live_recharge differs from dialog_recharge at id 118.
            case  96: {
              if ("layout/dialog_live_recharge_0".equals(tag)) {
                return new DialogLiveRechargeBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for dialog_live_recharge is invalid. Received: " + tag);
            }
            // Id 97; dialog_login_reminder and dialog_logout_reminder at id 98 differ by two
            // letters, and exact equals keeps them apart.
            case  97: {
              if ("layout/dialog_login_reminder_0".equals(tag)) {
                return new DialogLoginReminderBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for dialog_login_reminder is invalid. Received: " + tag);
            }
            // Id 98; only the logout tag passes here.
            case  98: {
              if ("layout/dialog_logout_reminder_0".equals(tag)) {
                return new DialogLogoutReminderBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for dialog_logout_reminder is invalid. Received: " + tag);
            }
            // Id 99; dialog_manager_message_fail and _success at id 100 are separate cases.
            case  99: {
              if ("layout/dialog_manager_message_fail_0".equals(tag)) {
                return new DialogManagerMessageFailBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for dialog_manager_message_fail is invalid. Received: " + tag);
            }
            // Id 100, the last case of block 1: 99 / 50 = 1.
            case  100: {
              if ("layout/dialog_manager_message_success_0".equals(tag)) {
                return new DialogManagerMessageSuccessBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for dialog_manager_message_success is invalid. Received: " + tag);
            }
          }
          // Reached only for an id from 51 to 100 without a case; the method then returns null.
          break;
        }
        // Block 2 holds internal ids 101 to 150, the last block switched inline.
        case 2: {
          switch(localizedLayoutId) {
            // Id 101: 100 / 50 = 2, the first case of block 2.
            case  101: {
              if ("layout/dialog_match_confirm_0".equals(tag)) {
                return new DialogMatchConfirmBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for dialog_match_confirm is invalid. Received: " + tag);
            }
            // Id 102; dialog_match_filter is a prefix of dialog_match_filter_layout at id 103, but
            // equals compares whole strings.
            case  102: {
              if ("layout/dialog_match_filter_0".equals(tag)) {
                return new DialogMatchFilterBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for dialog_match_filter is invalid. Received: " + tag);
            }
            // Id 103; only the _layout tag passes here.
            case  103: {
              if ("layout/dialog_match_filter_layout_0".equals(tag)) {
                return new DialogMatchFilterLayoutBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for dialog_match_filter_layout is invalid. Received: " + tag);
            }
            // Id 104; dialog_match_type_selected differs from dialog_match_type_tip at id 105.
            case  104: {
              if ("layout/dialog_match_type_selected_0".equals(tag)) {
                return new DialogMatchTypeSelectedBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for dialog_match_type_selected is invalid. Received: " + tag);
            }
            // Id 105; the _tip tag is accepted only here.
            case  105: {
              if ("layout/dialog_match_type_tip_0".equals(tag)) {
                return new DialogMatchTypeTipBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for dialog_match_type_tip is invalid. Received: " + tag);
            }
            // Id 106: 105 / 50 = 2.
            case  106: {
              if ("layout/dialog_migrate_success_0".equals(tag)) {
                return new DialogMigrateSuccessBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for dialog_migrate_success is invalid. Received: " + tag);
            }
            // Id 107; dialog_multi_payment differs from layout_multi_payment_item at id 242 and
            // multi_payment_detail_item at id 264.
            case  107: {
              if ("layout/dialog_multi_payment_0".equals(tag)) {
                return new DialogMultiPaymentBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for dialog_multi_payment is invalid. Received: " + tag);
            }
            // Id 108; dialog_permission_request and dialog_permission_settings at id 109 are
            // separate tags.
            case  108: {
              if ("layout/dialog_permission_request_0".equals(tag)) {
                return new DialogPermissionRequestBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for dialog_permission_request is invalid. Received: " + tag);
            }
            // Id 109; only the _settings tag passes.
            case  109: {
              if ("layout/dialog_permission_settings_0".equals(tag)) {
                return new DialogPermissionSettingsBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for dialog_permission_settings is invalid. Received: " + tag);
            }
            // Id 110; dialog_private_chat is a prefix of dialog_private_chat_reject at id 111,
            // kept apart by exact equals.
            case  110: {
              if ("layout/dialog_private_chat_0".equals(tag)) {
                return new DialogPrivateChatBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for dialog_private_chat is invalid. Received: " + tag);
            }
            // Id 111; only the _reject tag is accepted.
            case  111: {
              if ("layout/dialog_private_chat_reject_0".equals(tag)) {
                return new DialogPrivateChatRejectBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for dialog_private_chat_reject is invalid. Received: " + tag);
            }
            // Id 112: 111 / 50 = 2.
            case  112: {
              if ("layout/dialog_progress_0".equals(tag)) {
                return new DialogProgressBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for dialog_progress is invalid. Received: " + tag);
            }
            // Id 113; dialog_qc_price_change_tip passes only here.
            case  113: {
              if ("layout/dialog_qc_price_change_tip_0".equals(tag)) {
                return new DialogQcPriceChangeTipBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for dialog_qc_price_change_tip is invalid. Received: " + tag);
            }
            // Id 114; dialog_random_match_tip is matched whole.
            case  114: {
              if ("layout/dialog_random_match_tip_0".equals(tag)) {
                return new DialogRandomMatchTipBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for dialog_random_match_tip is invalid. Received: " + tag);
            }
            // Id 115, the first of three dialog_rate_ cases; each accepts only its own tag.
            case  115: {
              if ("layout/dialog_rate_enjoy_0".equals(tag)) {
                return new DialogRateEnjoyBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for dialog_rate_enjoy is invalid. Received: " + tag);
            }
            // Id 116; dialog_rate_five_star differs from the tags of ids 115 and 117.
            case  116: {
              if ("layout/dialog_rate_five_star_0".equals(tag)) {
                return new DialogRateFiveStarBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for dialog_rate_five_star is invalid. Received: " + tag);
            }
            // Id 117; dialog_rate_suggestion is the last rate tag.
            case  117: {
              if ("layout/dialog_rate_suggestion_0".equals(tag)) {
                return new DialogRateSuggestionBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for dialog_rate_suggestion is invalid. Received: " + tag);
            }
            // Id 118; dialog_recharge is a prefix of dialog_recharge_coins at id 119, but only the
            // exact string passes.
            case  118: {
              if ("layout/dialog_recharge_0".equals(tag)) {
                return new DialogRechargeBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for dialog_recharge is invalid. Received: " + tag);
            }
            // Id 119; only the _coins tag is accepted.
            case  119: {
              if ("layout/dialog_recharge_coins_0".equals(tag)) {
                return new DialogRechargeCoinsBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for dialog_recharge_coins is invalid. Received: " + tag);
            }
            // Id 120; dialog_reminder is a prefix of dialog_reminder_white at id 121.
            case  120: {
              if ("layout/dialog_reminder_0".equals(tag)) {
                return new DialogReminderBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for dialog_reminder is invalid. Received: " + tag);
            }
            // Id 121; only the _white tag passes.
            case  121: {
              if ("layout/dialog_reminder_white_0".equals(tag)) {
                return new DialogReminderWhiteBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for dialog_reminder_white is invalid. Received: " + tag);
            }
            // Id 122: 121 / 50 = 2.
            case  122: {
              if ("layout/dialog_remove_friend_0".equals(tag)) {
                return new DialogRemoveFriendBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for dialog_remove_friend is invalid. Received: " + tag);
            }
            // Id 123; dialog_report differs from activity_work_report at id 46.
            case  123: {
              if ("layout/dialog_report_0".equals(tag)) {
                return new DialogReportBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for dialog_report is invalid. Received: " + tag);
            }
            // Id 124; dialog_retry passes only here.
            case  124: {
              if ("layout/dialog_retry_0".equals(tag)) {
                return new DialogRetryBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for dialog_retry is invalid. Received: " + tag);
            }
            // Id 125; dialog_reward_sms_rule is matched whole.
            case  125: {
              if ("layout/dialog_reward_sms_rule_0".equals(tag)) {
                return new DialogRewardSmsRuleBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for dialog_reward_sms_rule is invalid. Received: " + tag);
            }
            // Id 126; dialog_share is accepted only for this id.
            case  126: {
              if ("layout/dialog_share_0".equals(tag)) {
                return new DialogShareBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for dialog_share is invalid. Received: " + tag);
            }
            // Id 127: 126 / 50 = 2.
            case  127: {
              if ("layout/dialog_skip_0".equals(tag)) {
                return new DialogSkipBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for dialog_skip is invalid. Received: " + tag);
            }
            // Id 128; dialog_star_info passes only here.
            case  128: {
              if ("layout/dialog_star_info_0".equals(tag)) {
                return new DialogStarInfoBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for dialog_star_info is invalid. Received: " + tag);
            }
            // Id 129; dialog_tip_create_account must match in full.
            case  129: {
              if ("layout/dialog_tip_create_account_0".equals(tag)) {
                return new DialogTipCreateAccountBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for dialog_tip_create_account is invalid. Received: " + tag);
            }
            // Id 130; dialog_unblock differs from dialog_block at id 79.
            case  130: {
              if ("layout/dialog_unblock_0".equals(tag)) {
                return new DialogUnblockBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for dialog_unblock is invalid. Received: " + tag);
            }
            // Id 131; dialog_verify is accepted only here.
            case  131: {
              if ("layout/dialog_verify_0".equals(tag)) {
                return new DialogVerifyBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for dialog_verify is invalid. Received: " + tag);
            }
            // Id 132; dialog_video_chat_close passes only for this id.
            case  132: {
              if ("layout/dialog_video_chat_close_0".equals(tag)) {
                return new DialogVideoChatCloseBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for dialog_video_chat_close is invalid. Received: " + tag);
            }
            // Id 133: 132 / 50 = 2.
            case  133: {
              if ("layout/dialog_video_insufficient_0".equals(tag)) {
                return new DialogVideoInsufficientBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for dialog_video_insufficient is invalid. Received: " + tag);
            }
            // Id 134; dialog_video_vip_subscribe is a prefix of the _success tag at id 135, kept
            // apart by exact equals.
            case  134: {
              if ("layout/dialog_video_vip_subscribe_0".equals(tag)) {
                return new DialogVideoVipSubscribeBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for dialog_video_vip_subscribe is invalid. Received: " + tag);
            }
            // Id 135; only the _success tag is accepted.
            case  135: {
              if ("layout/dialog_video_vip_subscribe_success_0".equals(tag)) {
                return new DialogVideoVipSubscribeSuccessBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for dialog_video_vip_subscribe_success is invalid. Received: " + tag);
            }
            // Id 136; dialog_vip is a prefix of dialog_vip_gift at id 137.
            case  136: {
              if ("layout/dialog_vip_0".equals(tag)) {
                return new DialogVipBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for dialog_vip is invalid. Received: " + tag);
            }
            // Id 137; only the _gift tag passes.
            case  137: {
              if ("layout/dialog_vip_gift_0".equals(tag)) {
                return new DialogVipGiftBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for dialog_vip_gift is invalid. Received: " + tag);
            }
            // Id 138; dialog_yes_no is matched whole.
            case  138: {
              if ("layout/dialog_yes_no_0".equals(tag)) {
                return new DialogYesNoBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for dialog_yes_no is invalid. Received: " + tag);
            }
            // Id 139: 138 / 50 = 2.
            case  139: {
              if ("layout/fix_image_item_0".equals(tag)) {
                return new FixImageItemBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for fix_image_item is invalid. Received: " + tag);
            }
            // Id 140; fragment_anchor_list and fragment_anchor_video at id 141 are separate tags.
            case  140: {
              if ("layout/fragment_anchor_list_0".equals(tag)) {
                return new FragmentAnchorListBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for fragment_anchor_list is invalid. Received: " + tag);
            }
            // Id 141; only the _video tag is accepted.
            case  141: {
              if ("layout/fragment_anchor_video_0".equals(tag)) {
                return new FragmentAnchorVideoBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for fragment_anchor_video is invalid. Received: " + tag);
            }
            // Id 142; fragment_connecting differs from fragment_goddess_connecting at id 149.
            case  142: {
              if ("layout/fragment_connecting_0".equals(tag)) {
                return new FragmentConnectingBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for fragment_connecting is invalid. Received: " + tag);
            }
            // Id 143; fragment_conversation_list passes only here.
            case  143: {
              if ("layout/fragment_conversation_list_0".equals(tag)) {
                return new FragmentConversationListBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for fragment_conversation_list is invalid. Received: " + tag);
            }
            // Id 144; fragment_daily_report differs from item_daily_report at id 198.
            case  144: {
              if ("layout/fragment_daily_report_0".equals(tag)) {
                return new FragmentDailyReportBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for fragment_daily_report is invalid. Received: " + tag);
            }
            // Id 145: 144 / 50 = 2; fragment_friend_list differs from activity_friend_list at id
            // 16.
            case  145: {
              if ("layout/fragment_friend_list_0".equals(tag)) {
                return new FragmentFriendListBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for fragment_friend_list is invalid. Received: " + tag);
            }
            // Id 146; fragment_game_center is accepted only here.
            case  146: {
              if ("layout/fragment_game_center_0".equals(tag)) {
                return new FragmentGameCenterBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for fragment_game_center is invalid. Received: " + tag);
            }
            // Id 147; fragment_gift differs from item_gift at id 205.
            case  147: {
              if ("layout/fragment_gift_0".equals(tag)) {
                return new FragmentGiftBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for fragment_gift is invalid. Received: " + tag);
            }
            // Id 148; fragment_goddess is a prefix of fragment_goddess_connecting at id 149.
            case  148: {
              if ("layout/fragment_goddess_0".equals(tag)) {
                return new FragmentGoddessBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for fragment_goddess is invalid. Received: " + tag);
            }
            // Id 149; only the _connecting tag passes.
            case  149: {
              if ("layout/fragment_goddess_connecting_0".equals(tag)) {
                return new FragmentGoddessConnectingBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for fragment_goddess_connecting is invalid. Received: " + tag);
            }
            // Id 150, the last inline case: 149 / 50 = 2; id 151 gives 3 and goes to a helper.
            case  150: {
              if ("layout/fragment_history_0".equals(tag)) {
                return new FragmentHistoryBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for fragment_history is invalid. Received: " + tag);
            }
          }
          // Reached only for an id from 101 to 150 without a case; the method then returns null.
          break;
        }
        // Ids 151 to 200; the helper's return value, a binding or null, is returned unchanged, and
        // its exceptions pass through.
        case 3: {
          return fragmentsAndItems(component, view, localizedLayoutId, tag);
        }
        // Ids 201 to 250: (201 - 1) / 50 = 4 and (250 - 1) / 50 = 4.
        case 4: {
          return itemsAndLayouts(component, view, localizedLayoutId, tag);
        }
        // Ids 251 to 300: (251 - 1) / 50 = 5 and (300 - 1) / 50 = 5.
        case 5: {
          return messageAndVideoLayouts(component, view, localizedLayoutId, tag);
        }
        // Ids 301 to 350, and 351 to 368 in block 7: all are cases of viewLayouts.
        case 6:
        // Sending two blocks to one helper gives it 68 cases, where every other block has 50.
        case 7: {
          return viewLayouts(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for a layout id the lookup does not know and after a break; no exception is thrown
    // in either case.
    return null;
  }

  /**
   * The multi-view form. A null or empty array returns null before any lookup, which also keeps
   * views[0] from being read out of range.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view form; 0 means the layout id is unknown.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read, and a null tag throws as in the single-view form.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Whenever no exception was thrown, this overload ends here with null, for known and unknown
    // layout ids alike.
    return null;
  }

  /**
   * Maps a root tag string to its R.layout id. Example: "layout/activity_about_us_0" gives
   * R.layout.activity_about_us, which the lookup in getDataBinder then maps to internal id 1. The
   * first call loads InnerLayoutIdLookup and runs its 369 puts.
   */
  @Override
  public final int getLayoutId(String tag) {
    // HashMap accepts a null key, so this early return is what makes a null tag give 0 rather than
    // a lookup.
    if (tag == null) {
      return 0;
    }
    // Reading sKeys here is the first use of the nested class, which triggers its static
    // initializer once.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The conditional has type int, and tmpVal is unboxed only on the non-null branch, so an
    // unknown tag returns 0 instead of throwing NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * BR ids come back as names only through DataBindingUtil.convertBrIdToString. The app's bindings
   * use plain BR numbers and no BR name table was kept, so every id gives null, as an unknown id
   * would.
   */
  @Override
  public final String convertBrIdToString(int id) {
    return null;
  }

  /**
   * Builds bindings for internal ids 251 to 300, which getDataBinder sends here for block 5. The
   * caller has already rejected a null tag; a mismatched tag throws IllegalArgumentException, and
   * an id outside this range skips the switch and returns null.
   */
  private static ViewDataBinding messageAndVideoLayouts(DataBindingComponent component, View view, int internalId,
      Object tag) {
    switch(internalId) {
      // Id 251; learn_more_content_no_title has learn_more_content (id 250) as a prefix, but
      // equals needs the whole string.
      case  251: {
        if ("layout/learn_more_content_no_title_0".equals(tag)) {
          return new LearnMoreContentNoTitleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for learn_more_content_no_title is invalid. Received: " + tag);
      }
      // Id 252; load_item differs from loading_layout at id 253.
      case  252: {
        if ("layout/load_item_0".equals(tag)) {
          return new LoadItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for load_item is invalid. Received: " + tag);
      }
      // Id 253: 252 / 50 = 5, block 5.
      case  253: {
        if ("layout/loading_layout_0".equals(tag)) {
          return new LoadingLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for loading_layout is invalid. Received: " + tag);
      }
      // Id 254; luck_item_view passes only here.
      case  254: {
        if ("layout/luck_item_view_0".equals(tag)) {
          return new LuckItemViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for luck_item_view is invalid. Received: " + tag);
      }
      // Id 255, the first of four match_ cases; each accepts only its own tag.
      case  255: {
        if ("layout/match_anchor_layout_0".equals(tag)) {
          return new MatchAnchorLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for match_anchor_layout is invalid. Received: " + tag);
      }
      // Id 256; match_connecting_layout differs from fragment_connecting at id 142.
      case  256: {
        if ("layout/match_connecting_layout_0".equals(tag)) {
          return new MatchConnectingLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for match_connecting_layout is invalid. Received: " + tag);
      }
      // Id 257; match_des_layout is matched whole.
      case  257: {
        if ("layout/match_des_layout_0".equals(tag)) {
          return new MatchDesLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for match_des_layout is invalid. Received: " + tag);
      }
      // Id 258; match_loading differs from loading_layout at id 253.
      case  258: {
        if ("layout/match_loading_0".equals(tag)) {
          return new MatchLoadingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for match_loading is invalid. Received: " + tag);
      }
      // Id 259; message_header passes only here.
      case  259: {
        if ("layout/message_header_0".equals(tag)) {
          return new MessageHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for message_header is invalid. Received: " + tag);
      }
      // Id 260; message_pricing_layout is accepted only for this id.
      case  260: {
        if ("layout/message_pricing_layout_0".equals(tag)) {
          return new MessagePricingLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for message_pricing_layout is invalid. Received: " + tag);
      }
      // Id 261; message_sku_item differs from video_sku_item at id 299 and item_sku at id 351.
      case  261: {
        if ("layout/message_sku_item_0".equals(tag)) {
          return new MessageSkuItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for message_sku_item is invalid. Received: " + tag);
      }
      // Id 262; messages_coin_recharge starts with messages_, not message_, and must match
      // exactly.
      case  262: {
        if ("layout/messages_coin_recharge_0".equals(tag)) {
          return new MessagesCoinRechargeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for messages_coin_recharge is invalid. Received: " + tag);
      }
      // Id 263: 262 / 50 = 5.
      case  263: {
        if ("layout/migrate_dialog_0".equals(tag)) {
          return new MigrateDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for migrate_dialog is invalid. Received: " + tag);
      }
      // Id 264; multi_payment_detail_item differs from layout_multi_payment_item at id 242.
      case  264: {
        if ("layout/multi_payment_detail_item_0".equals(tag)) {
          return new MultiPaymentDetailItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for multi_payment_detail_item is invalid. Received: " + tag);
      }
      // Id 265; pick_gallery_dialog_item and pick_gallery_layout at id 266 are separate tags.
      case  265: {
        if ("layout/pick_gallery_dialog_item_0".equals(tag)) {
          return new PickGalleryDialogItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for pick_gallery_dialog_item is invalid. Received: " + tag);
      }
      // Id 266; only the _layout tag passes.
      case  266: {
        if ("layout/pick_gallery_layout_0".equals(tag)) {
          return new PickGalleryLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for pick_gallery_layout is invalid. Received: " + tag);
      }
      // Id 267; pop_auto_renewal_tips is matched whole.
      case  267: {
        if ("layout/pop_auto_renewal_tips_0".equals(tag)) {
          return new PopAutoRenewalTipsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for pop_auto_renewal_tips is invalid. Received: " + tag);
      }
      // Id 268; popwindow_delete_conversation differs from popwindow_message_long_click at id 269.
      case  268: {
        if ("layout/popwindow_delete_conversation_0".equals(tag)) {
          return new PopwindowDeleteConversationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for popwindow_delete_conversation is invalid. Received: " + tag);
      }
      // Id 269; only the _long_click tag is accepted.
      case  269: {
        if ("layout/popwindow_message_long_click_0".equals(tag)) {
          return new PopwindowMessageLongClickBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for popwindow_message_long_click is invalid. Received: " + tag);
      }
      // Id 270; pre_payment_dialog_layout and pre_payment_item_layout at id 271 are separate
      // cases.
      case  270: {
        if ("layout/pre_payment_dialog_layout_0".equals(tag)) {
          return new PrePaymentDialogLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for pre_payment_dialog_layout is invalid. Received: " + tag);
      }
      // Id 271: 270 / 50 = 5.
      case  271: {
        if ("layout/pre_payment_item_layout_0".equals(tag)) {
          return new PrePaymentItemLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for pre_payment_item_layout is invalid. Received: " + tag);
      }
      // Id 272; the tag price_item builds PriceItemBinding2, a class name with a suffix the tag
      // lacks.
      case  272: {
        if ("layout/price_item_0".equals(tag)) {
          return new PriceItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for price_item is invalid. Received: " + tag);
      }
      // Id 273; price_tip_layout passes only here.
      case  273: {
        if ("layout/price_tip_layout_0".equals(tag)) {
          return new PriceTipLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for price_tip_layout is invalid. Received: " + tag);
      }
      // Id 274; qm_match is accepted only for this id.
      case  274: {
        if ("layout/qm_match_0".equals(tag)) {
          return new QmMatchBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for qm_match is invalid. Received: " + tag);
      }
      // Id 275; radio_group_profile differs from item_radio at id 214.
      case  275: {
        if ("layout/radio_group_profile_0".equals(tag)) {
          return new RadioGroupProfileBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for radio_group_profile is invalid. Received: " + tag);
      }
      // Id 276; rating_dialog differs from the dialog_rate_ tags of ids 115 to 117.
      case  276: {
        if ("layout/rating_dialog_0".equals(tag)) {
          return new RatingDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for rating_dialog is invalid. Received: " + tag);
      }
      // Id 277: 276 / 50 = 5.
      case  277: {
        if ("layout/ring_dialog_0".equals(tag)) {
          return new RingDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ring_dialog is invalid. Received: " + tag);
      }
      // Id 278; skuitem_flag_view is matched whole.
      case  278: {
        if ("layout/skuitem_flag_view_0".equals(tag)) {
          return new SkuitemFlagViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for skuitem_flag_view is invalid. Received: " + tag);
      }
      // Id 279; sticker_item and sticker_layout at id 280 are separate tags.
      case  279: {
        if ("layout/sticker_item_0".equals(tag)) {
          return new StickerItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for sticker_item is invalid. Received: " + tag);
      }
      // Id 280; only the _layout tag passes.
      case  280: {
        if ("layout/sticker_layout_0".equals(tag)) {
          return new StickerLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for sticker_layout is invalid. Received: " + tag);
      }
      // Id 281; tab_sticker and tab_video_emoji at id 282 each accept one tag.
      case  281: {
        if ("layout/tab_sticker_0".equals(tag)) {
          return new TabStickerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for tab_sticker is invalid. Received: " + tag);
      }
      // Id 282; tab_video_emoji passes only here.
      case  282: {
        if ("layout/tab_video_emoji_0".equals(tag)) {
          return new TabVideoEmojiBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for tab_video_emoji is invalid. Received: " + tag);
      }
      // Id 283; toast is accepted only for this id.
      case  283: {
        if ("layout/toast_0".equals(tag)) {
          return new ToastBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for toast is invalid. Received: " + tag);
      }
      // Id 284; toolbar is a prefix of toolbar_detail at id 285 and toolbar_layout at id 366, but
      // equals needs the whole string.
      case  284: {
        if ("layout/toolbar_0".equals(tag)) {
          return new ToolbarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for toolbar is invalid. Received: " + tag);
      }
      // Id 285; only the _detail tag passes.
      case  285: {
        if ("layout/toolbar_detail_0".equals(tag)) {
          return new ToolbarDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for toolbar_detail is invalid. Received: " + tag);
      }
      // Id 286: 285 / 50 = 5; video_beauty differs from beauty_layout at id 48.
      case  286: {
        if ("layout/video_beauty_0".equals(tag)) {
          return new VideoBeautyBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for video_beauty is invalid. Received: " + tag);
      }
      // Id 287; video_emoji_item and video_emojis at id 288 are separate tags.
      case  287: {
        if ("layout/video_emoji_item_0".equals(tag)) {
          return new VideoEmojiItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for video_emoji_item is invalid. Received: " + tag);
      }
      // Id 288; only the plural video_emojis tag is accepted.
      case  288: {
        if ("layout/video_emojis_0".equals(tag)) {
          return new VideoEmojisBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for video_emojis is invalid. Received: " + tag);
      }
      // Id 289; video_gifts differs from gift_panel_layout at id 364.
      case  289: {
        if ("layout/video_gifts_0".equals(tag)) {
          return new VideoGiftsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for video_gifts is invalid. Received: " + tag);
      }
      // Id 290; video_message_input passes only here.
      case  290: {
        if ("layout/video_message_input_0".equals(tag)) {
          return new VideoMessageInputBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for video_message_input is invalid. Received: " + tag);
      }
      // Id 291; video_prop_item differs from item_prop at id 350.
      case  291: {
        if ("layout/video_prop_item_0".equals(tag)) {
          return new VideoPropItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for video_prop_item is invalid. Received: " + tag);
      }
      // Id 292, first of three video_received_ cases, paired with the video_sent_ forms at ids 296
      // to 298.
      case  292: {
        if ("layout/video_received_emoji_item_view_0".equals(tag)) {
          return new VideoReceivedEmojiItemViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for video_received_emoji_item_view is invalid. Received: " + tag);
      }
      // Id 293; video_received_gift_item_view is matched whole.
      case  293: {
        if ("layout/video_received_gift_item_view_0".equals(tag)) {
          return new VideoReceivedGiftItemViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for video_received_gift_item_view is invalid. Received: " + tag);
      }
      // Id 294; only the received text tag passes.
      case  294: {
        if ("layout/video_received_text_item_view_0".equals(tag)) {
          return new VideoReceivedTextItemViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for video_received_text_item_view is invalid. Received: " + tag);
      }
      // Id 295: 294 / 50 = 5.
      case  295: {
        if ("layout/video_recharge_0".equals(tag)) {
          return new VideoRechargeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for video_recharge is invalid. Received: " + tag);
      }
      // Id 296; video_sent_emoji_item_view differs from its received form at id 292.
      case  296: {
        if ("layout/video_sent_emoji_item_view_0".equals(tag)) {
          return new VideoSentEmojiItemViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for video_sent_emoji_item_view is invalid. Received: " + tag);
      }
      // Id 297; the sent gift tag passes only here.
      case  297: {
        if ("layout/video_sent_gift_item_view_0".equals(tag)) {
          return new VideoSentGiftItemViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for video_sent_gift_item_view is invalid. Received: " + tag);
      }
      // Id 298; the sent text tag is accepted only for this id.
      case  298: {
        if ("layout/video_sent_text_item_view_0".equals(tag)) {
          return new VideoSentTextItemViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for video_sent_text_item_view is invalid. Received: " + tag);
      }
      // Id 299; video_sku_item differs from message_sku_item at id 261.
      case  299: {
        if ("layout/video_sku_item_0".equals(tag)) {
          return new VideoSkuItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for video_sku_item is invalid. Received: " + tag);
      }
      // Id 300, the top of block 5: 299 / 50 = 5; video_sticker_item differs from video_stickers
      // at id 301.
      case  300: {
        if ("layout/video_sticker_item_0".equals(tag)) {
          return new VideoStickerItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for video_sticker_item is invalid. Received: " + tag);
      }
    }
    // Reached only for an id outside 251 to 300, which getDataBinder does not send here; a direct
    // call with such an id gets null.
    return null;
  }

  /**
   * Builds bindings for internal ids 201 to 250, block 4. The tag has already been checked for
   * null; a mismatched tag throws and an id outside this range skips the switch and returns null.
   */
  private static ViewDataBinding itemsAndLayouts(DataBindingComponent component, View view, int internalId, Object tag) {
    switch(internalId) {
      // Id 201; item_friend is a prefix of item_friend_action at id 202 and others, but equals
      // needs the whole string.
      case  201: {
        if ("layout/item_friend_0".equals(tag)) {
          return new ItemFriendBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_friend is invalid. Received: " + tag);
      }
      // Id 202; item_friend_action is a prefix of item_friend_action_msg at id 203.
      case  202: {
        if ("layout/item_friend_action_0".equals(tag)) {
          return new ItemFriendActionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_friend_action is invalid. Received: " + tag);
      }
      // Id 203; only the _msg tag passes here.
      case  203: {
        if ("layout/item_friend_action_msg_0".equals(tag)) {
          return new ItemFriendActionMsgBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_friend_action_msg is invalid. Received: " + tag);
      }
      // Id 204; item_friends_footer starts with item_friends_, not item_friend_, and matches only
      // here.
      case  204: {
        if ("layout/item_friends_footer_0".equals(tag)) {
          return new ItemFriendsFooterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_friends_footer is invalid. Received: " + tag);
      }
      // Id 205: 204 / 50 = 4; item_gift differs from item_received_gift at id 215.
      case  205: {
        if ("layout/item_gift_0".equals(tag)) {
          return new ItemGiftBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_gift is invalid. Received: " + tag);
      }
      // Id 206; item_goddess_info passes only here.
      case  206: {
        if ("layout/item_goddess_info_0".equals(tag)) {
          return new ItemGoddessInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_goddess_info is invalid. Received: " + tag);
      }
      // Id 207; item_greet_anchor_info is matched whole.
      case  207: {
        if ("layout/item_greet_anchor_info_0".equals(tag)) {
          return new ItemGreetAnchorInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_greet_anchor_info is invalid. Received: " + tag);
      }
      // Id 208; item_head differs from head_item at id 182.
      case  208: {
        if ("layout/item_head_0".equals(tag)) {
          return new ItemHeadBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_head is invalid. Received: " + tag);
      }
      // Id 209; the tag spelling item_message_divice must match exactly.
      case  209: {
        if ("layout/item_message_divice_0".equals(tag)) {
          return new ItemMessageDiviceBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_message_divice is invalid. Received: " + tag);
      }
      // Id 210; item_message_load differs from item_message at id 349.
      case  210: {
        if ("layout/item_message_load_0".equals(tag)) {
          return new ItemMessageLoadBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_message_load is invalid. Received: " + tag);
      }
      // Id 211: 210 / 50 = 4.
      case  211: {
        if ("layout/item_mine_0".equals(tag)) {
          return new ItemMineBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_mine is invalid. Received: " + tag);
      }
      // Id 212; item_permission passes only here.
      case  212: {
        if ("layout/item_permission_0".equals(tag)) {
          return new ItemPermissionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_permission is invalid. Received: " + tag);
      }
      // Id 213; item_phone_binding builds a class named ItemPhoneBindingBinding, with the word
      // Binding twice.
      case  213: {
        if ("layout/item_phone_binding_0".equals(tag)) {
          return new ItemPhoneBindingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_phone_binding is invalid. Received: " + tag);
      }
      // Id 214; item_radio differs from radio_group_profile at id 275.
      case  214: {
        if ("layout/item_radio_0".equals(tag)) {
          return new ItemRadioBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_radio is invalid. Received: " + tag);
      }
      // Id 215; item_received_gift is matched whole.
      case  215: {
        if ("layout/item_received_gift_0".equals(tag)) {
          return new ItemReceivedGiftBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_received_gift is invalid. Received: " + tag);
      }
      // Id 216; item_recent_pay is a prefix of item_recent_pay_user at id 217.
      case  216: {
        if ("layout/item_recent_pay_0".equals(tag)) {
          return new ItemRecentPayBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_recent_pay is invalid. Received: " + tag);
      }
      // Id 217: 216 / 50 = 4; only the _user tag passes.
      case  217: {
        if ("layout/item_recent_pay_user_0".equals(tag)) {
          return new ItemRecentPayUserBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_recent_pay_user is invalid. Received: " + tag);
      }
      // Id 218; item_reward is accepted only here.
      case  218: {
        if ("layout/item_reward_0".equals(tag)) {
          return new ItemRewardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_reward is invalid. Received: " + tag);
      }
      // Id 219; item_rich_rank is a prefix of item_rich_rank_top at id 220.
      case  219: {
        if ("layout/item_rich_rank_0".equals(tag)) {
          return new ItemRichRankBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_rich_rank is invalid. Received: " + tag);
      }
      // Id 220; only the _top tag passes.
      case  220: {
        if ("layout/item_rich_rank_top_0".equals(tag)) {
          return new ItemRichRankTopBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_rich_rank_top is invalid. Received: " + tag);
      }
      // Id 221; item_select_country differs from activity_select_country at id 39.
      case  221: {
        if ("layout/item_select_country_0".equals(tag)) {
          return new ItemSelectCountryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_select_country is invalid. Received: " + tag);
      }
      // Id 222; item_setting_view differs from activity_setting at id 40.
      case  222: {
        if ("layout/item_setting_view_0".equals(tag)) {
          return new ItemSettingViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_setting_view is invalid. Received: " + tag);
      }
      // Id 223: 222 / 50 = 4.
      case  223: {
        if ("layout/item_sticker_image_0".equals(tag)) {
          return new ItemStickerImageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_sticker_image is invalid. Received: " + tag);
      }
      // Id 224; item_text is matched whole, not as part of other text tags.
      case  224: {
        if ("layout/item_text_0".equals(tag)) {
          return new ItemTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_text is invalid. Received: " + tag);
      }
      // Id 225; item_time_line passes only here.
      case  225: {
        if ("layout/item_time_line_0".equals(tag)) {
          return new ItemTimeLineBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_time_line is invalid. Received: " + tag);
      }
      // Id 226; item_user_banner and item_user_info at id 227 are separate tags.
      case  226: {
        if ("layout/item_user_banner_0".equals(tag)) {
          return new ItemUserBannerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_user_banner is invalid. Received: " + tag);
      }
      // Id 227; only the _info tag is accepted.
      case  227: {
        if ("layout/item_user_info_0".equals(tag)) {
          return new ItemUserInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_user_info is invalid. Received: " + tag);
      }
      // Id 228; item_video_history differs from item_video_history_2 at id 229, since equals needs
      // the whole string.
      case  228: {
        if ("layout/item_video_history_0".equals(tag)) {
          return new ItemVideoHistoryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_video_history is invalid. Received: " + tag);
      }
      // Id 229: 228 / 50 = 4; the tag carries _2 before the _0 suffix, so only
      // layout/item_video_history_2_0 passes.
      case  229: {
        if ("layout/item_video_history_2_0".equals(tag)) {
          return new ItemVideoHistory2Binding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_video_history_2 is invalid. Received: " + tag);
      }
      // Id 230, first of four item_view_ product cases; each accepts one tag.
      case  230: {
        if ("layout/item_view_coda_pay_product_0".equals(tag)) {
          return new ItemViewCodaPayProductBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_view_coda_pay_product is invalid. Received: " + tag);
      }
      // Id 231; item_view_ft_product passes only here.
      case  231: {
        if ("layout/item_view_ft_product_0".equals(tag)) {
          return new ItemViewFtProductBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_view_ft_product is invalid. Received: " + tag);
      }
      // Id 232; item_view_gpay_pay_product is matched whole.
      case  232: {
        if ("layout/item_view_gpay_pay_product_0".equals(tag)) {
          return new ItemViewGpayPayProductBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_view_gpay_pay_product is invalid. Received: " + tag);
      }
      // Id 233; item_view_paytm_pay_product differs from the gpay tag of id 232.
      case  233: {
        if ("layout/item_view_paytm_pay_product_0".equals(tag)) {
          return new ItemViewPaytmPayProductBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_view_paytm_pay_product is invalid. Received: " + tag);
      }
      // Id 234; layout_anchor_sms_status and layout_anchor_video_locked at id 235 are separate
      // tags.
      case  234: {
        if ("layout/layout_anchor_sms_status_0".equals(tag)) {
          return new LayoutAnchorSmsStatusBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_anchor_sms_status is invalid. Received: " + tag);
      }
      // Id 235: 234 / 50 = 4.
      case  235: {
        if ("layout/layout_anchor_video_locked_0".equals(tag)) {
          return new LayoutAnchorVideoLockedBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_anchor_video_locked is invalid. Received: " + tag);
      }
      // Id 236; layout_emoji_unlock passes only here.
      case  236: {
        if ("layout/layout_emoji_unlock_0".equals(tag)) {
          return new LayoutEmojiUnlockBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_emoji_unlock is invalid. Received: " + tag);
      }
      // Id 237; layout_empty_data differs from view_empty at id 315.
      case  237: {
        if ("layout/layout_empty_data_0".equals(tag)) {
          return new LayoutEmptyDataBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_empty_data is invalid. Received: " + tag);
      }
      // Id 238; layout_main_entry_first_show and layout_main_entry_icon at id 239 share a prefix,
      // kept apart by exact equals.
      case  238: {
        if ("layout/layout_main_entry_first_show_0".equals(tag)) {
          return new LayoutMainEntryFirstShowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_main_entry_first_show is invalid. Received: " + tag);
      }
      // Id 239; only the _icon tag passes.
      case  239: {
        if ("layout/layout_main_entry_icon_0".equals(tag)) {
          return new LayoutMainEntryIconBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_main_entry_icon is invalid. Received: " + tag);
      }
      // Id 240; layout_message_chat_entry_icon differs from layout_video_chat_entry_icon at id
      // 249.
      case  240: {
        if ("layout/layout_message_chat_entry_icon_0".equals(tag)) {
          return new LayoutMessageChatEntryIconBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_message_chat_entry_icon is invalid. Received: " + tag);
      }
      // Id 241: 240 / 50 = 4.
      case  241: {
        if ("layout/layout_message_gift_0".equals(tag)) {
          return new LayoutMessageGiftBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_message_gift is invalid. Received: " + tag);
      }
      // Id 242; layout_multi_payment_item is matched whole.
      case  242: {
        if ("layout/layout_multi_payment_item_0".equals(tag)) {
          return new LayoutMultiPaymentItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_multi_payment_item is invalid. Received: " + tag);
      }
      // Id 243, first of three layout_phone_bind_ cases; each accepts only its own tag.
      case  243: {
        if ("layout/layout_phone_bind_failed_0".equals(tag)) {
          return new LayoutPhoneBindFailedBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_phone_bind_failed is invalid. Received: " + tag);
      }
      // Id 244; only the _success tag passes.
      case  244: {
        if ("layout/layout_phone_bind_success_0".equals(tag)) {
          return new LayoutPhoneBindSuccessBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_phone_bind_success is invalid. Received: " + tag);
      }
      // Id 245; only the _warning tag is accepted.
      case  245: {
        if ("layout/layout_phone_bind_warning_0".equals(tag)) {
          return new LayoutPhoneBindWarningBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_phone_bind_warning is invalid. Received: " + tag);
      }
      // Id 246; layout_qc_home differs from activity_qc_home at id 33.
      case  246: {
        if ("layout/layout_qc_home_0".equals(tag)) {
          return new LayoutQcHomeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_qc_home is invalid. Received: " + tag);
      }
      // Id 247: 246 / 50 = 4.
      case  247: {
        if ("layout/layout_rank_type_0".equals(tag)) {
          return new LayoutRankTypeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_rank_type is invalid. Received: " + tag);
      }
      // Id 248; layout_user is matched whole, so a tag like layout_user_item would not pass.
      case  248: {
        if ("layout/layout_user_0".equals(tag)) {
          return new LayoutUserBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_user is invalid. Received: " + tag);
      }
      // Id 249; layout_video_chat_entry_icon passes only here.
      case  249: {
        if ("layout/layout_video_chat_entry_icon_0".equals(tag)) {
          return new LayoutVideoChatEntryIconBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_video_chat_entry_icon is invalid. Received: " + tag);
      }
      // Id 250, the last of block 4: 249 / 50 = 4; id 251 moves on to messageAndVideoLayouts.
      case  250: {
        if ("layout/learn_more_content_0".equals(tag)) {
          return new LearnMoreContentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for learn_more_content is invalid. Received: " + tag);
      }
    }
    // Reached only for an id outside 201 to 250; getDataBinder does not send such ids here.
    return null;
  }

  /**
   * Builds bindings for internal ids 151 to 200, block 3, the first block handled outside
   * getDataBinder. The tag has already been checked for null; a mismatch throws and an id outside
   * this range returns null.
   */
  private static ViewDataBinding fragmentsAndItems(DataBindingComponent component, View view, int internalId,
      Object tag) {
    switch(internalId) {
      // Id 151: (151 - 1) / 50 = 3; fragment_illegal_name passes only here.
      case  151: {
        if ("layout/fragment_illegal_name_0".equals(tag)) {
          return new FragmentIllegalNameBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_illegal_name is invalid. Received: " + tag);
      }
      // Id 152; fragment_image differs from image_crop_layout at id 184.
      case  152: {
        if ("layout/fragment_image_0".equals(tag)) {
          return new FragmentImageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_image is invalid. Received: " + tag);
      }
      // Id 153; the tag fragment_live builds a LiveRoomBinding, so trace this layout by tag.
      case  153: {
        if ("layout/fragment_live_0".equals(tag)) {
          return new LiveRoomBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_live is invalid. Received: " + tag);
      }
      // Id 154; the tag fragment_maintanance_dialog builds an ActionCardBinding.
      case  154: {
        if ("layout/fragment_maintanance_dialog_0".equals(tag)) {
          return new ActionCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_maintanance_dialog is invalid. Received: " + tag);
      }
      // Id 155; fragment_maintanance_prepare_dialog builds ActionCardAltBinding, a separate tag
      // from id 154.
      case  155: {
        if ("layout/fragment_maintanance_prepare_dialog_0".equals(tag)) {
          return new ActionCardAltBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_maintanance_prepare_dialog is invalid. Received: " + tag);
      }
      // Id 156; the tag fragment_match_video builds a GoddessHeadBinding.
      case  156: {
        if ("layout/fragment_match_video_0".equals(tag)) {
          return new GoddessHeadBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_match_video is invalid. Received: " + tag);
      }
      // Id 157; fragment_message_anchor builds an AnchorChatBinding.
      case  157: {
        if ("layout/fragment_message_anchor_0".equals(tag)) {
          return new AnchorChatBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_message_anchor is invalid. Received: " + tag);
      }
      // Id 158: 157 / 50 = 3; fragment_message_content builds a UserChatBindingImpl.
      case  158: {
        if ("layout/fragment_message_content_0".equals(tag)) {
          return new UserChatBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_message_content is invalid. Received: " + tag);
      }
      // Id 159; fragment_messages builds MessagesBindingImpl and starts with messages_, unlike the
      // message_ tags.
      case  159: {
        if ("layout/fragment_messages_0".equals(tag)) {
          return new MessagesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_messages is invalid. Received: " + tag);
      }
      // Id 160; fragment_mine builds a MineBindingImpl.
      case  160: {
        if ("layout/fragment_mine_0".equals(tag)) {
          return new MineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
      }
      // Id 161; fragment_pager builds TabPagerBindingImpl and differs from fragment_viewpager at
      // id 171.
      case  161: {
        if ("layout/fragment_pager_0".equals(tag)) {
          return new TabPagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pager is invalid. Received: " + tag);
      }
      // Id 162; fragment_phone_bind_dialog passes only here.
      case  162: {
        if ("layout/fragment_phone_bind_dialog_0".equals(tag)) {
          return new FragmentPhoneBindDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_phone_bind_dialog is invalid. Received: " + tag);
      }
      // Id 163; fragment_rank is a prefix of fragment_rank_detail and fragment_rank_switch, but
      // equals needs the whole string.
      case  163: {
        if ("layout/fragment_rank_0".equals(tag)) {
          return new FragmentRankBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_rank is invalid. Received: " + tag);
      }
      // Id 164; only the _detail tag passes.
      case  164: {
        if ("layout/fragment_rank_detail_0".equals(tag)) {
          return new FragmentRankDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_rank_detail is invalid. Received: " + tag);
      }
      // Id 165; only the _switch tag is accepted.
      case  165: {
        if ("layout/fragment_rank_switch_0".equals(tag)) {
          return new FragmentRankSwitchBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_rank_switch is invalid. Received: " + tag);
      }
      // Id 166: 165 / 50 = 3.
      case  166: {
        if ("layout/fragment_sticker_0".equals(tag)) {
          return new FragmentStickerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sticker is invalid. Received: " + tag);
      }
      // Id 167; fragment_unlock_message is matched whole.
      case  167: {
        if ("layout/fragment_unlock_message_0".equals(tag)) {
          return new FragmentUnlockMessageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_unlock_message is invalid. Received: " + tag);
      }
      // Id 168; fragment_user_detail differs from fragment_user_edit at id 169.
      case  168: {
        if ("layout/fragment_user_detail_0".equals(tag)) {
          return new FragmentUserDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_user_detail is invalid. Received: " + tag);
      }
      // Id 169; fragment_user_edit builds a ProfileBindingImpl.
      case  169: {
        if ("layout/fragment_user_edit_0".equals(tag)) {
          return new ProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_user_edit is invalid. Received: " + tag);
      }
      // Id 170; fragment_video_history builds RecyclerPageBindingImpl, distinct from the video
      // history tags of ids 43 and 228.
      case  170: {
        if ("layout/fragment_video_history_0".equals(tag)) {
          return new RecyclerPageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_video_history is invalid. Received: " + tag);
      }
      // Id 171; fragment_viewpager passes only here.
      case  171: {
        if ("layout/fragment_viewpager_0".equals(tag)) {
          return new FragmentViewpagerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_viewpager is invalid. Received: " + tag);
      }
      // Id 172: 171 / 50 = 3; fragment_violation_dialog differs from
      // fragment_violation_user_dialog at id 173.
      case  172: {
        if ("layout/fragment_violation_dialog_0".equals(tag)) {
          return new FragmentViolationDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_violation_dialog is invalid. Received: " + tag);
      }
      // Id 173; only the _user_dialog tag passes.
      case  173: {
        if ("layout/fragment_violation_user_dialog_0".equals(tag)) {
          return new FragmentViolationUserDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_violation_user_dialog is invalid. Received: " + tag);
      }
      // Id 174; fragment_waiting is matched whole.
      case  174: {
        if ("layout/fragment_waiting_0".equals(tag)) {
          return new FragmentWaitingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_waiting is invalid. Received: " + tag);
      }
      // Id 175; fragment_watch_failed_dialog and fragment_watch_reward_dialog at id 176 are
      // separate tags.
      case  175: {
        if ("layout/fragment_watch_failed_dialog_0".equals(tag)) {
          return new FragmentWatchFailedDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_watch_failed_dialog is invalid. Received: " + tag);
      }
      // Id 176; only the reward tag is accepted.
      case  176: {
        if ("layout/fragment_watch_reward_dialog_0".equals(tag)) {
          return new FragmentWatchRewardDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_watch_reward_dialog is invalid. Received: " + tag);
      }
      // Id 177; free_coin_result_layout passes only here.
      case  177: {
        if ("layout/free_coin_result_layout_0".equals(tag)) {
          return new FreeCoinResultLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for free_coin_result_layout is invalid. Received: " + tag);
      }
      // Id 178: 177 / 50 = 3.
      case  178: {
        if ("layout/free_invite_message_item_0".equals(tag)) {
          return new FreeInviteMessageItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for free_invite_message_item is invalid. Received: " + tag);
      }
      // Id 179; free_message_empty_layout is matched whole.
      case  179: {
        if ("layout/free_message_empty_layout_0".equals(tag)) {
          return new FreeMessageEmptyLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for free_message_empty_layout is invalid. Received: " + tag);
      }
      // Id 180; goddess_video_chat_confirm passes only here.
      case  180: {
        if ("layout/goddess_video_chat_confirm_0".equals(tag)) {
          return new GoddessVideoChatConfirmBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for goddess_video_chat_confirm is invalid. Received: " + tag);
      }
      // Id 181; goddess_wall_guide_layout is accepted only for this id.
      case  181: {
        if ("layout/goddess_wall_guide_layout_0".equals(tag)) {
          return new GoddessWallGuideLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for goddess_wall_guide_layout is invalid. Received: " + tag);
      }
      // Id 182; head_item and head_layout at id 183 are separate tags, and neither matches
      // item_head at id 208.
      case  182: {
        if ("layout/head_item_0".equals(tag)) {
          return new HeadItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for head_item is invalid. Received: " + tag);
      }
      // Id 183; only the head_layout tag passes.
      case  183: {
        if ("layout/head_layout_0".equals(tag)) {
          return new HeadLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for head_layout is invalid. Received: " + tag);
      }
      // Id 184: 183 / 50 = 3.
      case  184: {
        if ("layout/image_crop_layout_0".equals(tag)) {
          return new ImageCropLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for image_crop_layout is invalid. Received: " + tag);
      }
      // Id 185; inapp_include is matched whole.
      case  185: {
        if ("layout/inapp_include_0".equals(tag)) {
          return new InappIncludeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for inapp_include is invalid. Received: " + tag);
      }
      // Id 186; item_about_us_view differs from activity_about_us at id 1.
      case  186: {
        if ("layout/item_about_us_view_0".equals(tag)) {
          return new ItemAboutUsViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_about_us_view is invalid. Received: " + tag);
      }
      // Id 187; item_add_buddy differs from activity_add_buddy_list at id 3.
      case  187: {
        if ("layout/item_add_buddy_0".equals(tag)) {
          return new ItemAddBuddyBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_add_buddy is invalid. Received: " + tag);
      }
      // Id 188; item_add_friend_request passes only here.
      case  188: {
        if ("layout/item_add_friend_request_0".equals(tag)) {
          return new ItemAddFriendRequestBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_add_friend_request is invalid. Received: " + tag);
      }
      // Id 189; item_all_history is accepted only for this id.
      case  189: {
        if ("layout/item_all_history_0".equals(tag)) {
          return new ItemAllHistoryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_all_history is invalid. Received: " + tag);
      }
      // Id 190: 189 / 50 = 3.
      case  190: {
        if ("layout/item_blocked_user_0".equals(tag)) {
          return new ItemBlockedUserBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_blocked_user is invalid. Received: " + tag);
      }
      // Id 191; item_charm_rank differs from item_charming_rank_top at id 192.
      case  191: {
        if ("layout/item_charm_rank_0".equals(tag)) {
          return new ItemCharmRankBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_charm_rank is invalid. Received: " + tag);
      }
      // Id 192; only the charming top tag passes.
      case  192: {
        if ("layout/item_charming_rank_top_0".equals(tag)) {
          return new ItemCharmingRankTopBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_charming_rank_top is invalid. Received: " + tag);
      }
      // Id 193; item_chat_anchor_footer differs from item_chat_footer at id 194.
      case  193: {
        if ("layout/item_chat_anchor_footer_0".equals(tag)) {
          return new ItemChatAnchorFooterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_anchor_footer is invalid. Received: " + tag);
      }
      // Id 194; item_chat_footer is matched whole.
      case  194: {
        if ("layout/item_chat_footer_0".equals(tag)) {
          return new ItemChatFooterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_footer is invalid. Received: " + tag);
      }
      // Id 195; item_chat_header differs from item_chat at id 347.
      case  195: {
        if ("layout/item_chat_header_0".equals(tag)) {
          return new ItemChatHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_header is invalid. Received: " + tag);
      }
      // Id 196: 195 / 50 = 3; item_chat_office_footer passes only here.
      case  196: {
        if ("layout/item_chat_office_footer_0".equals(tag)) {
          return new ItemChatOfficeFooterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_office_footer is invalid. Received: " + tag);
      }
      // Id 197; item_conversation differs from fragment_conversation_list at id 143.
      case  197: {
        if ("layout/item_conversation_0".equals(tag)) {
          return new ItemConversationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_conversation is invalid. Received: " + tag);
      }
      // Id 198; item_daily_report is accepted only here.
      case  198: {
        if ("layout/item_daily_report_0".equals(tag)) {
          return new ItemDailyReportBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_daily_report is invalid. Received: " + tag);
      }
      // Id 199; item_follow is matched whole.
      case  199: {
        if ("layout/item_follow_0".equals(tag)) {
          return new ItemFollowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_follow is invalid. Received: " + tag);
      }
      // Id 200, the top of block 3: 199 / 50 = 3; id 201 moves on to itemsAndLayouts.
      case  200: {
        if ("layout/item_fpay_country_0".equals(tag)) {
          return new ItemFpayCountryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_fpay_country is invalid. Received: " + tag);
      }
    }
    // Reached only for an id outside 151 to 200; getDataBinder does not send such ids here.
    return null;
  }

  /**
   * Handles ids 301 to 368 in blocks 6 and 7.
   */
  private static ViewDataBinding viewLayouts(DataBindingComponent component, View view, int internalId, Object tag) {
    // Called for both block 6 and block 7, so this switch spans 68 ids where the other helpers
    // span 50; an id outside 301 to 368 skips it and returns null.
    switch(internalId) {
      // Id 301: (301 - 1) / 50 = 6; video_stickers differs from video_sticker_item at id 300.
      case  301: {
        if ("layout/video_stickers_0".equals(tag)) {
          return new VideoStickersBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for video_stickers is invalid. Received: " + tag);
      }
      // Id 302; video_vip_subscribe_item_view passes only here.
      case  302: {
        if ("layout/video_vip_subscribe_item_view_0".equals(tag)) {
          return new VideoVipSubscribeItemViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for video_vip_subscribe_item_view is invalid. Received: " + tag);
      }
      // Id 303; video_widgets_fragment is matched whole.
      case  303: {
        if ("layout/video_widgets_fragment_0".equals(tag)) {
          return new VideoWidgetsFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for video_widgets_fragment is invalid. Received: " + tag);
      }
      // Id 304; view_activity_page differs from activity_activity_page at id 2.
      case  304: {
        if ("layout/view_activity_page_0".equals(tag)) {
          return new ViewActivityPageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_activity_page is invalid. Received: " + tag);
      }
      // Id 305; view_alarm is accepted only for this id.
      case  305: {
        if ("layout/view_alarm_0".equals(tag)) {
          return new ViewAlarmBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_alarm is invalid. Received: " + tag);
      }
      // Id 306; view_album is a prefix of view_album_image and view_album_video, but equals needs
      // the whole string.
      case  306: {
        if ("layout/view_album_0".equals(tag)) {
          return new ViewAlbumBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_album is invalid. Received: " + tag);
      }
      // Id 307; only the _image tag passes.
      case  307: {
        if ("layout/view_album_image_0".equals(tag)) {
          return new ViewAlbumImageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_album_image is invalid. Received: " + tag);
      }
      // Id 308; only the _video tag is accepted.
      case  308: {
        if ("layout/view_album_video_0".equals(tag)) {
          return new ViewAlbumVideoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_album_video is invalid. Received: " + tag);
      }
      // Id 309: 308 / 50 = 6; view_buy_coins differs from activity_buy_coins at id 9.
      case  309: {
        if ("layout/view_buy_coins_0".equals(tag)) {
          return new ViewBuyCoinsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_buy_coins is invalid. Received: " + tag);
      }
      // Id 310; view_chat_bar passes only here.
      case  310: {
        if ("layout/view_chat_bar_0".equals(tag)) {
          return new ViewChatBarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_chat_bar is invalid. Received: " + tag);
      }
      // Id 311; view_city_group is matched whole.
      case  311: {
        if ("layout/view_city_group_0".equals(tag)) {
          return new ViewCityGroupBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_city_group is invalid. Received: " + tag);
      }
      // Id 312; view_coins_number is accepted only for this id.
      case  312: {
        if ("layout/view_coins_number_0".equals(tag)) {
          return new ViewCoinsNumberBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_coins_number is invalid. Received: " + tag);
      }
      // Id 313; view_count_down differs from view_sms_count_down at id 331.
      case  313: {
        if ("layout/view_count_down_0".equals(tag)) {
          return new ViewCountDownBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_count_down is invalid. Received: " + tag);
      }
      // Id 314; view_detail_video passes only here.
      case  314: {
        if ("layout/view_detail_video_0".equals(tag)) {
          return new ViewDetailVideoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_detail_video is invalid. Received: " + tag);
      }
      // Id 315: 314 / 50 = 6; view_empty differs from layout_empty_data at id 237.
      case  315: {
        if ("layout/view_empty_0".equals(tag)) {
          return new ViewEmptyBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_empty is invalid. Received: " + tag);
      }
      // Id 316; view_goddess_head is matched whole.
      case  316: {
        if ("layout/view_goddess_head_0".equals(tag)) {
          return new ViewGoddessHeadBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_goddess_head is invalid. Received: " + tag);
      }
      // Id 317; view_image_view is accepted only for this id.
      case  317: {
        if ("layout/view_image_view_0".equals(tag)) {
          return new ViewImageViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_image_view is invalid. Received: " + tag);
      }
      // Id 318; view_in_audit passes only here.
      case  318: {
        if ("layout/view_in_audit_0".equals(tag)) {
          return new ViewInAuditBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_in_audit is invalid. Received: " + tag);
      }
      // Id 319, first of five view_item_ cases; each accepts one tag.
      case  319: {
        if ("layout/view_item_cloud_anchor_0".equals(tag)) {
          return new ViewItemCloudAnchorBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_item_cloud_anchor is invalid. Received: " + tag);
      }
      // Id 320; view_item_dialog_recharge differs from view_item_live_dialog_recharge at id 321.
      case  320: {
        if ("layout/view_item_dialog_recharge_0".equals(tag)) {
          return new ViewItemDialogRechargeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_item_dialog_recharge is invalid. Received: " + tag);
      }
      // Id 321: 320 / 50 = 6; only the _live_dialog_ tag passes.
      case  321: {
        if ("layout/view_item_live_dialog_recharge_0".equals(tag)) {
          return new ViewItemLiveDialogRechargeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_item_live_dialog_recharge is invalid. Received: " + tag);
      }
      // Id 322; view_item_live_suggest_recharge is matched whole.
      case  322: {
        if ("layout/view_item_live_suggest_recharge_0".equals(tag)) {
          return new ViewItemLiveSuggestRechargeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_item_live_suggest_recharge is invalid. Received: " + tag);
      }
      // Id 323; view_item_vip differs from view_vip at id 338.
      case  323: {
        if ("layout/view_item_vip_0".equals(tag)) {
          return new ViewItemVipBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_item_vip is invalid. Received: " + tag);
      }
      // Id 324; view_message_sticker passes only here.
      case  324: {
        if ("layout/view_message_sticker_0".equals(tag)) {
          return new ViewMessageStickerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_message_sticker is invalid. Received: " + tag);
      }
      // Id 325; view_mgrmessage_item is accepted only for this id.
      case  325: {
        if ("layout/view_mgrmessage_item_0".equals(tag)) {
          return new ViewMgrmessageItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_mgrmessage_item is invalid. Received: " + tag);
      }
      // Id 326; view_not_vip is matched whole.
      case  326: {
        if ("layout/view_not_vip_0".equals(tag)) {
          return new ViewNotVipBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_not_vip is invalid. Received: " + tag);
      }
      // Id 327: 326 / 50 = 6.
      case  327: {
        if ("layout/view_pay_help_0".equals(tag)) {
          return new ViewPayHelpBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_pay_help is invalid. Received: " + tag);
      }
      // Id 328; view_received_gifts differs from item_received_gift at id 215.
      case  328: {
        if ("layout/view_received_gifts_0".equals(tag)) {
          return new ViewReceivedGiftsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_received_gifts is invalid. Received: " + tag);
      }
      // Id 329; view_recycler passes only here.
      case  329: {
        if ("layout/view_recycler_0".equals(tag)) {
          return new ViewRecyclerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_recycler is invalid. Received: " + tag);
      }
      // Id 330; view_send_state differs from view_translation_state at id 334.
      case  330: {
        if ("layout/view_send_state_0".equals(tag)) {
          return new ViewSendStateBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_send_state is invalid. Received: " + tag);
      }
      // Id 331; view_sms_count_down is matched whole.
      case  331: {
        if ("layout/view_sms_count_down_0".equals(tag)) {
          return new ViewSmsCountDownBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_sms_count_down is invalid. Received: " + tag);
      }
      // Id 332; view_status_item is accepted only for this id.
      case  332: {
        if ("layout/view_status_item_0".equals(tag)) {
          return new ViewStatusItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_status_item is invalid. Received: " + tag);
      }
      // Id 333: 332 / 50 = 6.
      case  333: {
        if ("layout/view_top_fans_0".equals(tag)) {
          return new ViewTopFansBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_top_fans is invalid. Received: " + tag);
      }
      // Id 334; only the view_translation_state tag passes.
      case  334: {
        if ("layout/view_translation_state_0".equals(tag)) {
          return new ViewTranslationStateBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_translation_state is invalid. Received: " + tag);
      }
      // Id 335, the one case with two accepted tags: the same R id can be inflated from two
      // folders, and the tag tells which one, so the case picks the class by tag. Example:
      // layout/view_trumpet_queue_0 builds ViewTrumpetQueueBinding, layout-tr/view_trumpet_queue_0
      // builds ViewTrumpetQueueAltBinding, anything else throws.
      case  335: {
        if ("layout/view_trumpet_queue_0".equals(tag)) {
          return new ViewTrumpetQueueBinding(component, view);
        }
        // Tried only after the plain tag failed; the layout-tr prefix makes it a different string,
        // so the order of the two tests does not change the result.
        if ("layout-tr/view_trumpet_queue_0".equals(tag)) {
          return new ViewTrumpetQueueAltBinding(component, view);
        }
        // Thrown when neither of the two tags matched.
        throw new IllegalArgumentException("The tag for view_trumpet_queue is invalid. Received: " + tag);
      }
      // Id 336; view_user_item is a prefix of view_user_item_hint at id 337, but equals needs the
      // whole string.
      case  336: {
        if ("layout/view_user_item_0".equals(tag)) {
          return new ViewUserItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_user_item is invalid. Received: " + tag);
      }
      // Id 337; only the _hint tag passes.
      case  337: {
        if ("layout/view_user_item_hint_0".equals(tag)) {
          return new ViewUserItemHintBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_user_item_hint is invalid. Received: " + tag);
      }
      // Id 338; view_vip is a prefix of view_vip_price at id 339.
      case  338: {
        if ("layout/view_vip_0".equals(tag)) {
          return new ViewVipBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_vip is invalid. Received: " + tag);
      }
      // Id 339: 338 / 50 = 6; only the _price tag is accepted.
      case  339: {
        if ("layout/view_vip_price_0".equals(tag)) {
          return new ViewVipPriceBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_vip_price is invalid. Received: " + tag);
      }
      // Id 340; view_week_report_content passes only here.
      case  340: {
        if ("layout/view_week_report_content_0".equals(tag)) {
          return new ViewWeekReportContentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_week_report_content is invalid. Received: " + tag);
      }
      // Id 341; vip_view_pager_item is matched whole.
      case  341: {
        if ("layout/vip_view_pager_item_0".equals(tag)) {
          return new VipViewPagerItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for vip_view_pager_item is invalid. Received: " + tag);
      }
      // Id 342; web_payment_layout differs from webview_layout at id 343.
      case  342: {
        if ("layout/web_payment_layout_0".equals(tag)) {
          return new WebPaymentLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for web_payment_layout is invalid. Received: " + tag);
      }
      // Id 343; webview_layout is accepted only for this id.
      case  343: {
        if ("layout/webview_layout_0".equals(tag)) {
          return new WebviewLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for webview_layout is invalid. Received: " + tag);
      }
      // Id 344; the existing note on its put traces it to this block, (344 - 1) / 50 = 6.
      case  344: {
        if ("layout/work_report_index_item_0".equals(tag)) {
          return new WorkReportIndexItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for work_report_index_item is invalid. Received: " + tag);
      }
      // Id 345: 344 / 50 = 6; dialog_price_select sits here, away from the other dialog_ cases of
      // blocks 1 and 2.
      case  345: {
        if ("layout/dialog_price_select_0".equals(tag)) {
          return new DialogPriceSelectBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_price_select is invalid. Received: " + tag);
      }
      // Id 346; the tag item_banner_media builds a VideoItemBinding, so trace this layout by tag.
      case  346: {
        if ("layout/item_banner_media_0".equals(tag)) {
          return new VideoItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_banner_media is invalid. Received: " + tag);
      }
      // Id 347; item_chat is a prefix of tags like item_chat_header, but equals needs the whole
      // string.
      case  347: {
        if ("layout/item_chat_0".equals(tag)) {
          return new ItemChatBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chat is invalid. Received: " + tag);
      }
      // Id 348; item_material passes only here.
      case  348: {
        if ("layout/item_material_0".equals(tag)) {
          return new ItemMaterialBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_material is invalid. Received: " + tag);
      }
      // Id 349; item_message is matched whole, so item_message_load at id 210 does not pass.
      case  349: {
        if ("layout/item_message_0".equals(tag)) {
          return new ItemMessageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_message is invalid. Received: " + tag);
      }
      // Id 350, the last id of block 6: 349 / 50 = 6.
      case  350: {
        if ("layout/item_prop_0".equals(tag)) {
          return new ItemPropBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_prop is invalid. Received: " + tag);
      }
      // Id 351: (351 - 1) / 50 = 7, the first id of block 7, which arrives through the same call
      // as block 6.
      case  351: {
        if ("layout/item_sku_0".equals(tag)) {
          return new ItemSkuBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_sku is invalid. Received: " + tag);
      }
      // Id 352; item_translate passes only here.
      case  352: {
        if ("layout/item_translate_0".equals(tag)) {
          return new ItemTranslateBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_translate is invalid. Received: " + tag);
      }
      // Id 353; calling_layout builds a class with an Impl suffix, as do the cases up to id 368.
      case  353: {
        if ("layout/calling_layout_0".equals(tag)) {
          return new CallingLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for calling_layout is invalid. Received: " + tag);
      }
      // Id 354; connecting_card is matched whole.
      case  354: {
        if ("layout/connecting_card_0".equals(tag)) {
          return new ConnectingCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for connecting_card is invalid. Received: " + tag);
      }
      // Id 355; incoming_layout is accepted only for this id.
      case  355: {
        if ("layout/incoming_layout_0".equals(tag)) {
          return new IncomingLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for incoming_layout is invalid. Received: " + tag);
      }
      // Id 356: 355 / 50 = 7; top_bar_layout differs from bottom_bar_layout at id 365.
      case  356: {
        if ("layout/top_bar_layout_0".equals(tag)) {
          return new TopBarLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for top_bar_layout is invalid. Received: " + tag);
      }
      // Id 357; user_info_layout differs from item_user_info at id 227.
      case  357: {
        if ("layout/user_info_layout_0".equals(tag)) {
          return new UserInfoLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for user_info_layout is invalid. Received: " + tag);
      }
      // Id 358; video_layout is matched whole.
      case  358: {
        if ("layout/video_layout_0".equals(tag)) {
          return new VideoLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for video_layout is invalid. Received: " + tag);
      }
      // Id 359; video_panel differs from panel_layout at id 368.
      case  359: {
        if ("layout/video_panel_0".equals(tag)) {
          return new VideoPanelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for video_panel is invalid. Received: " + tag);
      }
      // Id 360; countdown_layout is one word, unlike the count_down tags of ids 85, 313 and 331.
      case  360: {
        if ("layout/countdown_layout_0".equals(tag)) {
          return new CountdownLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for countdown_layout is invalid. Received: " + tag);
      }
      // Id 361; chat_layout passes only here.
      case  361: {
        if ("layout/chat_layout_0".equals(tag)) {
          return new ChatLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_layout is invalid. Received: " + tag);
      }
      // Id 362: 361 / 50 = 7.
      case  362: {
        if ("layout/effect_layout_0".equals(tag)) {
          return new EffectLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for effect_layout is invalid. Received: " + tag);
      }
      // Id 363; reveal_layout is accepted only for this id.
      case  363: {
        if ("layout/reveal_layout_0".equals(tag)) {
          return new RevealLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for reveal_layout is invalid. Received: " + tag);
      }
      // Id 364; the tag gift_panel_layout builds GiftPanelBindingImpl, whose name drops the word
      // layout.
      case  364: {
        if ("layout/gift_panel_layout_0".equals(tag)) {
          return new GiftPanelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for gift_panel_layout is invalid. Received: " + tag);
      }
      // Id 365; bottom_bar_layout is matched whole.
      case  365: {
        if ("layout/bottom_bar_layout_0".equals(tag)) {
          return new BottomBarLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_bar_layout is invalid. Received: " + tag);
      }
      // Id 366; toolbar_layout differs from toolbar at id 284 and toolbar_detail at id 285.
      case  366: {
        if ("layout/toolbar_layout_0".equals(tag)) {
          return new ToolbarLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for toolbar_layout is invalid. Received: " + tag);
      }
      // Id 367: 366 / 50 = 7; panel_content differs from panel_layout at id 368.
      case  367: {
        if ("layout/panel_content_0".equals(tag)) {
          return new PanelContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for panel_content is invalid. Received: " + tag);
      }
      // Id 368, the highest id put: (368 - 1) / 50 = 7; no id reaches block 8.
      case  368: {
        if ("layout/panel_layout_0".equals(tag)) {
          return new PanelLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for panel_layout is invalid. Received: " + tag);
      }
    }
    // Reached only for an id outside 301 to 368, which getDataBinder does not send here.
    return null;
  }

  /**
   * Kept in its own nested class so the 369 string puts run only when getLayoutId first reads
   * sKeys, not when the outer class is loaded. Class initialization runs under the JVM's init
   * lock, so a thread that reads sKeys sees the filled map.
   */
  static final class InnerLayoutIdLookup {
    /**
     * 369 entries: 368 layouts plus the second view_trumpet_queue tag. A HashMap asked for 369
     * gets a table of 512 with a resize threshold of 384 at the default 0.75 load factor, so all
     * entries fit without rehashing.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(369);

    static {
      // Tags are keys and R.layout ids are values, the reverse of the tag test in the cases. The
      // puts run in internal id order: this is id 1, and up to view_trumpet_queue the nth put is
      // id n.
      sKeys.put("layout/activity_about_us_0", R.layout.activity_about_us);
      sKeys.put("layout/activity_activity_page_0", R.layout.a8);
      sKeys.put("layout/activity_add_buddy_list_0", R.layout.a9);
      sKeys.put("layout/activity_anchor_videos_0", R.layout.a_);
      sKeys.put("layout/activity_base_fragment_0", R.layout.aa);
      sKeys.put("layout/activity_billing_0", R.layout.activity_billing);
      sKeys.put("layout/activity_bind_phone_0", R.layout.activity_bind_phone);
      sKeys.put("layout/activity_bind_phone_transparent_0", R.layout.activity_bind_phone_transparent);
      sKeys.put("layout/activity_buy_coins_0", R.layout.activity_buy_coins);
      sKeys.put("layout/activity_change_video_chat_price_0", R.layout.af);
      sKeys.put("layout/activity_chat_time_0", R.layout.ag);
      sKeys.put("layout/activity_contact_us_0", R.layout.activity_contact_us);
      sKeys.put("layout/activity_display_picture_0", R.layout.activity_display_picture);
      sKeys.put("layout/activity_fortumo_countries_0", R.layout.activity_fortumo_countries);
      sKeys.put("layout/activity_fortumo_products_0", R.layout.ak);
      sKeys.put("layout/activity_friend_list_0", R.layout.al);
      sKeys.put("layout/activity_game_0", R.layout.activity_game);
      sKeys.put("layout/activity_goddess_des_0", R.layout.an);
      sKeys.put("layout/activity_greet_0", R.layout.ap);
      sKeys.put("layout/activity_gudie_video_0", R.layout.activity_gudie_video);
      sKeys.put("layout/activity_guide_recharge_0", R.layout.activity_guide_recharge);
      sKeys.put("layout/activity_home_0", R.layout.as);
      sKeys.put("layout/activity_income_0", R.layout.at);
      sKeys.put("layout/activity_language_edit_0", R.layout.activity_language_edit);
      sKeys.put("layout/activity_list_0", R.layout.aw);
      sKeys.put("layout/activity_live_0", R.layout.ax);
      sKeys.put("layout/activity_login_0", R.layout.ay);
      sKeys.put("layout/activity_luck_draw_0", R.layout.az);
      sKeys.put("layout/activity_message_chat_0", R.layout.b2);
      sKeys.put("layout/activity_pay_products_0", R.layout.activity_pay_products);
      sKeys.put("layout/activity_paytm_products_0", R.layout.activity_paytm_products);
      sKeys.put("layout/activity_prize_0", R.layout.activity_prize);
      sKeys.put("layout/activity_qc_home_0", R.layout.b6);
      sKeys.put("layout/activity_quick_match_0", R.layout.activity_quick_match);
      sKeys.put("layout/activity_recent_pay_user_0", R.layout.activity_recent_pay_user);
      sKeys.put("layout/activity_register_0", R.layout.b9);
      sKeys.put("layout/activity_result_page_0", R.layout.activity_result_page);
      sKeys.put("layout/activity_select_cities_0", R.layout.activity_select_cities);
      sKeys.put("layout/activity_select_country_0", R.layout.activity_select_country);
      sKeys.put("layout/activity_setting_0", R.layout.activity_setting);
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/activity_text_edit_0", R.layout.activity_text_edit);
      sKeys.put("layout/activity_video_history_0", R.layout.bf);
      sKeys.put("layout/activity_video_photo_0", R.layout.bg);
      sKeys.put("layout/activity_violation_0", R.layout.bh);
      sKeys.put("layout/activity_work_report_0", R.layout.bi);
      sKeys.put("layout/anim_quick_match_0", R.layout.bj);
      sKeys.put("layout/beauty_layout_0", R.layout.beauty_layout);
      sKeys.put("layout/camera_layout_0", R.layout.camera_layout);
      sKeys.put("layout/camera_preview_layout_0", R.layout.camera_preview_layout);
      // Internal id 51, the first tag of block 1.
      sKeys.put("layout/chat_item_rec_viloate_0", R.layout.chat_item_rec_viloate);
      sKeys.put("layout/chat_item_receiver_chat_invite_0", R.layout.bq);
      sKeys.put("layout/chat_item_receiver_demand_gift_0", R.layout.br);
      sKeys.put("layout/chat_item_receiver_gift_0", R.layout.bs);
      sKeys.put("layout/chat_item_receiver_manager_0", R.layout.bt);
      sKeys.put("layout/chat_item_receiver_picture_0", R.layout.bu);
      sKeys.put("layout/chat_item_receiver_sticker_0", R.layout.bv);
      sKeys.put("layout/chat_item_receiver_text_0", R.layout.bw);
      sKeys.put("layout/chat_item_receiver_video_0", R.layout.bx);
      sKeys.put("layout/chat_item_receiver_video_call_0", R.layout.by);
      sKeys.put("layout/chat_item_receiver_voice_0", R.layout.bz);
      sKeys.put("layout/chat_item_send_chat_invite_0", R.layout.c0);
      sKeys.put("layout/chat_item_send_demand_gift_0", R.layout.c1);
      sKeys.put("layout/chat_item_send_gift_0", R.layout.c2);
      sKeys.put("layout/chat_item_send_picture_0", R.layout.c3);
      sKeys.put("layout/chat_item_send_sticker_0", R.layout.c4);
      sKeys.put("layout/chat_item_send_text_0", R.layout.c5);
      sKeys.put("layout/chat_item_send_video_0", R.layout.c6);
      sKeys.put("layout/chat_item_send_video_call_0", R.layout.c7);
      sKeys.put("layout/chat_item_send_voice_0", R.layout.c8);
      // Internal id 71; its key maps to the same R id that the lookup sends to case 71.
      sKeys.put("layout/consume_free_message_remain_item_0", R.layout.d3);
      sKeys.put("layout/conversation_layout_0", R.layout.d4);
      sKeys.put("layout/custom_toolbar_view_0", R.layout.custom_toolbar_view);
      sKeys.put("layout/dialog_account_info_0", R.layout.dl);
      sKeys.put("layout/dialog_account_login_0", R.layout.dm);
      sKeys.put("layout/dialog_activity_message_0", R.layout.dialog_activity_message);
      sKeys.put("layout/dialog_balance_not_enough_0", R.layout.dialog_balance_not_enough);
      sKeys.put("layout/dialog_base_0", R.layout.dialog_base);
      sKeys.put("layout/dialog_block_0", R.layout.dq);
      sKeys.put("layout/dialog_bottom_0", R.layout.dialog_bottom);
      sKeys.put("layout/dialog_btn_layout_0", R.layout.dialog_btn_layout);
      sKeys.put("layout/dialog_cloud_anchors_0", R.layout.dv);
      sKeys.put("layout/dialog_conis_not_enough_0", R.layout.dialog_conis_not_enough);
      sKeys.put("layout/dialog_connection_conflict_0", R.layout.dialog_connection_conflict);
      sKeys.put("layout/dialog_count_down_0", R.layout.dialog_count_down);
      sKeys.put("layout/dialog_daily_reward_0", R.layout.dialog_daily_reward);
      sKeys.put("layout/dialog_delete_friends_0", R.layout.dialog_delete_friends);
      sKeys.put("layout/dialog_edit_exit_0", R.layout.dialog_edit_exit);
      sKeys.put("layout/dialog_facebook_migrate_0", R.layout.e2);
      sKeys.put("layout/dialog_friends_0", R.layout.e3);
      sKeys.put("layout/dialog_get_coins_0", R.layout.e4);
      sKeys.put("layout/dialog_goddess_tip_0", R.layout.e5);
      sKeys.put("layout/dialog_green_0", R.layout.dialog_green);
      sKeys.put("layout/dialog_greet_language_chose_list_0", R.layout.e7);
      sKeys.put("layout/dialog_learn_more_0", R.layout.e8);
      sKeys.put("layout/dialog_live_recharge_0", R.layout.dialog_live_recharge);
      sKeys.put("layout/dialog_login_reminder_0", R.layout.dialog_login_reminder);
      sKeys.put("layout/dialog_logout_reminder_0", R.layout.dialog_logout_reminder);
      sKeys.put("layout/dialog_manager_message_fail_0", R.layout.eb);
      sKeys.put("layout/dialog_manager_message_success_0", R.layout.dialog_manager_message_success);
      // Internal id 101, the first tag of block 2.
      sKeys.put("layout/dialog_match_confirm_0", R.layout.ed);
      sKeys.put("layout/dialog_match_filter_0", R.layout.dialog_match_filter);
      sKeys.put("layout/dialog_match_filter_layout_0", R.layout.ef);
      sKeys.put("layout/dialog_match_type_selected_0", R.layout.eg);
      sKeys.put("layout/dialog_match_type_tip_0", R.layout.dialog_match_type_tip);
      sKeys.put("layout/dialog_migrate_success_0", R.layout.dialog_migrate_success);
      sKeys.put("layout/dialog_multi_payment_0", R.layout.dialog_multi_payment);
      sKeys.put("layout/dialog_permission_request_0", R.layout.ek);
      sKeys.put("layout/dialog_permission_settings_0", R.layout.dialog_permission_settings);
      sKeys.put("layout/dialog_private_chat_0", R.layout.em);
      sKeys.put("layout/dialog_private_chat_reject_0", R.layout.en);
      sKeys.put("layout/dialog_progress_0", R.layout.dialog_progress);
      sKeys.put("layout/dialog_qc_price_change_tip_0", R.layout.ep);
      sKeys.put("layout/dialog_random_match_tip_0", R.layout.eq);
      sKeys.put("layout/dialog_rate_enjoy_0", R.layout.dialog_rate_enjoy);
      sKeys.put("layout/dialog_rate_five_star_0", R.layout.dialog_rate_five_star);
      sKeys.put("layout/dialog_rate_suggestion_0", R.layout.dialog_rate_suggestion);
      sKeys.put("layout/dialog_recharge_0", R.layout.dialog_recharge);
      sKeys.put("layout/dialog_recharge_coins_0", R.layout.ev);
      sKeys.put("layout/dialog_reminder_0", R.layout.dialog_reminder);
      sKeys.put("layout/dialog_reminder_white_0", R.layout.ex);
      sKeys.put("layout/dialog_remove_friend_0", R.layout.ey);
      sKeys.put("layout/dialog_report_0", R.layout.dialog_report);
      sKeys.put("layout/dialog_retry_0", R.layout.dialog_retry);
      sKeys.put("layout/dialog_reward_sms_rule_0", R.layout.dialog_reward_sms_rule);
      sKeys.put("layout/dialog_share_0", R.layout.dialog_share);
      sKeys.put("layout/dialog_skip_0", R.layout.dialog_skip);
      sKeys.put("layout/dialog_star_info_0", R.layout.dialog_star_info);
      sKeys.put("layout/dialog_tip_create_account_0", R.layout.f5);
      sKeys.put("layout/dialog_unblock_0", R.layout.dialog_unblock);
      sKeys.put("layout/dialog_verify_0", R.layout.dialog_verify);
      sKeys.put("layout/dialog_video_chat_close_0", R.layout.f8);
      sKeys.put("layout/dialog_video_insufficient_0", R.layout.dialog_video_insufficient);
      sKeys.put("layout/dialog_video_vip_subscribe_0", R.layout.f_);
      sKeys.put("layout/dialog_video_vip_subscribe_success_0", R.layout.fa);
      sKeys.put("layout/dialog_vip_0", R.layout.dialog_vip);
      sKeys.put("layout/dialog_vip_gift_0", R.layout.dialog_vip_gift);
      sKeys.put("layout/dialog_yes_no_0", R.layout.fd);
      sKeys.put("layout/fix_image_item_0", R.layout.fix_image_item);
      sKeys.put("layout/fragment_anchor_list_0", R.layout.fl);
      sKeys.put("layout/fragment_anchor_video_0", R.layout.fm);
      sKeys.put("layout/fragment_connecting_0", R.layout.fn);
      sKeys.put("layout/fragment_conversation_list_0", R.layout.fo);
      sKeys.put("layout/fragment_daily_report_0", R.layout.fp);
      sKeys.put("layout/fragment_friend_list_0", R.layout.fq);
      sKeys.put("layout/fragment_game_center_0", R.layout.fragment_game_center);
      sKeys.put("layout/fragment_gift_0", R.layout.fragment_gift);
      sKeys.put("layout/fragment_goddess_0", R.layout.ft);
      sKeys.put("layout/fragment_goddess_connecting_0", R.layout.fragment_goddess_connecting);
      // Internal id 150, the last tag handled inline in getDataBinder.
      sKeys.put("layout/fragment_history_0", R.layout.fv);
      // Internal id 151, the first tag whose case sits in fragmentsAndItems.
      sKeys.put("layout/fragment_illegal_name_0", R.layout.fw);
      sKeys.put("layout/fragment_image_0", R.layout.fx);
      sKeys.put("layout/fragment_live_0", R.layout.fy);
      sKeys.put("layout/fragment_maintanance_dialog_0", R.layout.fz);
      sKeys.put("layout/fragment_maintanance_prepare_dialog_0", R.layout.g0);
      sKeys.put("layout/fragment_match_video_0", R.layout.g1);
      sKeys.put("layout/fragment_message_anchor_0", R.layout.g2);
      sKeys.put("layout/fragment_message_content_0", R.layout.g3);
      sKeys.put("layout/fragment_messages_0", R.layout.g4);
      sKeys.put("layout/fragment_mine_0", R.layout.g5);
      sKeys.put("layout/fragment_pager_0", R.layout.g6);
      sKeys.put("layout/fragment_phone_bind_dialog_0", R.layout.fragment_phone_bind_dialog);
      sKeys.put("layout/fragment_rank_0", R.layout.g8);
      sKeys.put("layout/fragment_rank_detail_0", R.layout.g9);
      sKeys.put("layout/fragment_rank_switch_0", R.layout.g_);
      sKeys.put("layout/fragment_sticker_0", R.layout.fragment_sticker);
      sKeys.put("layout/fragment_unlock_message_0", R.layout.fragment_unlock_message);
      sKeys.put("layout/fragment_user_detail_0", R.layout.gc);
      sKeys.put("layout/fragment_user_edit_0", R.layout.gd);
      sKeys.put("layout/fragment_video_history_0", R.layout.ge);
      sKeys.put("layout/fragment_viewpager_0", R.layout.gf);
      sKeys.put("layout/fragment_violation_dialog_0", R.layout.fragment_violation_dialog);
      sKeys.put("layout/fragment_violation_user_dialog_0", R.layout.gh);
      sKeys.put("layout/fragment_waiting_0", R.layout.gi);
      sKeys.put("layout/fragment_watch_failed_dialog_0", R.layout.fragment_watch_failed_dialog);
      sKeys.put("layout/fragment_watch_reward_dialog_0", R.layout.gk);
      sKeys.put("layout/free_coin_result_layout_0", R.layout.gl);
      sKeys.put("layout/free_invite_message_item_0", R.layout.gm);
      sKeys.put("layout/free_message_empty_layout_0", R.layout.free_message_empty_layout);
      sKeys.put("layout/goddess_video_chat_confirm_0", R.layout.go);
      sKeys.put("layout/goddess_wall_guide_layout_0", R.layout.gp);
      sKeys.put("layout/head_item_0", R.layout.gq);
      sKeys.put("layout/head_layout_0", R.layout.gr);
      sKeys.put("layout/image_crop_layout_0", R.layout.image_crop_layout);
      sKeys.put("layout/inapp_include_0", R.layout.inapp_include);
      sKeys.put("layout/item_about_us_view_0", R.layout.item_about_us_view);
      sKeys.put("layout/item_add_buddy_0", R.layout.gy);
      sKeys.put("layout/item_add_friend_request_0", R.layout.gz);
      sKeys.put("layout/item_all_history_0", R.layout.item_all_history);
      sKeys.put("layout/item_blocked_user_0", R.layout.item_blocked_user);
      sKeys.put("layout/item_charm_rank_0", R.layout.item_charm_rank);
      sKeys.put("layout/item_charming_rank_top_0", R.layout.item_charming_rank_top);
      sKeys.put("layout/item_chat_anchor_footer_0", R.layout.h6);
      sKeys.put("layout/item_chat_footer_0", R.layout.h7);
      sKeys.put("layout/item_chat_header_0", R.layout.item_chat_header);
      sKeys.put("layout/item_chat_office_footer_0", R.layout.h9);
      sKeys.put("layout/item_conversation_0", R.layout.item_conversation);
      sKeys.put("layout/item_daily_report_0", R.layout.ha);
      sKeys.put("layout/item_follow_0", R.layout.hb);
      // Internal id 200, the last tag of block 3.
      sKeys.put("layout/item_fpay_country_0", R.layout.item_fpay_country);
      // Internal id 201, the first tag of itemsAndLayouts.
      sKeys.put("layout/item_friend_0", R.layout.hd);
      sKeys.put("layout/item_friend_action_0", R.layout.he);
      sKeys.put("layout/item_friend_action_msg_0", R.layout.hf);
      sKeys.put("layout/item_friends_footer_0", R.layout.hg);
      sKeys.put("layout/item_gift_0", R.layout.item_gift);
      sKeys.put("layout/item_goddess_info_0", R.layout.hi);
      sKeys.put("layout/item_greet_anchor_info_0", R.layout.hj);
      sKeys.put("layout/item_head_0", R.layout.item_head);
      sKeys.put("layout/item_message_divice_0", R.layout.hm);
      sKeys.put("layout/item_message_load_0", R.layout.hn);
      sKeys.put("layout/item_mine_0", R.layout.item_mine);
      sKeys.put("layout/item_permission_0", R.layout.item_permission);
      sKeys.put("layout/item_phone_binding_0", R.layout.item_phone_binding);
      sKeys.put("layout/item_radio_0", R.layout.item_radio);
      sKeys.put("layout/item_received_gift_0", R.layout.item_received_gift);
      sKeys.put("layout/item_recent_pay_0", R.layout.item_recent_pay);
      sKeys.put("layout/item_recent_pay_user_0", R.layout.hv);
      sKeys.put("layout/item_reward_0", R.layout.item_reward);
      sKeys.put("layout/item_rich_rank_0", R.layout.item_rich_rank);
      sKeys.put("layout/item_rich_rank_top_0", R.layout.item_rich_rank_top);
      sKeys.put("layout/item_select_country_0", R.layout.item_select_country);
      sKeys.put("layout/item_setting_view_0", R.layout.item_setting_view);
      sKeys.put("layout/item_sticker_image_0", R.layout.item_sticker_image);
      sKeys.put("layout/item_text_0", R.layout.i2);
      sKeys.put("layout/item_time_line_0", R.layout.i3);
      sKeys.put("layout/item_user_banner_0", R.layout.item_user_banner);
      sKeys.put("layout/item_user_info_0", R.layout.i6);
      sKeys.put("layout/item_video_history_0", R.layout.i7);
      sKeys.put("layout/item_video_history_2_0", R.layout.i8);
      sKeys.put("layout/item_view_coda_pay_product_0", R.layout.i9);
      sKeys.put("layout/item_view_ft_product_0", R.layout.item_view_ft_product);
      sKeys.put("layout/item_view_gpay_pay_product_0", R.layout.item_view_gpay_pay_product);
      sKeys.put("layout/item_view_paytm_pay_product_0", R.layout.item_view_paytm_pay_product);
      sKeys.put("layout/layout_anchor_sms_status_0", R.layout.ic);
      sKeys.put("layout/layout_anchor_video_locked_0", R.layout.id);
      sKeys.put("layout/layout_emoji_unlock_0", R.layout.ie);
      sKeys.put("layout/layout_empty_data_0", R.layout.layout_empty_data);
      sKeys.put("layout/layout_main_entry_first_show_0", R.layout.layout_main_entry_first_show);
      sKeys.put("layout/layout_main_entry_icon_0", R.layout.layout_main_entry_icon);
      sKeys.put("layout/layout_message_chat_entry_icon_0", R.layout.layout_message_chat_entry_icon);
      sKeys.put("layout/layout_message_gift_0", R.layout.il);
      sKeys.put("layout/layout_multi_payment_item_0", R.layout.layout_multi_payment_item);
      sKeys.put("layout/layout_phone_bind_failed_0", R.layout.layout_phone_bind_failed);
      sKeys.put("layout/layout_phone_bind_success_0", R.layout.layout_phone_bind_success);
      sKeys.put("layout/layout_phone_bind_warning_0", R.layout.layout_phone_bind_warning);
      sKeys.put("layout/layout_qc_home_0", R.layout.layout_qc_home);
      sKeys.put("layout/layout_rank_type_0", R.layout.layout_rank_type);
      sKeys.put("layout/layout_user_0", R.layout.iv);
      sKeys.put("layout/layout_video_chat_entry_icon_0", R.layout.layout_video_chat_entry_icon);
      // Internal id 250, the last tag of block 4.
      sKeys.put("layout/learn_more_content_0", R.layout.learn_more_content);
      // Internal id 251, the first tag of messageAndVideoLayouts.
      sKeys.put("layout/learn_more_content_no_title_0", R.layout.learn_more_content_no_title);
      sKeys.put("layout/load_item_0", R.layout.load_item);
      sKeys.put("layout/loading_layout_0", R.layout.loading_layout);
      sKeys.put("layout/luck_item_view_0", R.layout.j2);
      sKeys.put("layout/match_anchor_layout_0", R.layout.match_anchor_layout);
      sKeys.put("layout/match_connecting_layout_0", R.layout.j4);
      sKeys.put("layout/match_des_layout_0", R.layout.match_des_layout);
      sKeys.put("layout/match_loading_0", R.layout.j6);
      sKeys.put("layout/message_header_0", R.layout.message_header);
      sKeys.put("layout/message_pricing_layout_0", R.layout.message_pricing_layout);
      sKeys.put("layout/message_sku_item_0", R.layout.message_sku_item);
      sKeys.put("layout/messages_coin_recharge_0", R.layout.messages_coin_recharge);
      sKeys.put("layout/migrate_dialog_0", R.layout.migrate_dialog);
      sKeys.put("layout/multi_payment_detail_item_0", R.layout.multi_payment_detail_item);
      sKeys.put("layout/pick_gallery_dialog_item_0", R.layout.pick_gallery_dialog_item);
      sKeys.put("layout/pick_gallery_layout_0", R.layout.pick_gallery_layout);
      sKeys.put("layout/pop_auto_renewal_tips_0", R.layout.pop_auto_renewal_tips);
      sKeys.put("layout/popwindow_delete_conversation_0", R.layout.k7);
      sKeys.put("layout/popwindow_message_long_click_0", R.layout.k8);
      sKeys.put("layout/pre_payment_dialog_layout_0", R.layout.pre_payment_dialog_layout);
      sKeys.put("layout/pre_payment_item_layout_0", R.layout.pre_payment_item_layout);
      sKeys.put("layout/price_item_0", R.layout.ka);
      sKeys.put("layout/price_tip_layout_0", R.layout.kb);
      sKeys.put("layout/qm_match_0", R.layout.qm_match);
      sKeys.put("layout/radio_group_profile_0", R.layout.radio_group_profile);
      sKeys.put("layout/rating_dialog_0", R.layout.ke);
      sKeys.put("layout/ring_dialog_0", R.layout.kf);
      sKeys.put("layout/skuitem_flag_view_0", R.layout.skuitem_flag_view);
      sKeys.put("layout/sticker_item_0", R.layout.sticker_item);
      sKeys.put("layout/sticker_layout_0", R.layout.sticker_layout);
      sKeys.put("layout/tab_sticker_0", R.layout.tab_sticker);
      sKeys.put("layout/tab_video_emoji_0", R.layout.tab_video_emoji);
      sKeys.put("layout/toast_0", R.layout.toast);
      sKeys.put("layout/toolbar_0", R.layout.toolbar);
      sKeys.put("layout/toolbar_detail_0", R.layout.toolbar_detail);
      sKeys.put("layout/video_beauty_0", R.layout.video_beauty);
      sKeys.put("layout/video_emoji_item_0", R.layout.video_emoji_item);
      sKeys.put("layout/video_emojis_0", R.layout.video_emojis);
      sKeys.put("layout/video_gifts_0", R.layout.video_gifts);
      sKeys.put("layout/video_message_input_0", R.layout.video_message_input);
      sKeys.put("layout/video_prop_item_0", R.layout.video_prop_item);
      sKeys.put("layout/video_received_emoji_item_view_0", R.layout.l2);
      sKeys.put("layout/video_received_gift_item_view_0", R.layout.l3);
      sKeys.put("layout/video_received_text_item_view_0", R.layout.video_received_text_item_view);
      sKeys.put("layout/video_recharge_0", R.layout.video_recharge);
      sKeys.put("layout/video_sent_emoji_item_view_0", R.layout.l6);
      sKeys.put("layout/video_sent_gift_item_view_0", R.layout.l7);
      sKeys.put("layout/video_sent_text_item_view_0", R.layout.video_sent_text_item_view);
      sKeys.put("layout/video_sku_item_0", R.layout.video_sku_item);
      // Internal id 300, the last tag of block 5.
      sKeys.put("layout/video_sticker_item_0", R.layout.video_sticker_item);
      // Internal id 301, the first tag handled by viewLayouts.
      sKeys.put("layout/video_stickers_0", R.layout.video_stickers);
      sKeys.put("layout/video_vip_subscribe_item_view_0", R.layout.lb);
      sKeys.put("layout/video_widgets_fragment_0", R.layout.lc);
      sKeys.put("layout/view_activity_page_0", R.layout.view_activity_page);
      sKeys.put("layout/view_alarm_0", R.layout.view_alarm);
      sKeys.put("layout/view_album_0", R.layout.view_album);
      sKeys.put("layout/view_album_image_0", R.layout.view_album_image);
      sKeys.put("layout/view_album_video_0", R.layout.view_album_video);
      sKeys.put("layout/view_buy_coins_0", R.layout.view_buy_coins);
      sKeys.put("layout/view_chat_bar_0", R.layout.lj);
      sKeys.put("layout/view_city_group_0", R.layout.view_city_group);
      sKeys.put("layout/view_coins_number_0", R.layout.view_coins_number);
      sKeys.put("layout/view_count_down_0", R.layout.view_count_down);
      sKeys.put("layout/view_detail_video_0", R.layout.view_detail_video);
      sKeys.put("layout/view_empty_0", R.layout.view_empty);
      sKeys.put("layout/view_goddess_head_0", R.layout.lp);
      sKeys.put("layout/view_image_view_0", R.layout.lq);
      sKeys.put("layout/view_in_audit_0", R.layout.lr);
      sKeys.put("layout/view_item_cloud_anchor_0", R.layout.ls);
      sKeys.put("layout/view_item_dialog_recharge_0", R.layout.view_item_dialog_recharge);
      sKeys.put("layout/view_item_live_dialog_recharge_0", R.layout.view_item_live_dialog_recharge);
      sKeys.put("layout/view_item_live_suggest_recharge_0", R.layout.view_item_live_suggest_recharge);
      sKeys.put("layout/view_item_vip_0", R.layout.view_item_vip);
      sKeys.put("layout/view_message_sticker_0", R.layout.view_message_sticker);
      sKeys.put("layout/view_mgrmessage_item_0", R.layout.view_mgrmessage_item);
      sKeys.put("layout/view_not_vip_0", R.layout.view_not_vip);
      sKeys.put("layout/view_pay_help_0", R.layout.view_pay_help);
      sKeys.put("layout/view_received_gifts_0", R.layout.view_received_gifts);
      sKeys.put("layout/view_recycler_0", R.layout.m2);
      sKeys.put("layout/view_send_state_0", R.layout.m3);
      sKeys.put("layout/view_sms_count_down_0", R.layout.view_sms_count_down);
      sKeys.put("layout/view_status_item_0", R.layout.view_status_item);
      sKeys.put("layout/view_top_fans_0", R.layout.view_top_fans);
      sKeys.put("layout/view_translation_state_0", R.layout.m7);
      // Internal id 335 under its plain tag.
      sKeys.put("layout/view_trumpet_queue_0", R.layout.m8);
      // A second key for the same R id as the put above: getLayoutId returns one id for either
      // tag, and case 335 then picks the binding class by which tag it sees. This extra key makes
      // 369 puts for 368 ids, so from here on the nth put is id n - 1.
      sKeys.put("layout-tr/view_trumpet_queue_0", R.layout.m8);
      // Internal id 336, the 337th put because of the extra key above.
      sKeys.put("layout/view_user_item_0", R.layout.view_user_item);
      sKeys.put("layout/view_user_item_hint_0", R.layout.view_user_item_hint);
      sKeys.put("layout/view_vip_0", R.layout.view_vip);
      sKeys.put("layout/view_vip_price_0", R.layout.view_vip_price);
      sKeys.put("layout/view_week_report_content_0", R.layout.mf);
      sKeys.put("layout/vip_view_pager_item_0", R.layout.vip_view_pager_item);
      sKeys.put("layout/web_payment_layout_0", R.layout.web_payment_layout);
      sKeys.put("layout/webview_layout_0", R.layout.webview_layout);
      // Internal id 344, the same id the existing note on its lookup put traces to block 6.
      sKeys.put("layout/work_report_index_item_0", R.layout.mm);
      sKeys.put("layout/dialog_price_select_0", R.layout.dialog_price_select);
      sKeys.put("layout/item_banner_media_0", R.layout.item_banner_media);
      sKeys.put("layout/item_chat_0", R.layout.item_chat);
      sKeys.put("layout/item_material_0", R.layout.item_material);
      sKeys.put("layout/item_message_0", R.layout.item_message);
      sKeys.put("layout/item_prop_0", R.layout.item_prop);
      // Internal id 351, the first tag of block 7.
      sKeys.put("layout/item_sku_0", R.layout.item_sku);
      sKeys.put("layout/item_translate_0", R.layout.item_translate);
      sKeys.put("layout/calling_layout_0", R.layout.calling_layout);
      sKeys.put("layout/connecting_card_0", R.layout.connecting_card);
      sKeys.put("layout/incoming_layout_0", R.layout.incoming_layout);
      sKeys.put("layout/top_bar_layout_0", R.layout.top_bar_layout);
      sKeys.put("layout/user_info_layout_0", R.layout.user_info_layout);
      sKeys.put("layout/video_layout_0", R.layout.video_layout);
      sKeys.put("layout/video_panel_0", R.layout.video_panel);
      sKeys.put("layout/countdown_layout_0", R.layout.countdown_layout);
      sKeys.put("layout/chat_layout_0", R.layout.chat_layout);
      sKeys.put("layout/effect_layout_0", R.layout.effect_layout);
      sKeys.put("layout/reveal_layout_0", R.layout.reveal_layout);
      sKeys.put("layout/gift_panel_layout_0", R.layout.gift_panel_layout);
      sKeys.put("layout/bottom_bar_layout_0", R.layout.bottom_bar_layout);
      sKeys.put("layout/toolbar_layout_0", R.layout.toolbar_layout);
      sKeys.put("layout/panel_content_0", R.layout.panel_content);
      // Internal id 368, the 369th and last put, reaching the count the map was sized for.
      sKeys.put("layout/panel_layout_0", R.layout.panel_layout);
    }
  }
}
