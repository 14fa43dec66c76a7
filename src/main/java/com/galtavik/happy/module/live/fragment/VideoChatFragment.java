/*
 * Runs the caller's side of a paid one-to-one video call: a blurred calling screen, an animated
 * reveal of the callee's profile, and then the call itself. initViews and onActivityCreated
 * prepare the views and register with the dialog, billing and account-info managers. onUserLoaded
 * then starts an animation chain that ends in showAnchorMedia, which either opens a coin dialog or
 * calls startCall, and plays the callee's preview video or album. Once the call connects,
 * onCallConnected applies the price, the blur preference and a hang-up countdown, while gifts,
 * emoji unlocks and VIP chats are checked against the coin balance and routed to the recharge view
 * when it is short. onDestroy unregisters those listeners and cancels the timers and callbacks
 * posted earlier.
 */
package com.galtavik.happy.module.live.fragment;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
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

import co.weldania.core.dao.DaoCore;
import co.weldania.core.dao.Message;
import co.weldania.core.types.AnchorStatus;
import co.weldania.core.types.AnchorVideoInfo;
import co.weldania.xmpp.webrtc.xmpp.XMPPCallManager;

import com.bumptech.glide.Glide;
import com.mecoo.chat.R;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.galtavik.happy.MiApp;
import com.galtavik.happy.constant.AccountActions;
import com.galtavik.happy.model.FriendRelationship;
import com.galtavik.happy.model.UserProfile;
import com.galtavik.happy.module.activities.base.contract.BaseContract;
import com.galtavik.happy.module.activities.base.contract.DerivedContract;
import com.galtavik.happy.module.api.ApiProvider;
import com.galtavik.happy.module.api.RequestParams;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.bi.SkuItem;
import com.galtavik.happy.module.bi.SkuListener;
import com.galtavik.happy.module.bi.SkuManager;
import com.galtavik.happy.module.bi.SkuPlacement;
import com.galtavik.happy.module.bi.iab.model.BillingResult;
import com.galtavik.happy.module.bi.iab.model.SkuType;
import com.galtavik.happy.module.billing.BillingFlow;
import com.galtavik.happy.module.billing.BillingManager;
import com.galtavik.happy.module.billing.CoinPurchaseListener;
import com.galtavik.happy.module.billing.coin.CoinPurchaseDialog;
import com.galtavik.happy.module.chat.content.adapter.model.ChatMessage;
import com.galtavik.happy.module.chat.content.adapter.model.MessageType;
import com.galtavik.happy.module.chat.content.adapter.model.item.DemandGiftMessage;
import com.galtavik.happy.module.dialog.DialogManager;
import com.galtavik.happy.module.dialog.SkuConfirmDialog;
import com.galtavik.happy.module.info.AccountInfoListener;
import com.galtavik.happy.module.info.CoinManager;
import com.galtavik.happy.module.info.InfoManager;
import com.galtavik.happy.module.live.ConverState;
import com.galtavik.happy.module.live.HotChatDialog;
import com.galtavik.happy.module.live.LiveDialogs;
import com.galtavik.happy.module.live.LiveSessionState;
import com.galtavik.happy.module.live.LiveStreamManager;
import com.galtavik.happy.module.live.LiveUtils;
import com.galtavik.happy.module.live.StickerUtils;
import com.galtavik.happy.module.live.VideoHistoryManager;
import com.galtavik.happy.module.live.VisionChangeListener;
import com.galtavik.happy.module.live.present.BasePresenter;
import com.galtavik.happy.module.live.present.TimerPresenter;
import com.galtavik.happy.module.live.view.CountDownView;
import com.galtavik.happy.module.live.view.GiftsView;
import com.galtavik.happy.module.live.view.RechargeView;
import com.galtavik.happy.module.track.EventTracker;
import com.galtavik.happy.prefs.AppPreferences;
import com.galtavik.happy.support.image.glide.ImageRequestBuilder;
import com.galtavik.happy.support.image.transform.BlurTransformation;
import com.galtavik.happy.support.rx.ErrorConsumer;
import com.galtavik.happy.support.rx.RxHelper;
import com.galtavik.happy.ui.widgets.ItemClickListener;
import com.galtavik.happy.ui.widgets.LBEToast;
import com.galtavik.happy.ui.widgets.video.VideoPlayerView;
import com.galtavik.happy.utility.ImageLoader;
import com.galtavik.happy.utility.ResponseCallback;
import com.galtavik.happy.utility.UIHelper;
import com.galtavik.happy.utility.ViewAnimations;
import com.galtavik.happy.utility.prop.PropFiles;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Extends LiveChatFragment with the caller's flow. The implemented interfaces let the SkuManager
 * created in initPresenter, BillingManager, InfoManager, DialogManager, the countdown view and the
 * preview player call back into this fragment.
 */
public class VideoChatFragment extends LiveChatFragment implements SkuListener, BillingManager.BillingCallback, AccountInfoListener, DialogManager.OnDismissListener, CountDownView.CountDownListener, VideoPlayerView.VideoPreparedListener {
    /**
     * Profile of the callee as last delivered to onUserLoaded. showAnchorMedia reads its preview
     * video and albums from it, and it stays null until a non-null profile arrives.
     */
    private UserProfile userProfile2;
    /**
     * Counts down the seconds before the hang-up button appears after connection. It is cancelled
     * and replaced on each onCallConnected and cancelled in onDestroy.
     */
    private CountDownTimer hangupTimer;
    /**
     * True once the user has recharged or is VIP. It is seeded from CoinManager in
     * onActivityCreated and only ever set to true again, by onChange.
     */
    private boolean firstRecharge;
    /**
     * pendingBilling marks that the billing flow was opened after a cancelled coin purchase, so
     * onResume can retry the call or finish. pendingVipCharge marks a VIP chat deferred by
     * respondVipChat until onChange sees enough coins.
     */
    private boolean pendingBilling, pendingVipCharge;
    /**
     * Set when onResume consumes pendingBilling.
     */
    private boolean resumedFromBilling;
    /**
     * Price passed through newInstance. It is -1 when the argument is absent, which also makes
     * isGoddessWallCall false.
     */
    private int extraPrices;
    /**
     * Becomes true in initViews. onUserLoaded starts the reveal animation only after this, because
     * the animation works on views in the binding.
     */
    private boolean viewsReady;
    /**
     * Subscribe dialog built on first use in sendGift and reused afterwards.
     */
    private android.support.v7.app.AlertDialog subscribeDialog;

    /**
     * Packs the call arguments. The conversation state is fixed to CALL and the account is the
     * current chat user's id. prices lands in extra_prices, which initViews reads, and source
     * feeds both matchType and the tracking calls.
     */
    public static VideoChatFragment newInstance(String contact, String source, String sourceType, int prices) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("EXTRA_CONVER_STATE", ConverState.CALL);
        bundle.putString("EXTRA_ACCOUNT", co.weldania.core.ChatSdk.currentUser().getEntityID());
        bundle.putString("EXTRA_CONTACT", contact);
        bundle.putString("source", source);
        bundle.putString("source_type", sourceType);
        bundle.putInt("extra_prices", prices);

