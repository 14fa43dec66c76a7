/*
 * A chat conversation screen that adapts its header, footer and title to whether the peer is the
 * user themself, the pay-help service, the manager account or an ordinary user. It also drives a
 * reward-SMS progress panel: loadRewardStatus fetches a level and status pair, updateRewardUi
 * repaints the panel, and the pair is cached in rewardStatus so the next repaint can animate the
 * step. Message events (onLoadStateChanged, onMessageAdded, onMessageReady) update justSent and
 * trigger further reward requests. The nested InputStateController, together with keyboardShown
 * and headerHeight, switches the layout between keyboard, panel and voice-recording states.
 * setupChatUi must run first, because it creates the controller and the animations and registers
 * the listeners that onDestroy later releases.
 */
package com.galtavik.happy.module.chat.content.banner;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import co.weldania.xmpp.XMPPManager;

import com.mecoo.chat.R;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.galtavik.happy.MiApp;
import com.galtavik.happy.databinding.MessageChatBaseBinding;
import com.galtavik.happy.module.activities.base.contract.BaseContract;
import com.galtavik.happy.module.activities.base.contract.ExtendedContract;
import com.galtavik.happy.module.api.ApiProvider;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.chat.ChatLimits;
import com.galtavik.happy.module.chat.content.VoiceAnimations;
import com.galtavik.happy.module.chat.content.ChatBaseFragment;
import com.galtavik.happy.module.chat.content.adapter.model.ChatMessage;
import com.galtavik.happy.module.chat.content.adapter.model.MessageType;
import com.galtavik.happy.module.chat.content.adapter.model.item.DemandGiftMessage;
import com.galtavik.happy.module.chat.content.adapter.model.item.ImageMessage;
import com.galtavik.happy.module.chat.content.adapter.model.item.InviteVideoChatMessage;
import com.galtavik.happy.module.chat.content.adapter.model.item.ShortVideoMessage;
import com.galtavik.happy.module.chat.content.adapter.model.item.StickerMessage;
import com.galtavik.happy.module.chat.content.adapter.model.item.TextMessage;
import com.galtavik.happy.module.chat.content.adapter.model.item.EmptyMessage;
import com.galtavik.happy.module.chat.content.adapter.model.item.VoiceMessage;
import com.galtavik.happy.module.chat.message.voice.CountdownListener;
import com.galtavik.happy.module.chat.footer.sticker.EmojisView;
import com.galtavik.happy.module.chat.message.ChatManager;
import com.galtavik.happy.module.chat.message.ChatMessageHolder;
import com.galtavik.happy.module.chat.message.ChatMessageHolder.DemandGiftResendItemMapper;
import com.galtavik.happy.module.chat.message.ChatMessageHolder.InviteVideoResendItemMapper;
import com.galtavik.happy.module.chat.message.ChatMessageHolder.InviteVideoItemMapper;
import com.galtavik.happy.module.chat.message.voice.RecordListener;
import com.galtavik.happy.module.chat.content.listener.TouchEventListener;
import com.galtavik.happy.module.chat.message.voice.VoiceRecorder;
import com.galtavik.happy.module.chat.model.AskForGiftListener;
import com.galtavik.happy.module.chat.model.MessageModel;
import com.galtavik.happy.module.chat.model.ChatRequest;
import com.galtavik.happy.module.dialog.RewardSmsRuleDialog;
import com.galtavik.happy.module.info.CoinManager;
import com.galtavik.happy.module.info.InfoManager;
import com.galtavik.happy.module.live.LiveUtils;
import com.galtavik.happy.module.messages.converstions.PriceDialogFragment;
import com.galtavik.happy.module.track.EventTracker;
import com.galtavik.happy.prefs.AppPreferences;
import com.galtavik.happy.support.rx.RxHelper;
import com.galtavik.happy.ui.widgets.HollowLayout;
import com.galtavik.happy.utility.KeyboardWatcher;
import com.galtavik.happy.utility.DisplayUtils;
import com.galtavik.happy.utility.UIHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * Fragment bound to MessageChatBaseBinding that serves as its own click, soft-input, coins-enough,
 * ask-for-gift and account-change listener; setupChatUi registers it in each of these roles.
 */
