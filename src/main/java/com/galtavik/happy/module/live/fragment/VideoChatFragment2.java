/*
 * Runs a one-to-one video chat screen on top of LiveChatFragment, adding coin checks, gift
 * sending, SKU purchases and a profile intro animation. startCall places the call only when the
 * peer's video price is affordable. Otherwise it opens a coin purchase dialog, whose cancel path
 * launches billing and sets purchasePending so that onResume retries the call once. Gift taps
 * branch on anchor role, VIP requirement and balance, and reach the recharge view through
 * hideViewThenShow and showRechargeView. onDestroy undoes the registrations made in
 * onActivityCreated and cancels the timers, subscriptions and delayed runnables.
 */
package com.galtavik.happy.module.live.fragment;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Toast;

import co.weldania.core.ChatSdk;
import co.weldania.core.dao.DaoCore;
import co.weldania.core.dao.Message;
import co.weldania.core.types.AnchorInfo;
import co.weldania.core.types.AnchorStatus;
import co.weldania.core.types.AnchorVideoInfo;
import co.weldania.xmpp.webrtc.xmpp.XMPPCallManager;

import com.mecoo.chat.R;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.galtavik.happy.model.UserProfile;
import com.galtavik.happy.module.activities.base.contract.BaseContract;
import com.galtavik.happy.module.activities.base.contract.DerivedContract;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.bi.SkuItem;
import com.galtavik.happy.module.bi.SkuListener;
import com.galtavik.happy.module.bi.SkuManager;
import com.galtavik.happy.module.bi.SkuPlacement;
import com.galtavik.happy.module.bi.iab.model.BillingResult;
import com.galtavik.happy.module.bi.iab.model.SkuType;
import com.galtavik.happy.module.billing.BillingFlow;
import com.galtavik.happy.module.billing.BillingManager;
import com.galtavik.happy.module.billing.BillingManager.BillingCallback;
import com.galtavik.happy.module.billing.CoinPurchaseListener;
import com.galtavik.happy.module.billing.coin.CoinPurchaseDialog;
import com.galtavik.happy.module.chat.content.adapter.model.ChatMessage;
import com.galtavik.happy.module.chat.content.adapter.model.MessageType;
import com.galtavik.happy.module.chat.content.adapter.model.item.DemandGiftMessage;
import com.galtavik.happy.module.dialog.DialogManager;
import com.galtavik.happy.module.dialog.DialogManager.OnDismissListener;
import com.galtavik.happy.module.dialog.SkuConfirmDialog;
import com.galtavik.happy.module.info.AccountInfoListener;
import com.galtavik.happy.module.info.CoinManager;
import com.galtavik.happy.module.info.GoddessManager;
import com.galtavik.happy.module.info.InfoManager;
import com.galtavik.happy.module.live.HotChatDialog;
import com.galtavik.happy.module.live.LiveDialogs;
import com.galtavik.happy.module.live.LiveStreamManager;
import com.galtavik.happy.module.live.LiveUtils;
import com.galtavik.happy.module.live.StickerUtils;
import com.galtavik.happy.module.live.VideoHistoryManager;
import com.galtavik.happy.module.live.VisionChangeListener;
import com.galtavik.happy.module.live.present.BasePresenter;
import com.galtavik.happy.module.live.present.TimerPresenter;
import com.galtavik.happy.module.live.view.CountDownView.CountDownListener;
import com.galtavik.happy.module.track.EventTracker;
import com.galtavik.happy.support.rx.RxHelper;
import com.galtavik.happy.prefs.AppPreferences;
import com.galtavik.happy.ui.widgets.ItemClickListener;
import com.galtavik.happy.ui.widgets.LBEToast;
import com.galtavik.happy.utility.ImageLoader;
import com.galtavik.happy.utility.ResponseCallback;
import com.galtavik.happy.utility.UIHelper;
import com.galtavik.happy.utility.ViewAnimations;
import com.galtavik.happy.utility.prop.PropFiles;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class VideoChatFragment2 extends LiveChatFragment implements
        SkuListener,
        BillingCallback,
        AccountInfoListener,
        OnDismissListener,
        CountDownListener {

    /**
     * Created in initPresenter with this fragment as its listener. It handles SKU purchases,
     * loadSkus runs once the call connects, and it is released in onDestroy.
     */
    private SkuManager skuManager;
    /**
     * Holds the subscription SKUs from onSkuListLoaded. The list is cleared and refilled in place
     * rather than replaced, so the object handed to the chooser dialog stays the same one.
     */
    private List<SkuItem> skuItems = new ArrayList<>();
    /**
     * Starts from CoinManager.isVip at activity creation and is only ever switched on afterwards,
     * in onChange.
     */
    private boolean isPremium;
    /**
     * Built on the first tap of a gift that falls into the chooser branch, then reused for later
     * taps.
     */
    private android.support.v7.app.AlertDialog chooserDialog;
    /**
     * Set when an agreed VIP chat cannot be afforded. onChange retries respondVipChat(true) once
     * the balance covers it, and clears the flag.
     */
    private boolean vipChatPending;
    /**
     * Holds the latest received demand gift. markDemandGiftReplied acts on whatever this holds at
     * the time it is called.
     */
    DemandGiftMessage demandGiftItem;
    /**
     * Set by onResume when returning from a billing flow. While it is set, a still-short balance
     * in startCall finishes the activity instead of reopening the coin dialog.
     */
    private boolean resumeFromPurchase;
    /**
     * Set when the coin dialog's cancel path launches billing. onResume consumes it to retry
     * startCall exactly once.
     */
    private boolean purchasePending;
    private CountDownTimer hangupTimer;
    /**
     * The intro chain's applyProfileContent reads this field rather than its own argument.
     */
    private UserProfile userProfile3;
    /**
     * True only when the loaded profile has a video URL. It gates start, pause and stop of
     * videoView, and cleanup resets it.
     */
    private boolean hasVideo;
    /**
     * Package-private so CountDownObserver can dispose it on completion. The gift tap disposes any
     * previous one before starting a new countdown.
     */
    io.reactivex.disposables.Disposable countDownDisposable;
    private boolean skuLoaded = false;
    /**
     * Collects every intro and album animator so that cleanup can cancel them at connect or
     * destroy.
     */
    private List<ValueAnimator> animators = new ArrayList<>();
    /**
     * Used only as the tracking value for the insufficient-gems gift event.
     */
    protected String matchType2 = "match";

    @Override
    protected final void initPresenter() {
        super.initPresenter();
        // The manager receives this fragment as its SkuListener. Its source and fragment manager
        // are set here, before any purchase can run.
        skuManager = new SkuManager(getActivity(), this);
        skuManager.source = "video_chat";
        skuManager.fragmentManager = getChildFragmentManager();
    }

    @Override
    protected BasePresenter createPresenter() {
        // applyProfileContent casts presenter to TimerPresenter for album loading, so it depends
        // on this factory's return type.
        return new TimerPresenter(getActivity(), this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The three registrations here (DialogManager, BillingManager, InfoManager) are removed
        // again in onDestroy.
        DialogManager.getInstance().addDialog(this);
        BillingManager.getInstance().addCallback(this);
        CoinManager.getInstance();
        isPremium = CoinManager.getInstance().isVip();
        InfoManager.getInstance().addAccountInfoListener(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        binding.giftPanel.giftsView.setOnRechargeClickListener(rechargeListener);
        // onFinish clears this listener again so a cancelled countdown cannot reach
        // onCountdownFinished.
        binding.countDownView.setCountDownListener(this);
    }

    @Override
    public void bindListeners() {
        super.bindListeners();
        binding.giftPanel.giftsView.setOnItemClickListener(giftClickListener);
        binding.rechargeView.setOnItemClickListener(skuClickListener);
        binding.giftPanel.unlockView.setOnUnlockClickListener(unlockListener);
        binding.rechargeView.setOnVisionChangeListener(visionChangeListener);
    }

    /**
     * Listener for the coin purchase dialog. Cancelling launches the billing flow when billing is
     * ready, or otherwise closes the screen after 200 ms. A successful purchase calls
     * startCall(false) again, which rechecks the balance.
     */
    private CoinPurchaseListener coinPurchaseListener = new CoinPurchaseListener() {
        @Override
        public void onPurchaseCanceled() {
            if (!LiveUtils.isActivityAlive(getActivity())) {
                return;
            }
            if (BillingManager.getInstance().isBillingReady()) {
                BillingFlow.getInstance().start(getActivity());
                // onResume sees this flag after billing returns and retries the call once.
                purchasePending = true;
                BillingManager.getInstance().setSourceType(257);
            } else {
                // Without billing there is no way to top up, so the activity finishes after a
                // short delay.
                handler.postDelayed(finishRunnable, 200);
            }
        }

        @Override
        public void onPurchaseResult(boolean purchased) {
            if (purchased)
                startCall(false);
        }
    };

    /**
     * Posted with a delay, so it rechecks that the activity is still alive before finishing it.
     * onDestroy removes it from the handler.
     */
    private Runnable finishRunnable = new Runnable() {
        @Override
        public void run() {
            if (LiveUtils.isActivityAlive(getActivity())) {
                getActivity().finish();
            }
        }
    };

    private Runnable showCoinDialogRunnable = new Runnable() {
        @Override
        public void run() {
            startVipChatCharge();
        }
    };

    @Override
    public final void startCall(boolean callerMode) {
        // Affordability uses the peer's videoChatPrice from GoddessManager. The call attempt and
        // the status refresh both run only in this branch.
        if (LiveUtils.hasEnoughGems(GoddessManager.getInstance().getGoddessAccount(getPeerJid()).videoChatPrice)) {
            LiveStreamManager.getInstance().prepareCall();
            duration = SystemClock.elapsedRealtime();
            final AnchorStatus anchorStatus = this.anchorStatus;
            // If the fragment is finishing or has no call object, only a failure event is tracked
            // and nothing is sent. The status refresh below still runs.
            if (finishing.get() || call == null) {
                EventTracker.trackP2pCall("Failure", finishing.get(), call, anchorStatus, getRoomId(), sessionId, getPeerJid(), getSource());
            } else {
                // The anchorStatus checked here comes from the previous refresh, so it may be null
                // on the first attempt, which counts as not offline.
                if (anchorStatus != null && anchorStatus == AnchorStatus.offline) {
                    EventTracker.trackP2pCall("Failure", finishing.get(), call, anchorStatus, getRoomId(), sessionId, getPeerJid(), getSource());
                    LBEToast.makeText(getActivity(), anchorStatus == AnchorStatus.offline ? R.string.xz :
                            R.string.ok, Toast.LENGTH_SHORT).show();
                } else {
                    EventTracker.trackP2pCall("Success", finishing.get(), call, anchorStatus, getRoomId(), sessionId, getPeerJid(), getSource());
                    // ringTime is read by hangUp to compute the match time it tracks.
                    ringTime = SystemClock.elapsedRealtime();
                    XMPPCallManager.shared().sendP2pCall(call);
                }
            }
            // Fetches the peer's current status asynchronously, whatever the call attempt's
            // outcome, and stores it for the next startCall and for hangUp tracking. The
            // subscription ends at fragment DESTROY.
            RxHelper.subscribe(
                    ChatSdk.getCoreApi()
                            .getAnchorStatus(Collections.singletonList(getPeerJid()))
                            .map(new io.reactivex.functions.Function<List<AnchorInfo>, AnchorStatus>() {
                                @Override
                                public AnchorStatus apply(List<AnchorInfo> anchorInfos) throws Exception {
                                    if (anchorInfos != null && anchorInfos.size() > 0) {
                                        for (final AnchorInfo anchorInfo : anchorInfos) {
                                            if (TextUtils.equals(anchorInfo.jid, getPeerJid())) {
                                                AnchorStatus anchorStatus1 = anchorInfo.status;
                                                return anchorStatus1;
                                            }
                                        }
                                    }
                                    // RxJava 2 does not accept null from map, so a peer missing
                                    // from the list ends in the ignored error path, and
                                    // anchorStatus keeps its old value.
                                    return null;
                                }
                            }),
                    bindUntilEvent(FragmentEvent.DESTROY),
                    new io.reactivex.functions.Consumer<AnchorStatus>() {
                        @Override
                        public void accept(AnchorStatus anchorStatus1) throws Exception {
                            VideoChatFragment2.this.anchorStatus = anchorStatus1;
                        }
                    },
                    new io.reactivex.functions.Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // status refresh errors are ignored
                        }
                    });
        } else {
            // Returning from a billing flow still short of gems finishes the screen rather than
            // looping back to the coin dialog.
            if (resumeFromPurchase) {
                handler.postDelayed(finishRunnable, 200);
            } else {
                if (!callerMode) {
                    handler.postDelayed(showCoinDialogRunnable, 200);
                }
            }
        }
    }

    /**
     * Opens the coin purchase dialog for this peer and session. Its outcome comes back through
     * coinPurchaseListener.
     */
    private void startVipChatCharge() {
        final CoinPurchaseDialog dialog =
                CoinPurchaseDialog.newInstance(getPeerJid(), sessionId);
        dialog.listener = coinPurchaseListener;
        dialog.show(getChildFragmentManager(), "tag_video_chat");
    }

    @Override
    protected void onUserLoaded(UserProfile user) {
        super.onUserLoaded(user);
        if (user == null) {
            return;
        }
        if (outgoing) {
            binding.contentView.post(() -> formatBirthday(user));
        }
        userProfile3 = user;
    }

    @Override
    protected final String getAvatarName(UserProfile user) {
        return LiveUtils.getProfileAvatarUrl(user);
    }

    /**
     * It may open the coin dialog for a charging user first. It then shows the loading view and
     * picks the media from userProfile3: a non-empty video URL starts playback, and otherwise an
     * album list with two or more entries is loaded as bitmaps and cycled.
     */
    private void applyProfileContent(UserProfile user) throws Exception {
        if (UIHelper.isCharge(user)) {
            startVipChatCharge();
        }
        binding.loadingView.setVisibility(View.VISIBLE);
        if (userProfile3 != null) {
            AnchorVideoInfo video = userProfile3.getVideo();
            if (video != null && !TextUtils.isEmpty(video.url)) {
                hasVideo = true;
                getCallSource2();
            } else {
                List albums = userProfile3.getAlbums();
                if (albums != null && !albums.isEmpty()) {
                    // A single album entry returns early, so nothing is cycled.
                    if (albums.size() == 1) {
                        return;
                    }
                    ((TimerPresenter) presenter).loadAlbumBitmaps(albums, list -> loadAlbums(list));
                }
            }
        }
    }

    /**
     * Bitmaps arrive asynchronously from the presenter, so the activity is rechecked before
     * animating. A null or empty list adds no animator.
     */
    private void loadAlbums(List <Bitmap> bitmaps) throws Exception {
        if (UIHelper.isActivityAlive(getActivity())) {
            if (bitmaps != null && !bitmaps.isEmpty()) {
                animators.add(ViewAnimations.cycleBitmapFrames(binding, bitmaps));
            }
        }
    }

    /**
     * Starts or resumes the profile video. It is called after the intro and again from onResume,
     * and does nothing unless hasVideo is set and binding exists.
     */
    private void getCallSource2() {
        if (hasVideo && binding != null) {
            binding.videoPanel.videoView.start();
        }
    }

    /**
     * Exceptions from stopPlayback are swallowed so that cleanup can continue to reset hasVideo.
     */
    private void stopVideoPlayback() {
        if (hasVideo && binding != null) {
            try {
                binding.videoPanel.videoView.stopPlayback();
            } catch (Exception e) {
                // playback may already be released
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (hasVideo && binding != null) {
            binding.videoPanel.videoView.pause();
        }
    }

    @Override
    public void onResume() {
        // purchasePending is cleared before startCall so the retry happens only once.
        // resumeFromPurchase is set first so a still-short balance finishes the screen.
        super.onResume();
        getCallSource2();
        if (purchasePending) {
            purchasePending = false;
            resumeFromPurchase = true;
            startCall(false);
        }
    }

    /**
     * Runs both when the call connects and on destroy, stopping intro animators and profile video
     * so they do not play over the live stream.
     */
    private void cleanup() {
        for (final ValueAnimator animator : animators) {
            if (animator != null) {
                animator.cancel();
            }
        }
        stopVideoPlayback();
        hasVideo = false;
    }

    @Override
    public void onDestroy() {
        // Errors from the superclass's onDestroy are caught so that the release steps below still
        // run.
        try {
            super.onDestroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
        cleanup();
        UIHelper.dispose(countDownDisposable);
        if (hangupTimer != null) {
            hangupTimer.cancel();
        }
        if (skuManager != null) {
            skuManager.release();
        }
        // Both delayed runnables are removed so that neither finishes the activity nor opens the
        // coin dialog after destroy.
        if (handler!=null) {
            handler.removeCallbacks(finishRunnable);
            handler.removeCallbacks(showCoinDialogRunnable);
        }
        DialogManager.getInstance().removeDialog(this);
        BillingManager.getInstance().removeCallback(this);
        InfoManager.getInstance().removeAccountInfoListener(this);
    }

    private void formatBirthday(final UserProfile user) {
        animators.add(ViewAnimations.startPulseAnimation(binding,
                () -> scheduleProfileContent(user)));
    }

    private void scheduleProfileContent(UserProfile user) throws Exception {
        animators.add(ViewAnimations.animateYToTop(binding,
                () -> applyProfileContent(user)));
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // These two view ids hang up the call, and the click is still passed to the superclass
        // afterwards.
        if (id == R.id.o9 || id == R.id.qz) {
            hangUp();
        }
        super.onClick(view);
    }

    /**
     * Handles SKU taps inside the recharge view by starting a purchase for that item.
     */
    private ItemClickListener<SkuItem> skuClickListener = new ItemClickListener<SkuItem>() {
        @Override
        public void onItemClick(SkuItem skuItem) {
            skuManager.purchase(getActivity(), skuItem);
        }
    };

    /**
     * Handles taps in the subscription chooser dialog. It shows the SKU title, sets billing source
     * type 258, then purchases.
     */
    private ItemClickListener<SkuItem> propSkuListener = new ItemClickListener<SkuItem>() {
        @Override
        public void onItemClick(SkuItem skuItem) {
            if (LiveUtils.isActivityAlive(getActivity())) {
                LBEToast.makeText(getActivity(), skuItem.getTitle(), Toast.LENGTH_SHORT).show();
                BillingManager.getInstance().setSourceType(258);
                skuManager.purchase(getActivity(), skuItem);
            }
        }
    };

    /**
     * Handles a tap on a gift. An anchor sends it as a gift request, with a 10-second countdown.
     * Otherwise, if LiveUtils.isVipRequired is true for the prop's obtainMethod, the gem balance
     * decides between sending it and opening the recharge view. If isVipRequired is false, the
     * subscription chooser opens.
     */
    public ItemClickListener<VCProto.VPBProp> giftClickListener =
            new ItemClickListener<VCProto.VPBProp>() {
                @Override
                public void onItemClick(final VCProto.VPBProp prop) {
                    final String itemGiftCallback = "gift_button";
                    if (UIHelper.isAnchor(InfoManager.getCurrentJid())) {
                        binding.giftPanel.demandTitle.setText(LiveUtils.getPropLabel(prop));
                        targetJid = prop.id;
                        // targetJid is set to the prop id before the request goes out. isSameJid
                        // later compares against it when a gift is sent.
                        presenter.sendPropGift(prop);
                        showRechargeView(null, PropFiles.getPropCallback(prop));
                        UIHelper.dispose(countDownDisposable);
                        // Emits 0 to 9, one per second starting at once, then completes, so
                        // CountDownObserver shows 9 down to 0. The previous countdown is disposed
                        // first so only one runs.
                        countDownDisposable = io.reactivex.Observable.intervalRange(0, 10, 0,
                                1, TimeUnit.SECONDS)
                                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                                .subscribeWith(new CountDownObserver(VideoChatFragment2.this));
                        binding.giftPanel.giftsView.hideView();
                        EventTracker.trackChooseGift(prop.id,
                                prop.gemsPrice,
                                prop.title,
                                InfoManager.getCurrentJid(),
                                getPeerJid(),
                                "video_chat");
                        return;
                    }
                    if (LiveUtils.isVipRequired(prop.obtainMethod)) {
                        if (LiveUtils.hasEnoughGems(prop.gemsPrice)) {
                            // When the prop matches the current target, the send waits for the
                            // demand card to slide away and also marks the demand gift replied.
                            if (isSameJid(prop.id)) {
                                hideCard(new GiftSendCallback(VideoChatFragment2.this, prop, itemGiftCallback));
                            } else {
                                presenter.sendPropWithCallback(prop, getSid(), getSourceKey(), itemGiftCallback);
                            }
                            binding.giftPanel.giftsView.hideView();
                            EventTracker.trackGiftSentFromProp("event_send_gift",
                                    getPeerJid(), itemGiftCallback, prop, getSourceKey());
                        } else {
                            // The gift panel hides first. NeedCoinsCallback then fills in the
                            // shortfall once the recharge view is up.
                            hideViewThenShow("gift_recharge_insufficient",
                                    new NeedCoinsCallback(VideoChatFragment2.this, prop));
                            EventTracker.trackGiftSentFromProp("event_click_gift_insufficient",
                                    getPeerJid(), "video", prop, matchType2);
                        }
                    } else {
                        if (chooserDialog == null) {
                            // The chooser is built from skuItems as it stands on the first tap.
                            // Later loads refill that same list object.
                            chooserDialog = LiveDialogs.showSkuDialog(getActivity(),
                                    skuItems, propSkuListener);
                        }
                        chooserDialog.show();
                        EventTracker.trackVideoVipDialogShow(prop.title);
                    }
                }
            };

    @Override
    public void onFirstFrame() {
        super.onFirstFrame();
    }

    /**
     * The billing-show event is tracked only when showView returns true. rechargeTrackType may be
     * null or empty.
     */
    private void showRechargeView(String rechargeTrackType, ResponseCallback <Boolean> rechargeCallback) {
        if (binding.rechargeView.showView(rechargeCallback)) {
            CoinManager.getInstance();
            EventTracker.trackVideoBillingShow(rechargeTrackType, CoinManager.getInstance().getCoins());
        }
    }

    private ItemClickListener<VCProto.MaterialCategory> unlockListener = new UnlockClickListener(this);

    @Override
    public boolean handleBackPressed() {
        if (binding == null) {
            return false;
        }
        return LiveUtils.hideViews(false,
                null,
                binding.giftPanel.coinLayout,
                binding.giftPanel.giftsView,
                getWidgetView(),
                binding.giftPanel.unlockView,
                binding.rechargeView);
    }

    /**
     * If the gift view reports that it is hiding, the recharge view is shown from its callback
     * after the hide. Otherwise it is shown immediately.
     */
    private void hideViewThenShow(String rechargeTrackType, ResponseCallback <Boolean> rechargeCallback) {
        if (binding.giftPanel.giftsView.hideView(new ResponseCallback <Boolean>() {
            @Override
            public void onResponse(Boolean result) {
                showRechargeView(rechargeTrackType, rechargeCallback);
            }
        }, true)) {
        } else {
            showRechargeView(rechargeTrackType, rechargeCallback);
        }
    }

    @Override
    public void onCallBlur(String s, boolean isBlur) {
    }

    @Override
    public final void onCoinsUpdated(long balance, boolean isUpdate) {
        binding.giftPanel.giftsView.updateCoins(balance, isUpdate);
        binding.rechargeView.updateCoins(balance, isUpdate);
        BillingManager.getInstance().setSourceType(257);
    }

    @Override
    public void startCountDown(final long time) {
        binding.countDownView.start(time);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        AppPreferences.getInstance().putBoolean("blur_switcher", isChecked);
        EventTracker.trackVideoBlurStatus(getPeerJid(), isChecked);
        if (isChecked) {
            StickerUtils.clearCachedSticker();
            StickerUtils.clearStickerPath();
            try {
                LBEToast.makeText(getActivity(), R.string.ci, Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            presenter.applySelectedBeauty();
        }
        setBlur(isChecked);
        onResumeTrack();
    }

    /**
     * Switching to the recharge view sets billing source type 258 and hides the gift view. Both
     * directions toggle the panel.
     */
    private VisionChangeListener visionChangeListener = new VisionChangeListener() {
        @Override
        public void onVisionChanged(boolean toShowRecharge, boolean fromGift, int coins) {
            if (toShowRecharge) {
                BillingManager.getInstance().setSourceType(258);
            }
            ViewAnimations.setPanelVisible(binding, toShowRecharge);
            if (toShowRecharge) {
                binding.giftPanel.giftsView.hideView();
            }
        }
    };

    /**
     * The gift panel's recharge button swaps the gift view for the recharge view, with no
     * callback.
     */
    private ResponseCallback <Boolean> rechargeListener = new ResponseCallback <Boolean>() {
        @Override
        public void onResponse(Boolean result) {
            hideViewThenShow("gift_recharge", null);
        }
    };

    @Override
    public final void onSkuUpdated(SkuItem skuItem) {
        if (LiveUtils.isActivityAlive(getActivity())) {
            SkuConfirmDialog.showSkuDialog(getActivity(), getChildFragmentManager(), skuItem, sessionId);
        }
    }

    @Override
    public void showInsufficientRecharge(final int price) {
        if (!LiveUtils.isActivityAlive(getActivity()))
            return;
        presenter.running = false;
        LiveDialogs.showQuantityDialog(getActivity(), price, new Runnable() {
            @Override
            public void run() {
                endCall("video_insufficient_recharge");
            }
        });
    }

    /**
     * Returns true only if the price is unaffordable and a confirm dialog could be shown.
     * Confirming that dialog calls endCall with trackType. When the activity is gone, it returns
     * false even if the price is unaffordable.
     */
    public final boolean handleEvent(final int price, final String trackType) {
        if (!BasePresenter.canAffordMinutes(price)) {
            if (LiveUtils.isActivityAlive(getActivity())) {
                LiveDialogs.showConfirmDialog(getActivity(), new Runnable() {
                    @Override
                    public void run() {
                        endCall(trackType);
                    }
                });
                return true;
            }
        }
        return false;
    }

    /**
     * Hides the coin layout, gift view, widget view and unlock view, then opens the recharge view
     * tagged with trackType. If the panels are hiding, it opens from hideViews' callback, and
     * otherwise it opens directly.
     */
    public final void endCall(String trackType) {
        if (!LiveUtils.isActivityAlive(getActivity())) {
            return;
        }
        if (LiveUtils.hideViews(true,
                new ResponseCallback <Boolean>() {
                    @Override
                    public void onResponse(Boolean result) {
                        showRechargeView(trackType, null);
                    }
                },
                binding.giftPanel.coinLayout,
                binding.giftPanel.giftsView,
                getWidgetView(),
                binding.giftPanel.unlockView)) {
        } else {
            showRechargeView(trackType, null);
        }
    }

    @Override
    public final void respondVipChat(Boolean agreed) {
        // Agreeing without enough coins parks the answer in vipChatPending and shows the confirm
        // dialog. Declining, or agreeing with enough coins, goes straight to the superclass.
        if (agreed && !BasePresenter.canAffordMinutes(presenter.getVideoChatPriceSum())) {
            vipChatPending = true;
            handleEvent(presenter.getVideoChatPriceSum(), "vip_chat_insufficient");
            return;
        }
        super.respondVipChat(agreed);
    }

    @Override
    public void appendMessage(ChatMessage message) {
        // Demand gifts are shown on the gift panel instead of being added to the chat list.
        if (message.type == MessageType.ReceivedDemandGift) {
            showDemandGift(message);
            return;
        }
        super.appendMessage(message);
    }

    /**
     * Reads the requested prop from the message and fills the message's name and price from it. It
     * wires the send button and opens the recharge view. The send button is hidden for anchors. If
     * the prop id is unknown, only a not_found event is tracked.
     */
    protected void showDemandGift(ChatMessage message) {
        demandGiftItem = (DemandGiftMessage) message;
        targetJid = demandGiftItem.giftId;
        final VCProto.VPBProp prop = LiveUtils.findPropById(targetJid);
        if (prop != null) {
            binding.giftPanel.demandTitle.setText(LiveUtils.getPropLabel(prop));
            if (UIHelper.isAnchor(InfoManager.getCurrentJid())) {
                binding.giftPanel.demandSendLayout.setVisibility(View.GONE);
            } else {
                binding.giftPanel.demandSendLayout.setVisibility(View.VISIBLE);
            }
            demandGiftItem.name = prop.title;
            demandGiftItem.giftPrice = prop.gemsPrice;
            binding.giftPanel.demandSendButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventTracker.trackUserClickSendGiftMessage(demandGiftItem, getPeerJid(), "match_video", getPeerJid());
                    long price = prop.gemsPrice;
                    CoinManager.getInstance();
                    // For example, a price of 50 with 30 coins gives needCoins 20, so the recharge
                    // view opens showing 20. A result of 0 or less sends the gift.
                    final long needCoins = price - CoinManager.getInstance().getCoins();
                    if (needCoins > 0L) {
                        showRechargeView("", new ResponseCallback <Boolean>() {
                            @Override
                            public void onResponse(Boolean result) {
                                binding.rechargeView.setNeedCoins(needCoins);
                            }
                        });
                        return;
                    }
                    // The gift is sent only after the demand card hides, and the message is then
                    // marked replied.
                    hideCard(new ResponseCallback <Void>() {
                        @Override
                        public void onResponse(Void result) {
                            presenter.sendProp(prop, getSid(), getSourceKey());
                            markDemandGiftReplied();
                        }
                    });
                }
            });
            EventTracker.trackVideoChatGiftMessageShow(demandGiftItem, getPeerJid(), true, "", getPeerJid());
            showRechargeView(null, PropFiles.getPropCallback(prop));
            return;
        }
        EventTracker.trackVideoChatGiftMessageShow(demandGiftItem, getPeerJid(), false, "not_found", getPeerJid());
    }

    // Marks the requested gift message as answered and stores it
    void markDemandGiftReplied() {
        // GiftSendCallback and the send button call this after sending. With no demand message
        // received, it does nothing.
        if (demandGiftItem != null) {
            demandGiftItem.replied = true;
            Message message = demandGiftItem.getMessage();
            message.setValueForKey(Boolean.TRUE, "message-reply");
            DaoCore.updateEntity(message);
        }
    }

    // iab 商品加载后的页面展示
    @Override
    public final void onSkuListLoaded(Map <Integer, List <SkuItem>> skuItemMap) {
        // Each placement updates its view only when its list is present and non-empty, so a
        // missing or empty list keeps the previous items.
        List <SkuItem> coinItems = skuItemMap.get(SkuPlacement.COINS_STORE.value);
        if (coinItems != null && !coinItems.isEmpty()) {
            binding.rechargeView.reloadData(coinItems);
        }

        List <SkuItem> vipMonthItems = skuItemMap.get(SkuPlacement.SUBSCRIBE.value);
        if (vipMonthItems != null && !vipMonthItems.isEmpty()) {
            skuItems.clear();
            skuItems.addAll(vipMonthItems);
        }
    }

    @Override
    public final void hangUp() {
        // The saved history entry gets the same current time as both its start and end, with type
        // 4 and source video_chat. The activity then finishes.
        super.hangUp();
        if (getVideoHistory() != null) {
            getVideoHistory().setVideoStartTime(System.currentTimeMillis());
            getVideoHistory().setVideoEndTime(System.currentTimeMillis());
            getVideoHistory().setVideoType(4);
            getVideoHistory().setSource("video_chat");
            VideoHistoryManager.getInstance().saveHistory(getVideoHistory());
        }
        // Match time counts from ringTime, which startCall sets when it sends the call, and chat
        // time counts from startTime2.
        final long matchTime = LiveUtils.elapsedSeconds(ringTime);
        final long chatDuration = LiveUtils.elapsedSeconds(startTime2);
        EventTracker.trackUserConnectCancel(getPeerJid(), chatDuration, matchTime,
                anchorStatus, getRoomId(), sessionId);
        if (LiveUtils.isActivityAlive(getActivity())) {
            getActivity().finish();
        }
    }

    @Override
    protected void onCallConnected() {
        // Stops intro animations and profile video before the live stream takes over, and
        // reapplies the saved blur setting.
        cleanup();
        if (AppPreferences.getInstance().getBoolean("blur_switcher")) {
            setBlur(true);
        }
        super.onCallConnected();
        // SKUs load only once connected, and feed the recharge view and the subscription chooser
        // through onSkuListLoaded.
        skuManager.loadSkus();
        if (hangupTimer != null) {
            hangupTimer.cancel();
        }
        binding.giftPanel.countDownText.setVisibility(View.VISIBLE);
        binding.giftPanel.hangupIcon.setVisibility(View.INVISIBLE);
        // The default is 6 seconds, or userShowHangupTimes when server info exists. A jid starting
        // with "anchor" uses 12, or goddessShowHangupTimes. A configured value overrides the
        // default even when it is 0, and 0 makes the timer finish at once.
        int hangupTime = 6;    //挂断时间
        if (InfoManager.getInstance().getVeegoInfo() != null) {
            hangupTime = InfoManager.getInstance().getVeegoInfo().userShowHangupTimes;
        }

        final boolean isAnchor = InfoManager.getInstance().getUserInfo().jid.startsWith("anchor");

        if (isAnchor) {
            hangupTime = 12;
            if (InfoManager.getInstance().getVeegoInfo() != null) {
                hangupTime = InfoManager.getInstance().getVeegoInfo().goddessShowHangupTimes;
            }
        }
        // For example, 6 gives 6000 ms with 1000 ms ticks and a divisor of 1000, so the text
        // counts 6, 5 and onward before the icon appears.
        hangupTimer = new HangupCountDownTimer(this, hangupTime * 1000, 1000, 1000);
        hangupTimer.start();
        presenter.source = getSourceKey();
    }

    @Override
    protected void onFinish(boolean byLocal) {
        super.onFinish(byLocal);
        if (binding != null) {
            binding.countDownView.setCountDownListener(null);
            binding.countDownView.cancel();
        }
    }

    @Override
    public final void onCountdownFinished() {
        terminateCall(false);
    }

    @Override
    public final void onUserBlocked() {
        EventTracker.trackVideoChatUserBlocked(getPeerJid(),
                LiveUtils.elapsedSeconds(presenter.lastTickTime));
        terminateCall(false);
    }

    @Override
    protected final HotChatDialog.HotChatDialogType getDialogType() {
        return HotChatDialog.HotChatDialogType.USER_RECEIVE;
    }

    /**
     * Updates both coin views. Once the coins pay for more than 3 minutes, the low-balance
     * warning ticks again (presenter.running) and the countdown stops. Then it retries a pending VIP
     * answer, once the coins pay for it.
     */
    @Override
    public void onChange(VCProto.AccountInfo accountInfo) {
        boolean premium = false;
        // isPremium only moves from false to true here, through VIP status or hasRecharged.
        // Nothing in this class clears it.
        if (!isPremium) {
            CoinManager.getInstance();
            if (CoinManager.getInstance().isVip()) {
                premium = true;
            } else {
                CoinManager.getInstance();
                premium = CoinManager.hasRecharged();
            }
        }
        isPremium = isPremium || premium;
        CoinManager.getInstance();
        // Both coin views refresh from CoinManager's balance. The accountInfo argument itself is
        // not read.
        binding.rechargeView.updateCoins(CoinManager.getInstance().getCoins(), true);
        CoinManager.getInstance();
        binding.giftPanel.giftsView.updateCoins(CoinManager.getInstance().getCoins(), true);
        if (BasePresenter.isBeautyPriceAvailable(presenter.getMaxChatCount())) {
            presenter.running = true;
            binding.countDownView.cancel();
        }
        if (vipChatPending && BasePresenter.canAffordMinutes(presenter.getVideoChatPriceSum())) {
            vipChatPending = false;
            respondVipChat(true);
        }
    }

    @Override
    protected final String getDialogTitleKey() {
        return getPeerJid();
    }

    @Override
    protected final BaseContract createCallActivityCallback() {
        return new LiveChatCallbackImpl();
    }

    private class LiveChatCallbackImpl implements DerivedContract {
    }

    @Override
    public void onUpdateIce(String ice) {
        super.onUpdateIce(ice);
    }

    @Override
    public void onDismiss(String dialogId) {
        if (BillingManager.getInstance().isBillingReady()) {
            BillingFlow.getInstance().start(getActivity());
        }
    }

    @Override
    public final void onResumeTrack() {
        if (LiveUtils.isActivityAlive(getActivity())) {
            showLocalVideo(anchorMode);
            showRemoteVideo(anchorMode);
        }
    }

    @Override
    public final void showLocalVideo(boolean anchorMode) {
        // With blur on, the camera view is replaced by a cover image. The local container is used
        // in anchorMode and the remote one otherwise. The image is placed in that container after
        // its local view is removed.
        if (AppPreferences.getInstance().getBoolean("blur_switcher") && LiveUtils.isActivityAlive(getActivity())) {
            final ViewGroup container;
            if (anchorMode) {
                container = binding.localContainer;
            } else {
                container = binding.remoteContainer;
            }
            LiveStreamManager.getInstance().removeLocalView(container);
            final ImageView imageView = new ImageView(getActivity());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // -1 is ViewGroup.LayoutParams.MATCH_PARENT, so the image fills the container.
            imageView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
            final Bitmap blankBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.w6);
            // A placeholder drawable shows until the cover or avatar image loads.
            LiveUtils.fadeInBitmap(imageView, blankBitmap, blankBitmap);
            ImageLoader.loadImage(getActivity(), LiveUtils.getCoverOrAvatarUrl(),
                    80, new com.bumptech.glide.request.target.SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap bitmap, com.bumptech.glide.request.transition.Transition transition) {
                            // A null bitmap falls back to a bundled drawable as the background.
                            Bitmap background = bitmap == null
                                    ? BitmapFactory.decodeResource(getResources(), R.drawable.a7b)
                                    : bitmap;
                            LiveUtils.fadeInBitmap(imageView, background, bitmap);
                        }
                    });
            container.addView(imageView);
        } else {
            super.showLocalVideo(anchorMode);
        }
    }

    @Override
    public int getLayoutFlag() {
        return 0;
    }

    @Override
    public int getGiftGuideText() {
        return R.string.nn;
    }

    /**
     * These BillingCallback methods leave all state unchanged.
     */
    @Override
    public final void onPurchaseResult(VCProto.IABVerifyResponse response, boolean immediately, SkuType skuType, com.android.billingclient.api.Purchase g) {}

    @Override
    public final void onIabFailure(BillingResult result) {}

    @Override
    public final void onRestoreResult(BillingResult<Map<String, com.android.billingclient.api.Purchase>> queryInfo) {}
}