        VideoChatFragment fragment = new VideoChatFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Runs after the base presenter setup. It creates the SkuManager that loads SKUs and handles
     * coin and subscription purchases, tagged with the video_chat source and showing its dialogs
     * in this fragment's child fragment manager.
     */
    @Override
    protected final void initPresenter() {
        super.initPresenter();
        purchaseHelper = new SkuManager(getActivity(), this);
        purchaseHelper.source = "video_chat";
        purchaseHelper.fragmentManager = getChildFragmentManager();
    }

    @Override
    protected final BasePresenter createPresenter() {
        return new TimerPresenter(getActivity(), this);
    }

    /**
     * Prepares the calling screen: only the calling layout is visible, and the top bar and call
     * controls stay hidden until showAnchorMedia reveals them.
     */
    @Override
    protected final void initViews() {
        super.initViews();
        this.viewsReady = true;

        // onCallAborted later compares the state with CONVERSATION to decide whether a failure is
        // tracked as a connect failure.
        this.state.setValue(ConverState.CALL);

        this.binding.callingLayout.root.setVisibility(View.VISIBLE);
        this.binding.topBar.root.setVisibility(View.GONE);
        this.binding.callControls.setVisibility(View.GONE);
        // The blurred placeholder background loads only while the fragment is attached to a
        // context. The target skips a null bitmap, and also skips a binding that was released
        // before the load finished.
        if (getContext() != null) {
            Context it = getContext();
            final com.bumptech.glide.request.target.SimpleTarget target = new com.bumptech.glide.request.target.SimpleTarget() {
                @Override
                public final void onResourceReady(Object resource, com.bumptech.glide.request.transition.Transition glideAnimation) {
                    Bitmap bitmap = (Bitmap) resource;
                    if (bitmap == null
                            || VideoChatFragment.this.binding == null) {
                        return;
                    }
                    VideoChatFragment.this.binding.callingLayout.backgroundView.setImageBitmap(bitmap);
                }
            };
            ((ImageRequestBuilder) Glide.with(it)).asBitmap().load(Integer.valueOf(R.drawable.a2p))
                    .apply(ImageLoader.defaultOptions())
                    .transform(new BlurTransformation(4, 5))
                    .into(target);
        }
        readBlurSwitch();

        this.binding.conversationLayout.giftsView.setOnRechargeClickListener(rechargeListener);
        this.binding.countDownView.setCountDownListener(this);

        // Expects arguments as newInstance sets them; a fragment created without them fails here
        // with a NullPointerException.
        extraPrices = getArguments().getInt("extra_prices", -1);
        matchType = getArguments().getString("source");
    }

    /**
     * Wires the top bar's cancel and close buttons to onClick and registers with DialogManager,
     * BillingManager and InfoManager, which onDestroy undoes. It then snapshots the recharge flag
     * and starts the price query.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.binding.topBar.switchButton.setVisibility(View.GONE);
        this.binding.topBar.cancelButton.setOnClickListener(this);
        this.binding.topBar.closeButton.setOnClickListener(this);
        this.binding.conversationLayout.hintText.setText(R.string.md);
        EventTracker.trackUserConnectPage(getPeerJid(), getArguments() == null ? "star_video" : getArguments().getString("source"));
        DialogManager.getInstance().addDialog(this);
        BillingManager.getInstance().addCallback(this);
        CoinManager.getInstance();
        this.firstRecharge = CoinManager.hasRecharged();
        InfoManager.getInstance().addAccountInfoListener((AccountInfoListener) this);
        EventTracker.trackVideoChatConnectPage(getPeerJid(), matchType, "call", call != null ? call.getPhoneSource() : "", getSource());
        loadPrice();
    }

    /**
     * A goddess-wall call needs both an explicit price and the goddess_wall source type. For
     * example, extra_prices 120 with source_type goddess_wall qualifies, while the same type
     * without a price (-1) does not.
     */
    private boolean isGoddessWallCall() {
        String sourceType = getArguments().getString("source_type");
        return extraPrices != -1 && TextUtils.equals(sourceType, "goddess_wall");
    }

    @Override
    public final void bindListeners() {
        super.bindListeners();
        this.binding.conversationLayout.giftsView.setOnItemClickListener(giftClickListener);
        this.binding.rechargeView.setOnItemClickListener(coinItemClickListener);

        this.binding.conversationLayout.emojisView.setOnUnlockClickListener(unlockClickListener);
        this.binding.rechargeView.setOnVisionChangeListener(visionChangeListener);
    }

    /**
     * Records the start timestamp in duration and sends the XMPP call request when the call can
     * proceed. retry is not read here.
     */
    @Override
    public final void startCall(boolean retry) {
        LiveStreamManager.getInstance().prepareCall();
        duration = SystemClock.elapsedRealtime();

        // Snapshot taken before the asynchronous refresh below can replace it, so both tracking
        // branches report the status known before this call.
        final AnchorStatus status = this.anchorStatus;
        // The p2p call is sent only while the call is not ended and call exists; otherwise
        // only a failure is tracked. ringTime is set just before sending, so
        // elapsedSince(ringTime) in hangUp and hangupRunnable measures ringing time.
        if (!finishing.get() && call != null) {
            EventTracker.trackP2pCall("Success", finishing.get(), call, status, getRoomId(), sessionId, getPeerJid(), getSource());
            ringTime = SystemClock.elapsedRealtime();
            XMPPCallManager.shared().sendP2pCall(call);
            LiveUtils.showDefaultCover();
            android.support.v4.content.LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent("com.mecoo.chat.send_p2p_call"));
        } else {
            EventTracker.trackP2pCall("Failure", finishing.get(), call, status, getRoomId(), sessionId, getPeerJid(), getSource());
        }

