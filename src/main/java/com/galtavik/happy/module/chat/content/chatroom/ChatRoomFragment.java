/*
 * Runs a one-to-one chat screen. It sends and resends text, voice, sticker, gift, image and
 * short-video messages, updates free-message counters or refunds coins around those sends, and
 * opens paid pictures and videos behind an unlock dialog. setupChat must run before the views are
 * built, because initChatViews reads the unit price it loads. Layout follows the soft keyboard:
 * KeyboardWatcher reports to onSoftInputChanged, which saves the measured keyboard height once.
 * With the inner InputStateHandler, it swaps keyboard, sticker panel and gift panel by changing
 * bottom paddings and panel heights. onDestroy releases the listeners registered with the
 * dispatcher and BillingManager and clears the voice recorder's listeners.
 */
package com.galtavik.happy.module.chat.content.chatroom;

import android.content.Context;
import android.graphics.RectF;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import co.weldania.core.dao.DaoCore;
import co.weldania.core.dao.Message;
import co.weldania.core.types.AnchorVideoInfo;

import com.mecoo.chat.R;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.galtavik.happy.MiApp;
import com.galtavik.happy.databinding.UserChatBinding;
import com.galtavik.happy.module.activities.base.contract.BaseContract;
import com.galtavik.happy.module.activities.base.contract.DerivedContract;
import com.galtavik.happy.module.api.ApiProvider;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.billing.BillingFlow;
import com.galtavik.happy.module.billing.BillingManager;
import com.galtavik.happy.module.chat.ChatLimits;
import com.galtavik.happy.module.chat.content.ChatBaseFragment;
import com.galtavik.happy.module.chat.content.VoiceAnimations;
import com.galtavik.happy.module.chat.content.adapter.model.ChatMessage;
import com.galtavik.happy.module.chat.content.adapter.model.MessageState;
import com.galtavik.happy.module.chat.content.adapter.model.MessageType;
import com.galtavik.happy.module.chat.content.adapter.model.item.CallChatItem;
import com.galtavik.happy.module.chat.content.adapter.model.item.DemandGiftMessage;
import com.galtavik.happy.module.chat.content.adapter.model.item.FreeMessageItem;
import com.galtavik.happy.module.chat.content.adapter.model.item.GiftMessage;
import com.galtavik.happy.module.chat.content.adapter.model.item.ImageMessage;
import com.galtavik.happy.module.chat.content.adapter.model.item.InviteVideoChatMessage;
import com.galtavik.happy.module.chat.content.adapter.model.item.ShortVideoMessage;
import com.galtavik.happy.module.chat.content.adapter.model.item.StickerMessage;
import com.galtavik.happy.module.chat.content.adapter.model.item.TextMessage;
import com.galtavik.happy.module.chat.content.adapter.model.item.VoiceMessage;
import com.galtavik.happy.module.chat.content.listener.TouchEventListener;
import com.galtavik.happy.module.chat.message.ChatItemFactory;
import com.galtavik.happy.module.chat.message.ChatManager;
import com.galtavik.happy.module.chat.message.ChatMessageHolder;
import com.galtavik.happy.module.chat.message.ChatMessageHolder.GiftResendItemMapper;
import com.galtavik.happy.module.chat.message.voice.CountdownListener;
import com.galtavik.happy.module.chat.message.voice.RecordListener;
import com.galtavik.happy.module.chat.message.voice.VoiceRecorder;
import com.galtavik.happy.module.chat.model.ChatActionListener;
import com.galtavik.happy.module.chat.model.ChatRequest;
import com.galtavik.happy.module.chat.model.ChatStatus;
import com.galtavik.happy.module.chat.model.ImageModel;
import com.galtavik.happy.module.chat.model.MessageModel;
import com.galtavik.happy.module.chat.model.ShortVideoModel;
import com.galtavik.happy.module.chat.model.TextModel;
import com.galtavik.happy.module.chat.model.UnlockMessageModel;
import com.galtavik.happy.module.chat.model.VoiceModel;
import com.galtavik.happy.module.dialog.CoinsInsufficientDialog;
import com.galtavik.happy.module.dialog.UpgradeVipDialog;
import com.galtavik.happy.module.display.MiDisplayPictureActivity;
import com.galtavik.happy.module.download.AnimateDownloader;
import com.galtavik.happy.module.info.CoinManager;
import com.galtavik.happy.module.info.GoddessManager;
import com.galtavik.happy.module.info.InfoManager;
import com.galtavik.happy.module.live.LiveUtils;
import com.galtavik.happy.module.messages.converstions.model.Conversation;
import com.galtavik.happy.module.mine.MiVideoActivity;
import com.galtavik.happy.module.track.EventTracker;
import com.galtavik.happy.prefs.AppPreferences;
import com.galtavik.happy.support.rx.ErrorConsumer;
import com.galtavik.happy.support.rx.RxHelper;
import com.galtavik.happy.support.rx.SuccessConsumer;
import com.galtavik.happy.utility.DisplayUtils;
import com.galtavik.happy.utility.KeyboardWatcher;
import com.galtavik.happy.utility.UIHelper;
import com.galtavik.happy.utility.prop.PropFiles;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public final class ChatRoomFragment extends ChatBaseFragment<UserChatBinding>
        implements ChatActionListener, KeyboardWatcher.OnKeyboardChangeListener {


    /**
     * Created anew by each initChatViews call. It is shared by the recycler view (touch), the
     * footer (input state) and the keyboard callbacks, so all three change the same inputActive
     * and voiceMode flags.
     */
    private InputStateHandler inputHandler;
    /**
     * Holds the watcher built on the root view; its listener is this fragment, which receives
     * onSoftInputChanged.
     */
    private KeyboardWatcher keyboardHelper;
    /**
     * Per-target prices from GoddessManager, set in setupChat. msgChatPrice is read for stickers,
     * resends and sendMedia, so it must be set before any of them run.
     */
    private VCProto.UnitPrice unitPrice;

    /**
     * Extra space added on top of the keyboard height when the gift panel opens. It is also the
     * upper offset used when the padding is restored.
     */
    private int extraBottomSpace = DisplayUtils.dpToPx(60);
    /** Height of the soft keyboard, measured once and kept in the preferences. */
    int softInputHeight;

    @Override
    public final void setupChat() {
        // Loaded before loadThread so that views built afterwards can read unitPrice.msgChatPrice
        // without it being null.
        unitPrice = GoddessManager.getInstance().getUnitPrice(targetJid);
        loadThread();
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registered here and removed in onDestroy, so billing callbacks reach this fragment only
        // while it lives.
        BillingManager.getInstance().addCallback(billingListener);
    }

    /**
     * The callback's string goes to openLiveRoom, which ignores it and only starts the billing
     * flow.
     */
    private BillingManager.BillingCallback billingListener = str -> openLiveRoom(str);


    @Override
    public final void setupContentView() {
        UIHelper.fixStatusBar(binding.header);
    }

    @Override
    public final ImageView getBackgroundImage() {
        return binding.arrowImage;
    }

    @Override
    public final void reloadChatViews() {
        // Rebuilds every view binding through initChatViews; a new InputStateHandler and
        // KeyboardWatcher replace the old ones.
        initChatViews();
    }


    @Override
    public final void showNewUserGuide() {
        initChatViews();
        // The flag is written the first time the guide is shown, so the hollow overlay appears
        // once per install and later visits open the keyboard directly.
        boolean show = AppPreferences.getInstance().getBoolean("guide_user_chat_show");
        if (show) {
            showKeyboardWhenReady();
        } else {
            EventTracker.trackEvent("event_new_user_guide_chatroom_show");
            AppPreferences.getInstance().putBoolean("guide_user_chat_show", true);
            binding.hollowBottom.setVisibility(View.VISIBLE);
            {
                // Holes are placed over the footer icons from screen height and width. The footer
                // row is split into four equal slots.
                int top = UIHelper.getScreenHeightWithStatusBar(getActivity()) - DensityUtil.dp2px(46.5f);
                int size = DensityUtil.dp2px(32.0f);

                // Worked example for a 1080 px wide screen at density 3: unit = 270 and size = 96,
                // so left = (270 - 96) / 2 = 87. In left-to-right layouts it becomes 87 + 810 + 3
                // = 900, which centers the hole in the fourth slot. In right-to-left layouts it
                // stays at 87, in the first slot.
                int translationUnitWidth = UIHelper.getScreenWidth(getActivity()) / 4;
                int left = (translationUnitWidth - size) / 2;
                if (!DisplayUtils.isRtl()) {
                    left += translationUnitWidth * 3 + DensityUtil.dp2px(1.0f);
                }
                // Moves the hole 4 dp lower so it lines up with the icon rather than the row's top
                // edge.
                top += DensityUtil.dp2px(4.0f);

                RectF oval1 = new RectF(left, top, left + size, top + size);

                int top2 = UIHelper.getScreenHeightWithStatusBar(getActivity()) - DensityUtil.dp2px(74.0f);
                int left2 = DisplayUtils.isRtl() ? (DisplayUtils.getScreenWidth()
                        - DisplayUtils.dpToPx(14) - size) : DisplayUtils.dpToPx(14);
                RectF oval2 = new RectF(left2, top2, left2 + size, top2 + size);

                // the neighbouring footer icon, one quarter of the screen width away
                int left3 = DisplayUtils.isRtl() ? left + translationUnitWidth : left - translationUnitWidth;
                RectF oval3 = new RectF(left3, top, left3 + size, top + size);

                // Only oval1 and oval3 are cut out of the overlay, so the two footer icons show
                // through it.
                binding.hollowBottom.setOnDrawHollowListener((canvas, paint) -> {
                    canvas.drawOval(oval1, paint);
                    canvas.drawOval(oval3, paint);
                });
                // Tapping anywhere on the overlay dismisses it and then opens the keyboard, the
                // same path returning users take.
                binding.hollowBottom.setOnClickListener(v->{
                    binding.hollowBottom.setVisibility(View.GONE);
                    showKeyboardWhenReady();
                });
            }
        }

        // loadMessages runs whether or not the guide is shown.
        loadMessages();
    }

    private void initChatViews() {
        // setupRecyclerView comes first, because applyPadding later scrolls through messageAdapter
        // and needs it in place.
        setupRecyclerView(binding.recycleView);

        inputHandler = new InputStateHandler();
        binding.recycleView.setTouchEventListener(inputHandler);

        // statusBarHeight is kept so that restoreLayoutPadding can put the same top padding back
        // after the keyboard closes.
        statusBarHeight = UIHelper.getStatusBarHeight(getContext());
        binding.contentLayout.setPadding(0, statusBarHeight, 0, 0);

        keyboardHelper = new KeyboardWatcher(binding.getRoot());
        keyboardHelper.listener = this;

        binding.userFooter.bindUserUi();
        binding.userFooter.setAnchorInfo(unitPrice);
        binding.userFooter.setInputStateController(inputHandler);
        binding.userFooter.setTargetJid(targetJid);

        binding.emojis.setOnStickerClickListener(this);
        // The sticker panel shows the same per-message price used for text.
        binding.emojis.setEmojisPrice(unitPrice.msgChatPrice);

        binding.gifts.setFragmentManager(getChildFragmentManager());
        binding.gifts.setICoinEnoughSendGiftListener(this);


        // Lets this fragment receive message events such as onMessageAdded and onMessageSent.
        // onDestroy removes it again.
        ChatManager.getInstance().getMessageDispatcher().addListener(this);

        // Chatting with oneself shows a fixed title and stops the floating layout. Any other
        // target shows the profile name and country, when the profile is loaded, and starts the
        // float.
        if (TextUtils.equals(targetJid, currentUserJid)) {
            binding.header.setTargetName(getString(R.string.sq));
            binding.floatLayout.setEnableFloat(false);
        } else {
            if (conversation.userProfile != null) {
                binding.header.setTargetName(conversation.userProfile.getName());
                binding.header.setCountry(conversation.userProfile.getCountryCode());
            }
            binding.floatLayout.startFloat();
        }

    }

    @Override
    public final void onChange(VCProto.AccountInfo accountInfo) {
        // The free-message hint only matters while a non-VIP user still has free messages. VIP
        // users, and users with zero free messages left, lose the hint row.
        int freeCount = CoinManager.getInstance().getFreeMessageCount();
        boolean vip = CoinManager.getInstance().isVip();
        if (!vip && freeCount != 0) return;

        // Despite its name, this index stops at the first FreeMessageItem found, and only that one
        // row is removed. If there is no adapter or no such row, -1 leaves the list untouched.
        int last = -1;
        if (messageAdapter != null) {
            int c = messageAdapter.getMessageCount();
            for (int i = 0; i < c; i++) {
                if (messageAdapter.getMessage(i) instanceof FreeMessageItem) {
                    last = i;
                    break;
                }
            }
        }
        if (last >= 0) {
            messageAdapter.removeMessage(last);
        }
    }


    private void openLiveRoom(String position) {
        // position is not used. The flow starts only when billing is ready; otherwise the call
        // does nothing.
        if (BillingManager.getInstance().isBillingReady()) {
            BillingFlow.getInstance().start(getActivity());
            BillingManager.getInstance().setSourceType(257);
        }
    }

    final void showKeyboardWhenReady() {
        // A value of 0 or less means no height has been recorded yet. In that case the keyboard is
        // opened after 200 ms, so that onSoftInputChanged can measure it and store it.
        softInputHeight = AppPreferences.getInstance().getInt("message_soft_input_height");
        if (softInputHeight <= 0) {
            uiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    findFirstRealMessage();
                }
            }, 200);
        } else {
            // With a known height, padding is set from the stored value instead of waiting for the
            // keyboard.
            adjustLayoutPadding(binding.frameContainer);
        }
        // Sizes the panels right away when the height is known. With 0 it returns, and the panels
        // keep their layout height until a later call.
        onSoftInputHeightLoaded();
    }

    /**
     * The sticker and gift panels take the keyboard's place, so they get its height once known.
     */
    private void onSoftInputHeightLoaded() {
        if (softInputHeight <= 0) {
            return;
        }
        binding.emojis.getLayoutParams().height = softInputHeight;
        binding.gifts.getLayoutParams().height = softInputHeight;
        binding.emojis.requestLayout();
        binding.gifts.requestLayout();
    }

    /**
     * The gift panel found too few coins and opens its recharge panel: the keyboard gives way to it.
     */
    @Override
    public final void onInsufficientCoins() {
        hideSoftKeyboard();
    }

    public final void findFirstRealMessage() {
        // Despite its name, this only focuses the footer's input view, clears the extra space from
        // the content padding and opens the system keyboard.
        binding.userFooter.requestViewFocus();
        applyPadding(0);
        UIHelper.showSystemKeyBoard(getContext(), binding.userFooter.getFocusView());
    }

    @Override
    public final void hideSoftKeyboard() {
        // The focused view can be null when the footer has no input view yet. Then nothing is
        // hidden and focus stays as it is.
        View focusView = binding.userFooter.getFocusView();
        if (focusView != null) {
            UIHelper.hideSystemKeyBoard(getContext(), focusView);
            focusView.clearFocus();
        }
    }


    @Override
    public final void onSoftInputChanged(boolean visible, int keyBoardHeight) {
        // The keyboard height is recorded only while none is known. After the first non-zero
        // report it is kept and saved under message_soft_input_height, and later reports do not
        // change it. Example: stored 0, keyboard reports 800, so 800 is saved and later used for
        // the panel height.
        if (softInputHeight <= 0) {
            if (this.softInputHeight != keyBoardHeight) {
                softInputHeight = keyBoardHeight;
                adjustLayoutPadding(binding.frameContainer);
                AppPreferences.getInstance().putInt("message_soft_input_height", softInputHeight);
            }
        }

        if (inputHandler != null) {
            InputStateHandler handler = inputHandler;
            // When the keyboard shows, any sticker or gift panel is hidden, because the keyboard
            // takes its place, and the content is padded by the keyboard height alone.
            if (visible) {
                if (!handler.inputActive) {
                    handler.inputActive = true;
                }
                applyPadding(0);
                handler.hideInputPanel();
            } else if (!(binding.gifts.getVisibility() == View.VISIBLE
                    || binding.emojis.getVisibility() == View.VISIBLE
                    || binding.userFooter.isVisibleVoice())) {
                // The padding is restored only if no gift panel, sticker panel or voice control is
                // showing. Otherwise that panel keeps the space, and input stays marked active.
                restoreLayoutPadding();
                handler.inputActive = false;
            }
            // voiceMode simply mirrors keyboard visibility. showInputPanel and onTouch read it to
            // decide whether to hide the keyboard.
            handler.voiceMode = visible;
        }
    }

    /**
     * Bottom padding on the content is the keyboard height plus height (0 for the keyboard,
     * extraBottomSpace for the gift panel). Example: 800 + 0 = 800 with the keyboard, or 800 + 180
     * = 980 with the gift panel at density 3. messageAdapter must exist, since the list scrolls to
     * its last position so the newest message stays visible.
     */
    public void applyPadding(int height) {
        binding.recycleView.setAllowDispatcher(false);
        binding.contentLayout.setPadding(0, 0, 0, softInputHeight + height);
        binding.frameContainer.setPadding(0, 0, 0, 0);
        binding.recycleView.scrollToPosition(messageAdapter.getLastPosition());
    }

    public void restoreLayoutPadding() {
        // Runs after 200 ms. It puts the status-bar padding back, pushes frameContainer's content
        // below the area of keyboard height plus extraBottomSpace, and closes the gift panel's
        // recharge fragment.
        uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.contentLayout.setPadding(0, statusBarHeight, 0, 0);
                binding.frameContainer.setPadding(0, softInputHeight + extraBottomSpace, 0, 0);
                binding.gifts.toggleRechargeFragment(null, false, null);
            }
        }, 200);
    }


    @Override
    public final void onMessageAdded(co.weldania.core.dao.Thread thread, ChatMessage message) {
        super.onMessageAdded(thread, message);
        // Only video-invite messages are tracked here; all others go straight through the base
        // handling.
        if (message instanceof InviteVideoChatMessage) {
            EventTracker.trackUserReceiveVideoInviteShow(targetJid, targetUserJid);
        }
    }

    @Override
    public final void onContentClick(ChatMessage message, View view) {
        if (message instanceof ImageMessage) {
            ImageMessage message1 = (ImageMessage) message;

            // Sent and received pictures use different layouts, so the shared-element view is
            // looked up by a different id.
            int contentViewIv = message1.type == MessageType.SentPicture ? R.id.zk : R.id.w6;

            View contentView = view.findViewById(contentViewIv);
            // The paid check uses the stored message's isNeedPay, not the item's needPay field.
            // The item field is cleared on success so the row redraws as unlocked.
            if (message1.getMessage().isNeedPay()) {
                UnlockMessageModel model = new UnlockMessageModel(
                        message1.entityId,
                        message1.getMessage().getSender().getEntityID(),
                        targetJid,
                        message1.payPrice,
                        "private_img",
                        message1.resourceUrl);
                showUnlockDialog(model, new Runnable() {
                    @Override
                    public void run() {
                        message1.needPay = false;
                        MiDisplayPictureActivity.start(getContext(), contentView, "message_picture", message1.resourceUrl);
                        // Records the unlock through ChatItemFactory for the fragment's lifetime.
                        // Once that succeeds, the row is refreshed at the position of the
                        // ViewHolder kept in the clicked view's tag.
                        ChatItemFactory.markUnlocked(message1, bindUntilEvent(FragmentEvent.DESTROY), new SuccessConsumer() {
                            @Override
                            public void accept(Object obj) throws Exception {
                                int pos = ((RecyclerView.ViewHolder) view.getTag()).getAdapterPosition();
                                messageAdapter.notifyItemChanged(pos);
                            }
                        }, new ErrorConsumer());
                    }
                });
            } else {
                MiDisplayPictureActivity.start(getContext(), contentView, "message_picture", message1.resourceUrl);
            }
            return;
        } else if (message instanceof CallChatItem) {
            openLiveIfAllowed("chatroom");
            return;
        } else if (message instanceof GiftMessage) {
            GiftMessage message1 = (GiftMessage) message;
            // Tapping a gift replays its animation, but only if the gift id is still in the prop
            // list.
            VCProto.VPBProp prop = LiveUtils.findPropById(message1.giftId);
            if (prop != null)
                showPropAnimation(prop);
            return;
        } else if (message instanceof InviteVideoChatMessage) {
            EventTracker.trackUserReceiveVideoInviteClick(targetJid, targetUserJid);
            openLiveIfAllowed("invite_video_chat");
            return;
        } else if (message instanceof ShortVideoMessage) {
            ShortVideoMessage videoMessage = (ShortVideoMessage) message;
            // Videos use the item's needPay field. The unlock path mirrors the picture path, but
            // opens MiVideoActivity with info built from the message.
            if (videoMessage.needPay) {
                UnlockMessageModel unlockMessageModel = new UnlockMessageModel(
                        videoMessage.entityId,
                        videoMessage.getMessage().getSender().getEntityID(),
                        targetJid,
                        videoMessage.payPrice,
                        "private_video",
                        videoMessage.resourceUrl
                );
                showUnlockDialog(unlockMessageModel, new Runnable() {
                    @Override
                    public void run() {
                        videoMessage.needPay = false;
                        AnchorVideoInfo anchorVideoInfo = ChatItemFactory.buildAnchorVideoInfo(videoMessage);
                        MiVideoActivity.start(getContext(), anchorVideoInfo, targetJid, "message");
                        ChatItemFactory.markUnlocked(videoMessage, bindUntilEvent(FragmentEvent.DESTROY), new SuccessConsumer() {
                            @Override
                            public void accept(Object obj) throws Exception {
                                int pos = ((RecyclerView.ViewHolder) view.getTag()).getAdapterPosition();
                                messageAdapter.notifyItemChanged(pos);
                            }
                        }, new ErrorConsumer());
                    }
                });
            } else {
                AnchorVideoInfo anchorVideoInfo = ChatItemFactory.buildAnchorVideoInfo(videoMessage);
                MiVideoActivity.start(getContext(), anchorVideoInfo, targetJid, "message");
            }
        } else if (message instanceof DemandGiftMessage) {
            DemandGiftMessage m = (DemandGiftMessage) message;
            // A gift request is answered at most once. Once replied is set, further clicks return
            // here.
            if (m.replied) return;
            EventTracker.trackUserClickSendGiftMessage(m, targetJid, "chatroom", targetJid);
            VCProto.VPBProp prop = null;
            if (m != null) {
                // Looks up the requested gift by id among all props. If none matches, null is
                // passed on to the gift panel.
                for (VCProto.VPBProp candidate : LiveUtils.getAllProps()) {
                    if (TextUtils.equals(m.giftId, candidate.id)) {
                        prop = candidate;
                        break;
                    }
                }
            }
            // The reply is recorded only when the gift panel reports it was sent. Then the replied
            // state is stored under the message-reply key and saved through DaoCore, so it
            // survives reloading, and the whole list redraws.
            boolean ret = binding.gifts.sendGiftByClickAskForAnchor(prop);
            if (ret) {
                m.replied = true;
                Message dao = message.getMessage();
                dao.setValueForKey(Boolean.TRUE, "message-reply");
                DaoCore.updateEntity(dao);
                if (messageAdapter != null) messageAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public final void onPanelHidden() {
        // When another panel closes, the gift panel is opened in its place, if the handler exists
        // yet.
        if (inputHandler != null)
            inputHandler.showInputPanel();
    }

    private void showUnlockDialog(UnlockMessageModel model, Runnable successRunnable) {
        UnlockMessageFragment fragment = UnlockMessageFragment.newInstance(model);
        // The success toast is shown before the caller's action runs. On failure only a toast is
        // shown and the content stays locked.
        fragment.listener = new UnlockMessageFragment.UnlockListener() {
            @Override
            public void onSuccess() {
                Toast.makeText(MiApp.getInstance(), R.string.yb, Toast.LENGTH_SHORT).show();

                if (successRunnable != null) {
                    successRunnable.run();
                }
            }

            @Override
            public void onFailure() {
                Toast.makeText(MiApp.getInstance(), R.string.za, Toast.LENGTH_SHORT).show();
            }
        };
        fragment.show(getFragmentManager(), "UnlockMessageFragment");
    }

    /**
     * The boolean callers pass is the model's useFreeMessage, and price is not read. VIP users are
     * never counted. With true, one free message is taken from the cached account balance and
     * free_message_use_count rises by one, for example 3 to 4. With false, free_message_used is
     * set, which refundFailedMessage later checks.
     */
    private static void updateFreeMessageUsage(int price, boolean isPaid) {
        if (CoinManager.getInstance().isVip()) return;
        if (isPaid) {
            VCProto.AccountInfo account = InfoManager.getInstance().getAccountInfo();
            if (account != null && account.userAccount != null) {
                account.userAccount.freeMsgsBalance--;
                InfoManager.getInstance().setAccountInfo(account);
            }
            int freeUsed = AppPreferences.getInstance().getInt("free_message_use_count");
            AppPreferences.getInstance().putInt("free_message_use_count", freeUsed + 1);
        } else {
            AppPreferences.getInstance().putBoolean("free_message_used", true);
        }
    }

    @Override
    public final void onChatModelAction(MessageModel model) {
        // Type codes handled: 0 text, 1 voice, 2 sticker, 3 gift, 4 image, 6 short video. Any
        // other type is ignored.
        switch (model.getType()) {
            case 2: {
                ChatStatus chatStatus = (ChatStatus) model;
                ChatManager.getInstance().getMessageHolder()
                        .sendSticker(conversation, chatStatus.material.name, chatStatus.material.id, chatStatus.material.thumbUrl)
                        .subscribe(new MessageSendObserver());
                updateFreeMessageUsage(chatStatus.price, chatStatus.useFreeMessage);
                break;
            }
            case 0: {
                TextModel textModel = (TextModel) model;
                ChatManager.getInstance().getMessageHolder().sendText(conversation.getThread(), textModel.text)
                        .subscribe(new MessageSendObserver());
                updateFreeMessageUsage(textModel.price, textModel.useFreeMessage);
                break;
            }
            case 3: {
                ChatRequest chatRequest = (ChatRequest) model;

                // A gift that answers an earlier message passes that message's id to the send
                // observer. Otherwise a plain observer is used; the send itself is the same.
                if (!TextUtils.isEmpty(chatRequest.sourceMessageId)) {
                    ChatManager.getInstance().getMessageHolder().sendGift(conversation, chatRequest.prop, LiveUtils.isTypeOne(chatRequest.prop.obtainMethod), null, null)
                            .subscribe(new MessageSendObserver(chatRequest.sourceMessageId));
                } else {
                    ChatManager.getInstance().getMessageHolder().sendGift(conversation, chatRequest.prop, LiveUtils.isTypeOne(chatRequest.prop.obtainMethod), null, null)
                            .subscribe(new MessageSendObserver());
                }

                // If the gift animation is neither in local files nor downloaded, it is downloaded
                // (active props only, once at a time) and not shown this time. Otherwise it plays
                // at once. Gifts do not touch free-message counters.
                if (!PropFiles.hasLocalFile(chatRequest.prop) && !UIHelper.hasDownloaded(chatRequest.prop.animateUrl)) {

                    if (chatRequest.prop.isActive) {
                        if (!AnimateDownloader.getInstance().isDownloading(chatRequest.prop.animateUrl)) {
                            AnimateDownloader.getInstance().download(chatRequest.prop.animateUrl);
                        }
                    }
                } else {
                    showPropAnimation(chatRequest.prop);
                }
                break;
            }
            case 4: {
                ImageModel imageModel = (ImageModel) model;
                // Image and video sends subscribe on the io scheduler and deliver on the main
                // thread. The other types subscribe on whatever scheduler the returned stream
                // uses.
                ChatManager.getInstance().getMessageHolder().sendImageFile(conversation, imageModel.filePath, false, 0)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new MessageSendObserver());
                updateFreeMessageUsage(imageModel.price, imageModel.useFreeMessage);
                break;
            }
            case 1: {
                VoiceModel voiceModel = (VoiceModel) model;
                ChatManager.getInstance().getMessageHolder().sendRecord(conversation, voiceModel.filePath, voiceModel.duration)
                        .subscribe(new MessageSendObserver());
                updateFreeMessageUsage(voiceModel.price, voiceModel.useFreeMessage);
                break;
            }
            case 6: {
                ShortVideoModel videoModel = (ShortVideoModel) model;
                ChatManager.getInstance().getMessageHolder()
                        .sendVideoFile(conversation, videoModel.videoPath, videoModel.thumbPath, false, 0)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new MessageSendObserver());
                updateFreeMessageUsage(videoModel.price, videoModel.useFreeMessage);
                break;
            }
            default:
                break;
        }
    }

    /**
     * 图片，语音，消息点击重发
     */
    @Override
    public final void onItemClick(ChatMessage message) {
        // Resend codes by message type index: 12 text, 62 sticker, 22 voice, 42 image, 52 short
        // video, 72 gift. For VIP users useFreeMessage keeps the model's default, and
        // updateFreeMessageUsage returns early for them anyway.
        switch (message.type.index) {
            case 12: {
                // Free-message use is decided at the time of the resend: a non-VIP with at least
                // one free message uses one, otherwise none. For VIP users the flag keeps the
                // model's default.
                TextModel textModel = new TextModel();
                textModel.price = unitPrice.msgChatPrice;
                Context context = getContext();
                if (!CoinManager.getInstance().isVip()) {
                    if (CoinManager.getInstance().getFreeMessageCount() > 0) {
                        textModel.useFreeMessage = true;
                    } else {
                        textModel.useFreeMessage = false;
                    }
                }

                ChatManager.getInstance().getMessageHolder()
                        .sendMessageItem(conversation.getThread(), (TextMessage) message)
                        .subscribe(new MessageSendObserver(true));
                updateFreeMessageUsage(unitPrice.msgChatPrice, textModel.useFreeMessage);
                break;
            }
            case 62:
                // The status is built with the text price, and ChatLimits.updateCoinStatus fills
                // in its flags. Its useFreeMessage then drives the accounting after the resend.
                ChatStatus.Builder builder = ChatStatus.builder();
                builder.price = unitPrice.msgChatPrice;
                ChatStatus status = builder.build();
                ChatLimits.updateCoinStatus(status, getContext());
                ChatManager.getInstance().getMessageHolder().sendStickerItem(conversation, (StickerMessage) message).subscribe(new MessageSendObserver(true));
                updateFreeMessageUsage(unitPrice.msgChatPrice, status.useFreeMessage);
                break;
            case 22: {
                VoiceModel voiceModel = new VoiceModel();
                voiceModel.price = unitPrice.msgChatPrice;
                Context context = getContext();
                if (!CoinManager.getInstance().isVip()) {
                    if (CoinManager.getInstance().getFreeMessageCount() > 0) {
                        voiceModel.useFreeMessage = true;
                    } else {
                        voiceModel.useFreeMessage = false;
                    }
                }
                ChatManager.getInstance().getMessageHolder().sendRecordItem(conversation, (VoiceMessage) message).subscribe(new MessageSendObserver(true));
                updateFreeMessageUsage(unitPrice.msgChatPrice, voiceModel.useFreeMessage);
                break;
            }
            case 42: {
                ImageModel imageModel = new ImageModel();
                imageModel.price = unitPrice.msgChatPrice;
                Context context = getContext();
                boolean isPaid = true;
                if (!CoinManager.getInstance().isVip()) {
                    // Images are the only resend that checks ChatLimits first. If chat is not
                    // allowed, a coins dialog is shown and nothing is resent or counted.
                    if (!ChatLimits.isChatAllowed()) {
                        ChatLimits.showInsufficientCoinsDialog(context, "no_paid_user_click_image_message");
                        isPaid = false;
                    } else {
                        if (CoinManager.getInstance().getFreeMessageCount() > 0) {
                            imageModel.useFreeMessage = true;
                        } else {
                            imageModel.useFreeMessage = false;
                        }
                    }
                }
                if (isPaid) {
                    ChatManager.getInstance().getMessageHolder().sendImageItem(conversation, (ImageMessage) message).subscribe(new MessageSendObserver(true));
                    updateFreeMessageUsage(unitPrice.msgChatPrice, imageModel.useFreeMessage);
                }
                break;
            }
            case 52: {
                ShortVideoModel videoResponse = new ShortVideoModel();
                videoResponse.price = unitPrice.msgChatPrice;
                Context context = getContext();
                if (!CoinManager.getInstance().isVip()) {
                    if (CoinManager.getInstance().getFreeMessageCount() > 0) {
                        videoResponse.useFreeMessage = true;
                    } else {
                        videoResponse.useFreeMessage = false;
                    }
                }
                ChatManager.getInstance().getMessageHolder().sendVideoItem(conversation, (ShortVideoMessage) message).subscribe(new MessageSendObserver(true));
                updateFreeMessageUsage(unitPrice.msgChatPrice, videoResponse.useFreeMessage);
                break;
            }
            case 72: {
                GiftMessage giftMessage = (GiftMessage) message;
                int coins = giftMessage.giftPrice;
                boolean vipGift = giftMessage.vip;
                Context context = getContext();
                boolean enough = false;
                // A VIP-only gift from a non-VIP asks for an upgrade. Otherwise the gift's price
                // must be covered by coins, else the coins dialog shows. Only when it is covered
                // does the resend go out.
                if (vipGift && !CoinManager.getInstance().isVip()) {
                    UpgradeVipDialog.show(context);
                } else if (CoinManager.getInstance().hasEnoughCoins(coins)) {
                    enough = true;
                } else {
                    CoinsInsufficientDialog.show(context);
                }
                if (enough) {
                    ChatMessageHolder holder = ChatManager.getInstance().getMessageHolder();
                    Conversation target = conversation;
                    // The gift is resent through the chat SDK with the original message's entity
                    // id. GiftResendItemMapper turns the result back into a chat item, and the
                    // animation then plays if the prop is known.
                    co.weldania.core.ChatSdk.threadManager()
                            .sendMessageWithGift(giftMessage.name, giftMessage.vip, giftMessage.giftId, giftMessage.giftPrice,
                                    target.getJid(), giftMessage.getMessage().getEntityID(), giftMessage.icon,
                                    giftMessage.animation)
                            .map(new GiftResendItemMapper(holder))
                            .subscribe(new MessageSendObserver(true));
                    VCProto.VPBProp prop = LiveUtils.findPropById(giftMessage.giftId);
                    if (prop != null) {
                        showPropAnimation(prop);
                    }
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public final void onPayHelpAction(String str) {
        // The stored ImageModel, when present, gets its filePath from the string and is sent
        // through onChatModelAction like a new model.
        if (pendingTextModel != null) {
            pendingTextModel.filePath = str;
            onChatModelAction(pendingTextModel);
        }
    }

    @Override
    public final void sendMedia(String jid, final String text) {
        // jid is used as the video path and text as the thumbnail path. useFreeMessage is true
        // only when the per-message price is 0 or less, for example price 0 gives true and price 5
        // gives false.
        ShortVideoModel videoResponse = new ShortVideoModel();
        videoResponse.thumbPath = text;
        videoResponse.price = unitPrice.msgChatPrice;
        videoResponse.useFreeMessage = unitPrice.msgChatPrice <= 0;
        videoResponse.videoPath = jid;
        onChatModelAction(videoResponse);
    }

    @Override
    public final void onMessageReady() {
        // The request goes out only for non-VIP users and lives until the fragment is destroyed.
        if (CoinManager.getInstance().isVip()) return;

        RxHelper.subscribe(ApiProvider.requestRewardSMSUser(targetJid), bindUntilEvent(FragmentEvent.DESTROY),
                new Consumer() {
                    @Override
                    public void accept(Object obj) throws Exception {
                        VCProto.RewardSMSUserResponse response = (VCProto.RewardSMSUserResponse) obj;
                        new StringBuilder("user return status=").append(response.status);
                    }
                },
                new Consumer() {
                    @Override
                    public void accept(Object obj) throws Exception {
                        Throwable throwable = (Throwable) obj;
                        new StringBuilder("user error=").append(throwable.getLocalizedMessage());
                    }
                });
    }

    @Override
    public final boolean onBackPressed() {
        // The first back press closes any open input panel or keyboard through the handler's touch
        // path and returns false. With nothing open it returns true.
        if (inputHandler != null && inputHandler.inputActive) {
            inputHandler.onTouch(null);
            return false;
        }
        return true;
    }


    @Override
    public final void onDestroy() {
        super.onDestroy();

        if (inputHandler != null) {
            InputStateHandler handler = inputHandler;
            // The voice loading animation is stopped only if it is still running.
            if (handler.loadingAnimation != null && handler.loadingAnimation.isRunning()) {
                handler.loadingAnimation.stop();
            }
        }

        // in case the page not bind.
        if (binding != null) {
            binding.recycleView.setTouchEventListener(null);
            binding.floatLayout.stopFloat();
        }

        // Playback stops, and the recorder's listeners are cleared, so that recorder callbacks no
        // longer reach this destroyed fragment's handler.
        ChatManager.getInstance().getVoicePlayer().stop();
        ChatManager.getInstance().getVoiceRecorder().recordListener = null;
        ChatManager.getInstance().getVoiceRecorder().countdownListener = null;
        ChatManager.getInstance().getMessageDispatcher().removeListener(this);
        BillingManager.getInstance().removeCallback(billingListener);
    }

    @Override
    public final ViewGroup createMessageContainer() {
        // Returns null until the layout is bound.
        if (binding == null) {
            return null;
        }
        return binding.frameBottom;
    }

    @Override
    public final BaseContract createToolbarDelegate() {
        return new DerivedContract() {
        };
    }

    @Override
    public final void onMessageSent(ChatMessage message) {
        // A sent message is checked only when it is in the adapter and the list has at least two
        // items, so that something can come before it.
        if (messageAdapter == null || message == null) return;

        List<Object> mDataList = messageAdapter.items;
        if (mDataList == null || mDataList.size() <= 1) {
            return;
        }

        int messageIndex = messageAdapter.indexOfMessage(message);
        if (messageIndex == -1) return;

        // the nearest earlier chat message decides whether the last one came from the other side
        boolean received = false;
        ChatMessage lastMessage = null;
        // Walks back from the sent message. Items that are not chat messages, and chat messages of
        // other types, are skipped through continue. The first sent or received chat message found
        // stops the walk.
        for (int i = messageIndex - 1; i >= 0; i--) {
            Object o = mDataList.get(i);
            if (o instanceof ChatMessage) {
                ChatMessage m = (ChatMessage) o;
                switch (m.type) {
                    case ReceivedText:
                    case ReceivedVoice:
                    case ReceivedVideoCall:
                    case ReceivedPicture:
                    case ReceivedShortVideo:
                    case ReceivedSticker:
                    case ReceivedGift:
                    case ReceivedFriendShip:
                    case ReceivedInviteVideoChat:
                    case ReceivedDemandGift:
                        received = true;
                        break;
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
                        // do nothing
                        break;
                    default:
                        continue;
                }
                lastMessage = m;
            }
            if (lastMessage != null) break;
        }
        // Only a send that answers a received message counts. The counter rises by one per such
        // send up to 10, for example 9 becomes 10 and is tracked as "10"; at 10 nothing more is
        // tracked.
        if (!received) return;

        int maxLevel = 10;
        int count = AppPreferences.getInstance().getInt("count_achieved_level");
        if (count < maxLevel) {
            count++;
            AppPreferences.getInstance().putInt("count_achieved_level", count);
            EventTracker.trackFbLevelAchieved(String.valueOf(count));
        }
    }


    @Override
    public final void refundFailedMessage(ChatMessage message) {
        // Only failed sends are refunded. A gift returns its full price.
        if (message.state == MessageState.SendFailed) {
            long refundCoins;
            if (message instanceof GiftMessage) {
                GiftMessage gm = (GiftMessage) message;
                refundCoins = gm.giftPrice;
            } else {
                // Other messages return a single coin. This happens only when no free messages
                // remain and a paid (non-free) send was recorded through the free_message_used
                // flag.
                if (CoinManager.getInstance().getFreeMessageCount() != 0) return;
                if (!AppPreferences.getInstance().getBoolean("free_message_used", false)) return;
                refundCoins = 1;
            }
            CoinManager.getInstance().refundCoins(refundCoins);
        }
    }

    @Override
    public final int getContentLayoutId() {
        return R.layout.g3;
    }


    /**
     * Set from outside this file; onPayHelpAction completes and sends it.
     */
    public ImageModel pendingTextModel;

    /**
     * Sets the container to exactly the keyboard height, without the gift panel's extra space.
     */
    public void resetInputHeight() {
        ViewGroup.LayoutParams layoutParams = binding.frameContainer.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.height = softInputHeight;
        binding.frameContainer.setLayoutParams(layoutParams);
    }

    /**
     * Tracks which input surface is open, such as the keyboard or the gift panel, and drives the
     * voice-recording overlay. inputActive says whether any of them is open, and voiceMode mirrors
     * keyboard visibility.
     */
    public final class InputStateHandler implements RecordListener, CountdownListener,
            TouchEventListener {

        public final ChatRoomFragment fragment = ChatRoomFragment.this;
        /**
         * The voice model onRecordTimeout sends. It must be set before a timeout, or the send
         * would use a null model.
         */
        public VoiceModel pendingModel;
        // input panel box is activated
        public boolean inputActive = false;
        public boolean voiceMode = false;

        /**
         * Built when the handler is constructed, so the fragment must have a context then. That
         * holds for initChatViews.
         */
        public AnimationDrawable loadingAnimation = VoiceAnimations.createVoiceAnimation(ChatRoomFragment.this.getContext());

        public final void showInputPanel() {
            // The earlier state is kept so the show event is tracked when the panel truly opens,
            // or when it was hidden.
            final boolean panelActived = inputActive;
            if (inputActive) {
                // If the keyboard is up it is closed first. If nothing was active, the footer
                // leaves voice mode for text mode and input becomes active.
                if (voiceMode) {
                    hideSoftKeyboard();
                }
            } else {
                if (binding.userFooter.isVisibleVoice())
                    binding.userFooter.changeToInputMode();
                inputActive = true;
            }
            applyPadding(extraBottomSpace);
            hideInputBar();
            if (binding.gifts.getVisibility() != View.VISIBLE || !panelActived) {
                EventTracker.trackChatroomGiftFooterShow(true);
            }
            // The container takes the keyboard height plus extraBottomSpace so the gift panel
            // fills the area the keyboard left. Example: 800 + 180 = 980 px at density 3.
            ViewGroup.LayoutParams layoutParams = binding.frameContainer.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.height = softInputHeight + extraBottomSpace;
            binding.frameContainer.setLayoutParams(layoutParams);
            binding.gifts.setVisibility(View.VISIBLE);
        }

        @Override
        public final void onTouch(MotionEvent event) {
            // The event is never read, which lets onBackPressed pass null. When input is active,
            // panels and keyboard close if the keyboard was up, padding is restored after the
            // delay, and the billing source page is set.
            if (inputActive) {
                if (voiceMode) {
                    hideInputPanel();
                    hideSoftKeyboard();
                }
                restoreLayoutPadding();
                inputActive = false;
                BillingManager.getInstance().setFromPage("MessageChatView");
            }
        }


        public final void hideInputPanel() {
            hideRechargePanel();
            hideInputBar();
        }

        public final void hideRechargePanel() {
            // Hides only the gift panel, with INVISIBLE rather than GONE.
            if (binding.gifts.getVisibility() == View.VISIBLE) {
                binding.gifts.setVisibility(View.INVISIBLE);
            }
        }

        private void hideInputBar() {
            if (binding.emojis.getVisibility() == View.VISIBLE) {
                binding.emojis.setVisibility(View.INVISIBLE);
            }
        }

        /**
         * Despite its name, this ends a recording. The loading views are hidden, the recorder is
         * stopped, and a successful result fills the model's path and duration and sends it as a
         * voice message. Error code -1 shows a toast; other failures are silent.
         */
        public final void onUnlockSuccess(VoiceModel model) {
            hideLoadingViews();
            VoiceRecorder.Result result = ChatManager.getInstance().getVoiceRecorder().stopRecording();
            if (result.success) {
                model.filePath = result.filePath;
                model.duration = result.duration;
                ChatRoomFragment.this.onChatModelAction(model);
            } else if (result.errorCode == -1) {
                Toast.makeText(MiApp.getInstance(), ChatRoomFragment.this.getContext().getString(R.string.a0q), Toast.LENGTH_SHORT).show();
            }
        }


        public final void hideLoadingViews() {
            // Stops the animation and hides all three recording views together.
            loadingAnimation.stop();
            binding.actionLayout.setVisibility(View.GONE);
            binding.bottomLayout.setVisibility(View.GONE);
            binding.frameRight.setVisibility(View.GONE);
        }

        public final void showLoading() {
            binding.frameRight.setVisibility(View.VISIBLE);
            // Shows the recording overlay with the animated drawable, starting the animation only
            // if it is not already running.
            binding.avatarImage.setImageDrawable(loadingAnimation);
            binding.nameView.setText(getContext().getString(R.string.cq));
            if (!loadingAnimation.isRunning()) {
                loadingAnimation.start();
            }
        }



        @Override
        public final void onRecordCancel() {
            hideLoadingViews();
        }

        @Override
        public final void onRecordTimeout() {
            // The recording is sent here, so the footer's talk listener is flagged as canceled
            // before onUnlockSuccess stops the recorder.
            binding.userFooter.getTalkTouchListener().isCanceled = true;
            onUnlockSuccess(pendingModel);
        }

        @Override
        public final void onCountDown(long time) {
            // Each tick swaps the action view for the countdown row and shows the remaining time.
            binding.actionLayout.setVisibility(View.GONE);
            binding.bottomLayout.setVisibility(View.VISIBLE);
            binding.titleView.setText(String.valueOf(time));
        }

    }

}