public class BaseEntryHolder extends ChatBaseFragment<MessageChatBaseBinding>
        implements
        View.OnClickListener,
        EmojisView.CoinsEnoughListener,
        AskForGiftListener,
        KeyboardWatcher.OnKeyboardChangeListener {


    /**
     * Set to true only by onKeyboardShown and cleared 200 ms after onKeyboardHidden is called, so
     * for that short window it still reads true; onTouch and onBackPressed branch on it.
     */
    public boolean keyboardShown = false;//键盘是否已展开
    /**
     * Null until setupChatUi runs, which is why onSoftInputChanged and onDestroy check it before
     * use.
     */
    private InputStateController inputStateController;
    /**
     * Cached [level, status] from the last accepted reward response, starting at {0, 0}.
     * updateRewardUi runs before this array is overwritten, so highlightStep and the level-4
     * branch compare the previous pair against the incoming one.
     */
    private int[] rewardStatus = new int[2];
    /**
     * Whether the footer's SMS row should be visible outside keyboard mode; onKeyboardShown hides
     * the row and onKeyboardHidden puts it back only when this is true.
     */
    private boolean smsShowing = false;
    /**
     * Decides availability only while the cached pair is {0, 0}. A successful response with no
     * entries sets it to false, and nothing shown here sets it back to true.
     */
    private boolean smsAllowedByDefault = true;
    private KeyboardWatcher accountObserver;
    /**
     * Copied from the newest own message. It lets onMessageReady request the anchor reward once
     * even when isRewardAvailable is false, and is cleared after that use.
     */
    private boolean justSent = false;
    /**
     * Posted one second after setup for the pay-help chat only, and removed again in onDestroy.
     */
    private Runnable greetingTask = new Runnable() {
        @Override
        public void run() {
            // Sends only into a conversation that is still empty once the delay has passed, so a
            // thread whose history has already loaded gets no greeting.
            if (messageAdapter == null || messageAdapter.getItemCount() > 0)
                return;
            String text = getString(R.string.vc);
            // An empty string resource means no greeting is sent at all.
            if(TextUtils.isEmpty(text))
                return;
            // Both consumers are empty, so neither success nor failure of the greeting leaves any
            // visible trace.
            RxHelper.subscribe(co.weldania.core.ChatSdk.threadManager()
                    .createMessageWithText(text, true, conversation.getThread()),
                    new Consumer() {
                        @Override
                        public void accept(Object message) throws Exception {
                        }
                    }, new Consumer() {
                        @Override
                        public void accept(Object throwable) throws Exception {
                            //ignore
                        }
                    });
        }
    };
    /**
     * Both are loaded once in setupChatUi and shared by every reward pair view: highlightSecond
     * uses glowAnimation, while highlightStep and the level-4 completion case use pulseAnimation.
     */
    private Animation glowAnimation;
    private Animation pulseAnimation;

    @Override
    public final void setupContentView() {
        // Applies the status-bar adjustment to the header view.
        UIHelper.fixStatusBar(binding.chatHeader);
    }

    @Override
    public final ImageView getBackgroundImage() {
        return binding.moreButton;
    }

    @Override
    public final void setupChat() {
        // A retry simply reloads the thread; no other state is reset.
        loadThread();
    }

    /**
     * Builds only the UI; showNewUserGuide also shows the guide and loads messages.
     */
    @Override
    public final void reloadChatViews() {
        setupChatUi();
    }

    @Override
    public final void showNewUserGuide() {
        // The UI has to exist first, because showGuideIfNeeded touches the footer and overlay
        // views and loadMessages fills the list that setupRecyclerView configured.
        setupChatUi();
        showGuideIfNeeded();
        loadMessages();
    }

    /**
     * The three special peers (self, pay-help service, manager) get the office footer, and an
     * ordinary peer gets the anchor footer. A self-chat hides the footer entirely.
     */
    protected void setupChatUi() {
        //-----------初始化 vc 底部bar ui
        if (TextUtils.equals(targetJid, currentUserJid)
                || TextUtils.equals(targetJid, XMPPManager.shared().getPayHelpServiceName())
                || TextUtils.equals(targetJid, InfoManager.getInstance().getManagerJid())) {
            binding.anchorFooter.bindOfficeUi();
            binding.anchorFooter.setVisibility(TextUtils.equals(targetJid, currentUserJid) ? View.GONE : View.VISIBLE);
        } else {
            binding.anchorFooter.bindAnchorUi();
        }

        setupRecyclerView(binding.messageList);
        // Created before it is handed to the message list and the footer, which both keep a
        // reference to this single instance.
        inputStateController = new InputStateController();
        binding.messageList.setTouchEventListener(inputStateController);
        // Default layout puts statusBarHeight on top of the input bar; onKeyboardShown moves the
        // padding to the bottom, and onKeyboardHidden restores this top padding.
        binding.inputBar.setPadding(0, statusBarHeight, 0, 0);
        // Watches the root view and calls back onSoftInputChanged when the keyboard shows or
        // hides.
        accountObserver = new KeyboardWatcher(binding.getRoot());
        accountObserver.listener = this;

        binding.anchorFooter.setInputStateController(inputStateController);
        binding.anchorFooter.setTargetJid(targetJid);
        binding.emojisView.setiCoinsEnoughSendEmojiListener(this);
        binding.giftsView.setFragmentManager(getChildFragmentManager());
        binding.giftPanelBinding.rewardPanel.setOnClickListener(this);
        binding.giftsView.setICoinEnoughSendGiftListener(this);
        // Must stay paired with removeListener in onDestroy, or the helper keeps calling a
        // destroyed fragment.
        ChatManager.getInstance().getMessageDispatcher().addListener(this);

        //设置标题
        String title = "";
        // The first matching peer wins. An ordinary peer whose targetUser is null leaves the title
        // empty and never starts the floating button.
        if (TextUtils.equals(targetJid, currentUserJid)) {
            title = getString(R.string.sq);
            //禁用悬浮按钮
            binding.floatLayout.setEnableFloat(false);
        } else if (TextUtils.equals(targetJid, XMPPManager.shared().getPayHelpServiceName())) {
            title = getString(R.string.vd);
            // Only the pay-help chat schedules the greeting, after 1000 ms.
            uiHandler.postDelayed(greetingTask, 1000L);
            //禁用悬浮按钮
            binding.floatLayout.setEnableFloat(false);
        } else if (TextUtils.equals(targetJid, InfoManager.getInstance().getManagerJid())) {
            title = getString(R.string.r_);
            //禁用悬浮按钮
            binding.floatLayout.setEnableFloat(false);
        } else if (conversation.userProfile != null) {
            title = conversation.userProfile.getName();
            final String country = conversation.userProfile.getCountryCode();
            binding.chatHeader.setCountry(country);
            binding.floatLayout.startFloat();
        }
        binding.chatHeader.setTargetName(title);

        // Loaded before loadRewardStatus below, because its response paints pairs that start these
        // animations.
        glowAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.z);
        pulseAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.a0);

        // The first load passes showOnly = true, so a finished level 4 (status 3) hides the panel
        // instead of showing it completed.
        loadRewardStatus(true);

    }

    @Override
    public void onClick(View v) {
        // Only the reward panel is handled; clicks on any other view are ignored.
        if (v == binding.giftPanelBinding.rewardPanel) {
            //奖励规则界面
            RewardSmsRuleDialog.newInstance("chatroom").show(getFragmentManager(), "RewardSmsRuleDialog");
        }
    }

    /**
     * Requests the reward status for targetJid alone, and the subscription ends at fragment
     * DESTROY. showOnly is passed through to updateRewardUi. The call also refreshes rewardStatus,
     * smsShowing and the footer's SMS countdown.
     */
    final void loadRewardStatus(final boolean showOnly) {
        RxHelper.subscribe(ApiProvider.requestRewardSMSStatus(new String[]{targetJid}), bindUntilEvent(FragmentEvent.DESTROY)
                , new Consumer<VCProto.RewardSMSStatusResponse>() {
                    @Override
                    public void accept(VCProto.RewardSMSStatusResponse response) throws Exception {
                        // The response may arrive after the activity has started finishing; in
                        // that case nothing is touched.
                        if (getActivity() == null || getActivity().isDestroyed() || getActivity().isFinishing()) {
                            return;
                        }
                        // Responses whose status is not 1 are dropped silently, and the previous
                        // UI and cache stay as they were.
                        if (response.status == 1) {
                            // An empty result resets the cache to {0, 0} and turns
                            // smsAllowedByDefault off, so isRewardAvailable then returns false and
                            // onMessageAdded stops re-requesting.
                            if (response.rewardSMSStatus == null || response.rewardSMSStatus.length <= 0) {
                                //无返回
                                rewardStatus[0] = 0;
                                rewardStatus[1] = 0;
                                updateRewardPanel(0, 0, false);
                                smsShowing = false;
                                binding.anchorFooter.setSmsVisible(false);
                                //默认无返回数据后隐藏发送奖励短信功能
                                smsAllowedByDefault = false;
                            } else {
                                // Only the first entry is used, and it is discarded without any
                                // state change if it belongs to another user.
                                VCProto.RewardSMSStatus rewardSMSStatus = response.rewardSMSStatus[0];
                                if (rewardSMSStatus.userJid == null || !rewardSMSStatus.userJid.equals(targetJid))
                                    return;
                                // Painting happens before the cache is overwritten below, so the
                                // step animations can compare the previous pair with the new one.
                                updateRewardUi(rewardSMSStatus.level, rewardSMSStatus.status, showOnly);

                                // The change intent goes out only when the pair differs from the
                                // cache; for example, cached {2, 1} followed by a response of {2,
                                // 3} sends it, while a repeated {2, 3} does not.
                                if ((rewardSMSStatus.level != rewardStatus[0]) || (rewardSMSStatus.status != rewardStatus[1])) {
                                    Intent intent = new Intent("com.mecoo.chat.ACTION_REWARD_SMS_CHANGED");
                                    intent.putExtra("rewardSMSStatus", rewardSMSStatus);
                                    android.support.v4.content.LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
                                }

                                rewardStatus[0] = rewardSMSStatus.level;
                                rewardStatus[1] = rewardSMSStatus.status;
                                new StringBuilder()
                                        .append(rewardSMSStatus.level)
                                        .append(" ")
                                        .append(rewardSMSStatus.status);
                                // Statuses 0 and 3 hide the SMS row; any other status shows it and
                                // passes the whole status object so the footer can update its
                                // countdown end time.
                                if (rewardSMSStatus.status == 0 || rewardSMSStatus.status == 3) {
                                    smsShowing = false;
                                    binding.anchorFooter.setSmsVisible(false);
                                } else {
                                    smsShowing = true;
                                    binding.anchorFooter.setSmsVisible(true);
                                    binding.anchorFooter.setSmsCountDown(rewardSMSStatus);//更新倒计时结束的时间
                                }
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On failure the panel is hidden, but rewardStatus and smsShowing keep
                        // their last values.
                        if (getActivity() == null || getActivity().isDestroyed() || getActivity().isFinishing()) {
                            return;
                        }
                        String msg = throwable.getLocalizedMessage();
                        //默认隐藏
                        updateRewardPanel(0, 0, false);
                    }
                });
    }

    /**
     * 工具栏显示隐藏
     *
     * @param isEnable {true:菜单显示 false:菜单隐藏}
     */
    private void updateRewardPanel(int status, int segStatus, boolean isEnable) {
        // Guards against a detached fragment, since dpToPx and the bindings are used below.
        if (getContext() == null) {
            return;
        }
        // The horizontal padding stays at 10 dp in both states. A visible panel adds 111 dp of top
        // padding to the message list so the first rows start below it.
        int padding10 = DisplayUtils.dpToPx(10);
        if (isEnable) {
            //上报事件
            EventTracker.trackMessageRewardSmsStatusShow(status, segStatus, targetJid);
            binding.giftPanelBinding.rewardPanel.setVisibility(View.VISIBLE);
            binding.messageList.setPadding(padding10, DisplayUtils.dpToPx(111), padding10, 0);

        } else {
            binding.giftPanelBinding.rewardPanel.setVisibility(View.GONE);
            binding.messageList.setPadding(padding10, 0, padding10, 0);

        }
    }

    /**
     * 礼面板 可用
     */
    protected final boolean isRewardAvailable() {
        // Pair {0, 0} falls back to smsAllowedByDefault, pair {4, 3} is unavailable, and every
        // other pair is available. So {4, 2} gives true, and {0, 0} after an empty response gives
        // false.
        int status=rewardStatus[0];
        int segStatus=rewardStatus[1];
        boolean available = status == 0 && segStatus == 0 ? smsAllowedByDefault
                : !(status == 4 && segStatus == 3);
        return available;
    }

    @Override
    public final void onMessageReady() {
        VCProto.UserInfo userInfo = InfoManager.getInstance().getUserInfo();
        // Only users whose role is 1 request the anchor reward; every other user leaves the method
        // with no effect.
        if (userInfo != null && userInfo.role == 1) {
            // Without a fresh send, the request needs the reward to be available; with one, the
            // check is skipped once and justSent is consumed.
            if (!justSent) {
                if (!isRewardAvailable())
                    return;
            } else {
                justSent = false;
            }
            // The subscription ends at DESTROY, and the success callback drives the income toast,
            // the floating "+income" label and a possible status reload.
            RxHelper.subscribe(ApiProvider.requestRewardSMSAnchor(targetJid), bindUntilEvent(FragmentEvent.DESTROY)
                    , new Consumer<VCProto.RewardSMSAnchorResponse>() {
                        @Override
                        public void accept(VCProto.RewardSMSAnchorResponse rewardSMSAnchorResponse) throws Exception {
                            new StringBuilder().append("anchor return status=").append(rewardSMSAnchorResponse.status);
                            final int income = rewardSMSAnchorResponse.income;
                            // Zero or negative income shows no toast and no label, but the result
                            // is still tracked below.
                            if (income > 0) {
                                Toast.makeText(MiApp.getInstance(), BaseEntryHolder.this.getString(R.string.wm, Integer.valueOf(income)), Toast.LENGTH_LONG).show();
                                final int level = InfoManager.getRewardLevel(income);
                                final View unreadView = binding.unreadText;
                                View iconLevelView = null;
                                // Maps the reward level to that level's income label in the panel;
                                // a level outside 1 to 4 leaves iconLevelView null and skips the
                                // animation.
                                switch (level) {
                                    case 1:
                                        iconLevelView = binding.giftPanelBinding.levelOneIncome;
                                        break;
                                    case 2:
                                        iconLevelView = binding.giftPanelBinding.levelTwoIncome;
                                        break;
                                    case 3:
                                        iconLevelView = binding.giftPanelBinding.levelThreeIncome;
                                        break;
                                    case 4:
                                        iconLevelView = binding.giftPanelBinding.levelFourIncome;
                                        break;
                                }
                                if (iconLevelView != null) {
                                    // Stops any running label animation first, so that a new
                                    // income restarts the label instead of stacking.
                                    unreadView.clearAnimation();
                                    // 计算收益提示相对于锚点容器的位置
                                    View view = iconLevelView;
                                    int[] viewLocation = new int[2];
                                    int[] cdpLocation = new int[2];
                                    view.getLocationInWindow(viewLocation);
                                    binding.anchorFrame.getLocationInWindow(cdpLocation);
                                    int cw = binding.anchorFrame.getWidth();
                                    int uw = unreadView.getWidth();
                                    // Window coordinates of both views are subtracted to get the
                                    // icon's offset inside anchorFrame. For example, an icon at
                                    // (300, 900) and a frame at (0, 800) give leftMargin 300 and
                                    // topMargin 100.
                                    int location_y = viewLocation[1] - cdpLocation[1];
                                    int location_x = viewLocation[0] - cdpLocation[0];
                                    // The label is placed only when its parent uses FrameLayout
                                    // params; otherwise it stays where it was and hidden.
                                    if (unreadView.getLayoutParams() instanceof FrameLayout.LayoutParams) {
                                        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) unreadView.getLayoutParams();
                                        if (layoutParams != null) {
                                            layoutParams.topMargin = location_y;

                                            if (DisplayUtils.isRtl()) {
                                                // In RTL the start margin is measured from the right
                                                // edge: a frame width of 1080, x of 300 and label
                                                // width of 60 give a margin of 720.
                                                layoutParams.setMarginStart(cw - location_x - uw);  //start = right
                                            } else {
                                                layoutParams.leftMargin = location_x;
                                            }
                                            unreadView.setLayoutParams(layoutParams);
                                            ((TextView) unreadView).setText("+" + String.valueOf(income));
                                            unreadView.setVisibility(View.VISIBLE);
                                            //动画
                                            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.y);
                                            if (animation != null) {
                                                unreadView.startAnimation(animation);
                                                // Hides the label again when the animation finishes,
                                                // so it only flashes briefly over the icon.
                                                animation.setAnimationListener(new Animation.AnimationListener() {
                                                    @Override
                                                    public void onAnimationStart(Animation animation) {
                                                    }

                                                    @Override
                                                    public void onAnimationEnd(Animation animation) {
                                                        if (unreadView == null) {
                                                            return;
                                                        }
                                                        unreadView.setVisibility(View.GONE);
                                                    }

                                                    @Override
                                                    public void onAnimationRepeat(Animation animation) {
                                                    }
                                                });
                                            }
                                        }
                                    }
                                }
                            }

                            // Tracked for every successful reply, including an income of 0.
                            EventTracker.trackMessageRewardSmsCoinsResult(
                                    true, "", rewardSMSAnchorResponse.income, targetJid);
                            // Refreshes the panel after the reward with showOnly = false, so a
                            // completed level 4 stays visible.
                            if (isRewardAvailable()) {
                                loadRewardStatus(false);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            new StringBuilder().append("auchor error=").append(throwable.getLocalizedMessage());
                            // Failures are only tracked, with the error message and an income of
                            // 0; the UI is left unchanged.
                            String err = throwable.getMessage();
                            EventTracker.trackMessageRewardSmsCoinsResult(false, err, 0, targetJid);
                        }
                    });
        }
    }

    @Override
    public final void onLoadStateChanged(boolean lSize) {
        super.onLoadStateChanged(lSize);
        //判断当前 发送者是否为VC anchor user
        if (InfoManager.isAnchorUser()) {
            ChatMessage message = null;
            //遍历当前消息数，判断最后一条是否为 我发的消息
            if (messageAdapter != null) {
                List<Object> messages = messageAdapter.items;
                if (messages != null && messages.size() > 0) {
                    int length = messages.size();
                    // Counts down from size to 1 and reads index i - 1, so the newest entry is
                    // checked first.
                    for (int i = length; i > 0; i--) {
                        Object objItem = messages.get(i - 1);
                        if (objItem instanceof ChatMessage) {
                            ChatMessage chatMessage = (ChatMessage) objItem;
                            boolean isMyHold;
                            MessageType messageType = chatMessage.type;
                            // These types count as the user's own sends; every other type is
                            // skipped and the search continues toward older messages.
                            switch (messageType) {
                                case SentText:
                                case SentVoice:
                                case SentVideoCall:
                                case SentPicture:
                                case SentShortVideo:
                                case SentSticker:
                                case SentGift:
                                case SentFriendShip:
                                case SentInviteVideoChat:
                                case SendDemandGift:
                                    isMyHold = true;
                                    break;
                                default:
                                    isMyHold = false;
                                    break;
                            }
                            if (isMyHold) {
                                message = (ChatMessage) objItem;
                                break;
                            }
                        }
                    }
                }
            }
            // If no own message exists, justSent keeps its current value.
            if (message != null) {
                this.justSent = message.justSent;
            }
        }
    }

    @Override
    public final void onMessageAdded(co.weldania.core.dao.Thread newThread, ChatMessage message) {
        super.onMessageAdded(newThread, message);
        if (message != null) {
            this.justSent = message.justSent;
        }
        // Re-requests the status after each new message while the reward is available; the call
        // passes showOnly = false.
        if (isRewardAvailable()) {
            loadRewardStatus(false);
        }
    }

    /**
     * The first switch only decides visibility. Level 0 or an unknown level hides the panel and
     * returns; level 4 with status 3 and showOnly hides it and returns; every other case shows it
     * and goes on to paint the text, the segments and the level pairs.
     */
    private void updateRewardUi(int level, int segStatus, boolean showOnly) {
        switch (level) {
            case 0:
            default:
                updateRewardPanel(0, 0, false);
                return;
            case 4:
                // When the hide condition fails, control falls through into cases 1 to 3 and the
                // panel is shown with the real level and status.
                if (segStatus == 3 && showOnly) {
                    updateRewardPanel(0, 0, false);
                    return;
                }
            case 1:
            case 2:
            case 3:
                updateRewardPanel(level, segStatus, true);
        }
        // Incomes per level; current starts as the sum of levels one and two, third as the sum of
        // the first three, and max as the sum of all four.
        int icon1 = InfoManager.getRewardIncome(1);
        int icon2 = InfoManager.getRewardIncome(2);
        int icon3 = InfoManager.getRewardIncome(3);
        int icon4 = InfoManager.getRewardIncome(4);
        int current = icon1 + icon2;
        int third = current + icon3;
        int max = third + icon4;

        // 已获得 / 总数
        switch (level) {
            case 1:
                if (segStatus == 3) {
                    current = icon1;
                } else {
                    current = 0;
                }
                break;
            case 2:
                if (segStatus == 0 || segStatus == 1 || segStatus == 2) {
                    current = icon1;
                } else if (segStatus != 3) {
                    current = 0;
                }
                break;
            case 3:
                if (segStatus == 3) {
                    current = third;
                } else if (segStatus != 0 && segStatus != 1 && segStatus != 2) {
                    current = 0;
                }
                break;
            case 4:
                if (segStatus == 0 || segStatus == 1 || segStatus == 2) {
                    current = third;
                } else if (segStatus == 3) {
                    current = max;
                } else {
                    current = 0;
                }
                break;
            default:
                current = 0;
                break;
        }
        // In RTL the order is reversed, reading "max / current" (for example "100 / 60" instead of
        // "60 / 100").
        String infoPanel = (DisplayUtils.isRtl() ? max + " / " + current : current + " / " + max);
        binding.giftPanelBinding.progressText.setText(infoPanel);

        // Six segments are painted with gc or gb. Level 2 with status above 0 sets two to gc;
        // level 3 sets four, or two at status 0; level 4 sets all six, or four at status 0; every
        // other combination sets all six to gb.
        if (level == 2) {
            if (segStatus > 0) {
                binding.giftPanelBinding.progressOne.setBackgroundColor(getResources().getColor(R.color.gc));
                binding.giftPanelBinding.progressTwo.setBackgroundColor(getResources().getColor(R.color.gc));
                binding.giftPanelBinding.progressThree.setBackgroundColor(getResources().getColor(R.color.gb));
                binding.giftPanelBinding.progressFour.setBackgroundColor(getResources().getColor(R.color.gb));
                binding.giftPanelBinding.progressFive.setBackgroundColor(getResources().getColor(R.color.gb));
                binding.giftPanelBinding.progressSix.setBackgroundColor(getResources().getColor(R.color.gb));
            } else {
                binding.giftPanelBinding.progressOne.setBackgroundColor(getResources().getColor(R.color.gb));
                binding.giftPanelBinding.progressTwo.setBackgroundColor(getResources().getColor(R.color.gb));
                binding.giftPanelBinding.progressThree.setBackgroundColor(getResources().getColor(R.color.gb));
                binding.giftPanelBinding.progressFour.setBackgroundColor(getResources().getColor(R.color.gb));
                binding.giftPanelBinding.progressFive.setBackgroundColor(getResources().getColor(R.color.gb));
                binding.giftPanelBinding.progressSix.setBackgroundColor(getResources().getColor(R.color.gb));
            }
        } else if (level == 3) {
            if (segStatus > 0) {
                binding.giftPanelBinding.progressOne.setBackgroundColor(getResources().getColor(R.color.gc));
                binding.giftPanelBinding.progressTwo.setBackgroundColor(getResources().getColor(R.color.gc));
                binding.giftPanelBinding.progressThree.setBackgroundColor(getResources().getColor(R.color.gc));
                binding.giftPanelBinding.progressFour.setBackgroundColor(getResources().getColor(R.color.gc));
                binding.giftPanelBinding.progressFive.setBackgroundColor(getResources().getColor(R.color.gb));
                binding.giftPanelBinding.progressSix.setBackgroundColor(getResources().getColor(R.color.gb));
            } else {
                binding.giftPanelBinding.progressOne.setBackgroundColor(getResources().getColor(R.color.gc));
                binding.giftPanelBinding.progressTwo.setBackgroundColor(getResources().getColor(R.color.gc));
                binding.giftPanelBinding.progressThree.setBackgroundColor(getResources().getColor(R.color.gb));
                binding.giftPanelBinding.progressFour.setBackgroundColor(getResources().getColor(R.color.gb));
                binding.giftPanelBinding.progressFive.setBackgroundColor(getResources().getColor(R.color.gb));
                binding.giftPanelBinding.progressSix.setBackgroundColor(getResources().getColor(R.color.gb));
            }
        } else if (level == 4) {
            if (segStatus > 0) {
                binding.giftPanelBinding.progressOne.setBackgroundColor(getResources().getColor(R.color.gc));
                binding.giftPanelBinding.progressTwo.setBackgroundColor(getResources().getColor(R.color.gc));
                binding.giftPanelBinding.progressThree.setBackgroundColor(getResources().getColor(R.color.gc));
                binding.giftPanelBinding.progressFour.setBackgroundColor(getResources().getColor(R.color.gc));
                binding.giftPanelBinding.progressFive.setBackgroundColor(getResources().getColor(R.color.gc));
                binding.giftPanelBinding.progressSix.setBackgroundColor(getResources().getColor(R.color.gc));
            } else {
                binding.giftPanelBinding.progressOne.setBackgroundColor(getResources().getColor(R.color.gc));
                binding.giftPanelBinding.progressTwo.setBackgroundColor(getResources().getColor(R.color.gc));
                binding.giftPanelBinding.progressThree.setBackgroundColor(getResources().getColor(R.color.gc));
                binding.giftPanelBinding.progressFour.setBackgroundColor(getResources().getColor(R.color.gc));
                binding.giftPanelBinding.progressFive.setBackgroundColor(getResources().getColor(R.color.gb));
                binding.giftPanelBinding.progressSix.setBackgroundColor(getResources().getColor(R.color.gb));
            }
        } else {
            binding.giftPanelBinding.progressOne.setBackgroundColor(getResources().getColor(R.color.gb));
            binding.giftPanelBinding.progressTwo.setBackgroundColor(getResources().getColor(R.color.gb));
            binding.giftPanelBinding.progressThree.setBackgroundColor(getResources().getColor(R.color.gb));
            binding.giftPanelBinding.progressFour.setBackgroundColor(getResources().getColor(R.color.gb));
            binding.giftPanelBinding.progressFive.setBackgroundColor(getResources().getColor(R.color.gb));
            binding.giftPanelBinding.progressSix.setBackgroundColor(getResources().getColor(R.color.gb));
        }

        // Each label shows that level's own income, not the running total used in the progress
        // text.
        binding.giftPanelBinding.levelOneIncome.setText("+" + String.valueOf(icon1));
        binding.giftPanelBinding.levelTwoIncome.setText("+" + String.valueOf(icon2));
        binding.giftPanelBinding.levelThreeIncome.setText("+" + String.valueOf(icon3));
        binding.giftPanelBinding.levelFourIncome.setText("+" + String.valueOf(icon4));

        // Levels below the current one are drawn complete, and levels above it are reset. The
        // current level's pair follows its status: 0 resets it, 1 and 2 highlight only the second
        // view, and 3 highlights both.
        switch (level) {
            case 1:
                switch (segStatus) {
                    case 0:
                        //默认状态
                        resetPair(binding.giftPanelBinding.levelOneStart, binding.giftPanelBinding.levelOneEnd);
                        break;
                    case 1:
                        highlightSecond(binding.giftPanelBinding.levelOneStart, binding.giftPanelBinding.levelOneEnd);
                        break;
                    case 2:
                        highlightSecond(binding.giftPanelBinding.levelOneStart, binding.giftPanelBinding.levelOneEnd);
                        break;
                    case 3:
                        highlightBoth(binding.giftPanelBinding.levelOneStart, binding.giftPanelBinding.levelOneEnd);
                        break;

                }
                resetPair(binding.giftPanelBinding.levelTwoStart, binding.giftPanelBinding.levelTwoEnd);
                resetPair(binding.giftPanelBinding.levelThreeStart, binding.giftPanelBinding.levelThreeEnd);
                resetPair(binding.giftPanelBinding.levelFourStart, binding.giftPanelBinding.levelFourEnd);
                break;
            case 2:
                // Level one is complete once level two is reached; highlightStep below may still
                // replace this with the step animation.
                highlightBoth(binding.giftPanelBinding.levelOneStart, binding.giftPanelBinding.levelOneEnd);
                //确定当前状态
                switch (segStatus) {
                    case 0:
                        //默认状态
                        resetPair(binding.giftPanelBinding.levelTwoStart, binding.giftPanelBinding.levelTwoEnd);
                        break;
                    case 1:
                        highlightSecond(binding.giftPanelBinding.levelTwoStart, binding.giftPanelBinding.levelTwoEnd);
                        break;
                    case 2:
                        highlightSecond(binding.giftPanelBinding.levelTwoStart, binding.giftPanelBinding.levelTwoEnd);
                        break;
                    case 3:
                        highlightBoth(binding.giftPanelBinding.levelTwoStart, binding.giftPanelBinding.levelTwoEnd);
                        break;

                }
                resetPair(binding.giftPanelBinding.levelThreeStart, binding.giftPanelBinding.levelThreeEnd);
                resetPair(binding.giftPanelBinding.levelFourStart, binding.giftPanelBinding.levelFourEnd);
                //显示效果动画
                highlightStep(binding.giftPanelBinding.levelOneStart, binding.giftPanelBinding.levelOneEnd, level, segStatus);
                break;
            case 3:
                highlightBoth(binding.giftPanelBinding.levelOneStart, binding.giftPanelBinding.levelOneEnd);
                highlightBoth(binding.giftPanelBinding.levelTwoStart, binding.giftPanelBinding.levelTwoEnd);
                //确定当前状态
                switch (segStatus) {
                    case 0:
                        //默认状态
                        resetPair(binding.giftPanelBinding.levelThreeStart, binding.giftPanelBinding.levelThreeEnd);
                        break;
                    case 1:
                        highlightSecond(binding.giftPanelBinding.levelThreeStart, binding.giftPanelBinding.levelThreeEnd);
                        break;
                    case 2:
                        highlightSecond(binding.giftPanelBinding.levelThreeStart, binding.giftPanelBinding.levelThreeEnd);
                        break;
                    case 3:
                        highlightBoth(binding.giftPanelBinding.levelThreeStart, binding.giftPanelBinding.levelThreeEnd);
                        break;

                }
                resetPair(binding.giftPanelBinding.levelFourStart, binding.giftPanelBinding.levelFourEnd);
                //显示效果动画
                highlightStep(binding.giftPanelBinding.levelTwoStart, binding.giftPanelBinding.levelTwoEnd, level, segStatus);
                break;
            case 4:
                highlightBoth(binding.giftPanelBinding.levelOneStart, binding.giftPanelBinding.levelOneEnd);
                highlightBoth(binding.giftPanelBinding.levelTwoStart, binding.giftPanelBinding.levelTwoEnd);
                highlightBoth(binding.giftPanelBinding.levelThreeStart, binding.giftPanelBinding.levelThreeEnd);
                //确定当前状态
                View viewLeft, view2;
                switch (segStatus) {
                    case 0:
                        //默认状态
                        resetPair(binding.giftPanelBinding.levelFourStart, binding.giftPanelBinding.levelFourEnd);
                        break;
                    case 1:
                        highlightSecond(binding.giftPanelBinding.levelFourStart, binding.giftPanelBinding.levelFourEnd);
                        break;
                    case 2:
                        highlightSecond(binding.giftPanelBinding.levelFourStart, binding.giftPanelBinding.levelFourEnd);
                        break;
                    case 3:

                        // A finished level 4 has no following level to step into, so its own pair
                        // carries the step animation.
                        viewLeft = binding.giftPanelBinding.levelFourStart;
                        view2 = binding.giftPanelBinding.levelFourEnd;

                        viewLeft.clearAnimation();
                        view2.clearAnimation();

                        // Pulses only when the cache still holds {4, 1}, which means the status
                        // has just changed from 1 to 3. Any other history draws both views
                        // completed and still.
                        if (rewardStatus[0] == level && level == 4) {
                            if (rewardStatus[1] == 1 && segStatus == 3) {
                                viewLeft.setBackgroundResource(R.drawable.cw);
                                view2.setBackgroundResource(R.drawable.cv);
                                view2.startAnimation(pulseAnimation);
                                break;
                            }
                        }
                        viewLeft.setBackgroundResource(R.drawable.cv);
                        view2.setBackgroundResource(R.drawable.cv);
                        break;
                }
                //显示效果动画
                highlightStep(binding.giftPanelBinding.levelThreeStart, binding.giftPanelBinding.levelThreeEnd, level, segStatus);
                break;
        }
    }

    /**
     * 重置状态
     */
    private static void resetPair(View viewLeft, View view2) {
        // Every pair helper clears animations first, so a glow or pulse started by an earlier
        // repaint does not keep running on a view in a new state.
        viewLeft.clearAnimation();
        view2.clearAnimation();
        viewLeft.setBackgroundResource(R.drawable.cw);
        view2.setBackgroundResource(R.drawable.cw);
    }

    /**
     * 进行中状态
     */
    private void highlightSecond(View viewLeft, View view2) {
        // Needs glowAnimation, so it is an instance method and is valid only after setupChatUi has
        // loaded the animation.
        viewLeft.clearAnimation();
        view2.clearAnimation();
        viewLeft.setBackgroundResource(R.drawable.cw);
        view2.setBackgroundResource(R.drawable.cv);
        view2.startAnimation(glowAnimation);
    }

    /**
     * 完成状态
     */
    private static void highlightBoth(View viewLeft, View view2) {
        viewLeft.clearAnimation();
        view2.clearAnimation();
        // Both views take the same background and nothing is animated.
        viewLeft.setBackgroundResource(R.drawable.cv);
        view2.setBackgroundResource(R.drawable.cv);
    }

    /**
     * 显示效果动画
     */
    private void highlightStep(View viewLeft, View view2, int level, int segStatus) {
        // Pulses the second view only when the cached level is exactly one below the new level,
        // the cached status was 1 and the new status is 0. For example, cached {2, 1} and new {3,
        // 0} pulse the level-two pair; any other history draws it completed.
        viewLeft.clearAnimation();
        view2.clearAnimation();

        if (rewardStatus[0] + 1 == level) {
            if (rewardStatus[1] == 1 && segStatus == 0) {
                //当前状态动画
                viewLeft.setBackgroundResource(R.drawable.cw);
                view2.setBackgroundResource(R.drawable.cv);
                view2.startAnimation(pulseAnimation);
                return;
            }
        }
        viewLeft.setBackgroundResource(R.drawable.cv);
        view2.setBackgroundResource(R.drawable.cv);
    }

    @Override
    public void onChange(VCProto.AccountInfo account) {
        // The instance result is discarded; the count is read through the static getInviteCount.
        CoinManager.getInstance();
        int inviteCount = CoinManager.getInviteCount();
        //查找视频邀请提示消息
        int index = -1;
        if (messageAdapter != null) {
            int count = messageAdapter.getMessageCount();
            for (int i = 0; i < count; i++) {
                if (messageAdapter.getMessage(i) instanceof EmptyMessage) {
                    index = i;
                    break;
                }
            }
        }
        if (index >= 0) {
            if (inviteCount > 0) {
                messageAdapter.notifyItemChanged(index);
            } else {
                messageAdapter.removeMessage(index);
            }
        }
    }

    /**
     * Inner class that shares the fragment's binding. It acts as the message list's touch listener
     * and the footer's record and input callback, and keeps the voice animation drawable and the
     * last reported keyboard visibility.
     */
    public final class InputStateController implements TouchEventListener, RecordListener, CountdownListener {

        public final BaseEntryHolder fragment = BaseEntryHolder.this;
        public AnimationDrawable voiceDrawable;
        /**
         * Written by onSoftInputChanged on every report, and read by onTouch to decide whether the
         * keyboard and panels need closing.
         */
        public boolean keyboardVisible = false;

        InputStateController() {
            // Built from getContext, so the controller must be created while the fragment is
            // attached.
            voiceDrawable = VoiceAnimations.createVoiceAnimation(getContext());
        }

        @Override
        public final void onTouch(MotionEvent event) {
            // Does nothing outside keyboard mode. Inside it, the panels and keyboard are closed
            // only if the keyboard is really up, and the hidden layout is always restored. The
            // event is never read, which lets onBackPressed pass null.
            if(keyboardShown){
                if(keyboardVisible){
                    hidePanels();
                    hideSoftKeyboard();
                }
                onKeyboardHidden();
            }
        }

        /**
         * Panels are set to INVISIBLE, not GONE, and only when they are currently visible.
         */
        public final void hidePanels(){
            hideGiftPanel();
            hideEmojiPanel();
        }
        private void hideGiftPanel(){
            if(binding.giftsView.getVisibility()==View.VISIBLE){
                binding.giftsView.setVisibility(View.INVISIBLE);
            }
        }

        public final void hideEmojiPanel(){
            if(binding.emojisView.getVisibility()==View.VISIBLE){
                binding.emojisView.setVisibility(View.INVISIBLE);
            }
        }

        public final void finishRecording() {
            // The recording UI is reset before asking for the result, so it closes whether or not
            // the recording can be sent.
            resetRecordingUi();
            VoiceRecorder.Result result = ChatManager.getInstance().getVoiceRecorder().stopRecording();
            // A valid result is sent as a voice message. Error code -1 shows a short toast, and
            // every other error ends silently.
            if (result.success) {
                //success, send message
                ChatManager.getInstance().getMessageHolder().sendRecord(conversation, result.filePath, result.duration)
                        .subscribe(new ChatBaseFragment.MessageSendObserver());
            } else if (result.errorCode == -1) {
                Toast.makeText(MiApp.getInstance(), getContext().getString(R.string.a0q),
                        Toast.LENGTH_SHORT).show();
            }
        }

        public final void resetRecordingUi() {
            // Stops the drawable and hides the options, bottom bar and send frame together,
            // returning the footer to its idle state.
            voiceDrawable.stop();
            binding.optionsLayout.setVisibility(View.GONE);
            binding.bottomBar.setVisibility(View.GONE);
            binding.sendButtonFrame.setVisibility(View.GONE);
        }


        public final void showRecordingUi() {
            binding.sendButtonFrame.setVisibility(View.VISIBLE);
            binding.emojiButton.setImageDrawable(voiceDrawable);
            binding.sendText.setText(getContext().getString(R.string.cq));
            // Starting only when not running keeps a repeated call from restarting the voice
            // animation.
            if (!voiceDrawable.isRunning()) {
                voiceDrawable.start();
            }
        }
        @Override
        public final void onRecordCancel() {
            resetRecordingUi();
        }

        @Override
        public final void onRecordTimeout() {
            // Marks the footer's touch listener as timed out before finishing, then sends the
            // recording the same way as a normal release.
            binding.anchorFooter.getTalkTouchListener().moved = true;
            finishRecording();
        }

        @Override
        public final void onCountDown(long millisUntilFinished) {
            binding.optionsLayout.setVisibility(View.GONE);
            binding.bottomBar.setVisibility(View.VISIBLE);
            //left time
            binding.hintText.setText(String.valueOf(millisUntilFinished));
        }


    }

    @Override
    public final int getContentLayoutId() {
        return R.layout.g2;
    }

    public final void onMessageUpdated(ChatMessage message) {

    }

    @Override
    public final void onSoftInputChanged(boolean shown, int height) {
        if (headerHeight == 0 && headerHeight != height) {
            headerHeight = height;
            applyInputHeight();
            AppPreferences.getInstance().putInt("message_soft_input_height", headerHeight);
        }
        if (inputStateController != null) {
            if (shown) {
                // The switch to keyboard mode happens only on the first shown report, but the
                // panels are hidden on every shown report.
                if (!keyboardShown) {
                    onKeyboardShown();
                }
                inputStateController.hidePanels();
            } else {
                boolean gifVisible = binding.giftsView.getVisibility() == View.VISIBLE;
                boolean emojiVisible = binding.emojisView.getVisibility() == View.VISIBLE;
                boolean voiceVisible = binding.anchorFooter.isVisibleVoice();
                // While the gift, emoji or voice panel is open, a hidden keyboard does not count
                // as leaving keyboard mode, so the layout stays as it is.
                if (!gifVisible && !emojiVisible && !voiceVisible) {
                    onKeyboardHidden();
                }
            }
            inputStateController.keyboardVisible = shown;
        }
    }

    @Override
    public final void onStickerSelected(VCProto.Material material) {
        // Sends the chosen material by name, id and thumbnail URL, with the send result going to a
        // MessageSendObserver.
        ChatManager.getInstance().getMessageHolder()
                .sendSticker(conversation, material.name, material.id, material.thumbUrl)
                .subscribe(new MessageSendObserver());
    }

    @Override
    public final void onContentClick(ChatMessage message, View view) {
        // A video-invite prompt is handled here; every other message goes to the base class.
        if (message instanceof EmptyMessage) {
            EventTracker.trackStarInviteVideoClick(targetUserJid, targetJid);
            CoinManager.getInstance();
            // With no invites left the tap is only tracked and no message is sent.
            if (CoinManager.getInviteCount() > 0) {
                ChatMessageHolder giftHelper = ChatManager.getInstance().getMessageHolder();
                co.weldania.core.dao.Thread thread = conversation.getThread();
                co.weldania.core.ChatSdk.threadManager()
                        .sendInviteVideoMessage(thread, null)
                        .map(new InviteVideoItemMapper(giftHelper))
                        .subscribe(new MessageSendObserver());
                // The count is reduced as soon as the send starts, not when it succeeds.
                ChatLimits.deductInviteCount();
            }
        } else {
            super.onContentClick(message, view);
        }
    }

    @Override
    public final ViewGroup createMessageContainer() {
        // Returns null before the binding exists.
        if (binding == null) return null;
        return binding.footerFrame;
    }

    @Override
    public final BaseContract createToolbarDelegate() {
        // Anonymous ExtendedContract with no overrides.
        return new ExtendedContract() {
        };
    }

    @Override
    public final boolean onBackPressed() {
        // In keyboard mode the press is used to close the keyboard through the same path as a list
        // touch, and false is returned; otherwise true is returned.
        if (keyboardShown) {
            inputStateController.onTouch(null);
            return false;
        }
        return true;
    }

    @Override
    public final void onAskForGift(MessageModel object) {
        // Only actions of type 3 are handled, and only those are cast to ChatRequest.
        if (object.getType() == 3) {
            ChatRequest request = (ChatRequest) object;
            ChatManager.getInstance().getMessageHolder()
                    .sendDemandGift(conversation.getThread(), request.propId, request.amount, getString(R.string.md))
                    .subscribe(new MessageSendObserver());
            VCProto.VPBProp prop = LiveUtils.findPropById(request.propId);
            String title="";
            // The tracking title is empty when the gift id matches no known prop.
            if(prop!=null)
                title=prop.title;
            EventTracker.trackChooseGift(
                    request.propId,
                    request.amount,
                    title,
                    InfoManager.getCurrentJid(),
                    targetJid,
                    "chatroom");
        }
    }

    @Override
    public final void onItemClick(ChatMessage message) {
        // Picks the resend path by the numeric type index and casts the message to the class that
        // matches that index. Any index not listed is ignored and nothing is resent.
        switch (message.type.index) {
            case 12:
                ChatManager.getInstance().getMessageHolder()
                        .sendMessageItem(conversation.getThread(), (TextMessage) message)
                        .subscribe(new MessageSendObserver(true));
                break;
            case 22:
                ChatManager.getInstance().getMessageHolder()
                        .sendRecordItem(conversation, (VoiceMessage) message)
                        .subscribe(new MessageSendObserver(true));
                break;
            case 42:
                ChatManager.getInstance().getMessageHolder()
                        .sendImageItem(conversation, (ImageMessage) message)
                        .subscribe(new MessageSendObserver(true));
                break;
            case 52:
                ChatManager.getInstance().getMessageHolder()
                        .sendVideoItem(conversation, (ShortVideoMessage) message)
                        .subscribe(new MessageSendObserver(true));
                break;
            case 62:
                ChatManager.getInstance().getMessageHolder()
                        .sendStickerItem(conversation, (StickerMessage) message)
                        .subscribe(new MessageSendObserver(true));
                break;
            case 111: {
                ChatMessageHolder giftHelper = ChatManager.getInstance().getMessageHolder();
                co.weldania.core.dao.Thread thread = conversation.getThread();
                InviteVideoChatMessage inviteMessage = (InviteVideoChatMessage) message;
                co.weldania.core.ChatSdk.threadManager()
                        .sendInviteVideoMessage(thread, inviteMessage.getMessage().getEntityID())
                        .map(new InviteVideoResendItemMapper(giftHelper))
                        .subscribe(new MessageSendObserver(true));
                // Resending an invite also reduces the invite count, just like the first send.
                ChatLimits.deductInviteCount();
                break;
            }
            case 502: {
                ChatMessageHolder giftHelper = ChatManager.getInstance().getMessageHolder();
                co.weldania.core.dao.Thread thread = conversation.getThread();
                DemandGiftMessage demandMessage = (DemandGiftMessage) message;
                co.weldania.core.ChatSdk.threadManager()
                        .sendMessageWithDemandGift(demandMessage.text, demandMessage.giftId, demandMessage.giftCount,
                                thread, demandMessage.getMessage().getEntityID())
                        .map(new DemandGiftResendItemMapper(giftHelper))
                        .subscribe(new MessageSendObserver(true));
                break;
            }
        }
    }
   @Override
    public final void onPayHelpAction(final String imagePath) {
        showPriceDialog(new PriceDialogFragment.OnPriceSelectedListener() {
            @Override
            public void onPriceSelected(int price) {
                final boolean unlock;
                if (price > 0) {
                    unlock = true;
                } else {
                    unlock = false;
                }
                ChatManager.getInstance().getMessageHolder().sendImageFile(conversation, imagePath, unlock, price)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new MessageSendObserver());
            }
        });
    }
    @Override
    public final void sendMedia(final String videoPath, final String cp) {
        showPriceDialog(new PriceDialogFragment.OnPriceSelectedListener() {
            @Override
            public void onPriceSelected(int price) {
                final boolean unlock;
                if (price > 0) {
                    unlock = true;
                } else {
                    unlock = false;
                }
                ChatManager.getInstance().getMessageHolder().sendVideoFile(conversation, videoPath, cp, unlock, price)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new MessageSendObserver());
            }
        });
    }


    /**
     * 弹出选择金额dialog
     *
     * @param listener {@link PriceDialogFragment}
     */
    private void showPriceDialog(PriceDialogFragment.OnPriceSelectedListener listener) {
        // The dialog appears only when a price list exists and the peer is none of the three
        // excluded ids. Otherwise the listener gets 0 right away, so the file is sent with unlock
        // false.
        int[] priceList = InfoManager.getInstance().getPrivacyMsgPrice();
        if (priceList != null && priceList.length > 0
                && !TextUtils.equals(co.weldania.core.a_2.a().c(), targetJid)
                && !TextUtils.equals(XMPPManager.shared().getPayHelpServiceName(), targetJid)
                && !TextUtils.equals(InfoManager.getInstance().getManagerJid(), targetJid)) {
            PriceDialogFragment dialog = PriceDialogFragment.newInstance(priceList);
            dialog.listener = listener;
            dialog.show(getChildFragmentManager(), PriceDialogFragment.class.getName());
        } else {
            listener.onPriceSelected(0);
        }
    }

    protected void showGuideIfNeeded() {
        // Anchor users in an ordinary chat see the guide overlay once. The preference flag is
        // written before the overlay is shown, so it never appears a second time; every other case
        // goes straight to restoreInputHeight.
        if (!TextUtils.equals(targetJid, currentUserJid)
                && !TextUtils.equals(targetJid, XMPPManager.shared().getPayHelpServiceName())
                && !TextUtils.equals(targetJid, InfoManager.getInstance().getManagerJid())
                && InfoManager.isAnchorUser()) {
            boolean shown = AppPreferences.getInstance().getBoolean("gudie_anthor_ask_for_gift_show", false);
            if (shown) {
                restoreInputHeight();
            } else {
                AppPreferences.getInstance().putBoolean("gudie_anthor_ask_for_gift_show", true);
                binding.hollowLayout.setVisibility(View.VISIBLE);
                binding.toolbarLayout.setVisibility(View.GONE);
                // Guide geometry: the bottom bar is split into quarters of the screen width, and
                // left1 centres a box of size height inside one quarter. In LTR the box sits in
                // the fourth quarter, shifted by a(1); in RTL it sits in the first quarter.
                int top = UIHelper.getScreenHeightWithStatusBar(getActivity()) - com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(39);
                int height = com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(32);
                int navigateWidth = UIHelper.getScreenWidth(getActivity()) / 4;
                int left1 = (navigateWidth - height) / 2;
                int left;
                if (!DisplayUtils.isRtl()) {
                    left = left1 + (navigateWidth * 3) + com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(1);
                } else {
                    left = left1;
                }
                final RectF rect = new RectF(left, top + com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(4), left + height, top + com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(4) + height);


                int top2 = UIHelper.getScreenHeightWithStatusBar(getActivity()) - com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(74);
                int left2;
                if (DisplayUtils.isRtl()) {
                    left2 = DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(14) - height;
                } else {
                    // rect2 sits 14 dp in from the start edge, mirrored to the right side in RTL.
                    left2 = DisplayUtils.dpToPx(14);
                }
                final RectF rect2 = new RectF(left2, top2, left2 + height, top2 + height);

                final RectF rect4;
                if (DisplayUtils.isRtl()) {
                    rect4 = new RectF(left + navigateWidth, top + com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(4), left + navigateWidth + height, top + com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(4) + height);
                } else {
                    rect4 = new RectF(left - navigateWidth, top + com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(4), left - navigateWidth + height, top + com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(4) + height);
                }

                binding.hollowLayout.setOnDrawHollowListener(new HollowLayout.OnDrawHollowListener() {
                    @Override
                    public void onDrawHollow(Canvas canvas, Paint paint) {
                        // The hollow is drawn as an oval over rect2.
                        canvas.drawOval(rect2, paint);
                    }
                });
                binding.hollowLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap anywhere on the overlay dismisses it and then applies or measures
                        // the keyboard height, just as the non-guide path does.
                        binding.hollowLayout.setVisibility(View.GONE);
                        binding.toolbarLayout.setVisibility(View.VISIBLE);
                        restoreInputHeight();
                    }
                });
            }
        } else {
            restoreInputHeight();
        }
    }
    private void restoreInputHeight() {
        // A self-chat never sets up the input height.
        if (TextUtils.equals(targetJid, currentUserJid)) {
            return;
        }
        headerHeight = AppPreferences.getInstance().getInt("message_soft_input_height");
        // With no saved height the keyboard is opened after 200 ms, so onSoftInputChanged can
        // measure and store the height. A saved height is applied straight away.
        if (headerHeight == 0) {
            uiHandler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    showKeyboard();
                }
            }, 200L);
        } else {
            applyInputHeight();
        }
    }
    public final void showKeyboard() {
        // Focus goes to the footer's input view before the system keyboard is requested for that
        // view.
        binding.anchorFooter.requestViewFocus();
        UIHelper.showSystemKeyBoard(getContext(),binding.anchorFooter.getFocusView());
    }
    @Override
    public final void hideSoftKeyboard() {
        View focusView = binding.anchorFooter.getFocusView();
        // Nothing happens if the footer has no focus view; otherwise the keyboard is hidden and
        // the focus is cleared.
        if (focusView != null) {
            UIHelper.hideSystemKeyBoard(getContext(), focusView);
            focusView.clearFocus();
        }
    }
    private void applyInputHeight() {
        // The overlay takes the keyboard height both as its layout height and as its top padding,
        // so it reserves the keyboard's space when the keyboard is closed.
        ViewGroup.LayoutParams params = binding.overlayFrame.getLayoutParams();
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = headerHeight;
        binding.overlayFrame.setPadding(0, headerHeight, 0, 0);
    }
    public void onKeyboardShown() {
        // Moves headerHeight from the overlay to the bottom of the input bar, stops list
        // dispatching, scrolls to the last message and hides the SMS row while typing.
        keyboardShown = true;

        binding.messageList.setAllowDispatcher(false);
        binding.inputBar.setPadding(0, 0, 0, headerHeight);
        binding.overlayFrame.setPadding(0, 0, 0, 0);
        binding.messageList.scrollToPosition(messageAdapter.getLastPosition());
        binding.anchorFooter.setSmsVisible(false);

    }
    public void onKeyboardHidden() {
        // The delay of 200 ms leaves keyboardShown true for that window; afterwards the padding
        // moves back to the top of the input bar and the overlay, and the SMS row comes back only
        // if smsShowing.
        uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                keyboardShown = false;
                binding.inputBar.setPadding(0, statusBarHeight, 0, 0);
                binding.overlayFrame.setPadding(0, headerHeight, 0, 0);
                if (smsShowing) {
                    binding.anchorFooter.setSmsVisible(true);
                }
            }
        }, 200L);
    }

    @Override
    public void onDestroy() {
        // Undoes what setup registered: it stops the voice drawable, detaches the list's touch
        // listener, stops the float, removes any pending greeting, releases the video helper,
        // clears the invite helper's callbacks and removes this fragment from the request helper.
        super.onDestroy();
        if (inputStateController != null) {
            if (inputStateController.voiceDrawable != null && inputStateController.voiceDrawable.isRunning()) {
                inputStateController.voiceDrawable.stop();
            }
        }
        if (binding != null) {
            binding.messageList.setTouchEventListener(null);
            binding.floatLayout.stopFloat();
        }
        if (uiHandler != null) {
            uiHandler.removeCallbacks(greetingTask);
        }
        ChatManager.getInstance().getVoicePlayer().release();
        ChatManager.getInstance().getVoiceRecorder().recordListener = null;
        ChatManager.getInstance().getVoiceRecorder().countdownListener = null;
        ChatManager.getInstance().getMessageDispatcher().removeListener(this);
    }

}