        // Refreshes anchorStatus with the peer's entry from the server, picked by
        // findAnchorStatus. The error handler is empty, so a failed lookup keeps the previous
        // status. The subscription ends at the fragment's DESTROY event.
        RxHelper.subscribe(co.weldania.core.ChatSdk.getCoreApi().getAnchorStatus(
                Collections.singletonList(getPeerJid()))
                        .map(this::findAnchorStatus), bindUntilEvent(FragmentEvent.DESTROY),
                anchorStatus1 -> this.anchorStatus = anchorStatus1,
                throwable -> {
                    // ignore
                });
    }

    /**
     * Tracking source built from the price. For example, extraPrices 120 gives "120/coin", and a
     * call without a price argument gives "-1/coin".
     */
    @Override
    protected final String getSource() {
        return extraPrices + "/coin";
    }

    /**
     * Receives the result of the coin dialog opened by showCoinDialog. A successful purchase
     * places the call; a failed one does nothing here.
     */
    private CoinPurchaseListener coinPurchaseListener = new CoinPurchaseListener() {
        @Override
        public final void onPurchaseResult(boolean success) {
            if (success) {
                startCall(false);
            }
        }

        // On cancel, the full billing flow starts when billing is ready, and onResume then checks
        // the balance again. Otherwise the activity is finished after 200 ms.
        @Override
        public final void onPurchaseCanceled() {
            if (LiveUtils.isActivityAlive(getActivity())) {
                if (BillingManager.getInstance().isBillingReady()) {
                    BillingFlow.getInstance().start(getActivity());
                    pendingBilling = true;

                    BillingManager.getInstance().setSourceType(257);
                } else {
                    handler.postDelayed(finishRunnable, 200);
                }
            }
        }
    };

    /**
     * With needCoins, the dialog carries a message formatted with extraPrices; coinDialogRunnable
     * opens it without one. Both variants share coinPurchaseListener and the same tag in the child
     * fragment manager.
     */
    private void showCoinDialog(boolean needCoins) {
        final CoinPurchaseDialog dialog;
        if (needCoins) {
            String msg = MiApp.getInstance().getString(R.string.a06, Integer.valueOf(extraPrices));
            dialog = CoinPurchaseDialog.newInstance(getPeerJid(), sessionId, msg);
        } else {
            dialog = CoinPurchaseDialog.newInstance(getPeerJid(), sessionId);
        }
        dialog.listener = coinPurchaseListener;
        dialog.show(getChildFragmentManager(), "tag_video_chat");
    }

    /**
     * Finishes the host activity only if it is still alive. The billing fallback paths post it,
     * and onDestroy removes it.
     */
    private Runnable finishRunnable = new Runnable() {
        @Override
        public final void run() {
            if (LiveUtils.isActivityAlive(getActivity())) {
                getActivity().finish();
            }
        }
    };

    /**
     * Restarts a preview video paused in onPause. After a return from the billing flow, it places
     * the call if the balance now covers extraPrices, and otherwise finishes.
     */
    @Override
    public void onResume() {
        super.onResume();
        resumeVideo();

        // Cleared first so that a later resume does not repeat the check.
        if (pendingBilling) {
            pendingBilling = false;
            resumedFromBilling = true;
            if (LiveUtils.hasEnoughGems(extraPrices)) {
                startCall(false);
            } else {
                handler.postDelayed(finishRunnable, 0);
            }
        }
    }

    /**
     * Animators of the reveal sequence and the album slideshow; releaseVideo cancels every one of
     * them.
     */
    private List<ValueAnimator> animators = new ArrayList<>();

    /**
     * Loads the callee's avatar into the calling layout and replaces the placeholder background
     * with a more strongly blurred copy of the avatar. A null profile stops after the base
     * handling.
     */
    @Override
    protected final void onUserLoaded(final UserProfile userProfile) {
        super.onUserLoaded(userProfile);
        if (userProfile == null) {
            return;
        }
        // Starts the reveal chain on a later pass of the root view's message queue: pulse, then
        // slide to top, then showAnchorMedia. No chain starts before initViews has run.
        if (this.viewsReady) {
            this.binding.rootView.post(() -> playHideAnimation(userProfile));
        }

        // Stored before the posted chain can reach showAnchorMedia, which reads it for the preview
        // video or albums.
        this.userProfile2 = userProfile;
        ImageLoader.loadImage(this.binding.callingLayout.avatarView, this.userProfile2.getAvatarUrl());

        // Uses the same null-bitmap and released-binding guard as the placeholder load in
        // initViews.
        if (getContext() != null) {
            Context it = getContext();
            String data = userProfile2.getAvatarUrl();
            final com.bumptech.glide.request.target.SimpleTarget target = new com.bumptech.glide.request.target.SimpleTarget() {
                @Override
                public final void onResourceReady(Object resource, com.bumptech.glide.request.transition.Transition glideAnimation) {
                    Bitmap bitmap = (Bitmap) resource;
                    if (bitmap == null
                               || VideoChatFragment.this.binding == null) {
                        return;
                    }

                    VideoChatFragment.this.binding.callingLayout.backgroundView.setImageBitmap(bitmap);
                }
            };
            ((ImageRequestBuilder) Glide.with(it)).asBitmap().load(data)
                    .apply(ImageLoader.defaultOptions())
                    .transform(new BlurTransformation(16, 5))
                    .into(target);
        }
    }

    /**
     * Runs the slide-to-top animation with showAnchorMedia as its callback. The animator is kept
     * so releaseVideo can cancel it.
     */
    private void playShowAnimation(final UserProfile userProfile) throws Exception {
        animators.add(ViewAnimations.animateYToTop(binding, () -> showAnchorMedia(userProfile)));
    }

    /**
     * First step of the reveal chain: a pulse animation whose callback starts playShowAnimation.
     */
    private void playHideAnimation(final UserProfile userProfile2) {
        animators.add(ViewAnimations.startPulseAnimation(binding, () -> playShowAnimation(userProfile2)));
    }

    /**
     * Callback of loadAlbumBitmaps. It cycles the decoded album frames only while the activity is
     * alive and at least one bitmap arrived.
     */
    private void playAlbums(final List<Bitmap> photos) throws Exception {
        if (UIHelper.isActivityAlive(getActivity()) && photos != null && !photos.isEmpty()) {
            animators.add(ViewAnimations.cycleBitmapFrames(binding, photos));
        }
    }

    /**
     * Final step of the reveal chain. It either opens the coin dialog or places the call, then
     * shows the call controls and top bar and hides the avatar and info.
     */
    private void showAnchorMedia(UserProfile userProfile) throws Exception {
        if (isGoddessWallCall()) {
            // When hasEnoughGems rejects extraPrices for an anchor callee, the coin dialog opens,
            // and coinPurchaseListener places the call after a successful purchase. Any other
            // callee is called directly.
            if (UIHelper.isAnchor(userProfile.getJId()) && !LiveUtils.hasEnoughGems(extraPrices)) {
                showCoinDialog(true);
            } else {
                startCall(false);
            }
        } else {
            if (UIHelper.isAnchor(userProfile.getJId()) && !LiveUtils.hasEnoughGems(extraPrices)) {
                showCoinDialog(true);
            } else {
                startCall(false);
            }
        }

        // These steps run whichever branch was taken, so the controls appear even while the coin
        // dialog is open.
        this.binding.callControls.setVisibility(View.VISIBLE);
        this.binding.topBar.root.setVisibility(View.VISIBLE);
        this.binding.topBar.container.setBackgroundColor(0);
        this.binding.topBar.titleLayout.setVisibility(View.GONE);

        this.binding.callingLayout.infoLayout.setVisibility(View.GONE);
        this.binding.callingLayout.avatarView.setVisibility(View.GONE);

        // Preview media in order of priority: a preview video with a URL, otherwise the albums.
        if (userProfile2 != null) {
            AnchorVideoInfo video = userProfile2.getVideo();
            // videoPlaying lets onPause, resumeVideo and stopVideo act on the player. The
            // completion listener replays the clip through onVideoCompleted.
            if (video != null && !TextUtils.isEmpty(video.url)) {
                this.binding.callingLayout.videoView.setVisibility(View.VISIBLE);
                this.binding.callingLayout.videoView.initPlayer();
                this.binding.callingLayout.videoView.setOnCompletionListener(this);
                this.binding.callingLayout.videoView.prepare(video.url);
                this.binding.callingLayout.videoView.start();
                videoPlaying = true;
                resumeVideo();
                // Returning here skips the album fallback.
                return;
            }
            final List<String> photos = userProfile2.getAlbums();
            if (photos != null && !photos.isEmpty()) {
                // A single photo is shown as a still image. Two or more are decoded by the
                // presenter and passed to playAlbums as a slideshow.
                if (photos.size() == 1) {
                    ImageLoader.loadImage(this.binding.callingLayout.backgroundView, photos.get(0));
                } else {
                    ((TimerPresenter) presenter).loadAlbumBitmaps(photos, this::playAlbums);
                }
            }
        }
    }

    /**
     * Either of the two close buttons tracks a cancel, with the time since startTime, and hangs
     * up. Every click also reaches the base handler.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.o9 || id == R.id.qz) {
            EventTracker.trackVideoChatConnectCancel(System.currentTimeMillis() - startTime, getPeerJid(), matchType, "call", call == null ? "" : call.getPhoneSource(), getSource());
            hangUp();
        }
        super.onClick(v);
    }

    /**
     * Shows the recharge panel. The billing-show event, with the current balance, is tracked only
     * when showView reports that the panel was shown.
     */
    private void showRechargeView(String source, ResponseCallback<Boolean> callback) {
        if (this.binding.rechargeView.showView(callback)) {
            CoinManager.getInstance();
            EventTracker.trackVideoBillingShow(source, CoinManager.getInstance().getCoins());
        }
    }

    /**
     * Returns the result of hideViews over the overlay panels, or false once the binding is gone.
     */
    @Override
    public final boolean handleBackPressed() {
        return this.binding != null && LiveUtils.hideViews(false, null,
                this.binding.conversationLayout.moreLayout,
                this.binding.conversationLayout.giftsView,
                getWidgetView(),
                this.binding.conversationLayout.emojisView,
                this.binding.rechargeView);
    }

    /**
     * Clears the presenter's running flag and shows the quantity dialog for targetCoins. The
     * dialog's callback ends in the recharge view.
     */
    @Override
    public final void showInsufficientRecharge(final int targetCoins) {
        if (!LiveUtils.isActivityAlive(getActivity())) {
            return;
        }

        // onChange sets running back to true once the balance covers the presenter's count.
        this.presenter.running = false;
        LiveDialogs.showQuantityDialog(getActivity(), targetCoins,
                () -> endCall("video_insufficient_recharge")
        );
    }

    /**
     * Opens the recharge view under the given tracking source. If hideViews takes the open panels
     * down, recharge opens from its callback; otherwise it opens directly.
     */
    public final void endCall(final String source) {
        if (LiveUtils.isActivityAlive(this.getActivity())) {
            if (!LiveUtils.hideViews(true, (data) -> showRechargeView(source, null),
                    this.binding.conversationLayout.moreLayout,
                    this.binding.conversationLayout.giftsView,
                    getWidgetView(),
                    this.binding.conversationLayout.emojisView)) {
                showRechargeView(source, null);
            }
        }
    }

    /**
     * Pushes the balance to both the gifts view and the recharge view and resets the billing
     * source type.
     */
    @Override
    public final void onCoinsUpdated(long coins, boolean needCoins) {
        this.binding.conversationLayout.giftsView.updateCoins(coins, needCoins);
        this.binding.rechargeView.updateCoins(coins, needCoins);

        BillingManager.getInstance().setSourceType(257);
    }

    /**
     * Delegates to the countdown view. Its end arrives in onCountdownFinished, which terminates
     * the call.
     */
    @Override
    public final void startCountDown(long time) {
        this.binding.countDownView.start(time);
    }


    /**
     * The choice is persisted because showLocalVideo and onCallConnected read it. Enabling blur
     * stops and clears stickers; a toast failure is caught so blur is still applied and the views
     * rebuilt.
     */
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
            // Disabling blur restores the selected beauty setting through the presenter.
            presenter.applySelectedBeauty();
        }
        setBlur(isChecked);

        // Rebuilds both video views so the local view switches between the blur placeholder and
        // the camera.
        onResumeTrack();
    }

    private static void readBlurSwitch() {
        AppPreferences.getInstance().getBoolean("blur_switcher");
    }

    /**
     * Tracks the block with the seconds since the presenter's last tick, then terminates the call.
     */
    @Override
    public final void onUserBlocked() {
        EventTracker.trackVideoChatUserBlocked(getPeerJid(), LiveUtils.elapsedSeconds(presenter.lastTickTime));

        this.terminateCall(false);
    }

    /**
     * Uses the profile's first album URL as the avatar.
     */
    @Override
    protected final String getAvatarName(UserProfile userProfile) {
        return LiveUtils.getFirstAlbumUrl(userProfile);
    }

    @Override
    public final void onFirstFrame() {
        super.onFirstFrame();
    }

    /**
     * Only after showAnchorMedia started a preview video. onVideoCompleted calls this to replay it.
     */
    private void resumeVideo() {
        if (videoPlaying && binding != null) {
            binding.callingLayout.videoView.start();
        }
    }

    /**
     * Stops the preview player only if one was started. Exceptions from the player are swallowed.
     */
    private void stopVideo() {
        if (videoPlaying && binding != null) {
            try {
                binding.callingLayout.videoView.stopPlayback();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * True from the moment showAnchorMedia starts a preview video until releaseVideo runs.
     */
    private boolean videoPlaying;

    /**
     * Pauses the preview; onResume restarts it.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (videoPlaying && binding != null) {
            binding.callingLayout.videoView.pause();
        }
    }

    /**
     * Tears down the calling screen: it cancels every stored animator, stops and releases the
     * player and hides the calling layout. It runs on connection and again in onDestroy, and the
     * binding checks let the second call run after the views are gone.
     */
    private void releaseVideo() {
        try {
            for (ValueAnimator animator : animators) {
                if (animator != null) {
                    animator.cancel();
                }
            }
        } catch (Exception ignored) {
        }

        stopVideo();
        videoPlaying = false;

        if (binding != null) {
            binding.callingLayout.root.setVisibility(View.GONE);

            binding.callingLayout.videoView.setOnCompletionListener(null);
            binding.callingLayout.videoView.release();
        }
    }

    @Override
    public void onDestroy() {
        // Failures in the base onDestroy are logged so the cleanup below still runs.
        try {
            super.onDestroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
        releaseVideo();
        if (hangupTimer != null) {
            hangupTimer.cancel();
        }

        // hangupRunnable is removed from the main handler here, while hangUp removes it from
        // handler.
        LiveUtils.getMainHandler().removeCallbacks(hangupRunnable);
        if (purchaseHelper != null) {
            purchaseHelper.release();
        }

        handler.removeCallbacks(finishRunnable);
        handler.removeCallbacks(coinDialogRunnable);

        DialogManager.getInstance().removeDialog(this);
        BillingManager.getInstance().removeCallback(this);

        InfoManager.getInstance().removeAccountInfoListener((AccountInfoListener) this);
    }

    /**
     * Restarting playback on completion loops the preview clip.
     */
    @Override
    public final void onVideoCompleted(VideoPlayerView view) {
        resumeVideo();
    }

    /**
     * Opens the coin dialog without the price message.
     */
    private Runnable coinDialogRunnable = new Runnable() {
        @Override
        public final void run() {
            showCoinDialog(false);
        }
    };

    /**
     * Persists and tracks the blur choice and shows a toast when blur is enabled. Unlike
     * onCheckedChanged, it does not touch stickers or the video views.
     */
    private CompoundButton.OnCheckedChangeListener blurSwitchListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            AppPreferences.getInstance().putBoolean("blur_switcher", isChecked);
            EventTracker.trackVideoBlurStatus(getPeerJid(), isChecked);
            readBlurSwitch();
            if (isChecked) {
                LBEToast.makeText(getActivity(), R.string.ci, Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * A shown recharge panel switches the billing source type; the panel layout follows in either
     * case.
     */
    private VisionChangeListener visionChangeListener = new VisionChangeListener() {
        @Override
        public final void onVisionChanged(boolean visible, boolean animated, int offset) {
            if (visible) {
                BillingManager.getInstance().setSourceType(258);
            }
            ViewAnimations.setPanelVisible(binding, visible);
        }
    };

    /**
     * Gifts tapped in the gifts panel go to sendGift with the gift_button source.
     */
    public ItemClickListener<VCProto.VPBProp> giftClickListener = prop -> sendGift(prop, "gift_button");

    /**
     * Coin packages tapped in the recharge view start a purchase directly.
     */
    private ItemClickListener<SkuItem> coinItemClickListener = (SkuItem t) -> this.purchaseHelper.purchase(getActivity(), t);

    /**
     * A subscription picked in the subscribe dialog shows the SKU title, sets the billing source
     * type and starts the purchase. Nothing happens if the activity is gone.
     */
    private ItemClickListener<SkuItem> subscribeClickListener = new ItemClickListener<SkuItem>() {
        @Override
        public final void onItemClick(SkuItem skuItem) {
            if (LiveUtils.isActivityAlive(getActivity())) {
                LBEToast.makeText(getActivity(), skuItem.getTitle(), Toast.LENGTH_SHORT).show();
                BillingManager.getInstance().setSourceType(258);
                purchaseHelper.purchase(getActivity(), skuItem);
            }
        }
    };

    /**
     * Coin SKUs refill the recharge view, and subscription SKUs replace the contents of
     * subscribeItems. An empty or missing group leaves the previous contents.
     */
    @Override
    public final void onSkuListLoaded(Map<Integer, List<SkuItem>> skuGroup) {
        List<SkuItem> coinItems = skuGroup.get(SkuPlacement.COINS_STORE.value);
        if (coinItems != null && !coinItems.isEmpty()) {
            this.binding.rechargeView.reloadData(coinItems);
        }

        List<SkuItem> subscribeItems = skuGroup.get(SkuPlacement.SUBSCRIBE.value);
        if (subscribeItems != null && !subscribeItems.isEmpty()) {
            this.subscribeItems.clear();
            this.subscribeItems.addAll(subscribeItems);
        }
    }

    @Override
    public final void onIabFailure(BillingResult responseCode) {}

    @Override
    public final void onPurchaseResult(final VCProto.IABVerifyResponse response, boolean isAndroid, SkuType type, com.android.billingclient.api.Purchase skuDetails) {}

    @Override
    public final void onRestoreResult(BillingResult<Map<String, com.android.billingclient.api.Purchase>> skuMap) {}

    /**
     * Returns the status of the first entry whose jid equals the peer's, or null for a null or
     * empty list or when nothing matches.
     */
    private AnchorStatus findAnchorStatus(List<co.weldania.core.types.AnchorInfo> anchorInfoList) {
        AnchorStatus anchorStatus = null;
        if (anchorInfoList != null && anchorInfoList.size() > 0) {
            for (co.weldania.core.types.AnchorInfo anchorInfo : anchorInfoList) {
                if (TextUtils.equals(anchorInfo.jid, getPeerJid())) {
                    anchorStatus = anchorInfo.status;
                    break;
                }
            }
        }
        return anchorStatus;
    }

    /**
     * Purchasable gifts need enough coins; the demanded gift is sent once its card has slid away.
     * The panel is hidden and the send is tracked before that. A short balance opens recharge
     * with the missing amount. Non-purchasable gifts open the subscribe dialog instead.
     */
    private void sendGift(final VCProto.VPBProp prop, String source) {
        if (LiveUtils.isVipRequired(prop.obtainMethod)) {
            if (LiveUtils.hasEnoughGems(prop.gemsPrice)) {
                if (isSameJid(prop.id)) {
                    hideCard(response -> {
                        presenter.sendProp(prop, getSid(), getSourceKey());
                        markDemandGiftReplied();
                    });
                } else {
                    presenter.sendProp(prop, getSid(), getSourceKey());
                }
                // The panel hides right away, while the send for a demanded gift still waits for
                // hideCard.
                binding.conversationLayout.giftsView.hideView();
                EventTracker.trackGiftSentFromProp("event_send_gift", getPeerJid(), source, prop, getSourceKey());
                return;
            }
            // The shortfall is set on the recharge view in the callback after the view is shown.
            hideGiftsAndShowRecharge("gift_recharge_insufficient",
                    response -> binding.rechargeView.setNeedCoins(LiveUtils.getGemsShortfall(prop)));
            EventTracker.trackGiftSentFromProp("event_click_gift_insufficient", getPeerJid(), "video", prop, getSourceKey());
            return;
        }
        // The dialog is built with subscribeItems once and reused by later taps.
        if (subscribeDialog == null) {
            subscribeDialog = LiveDialogs.showSkuDialog(getActivity(), subscribeItems, subscribeClickListener);
        }
        subscribeDialog.show();
        EventTracker.trackVideoVipDialogShow(prop.title);
    }

    /**
     * A SKU update shows a confirmation dialog for that SKU, only while the activity is alive.
     */
    @Override
    public final void onSkuUpdated(SkuItem skuItem) {
        if (LiveUtils.isActivityAlive(getActivity())) {
            SkuConfirmDialog.showSkuDialog(getActivity(), getChildFragmentManager(), skuItem, sessionId);
        }
    }

    /**
     * Supplies an anonymous DerivedContract with no overrides.
     */
    @Override
    protected final BaseContract createCallActivityCallback() {
        return new DerivedContract() {};
    }

    /**
     * Checks the category price with handleEvent first; if that opened the confirm dialog, no
     * request is sent. Otherwise the unlock request goes to the server, and its disposable is kept
     * in disposables.
     */
    private ItemClickListener<VCProto.MaterialCategory> unlockClickListener = mcEntity -> {
        if (!handleEvent(mcEntity.price, "unlock_emoji")) {
            disposables.add(RxHelper.subscribe(ApiProvider.requestVpbDeal(RequestParams.create()
                            .put("action", AccountActions.UNLOCK_CATEGORY)
                            .put("id", String.valueOf(mcEntity.categoryId))),
                    vpbDealResponse -> {
                        // Status 1 is success: the returned account info is stored and the emoji
                        // panel refreshed. Any other status, a null response or an error shows the
                        // failure toast.
                        if (vpbDealResponse != null
                                && vpbDealResponse.status == 1) {
                            InfoManager.getInstance().setAccountInfo(vpbDealResponse.accountInfo);
                            binding.conversationLayout.emojisView.updateView();
                            LBEToast.makeText(getActivity(), R.string.uc, Toast.LENGTH_SHORT).show();
                        } else {
                            LBEToast.makeText(getActivity(), R.string.za, Toast.LENGTH_SHORT).show();
                        }
                    }, throwable -> LBEToast.makeText(getActivity(), R.string.za, Toast.LENGTH_SHORT).show(),
                    () -> {
                    }));
        }
    };

    /**
     * Created in initPresenter and null-checked in onDestroy.
     */
    private SkuManager purchaseHelper;
    /**
     * Subscription SKUs from onSkuListLoaded, shown by the subscribe dialog.
     */
    private List<SkuItem> subscribeItems = new ArrayList<>();

    /**
     * The gifts panel's recharge button closes the panel and then opens recharge.
     */
    private ResponseCallback<Boolean> rechargeListener = new ResponseCallback<Boolean>() {
        @Override
        public final void onResponse(Boolean response) {
            hideGiftsAndShowRecharge("gift_recharge", null);
        }
    };
    /**
     * Handles a call that went unanswered. Unless a fallback was already offered, it offers other
     * cached anchors in a dialog. It then tracks the failure, shows a toast when nothing was
     * offered, releases the call and finishes the activity.
     */
    private Runnable hangupRunnable = new Runnable() {
        @Override
        public final void run() {
            if (LiveUtils.isActivityAlive(getActivity())) {
                if (!anchorsSent) {
                    // Offer the other cached anchors instead of the unavailable one.
                    LiveSessionState state = LiveSessionState.getInstance();
                    String source = LiveSessionState.buildSource(VideoChatFragment.this.anchorStatus == AnchorStatus.offline
                            ? "source_anchor_offline_" : "source_anchor_busy_", VideoChatFragment.this.sessionId);
                    String jid = VideoChatFragment.this.getPeerJid();
                    // Any earlier parked request is cleared before one of the three outcomes
                    // below.
                    state.pendingJid = null;
                    state.pendingSource = null;
                    boolean sent;
                    // The three outcomes are: no current activity; anchors still loading, in which
                    // case the request is parked in pendingJid and pendingSource; or a list to
                    // show.
                    if (state.getCurrentActivity() == null) {
                        EventTracker.trackCloudAnchorsResult("current_activity_destroyed");
                        sent = false;
                    } else if (state.anchors.isEmpty() && state.loading.get()) {
                        state.pendingSource = source;
                        state.pendingJid = jid;
                        EventTracker.trackCloudAnchorsResult("pre_loading_cloud_anchors");
                        sent = false;
                    } else {
                        List<String> jids = new ArrayList<>();
                        for (co.weldania.core.types.AnchorInfo anchor : state.anchors) {
                            if (anchor != null) {
                                jids.add(anchor.jid);
                            }
                        }
                        // The callee is removed so it is not offered again. For example, cached a,
                        // b and callee c leave a and b, while a cache holding only c leaves
                        // nothing and tracks same_jid.
                        if (!TextUtils.isEmpty(jid) && !jids.isEmpty()) {
                            jids.remove(jid);
                        }
                        if (!jids.isEmpty()) {
                            CloudAnchorDialog.showCloudAnchors(((android.support.v4.app.FragmentActivity) state.getCurrentActivity()).getSupportFragmentManager(), jids, source);
                            EventTracker.trackCloudAnchorsResult("success");
                            sent = true;
                        } else {
                            EventTracker.trackCloudAnchorsResult(new StringBuilder("no_valid_anchors_reason_")
                                    .append(state.anchors.isEmpty() ? "empty_anchors" : "same_jid").toString());
                            sent = false;
                        }
                    }
                    // Remembered so that a second run neither shows the dialog again nor shows the
                    // toast.
                    anchorsSent = sent;
                }
                EventTracker.trackUserConnectFailed(getPeerJid(), String.valueOf(anchorStatus), LiveUtils.elapsedSeconds(startTime2),
                        getArguments() == null ? "star_video" : getArguments().getString("source"), LiveUtils.elapsedSeconds(ringTime), anchorStatus, getRoomId());
                if (!anchorsSent) {
                    LBEToast.makeText(getActivity(),
                            anchorStatus == AnchorStatus.offline ? R.string.xz : R.string.ok, 0).show();
                }

                // releaseCall comes before onFinish, and the activity is then finished only if it
                // is still alive.
                releaseCall();
                VideoChatFragment.this.onFinish(false);

                if (LiveUtils.isActivityAlive(getActivity())) {
                    getActivity().finish();
                }
            }
        }
    };

    /**
     * Set by hangupRunnable when the fallback anchor dialog was shown.
     */
    private boolean anchorsSent = false;

    /**
     * For a call that is not from the goddess wall, queries the contact's price and stores it in
     * presenter.priceOverride: the video chat price for friends, otherwise the goddess-wall price.
     * Goddess-wall calls skip this and take extraPrices in onCallConnected.
     */
    protected final void loadPrice() {
        if (!isGoddessWallCall()) {
            // friendRelationship is set before the request so the response handler can choose the
            // price.
            if (UIHelper.isFriend(getPeerJid())) {
                this.friendRelationship = FriendRelationship.FRIEND;
            }
            final String targetJid = getArguments().getString("EXTRA_CONTACT");
            RxHelper.subscribe(ApiProvider.requestAccountService(RequestParams.create()
                            .put("targetJid", new String[]{targetJid})
                            .put("action", Integer.valueOf(AccountActions.QUERY_PRICE))),
                    response -> {
                        // Only status 1 applies a price, read from the first account entry. A
                        // failed or null response leaves presenter.priceOverride unchanged.
                        if (response != null
                                && response.status == 1) {
                            if (VideoChatFragment.this.friendRelationship == FriendRelationship.FRIEND) {
                                VideoChatFragment.this.presenter.priceOverride = response.accountInfo[0].goddessAccount.videoChatPrice;
                            } else {
                                VideoChatFragment.this.presenter.priceOverride = response.accountInfo[0].goddessAccount.goddessWallPrice;
                            }
                        }
                    }, new ErrorConsumer());
        }
    }

    /**
     * On connection, applies the goddess-wall price and runs the base handling. It then tears down
     * the preview, reapplies the stored blur choice, loads SKUs and hides the hang-up button
     * behind a countdown.
     */
    @Override
    protected final void onCallConnected() {
        // Set before super.onCallConnected so the price is in place before the base handling runs.
        if (isGoddessWallCall()) {
            presenter.priceOverride = extraPrices;
        }

        super.onCallConnected();
        releaseVideo();

        if (AppPreferences.getInstance().getBoolean("blur_switcher")) {
            setBlur(true);
        }

        purchaseHelper.loadSkus();
        if (hangupTimer != null) {
            hangupTimer.cancel();
        }
        binding.conversationLayout.hangupCountdown.setVisibility(View.VISIBLE);
        binding.conversationLayout.hangupButton.setVisibility(View.INVISIBLE);
        // Seconds before hang-up is allowed: the server value when account info is present,
        // otherwise 6.
        int showHangUpTimes = InfoManager.getInstance().getVeegoInfo() != null ? InfoManager.getInstance().getVeegoInfo().userShowHangupTimes : 6;
        // Counts in whole seconds. With 6, onTick shows millisUntilFinished / 1000 truncated, and
        // after 6000 ms onFinish swaps the countdown for the button.
        hangupTimer = new CountDownTimer(showHangUpTimes * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                int tick = (int) (millisUntilFinished / 1000);
                binding.conversationLayout.hangupCountdown.setText(String.valueOf(tick));
            }

            @Override
            public void onFinish() {
                binding.conversationLayout.hangupCountdown.setVisibility(View.GONE);
                binding.conversationLayout.hangupButton.setVisibility(View.VISIBLE);
            }
        };
        hangupTimer.start();
        // Stores the call's phone source, or the text "null" when there is no call.
        phoneSource2 = call == null ? "null" : call.getPhoneSource();

        presenter.source = getSourceKey();
    }

    private String phoneSource2;

    /**
     * The status text update is posted to handler instead of being set inside this callback.
     */
    @Override
    public void onUpdateIce(String checkType) {
        super.onUpdateIce(checkType);
        handler.post(new Runnable() {
            @Override
            public void run() {
                binding.topBar.statusText.setText(R.string.gk);
            }
        });
    }

    /**
     * A rejection and any other reason get different toasts, both shown on the application
     * context.
     */
    @Override
    protected final void onCallAborted(String messageReason) {
        if (TextUtils.equals(messageReason, "rejected")) {
            LBEToast.makeText(MiApp.getInstance(), R.string.ok, Toast.LENGTH_SHORT).show();
        } else {
            LBEToast.makeText(MiApp.getInstance(), R.string.a02, Toast.LENGTH_SHORT).show();
        }
        // Only aborts that happen before the conversation state is reached count as connect
        // failures.
        if (state.getValue() != ConverState.CONVERSATION) {
            EventTracker.trackVideoChatConnectFailed(matchType, messageReason, "call", getPeerJid(), call == null ? "" : call.getPhoneSource(), getSource());
        }

        super.onCallAborted(messageReason);
    }

    /**
     * Whenever a dialog registered with DialogManager is dismissed and billing is ready, the
     * billing flow starts.
     */
    @Override
    public void onDismiss(String checkingType) {
        if (BillingManager.getInstance().isBillingReady()) {
            BillingFlow.getInstance().start(getActivity());
        }
    }

    /**
     * Redraws both video views with the current anchorMode, so showLocalVideo can apply the blur
     * choice.
     */
    @Override
    public final void onResumeTrack() {
        if (LiveUtils.isActivityAlive(getActivity())) {
            showLocalVideo(anchorMode);
            showRemoteVideo(anchorMode);
        }
    }

    /**
     * Runs on account-info updates. It latches firstRecharge once the user has recharged or is VIP
     * and refreshes both balance displays. When the balance allows, it re-enables charging and
     * retries a deferred VIP chat.
     */
    @Override
    public void onChange(VCProto.AccountInfo accountInfo) {
        boolean recharged = false;
        if (!this.firstRecharge) {
            CoinManager.getInstance();
            if (CoinManager.hasRecharged()) {
                recharged = true;
            } else {
                CoinManager.getInstance();
                if (CoinManager.getInstance().isVip()) {
                    recharged = true;
                }
            }
        }

        if (recharged) {
            this.firstRecharge = true;
        }

        RechargeView rechargeView = this.binding.rechargeView;
        CoinManager.getInstance();
        rechargeView.updateCoins(CoinManager.getInstance().getCoins(), true);
        GiftsView giftsView = this.binding.conversationLayout.giftsView;
        CoinManager.getInstance();
        giftsView.updateCoins(CoinManager.getInstance().getCoins(), true);
        // When the balance covers the presenter's required coins, charging is re-enabled after
        // showInsufficientRecharge disabled it, and the running countdown is cancelled.
        if (BasePresenter.isBeautyPriceAvailable(this.presenter.getMaxChatCount())) {
            this.presenter.running = true;
            this.binding.countDownView.cancel();
        }

        // Retries a VIP chat that was blocked for lack of coins, once the balance covers it.
        if (this.pendingVipCharge && BasePresenter.canAffordMinutes(presenter.getVideoChatPriceSum())) {
            this.pendingVipCharge = false;
            this.respondVipChat(Boolean.TRUE);
        }
    }

    /**
     * After the base hang-up, saves a history entry whose start and end are both the current time,
     * with the video_chat source. It then tracks the cancel, drops a pending hangupRunnable and
     * finishes the activity.
     */
    @Override
    public final void hangUp() {
        super.hangUp();
        if (this.getVideoHistory() != null) {
            this.getVideoHistory().setVideoStartTime(System.currentTimeMillis());
            this.getVideoHistory().setVideoEndTime(System.currentTimeMillis());
            this.getVideoHistory().setVideoType(4);
            this.getVideoHistory().setSource("video_chat");
            VideoHistoryManager.getInstance().saveHistory(this.getVideoHistory());
        }

        long time = LiveUtils.elapsedSeconds(ringTime);
        EventTracker.trackUserConnectCancel(getPeerJid(),
                LiveUtils.elapsedSeconds(startTime2),
                time,
                anchorStatus,
                getRoomId(), sessionId);

        // Removing the runnable stops an already ended call from showing the fallback anchors
        // later.
        handler.removeCallbacks(hangupRunnable);
        if (LiveUtils.isActivityAlive(getActivity())) {
            getActivity().finish();
        }
    }

    /**
     * With blur on, the local view is replaced by an image. A bundled placeholder appears at once,
     * then the user's avatar fades in, or another bundled image if that bitmap is null. With blur
     * off, the base camera view is used.
     */
    @Override
    public final void showLocalVideo(boolean arrowAnimated) {
        if (AppPreferences.getInstance().getBoolean("blur_switcher")
                && LiveUtils.isActivityAlive(getActivity())) {
            // arrowAnimated picks the container: the local one when true, the remote one when
            // false.
            ViewGroup layout = arrowAnimated ? this.binding.localContainer : this.binding.remoteContainer;
            LiveStreamManager.getInstance().removeLocalView(layout);

            final ImageView blurView = new ImageView(getActivity());
            blurView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            blurView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));

            Bitmap blurBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.w6);
            LiveUtils.fadeInBitmap(blurView, blurBitmap, blurBitmap);
            ImageLoader.loadBitmap(getActivity(), LiveUtils.getCurrentUserAvatarUrl(), 80, new com.bumptech.glide.request.target.SimpleTarget() {
                @Override
                public final void onResourceReady(Object resource, com.bumptech.glide.request.transition.Transition glideAnimation) {
                    Bitmap bitmap = (Bitmap) resource;
                    Bitmap defaultBitmap = bitmap == null
                            ? BitmapFactory.decodeResource(getResources(), R.drawable.a7b)
                            : bitmap;
                    LiveUtils.fadeInBitmap(blurView, defaultBitmap, bitmap);
                }
            });
            layout.addView(blurView);
        } else {
            super.showLocalVideo(arrowAnimated);
        }
    }

    @Override
    protected final void onFinish(boolean showReview) {
        super.onFinish(showReview);
    }

    /**
     * The end of the countdown terminates the call.
     */
    @Override
    public final void onCountdownFinished() {
        this.terminateCall(false);
    }

    /**
     * Opens recharge after the gifts panel has hidden, or immediately when hideView returns false.
     */
    private void hideGiftsAndShowRecharge(String source, ResponseCallback<Boolean> responseCallback) {
        if (!this.binding.conversationLayout.giftsView.hideView(data -> showRechargeView(source, responseCallback), true)) {
            showRechargeView(source, responseCallback);
        }
    }

    @Override
    public final int getGiftGuideText() {
        return R.string.nn;
    }

    @Override
    public final int getLayoutFlag() {
        return 0;
    }

    /** The VIP chat price is the called anchor's. */
    @Override
    protected final String getDialogTitleKey() {
        return getPeerJid();
    }

    @Override
    protected final HotChatDialog.HotChatDialogType getDialogType() {
        return HotChatDialog.HotChatDialogType.USER_RECEIVE;
    }

    /**
     * Returns true and opens a confirm dialog, whose action ends in recharge, when
     * canAffordMinutes rejects the amount. False lets the caller go ahead, which also happens when
     * the activity is gone.
     */
    public final boolean handleEvent(int blockType, final String source) {
        if (!BasePresenter.canAffordMinutes(blockType)
                && LiveUtils.isActivityAlive(getActivity())) {
            LiveDialogs.showConfirmDialog(getActivity(), () -> endCall(source));
            return true;
        }

        return false;
    }

    /**
     * Accepting a VIP chat the user cannot afford is deferred. The flag makes onChange retry it
     * at the first account update that covers it.
     */
    @Override
    public final void respondVipChat(Boolean complete) {
        if (complete && !BasePresenter.canAffordMinutes(presenter.getVideoChatPriceSum())) {
            pendingVipCharge = true;
            handleEvent(presenter.getVideoChatPriceSum(), "vip_chat_insufficient");
        } else {
            super.respondVipChat(complete);
        }
    }

    /**
     * Last demanded-gift message received; markDemandGiftReplied flags it.
     */
    DemandGiftMessage demandGiftMessage;

    /**
     * Demanded-gift messages are handled here and not passed to the base list: the gift is looked
     * up and the demand button is wired to it. All other messages go to super.
     */
    @Override
    public final void appendMessage(final ChatMessage msg) {
        if (msg.type == MessageType.ReceivedDemandGift) {
            demandGiftMessage = (DemandGiftMessage) msg;

            // targetJid receives the gift id, which is also the key for the prop lookup.
            this.targetJid = this.demandGiftMessage.giftId;
            final VCProto.VPBProp prop = LiveUtils.findPropById(targetJid);
            // An unknown gift id is only tracked as not_found, and the button is left unwired.
            if (prop != null) {
                this.demandGiftMessage.name = prop.title;
                this.demandGiftMessage.giftPrice = prop.gemsPrice;
                this.binding.conversationLayout.demandGiftButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        EventTracker.trackUserClickSendGiftMessage(demandGiftMessage, getPeerJid(), matchType, getPeerJid());

                        // Coins still missing. For example, a price of 100 with a balance of 30
                        // gives 70, which is pre-filled in the recharge view. Zero or less sends
                        // the gift once the card has slid away.
                        long remainValues = prop.gemsPrice;
                        CoinManager.getInstance();
                        long targetCoins = remainValues - CoinManager.getInstance().getCoins();
                        if (targetCoins > 0) {
                            showRechargeView("", new ResponseCallback<Boolean>() {
                                @Override
                                public final void onResponse(Boolean response) {
                                    binding.rechargeView.setNeedCoins(targetCoins);
                                }
                            });
                        } else {
                            hideCard(new ResponseCallback<Void>() {
                                @Override
                                public final void onResponse(Void response) {
                                    presenter.sendProp(prop, getSid(), getSourceKey());
                                    markDemandGiftReplied();
                                }
                            });
                        }
                    }
                });

                EventTracker.trackVideoChatGiftMessageShow(demandGiftMessage, getPeerJid(), true, "", getPeerJid());
                // Opens the recharge view with a callback from PropFiles for this prop.
                showRechargeView(null, PropFiles.getPropCallback(prop));
            } else {
                EventTracker.trackVideoChatGiftMessageShow(demandGiftMessage, getPeerJid(), false, "not_found", getPeerJid());
            }
            return;
        }

        super.appendMessage(msg);
    }

    /**
     * Flags the stored message as replied, sets message-reply on its Message and writes it back
     * through DaoCore. Nothing happens when no demanded message is stored.
     */
    private void markDemandGiftReplied() {
        if (demandGiftMessage == null) {
            return;
        }
        demandGiftMessage.replied = true;
        Message msg = demandGiftMessage.getMessage();
        msg.setValueForKey(Boolean.TRUE, "message-reply");
        DaoCore.updateEntity(msg);
    }

    /**
     * Blur changes reported by the call are ignored here.
     */
    @Override
    public void onCallBlur(String checkType, boolean blur) {}
}
