/*
 * Runs the anchor-side screen of a one-to-one video call: it creates itself in the ringing state,
 * queries the peer's VIP flag, vibrates, shows the call type and price, then accepts the call at
 * once and stops the vibration. After the call connects, it shows a hang-up countdown, loads
 * purchasable SKUs, marks an anchor busy and arms a single face-detection report. Face detection
 * toggles a warning: a timeout sends face-detect false, and a found face sends true. The flags
 * faceDetectEnabled, faceCheckPending, remoteBlurred and blurEnabled are shared across callbacks.
 * Gifts take an anchor branch that requests a gift with a 10-second countdown, or a paying-user
 * branch that sends, recharges or opens a SKU dialog.
 */
package com.galtavik.happy.module.live.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Vibrator;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import co.weldania.core.dao.DaoCore;
import co.weldania.core.dao.Message;
import co.weldania.core.types.AnchorStatus;
import co.weldania.xmpp.webrtc.xmpp.XMPPCallManager;

import com.mecoo.chat.R;
import com.galtavik.happy.MiApp;
import com.galtavik.happy.constant.AccountActions;
import com.galtavik.happy.model.UserProfile;
import com.galtavik.happy.module.activities.ActivityHolder;
import com.galtavik.happy.module.activities.base.contract.Checkable;
import com.galtavik.happy.module.activities.base.contract.BaseContract;
import com.galtavik.happy.module.activities.base.contract.ExtendedContract;
import com.galtavik.happy.module.activities.enums.EntryType;
import com.galtavik.happy.module.api.ApiProvider;
import com.galtavik.happy.module.api.RequestParams;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.bi.SkuItem;
import com.galtavik.happy.module.bi.SkuListener;
import com.galtavik.happy.module.bi.SkuManager;
import com.galtavik.happy.module.bi.SkuPlacement;
import com.galtavik.happy.module.bi.iab.model.BillingResult;
import com.galtavik.happy.module.bi.iab.model.SkuType;
import com.galtavik.happy.module.billing.BillingManager;
import com.galtavik.happy.module.chat.content.adapter.model.ChatMessage;
import com.galtavik.happy.module.chat.content.adapter.model.item.DemandGiftMessage;
import com.galtavik.happy.module.chat.content.adapter.model.item.GiftMessage;
import com.galtavik.happy.module.info.CoinManager;
import com.galtavik.happy.module.info.InfoManager;
import com.galtavik.happy.module.live.ConverState;
import com.galtavik.happy.module.live.HotChatDialog;
import com.galtavik.happy.module.live.LiveDialogs;
import com.galtavik.happy.module.live.LiveStreamManager;
import com.galtavik.happy.module.live.LiveUtils;
import com.galtavik.happy.module.live.VideoHistoryManager;
import com.galtavik.happy.module.live.VisionChangeListener;
import com.galtavik.happy.module.live.present.BasePresenter;
import com.galtavik.happy.module.live.present.VideoLivePresenter;
import com.galtavik.happy.module.live.webrtcrecord.WebRtcRecorder;
import com.galtavik.happy.module.match.TextFadeHelper;
import com.galtavik.happy.module.mlkit.module.DetectionConfig;
import com.galtavik.happy.module.mlkit.module.strategy.DetectionStrategy;
import com.galtavik.happy.module.mlkit.module.strategy.StrategyCallback;
import com.galtavik.happy.module.notify.LiveStatusSocket;
import com.galtavik.happy.module.notify.NotificationDispatcher;
import com.galtavik.happy.module.track.EventTracker;
import com.galtavik.happy.support.rx.ErrorConsumer;
import com.galtavik.happy.support.rx.RxHelper;
import com.galtavik.happy.ui.widgets.ItemClickListener;
import com.galtavik.happy.ui.widgets.LBEToast;
import com.galtavik.happy.utility.ImageLoader;
import com.galtavik.happy.utility.ResponseCallback;
import com.galtavik.happy.utility.UIHelper;
import com.galtavik.happy.utility.ViewAnimations;
import com.galtavik.happy.utility.prop.PropFiles;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 一对一视频通话
 *
 */
public final class VideoChatFragment3 extends LiveChatFragment implements SkuListener, ItemClickListener
{
    /**
     * Set only by onCallBlur from the peer's blur signal; showRemoteVideo covers the remote video
     * when either this or blurEnabled is true.
     */
    private boolean remoteBlurred = false;
    /**
     * Toggled locally by the blur button in onClick and by onCheckedChanged.
     */
    private boolean blurEnabled = false; // false-不模糊
    /**
     * Holds the subscription SKUs from onSkuListLoaded; it is refilled in place, so the list
     * object handed to showSkuDialog stays the same one.
     */
    private List<SkuItem> skuItems = new ArrayList<>();
    /**
     * Built lazily on the first sendGift that reaches the subscription branch, then reused for
     * later calls.
     */
    private android.support.v7.app.AlertDialog giftDialog;

    /**
     * The running 10-second countdown started by an anchor's gift request; onDismiss2 disposes it.
     */
    private io.reactivex.disposables.Disposable countdownDisposable;
    /**
     * Replaced on every onCallConnected and cancelled in onDestroyView, because its onFinish
     * touches binding views.
     */
    private CountDownTimer hangupTimer;
    /**
     * Fetched in onActivityCreated only when null, and set back to null by stopVibration, so a
     * second stop does nothing.
     */
    private Vibrator vibrator;
    /**
     * Created in initPresenter; onCallConnected and onDestroy check it for null because they can
     * run without it.
     */
    private SkuManager purchaseManager;
    private DemandGiftMessage messageItem; // 按需求礼物使用

    /**
     * The phone type captured at connect time, or the literal text "null" when there is no call;
     * it is passed as the source key when a gift fails for lack of gems.
     */
    private String lastPhoneType;

    /**
     * Created in initViews from the shared state, configured in updateUi and released in
     * onDestroy.
     */
    private DetectionStrategy faceDetector;
    /**
     * Exists only for special-role users (see updateUi); its recording starts on connect while
     * resumed, stops in onPause and is finished in onDestroyView.
     */
    private WebRtcRecorder faceBlurHelper;

    /**
     * Fades the face warning in and out of binding.faceTipText.
     */
    protected TextFadeHelper tipHelper = new TextFadeHelper();
    /**
     * Starts true, so startVipChatCharge does nothing until getMatchId has first cleared the flag
     * and shown a warning.
     */
    private boolean faceDetectEnabled = true; // true-人脸检测 false-暂停检测
    /** Set when the call connects; the face result is then tracked once, when the call ends. */
    private boolean faceCheckPending = false;

    /**
     * Always stores ConverState.RING; the user profile is stored only when it is non-null, which
     * is why initViews checks for the key before reading it.
     */
    public static VideoChatFragment3 newInstance(String callId, String source, UserProfile UserProfile) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("EXTRA_CONVER_STATE", ConverState.RING);
        bundle.putString("callid", callId);
        bundle.putString("source", source);
        if (UserProfile != null) {
            bundle.putParcelable("EXTRA_USER", UserProfile);
        }
        VideoChatFragment3 video = new VideoChatFragment3();
        video.setArguments(bundle);
        return video;
    }

    @Override
    protected BasePresenter createPresenter() {
        return new VideoLivePresenter(getActivity(), this);
    }

    /**
     * Sets the fragment up as incoming in anchor mode with the ring state, then hides the extra
     * incoming widgets and conversation widgets that the ring screen does not use.
     */
    @Override
    protected void initViews()
    {
        super.initViews();
        incoming = true;
        state.setValue(ConverState.RING);
        anchorMode = true;
        matchType = getArguments().getString("source");
        if (getArguments().containsKey("EXTRA_USER")) {
            userProfile = getArguments().getParcelable("EXTRA_USER");
        }

        binding.incomingLayout.titleText.setText(getResources().getString(R.string.gk));
        binding.incomingLayout.extraInfo.setVisibility(View.GONE);
        binding.incomingLayout.extraAction.setVisibility(View.GONE);
        binding.conversationLayout.topContainer.setVisibility(View.GONE);
        binding.conversationLayout.infoContainer.setVisibility(View.INVISIBLE);
        binding.conversationLayout.giftTipText.setText(R.string.b7);
        binding.incomingLayout.answerContainer.setVisibility(View.VISIBLE);

        binding.conversationLayout.blurButton.setOnClickListener(this);
        binding.conversationLayout.giftsView.setOnItemClickListener(this);
        // For an anchor, the gift panel hides recharge and shows a hint. For others, recharge,
        // subscription and panel visibility get listeners, and giftButtonListener replaces the
        // item listener set just above, though both routes end in sendGift with "gift_button".
        if (UIHelper.isAnchor(InfoManager.getCurrentJid()))
        {
            binding.conversationLayout.giftsView.setShowRechargeView(false);
            binding.conversationLayout.giftsView.setGiftHint(R.string.nk);
        }
        else
        {
            binding.conversationLayout.giftsView.setOnRechargeClickListener(rechargeClickListener);
            binding.rechargeView.setOnItemClickListener(subscribeClickListener);
            binding.rechargeView.setOnVisionChangeListener(visionChangeListener);
            binding.conversationLayout.giftsView.setOnItemClickListener(giftButtonListener);
        }
        // 人脸检测
        faceDetector = DetectionStrategy.Factory.create(this, state);
        // Each callback acts only during the conversation state, except onFaceFound, which relies
        // on startVipChatCharge's own guard.
        faceDetector.setCallback(new StrategyCallback()
        {
            @Override
            public void onTimeout() {
                if (state.getValue() == ConverState.CONVERSATION) getMatchId();
            }

            @Override
            public void onFaceFound() {
                startVipChatCharge();
            }

            @Override
            public void onReset() {
                if (state.getValue() == ConverState.CONVERSATION) {
                    EventTracker.trackFaceDistinguish(call == null ? "" : call.getCaller(), call == null ? "" : call.getCallee(), "match_goddess", getPeerJid());
                }
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // The VIP badge fades in only when status is 1 and the first accountInfo entry has a
        // userAccount with isVip set; every other reply, including an empty array, leaves the
        // badge untouched.
        RxHelper.subscribe(ApiProvider.requestAccountService(RequestParams.create()
                .put("targetJid", new String[]{getPeerJid()})
                .put("action", AccountActions.ACTION_QUERY_ACCOUNT)), new io.reactivex.functions.Consumer<VCProto.AccountServiceResponse>() {
            @Override
            public void accept(VCProto.AccountServiceResponse accountServiceRespons) throws Exception {
                boolean isVip = false;
                if (accountServiceRespons != null
                        && accountServiceRespons.status == 1
                        && accountServiceRespons.accountInfo != null
                        && accountServiceRespons.accountInfo.length > 0
                        && accountServiceRespons.accountInfo[0] != null
                        && accountServiceRespons.accountInfo[0].userAccount != null
                        && accountServiceRespons.accountInfo[0].userAccount.isVip) {// 是vip用户
                    isVip = true;
                }
                if (isVip) {
                    ViewAnimations.fadeVisibility(binding.vipBadge, true);
                }
            }
        }, new ErrorConsumer());

        // The pattern waits 1 s and vibrates 1 s, and the repeat index 0 loops it until cancel is
        // called.
        if (vibrator == null) {
            vibrator = (Vibrator) MiApp.getInstance().getSystemService(Context.VIBRATOR_SERVICE);
        }
        if (vibrator != null && vibrator.hasVibrator()) {
            vibrator.vibrate(new long[]{1_000L, 1_000L}, 0);
        }

        // 设置通话类型和价格
        VCProto.GoddessAccount ga = null;
        // Without account info or a goddessAccount, cost stays 0 and the price line below stays
        // hidden; only the title still depends on the phone type.
        VCProto.AccountInfo ai = InfoManager.getInstance().getAccountInfo();
        if (null != ai) {
            ga = ai.goddessAccount;
        }
        int title = R.string.lu;
        int cost = 0;
        // When call is null the type defaults to "goddess_wall". A "friends" call keeps the
        // default title R.string.lu, and "match_goddess" falls back to 30 only when account info
        // exists but the extra info is null. Any other type leaves cost at 0.
        switch (call != null ? call.getGPhoneType() : "goddess_wall") {
            case "friends":
                if (null != ga) {
                    cost = ga.videoChatPrice;
                }
                break;
            case "match_goddess":
                title = R.string.qj;
                if (null != ga) {
                    cost = InfoManager.getInstance().getVeegoInfo() == null ? 30 : InfoManager.getInstance().getVeegoInfo().matchGoddessPrice;
                }
                break;
            case "goddess_wall":
                title = R.string.n2;
                if (null != ga) {
                    cost = ga.goddessWallPrice;
                }
                break;
        }
        binding.incomingLayout.callTypeText.setText(getResources().getString(title));
        // The price line is shown only to an anchor with a positive cost, so a cost of 0 hides it
        // even for an anchor.
        if (UIHelper.isAnchor(InfoManager.getCurrentJid()) && cost > 0) {
            binding.incomingLayout.priceText.setText(String.format(getResources().getString(R.string.li), cost));
            binding.incomingLayout.priceText.setVisibility(View.VISIBLE);
        }
        binding.incomingLayout.callTypeText.setVisibility(View.VISIBLE);

        // BI
        EventTracker.trackStarConnectPage(getPeerJid(), "star_video", LiveUtils.getCallSource(call));
        // track video chat page
        EventTracker.trackVideoChatConnectPage(getPeerJid(), matchType, "ring", call != null ? call.getPhoneSource() : "", getSource());

        // Accepts immediately after the ring setup, so the ring UI and vibration last only until
        // acceptCall runs; stopping the vibration here ends the pattern started above.
        acceptCallAndStop();
    }

    @Override
    protected void initPresenter()
    {
        super.initPresenter();
        // The manager reports back through this fragment's SkuListener methods, such as
        // onSkuListLoaded.
        purchaseManager = new SkuManager(getActivity(), this);
        purchaseManager.source = "video_chat";
        purchaseManager.fragmentManager = getChildFragmentManager();
    }

    @Override
    protected boolean shouldShowGiftGuide()
    {
        return InfoManager.isAnchorUser() && UIHelper.isFriend(getPeerJid());
    }

    @Override
    public void showRemoteVideo(boolean showLarge)
    {
        // When blurred and the activity is alive, it detaches the live remote view and places an
        // ImageView filling the chosen container, which then receives the cover or avatar bitmap
        // instead of the stream. Otherwise it defers to the parent's normal remote video.
        if ((remoteBlurred || blurEnabled) && LiveUtils.isActivityAlive(getActivity()))
        {
            ViewGroup b = showLarge ? binding.largeVideoContainer : binding.smallVideoContainer;
            LiveStreamManager.getInstance().detachRemoteView();
            ImageView blurView = new ImageView(getActivity());
            blurView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            blurView.setLayoutParams(lp);

            // When Glide delivers no bitmap, the bundled drawable is decoded and used instead. The
            // ripple is hidden only once this load completes.
            ImageLoader.loadBitmap(getActivity(), LiveUtils.getCoverOrAvatarUrl(), 80, new com.bumptech.glide.request.target.SimpleTarget<Bitmap>()
            {
                @Override
                public void onResourceReady(Bitmap resource, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition)
                {
                    Bitmap bitmap = resource == null
                            ? BitmapFactory.decodeResource(MiApp.getInstance().getResources(), R.drawable.a7b) : resource;
                    LiveUtils.fadeInBitmap(blurView, bitmap, resource);
                    hideRipple();
                }
            });
            // The view is added at once, before the bitmap arrives, so the container is covered by
            // an empty ImageView until fadeInBitmap fills it.
            b.addView(blurView);
        }
        else
        {
            super.showRemoteVideo(showLarge);
        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Releases the purchase manager, refreshes an anchor's live status after the call, and
        // releases the face detector that initViews created.
        if (purchaseManager != null)
        {
            purchaseManager.release();
        }
        if (InfoManager.isAnchorUser())
        {
            LiveStatusSocket.getInstance().refreshStatus();
        }
        if (faceDetector != null) {
            faceDetector.release();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Clears any pending notifications from this peer whenever the screen becomes visible.
        NotificationDispatcher.getInstance().cancelNotifications(new String[]{getPeerJid()});
    }

    @Override
    protected void onCallConnected()
    {
        super.onCallConnected();
        // A timer from an earlier connect is cancelled first, so only one countdown ever drives
        // the hang-up views.
        if (hangupTimer != null)
        {
            hangupTimer.cancel();
        }
        binding.conversationLayout.hangupCountdown.setVisibility(View.VISIBLE);
        binding.conversationLayout.hangupButton.setVisibility(View.INVISIBLE);

        int seconds;
        // Anchors wait 12 s and other users 6 s unless the server info supplies values. Example
        // with anchor default 12: the timer runs 12,000 ms with 1,000 ms ticks, and a tick at
        // 11,400 ms left shows 11 because integer division truncates. onFinish swaps the countdown
        // for the hang-up button.
        if (UIHelper.isAnchor(InfoManager.getCurrentJid()))
        {
            seconds = InfoManager.getInstance().getVeegoInfo() != null
                    ? InfoManager.getInstance().getVeegoInfo().goddessShowHangupTimes : 12;
        }
        else
        {
            seconds = InfoManager.getInstance().getVeegoInfo() != null
                    ? InfoManager.getInstance().getVeegoInfo().userShowHangupTimes : 6;
        }
        hangupTimer = new CountDownTimer(seconds * 1_000, 1_000)
        {
            @Override
            public void onTick(long millisUntilFinished)
            {
                int secondsLeft = (int) (millisUntilFinished / 1_000);
                binding.conversationLayout.hangupCountdown.setText(String.valueOf(secondsLeft));
            }

            @Override
            public void onFinish()
            {
                binding.conversationLayout.hangupCountdown.setVisibility(View.GONE);
                binding.conversationLayout.hangupButton.setVisibility(View.VISIBLE);
            }
        };
        hangupTimer.start();

        // SKUs are loaded only once the call connects; their results arrive in onSkuListLoaded.
        if (purchaseManager != null) purchaseManager.loadSkus();

        // For an anchor, publishes busy status and shows the call title and price in the
        // conversation bar. The switches mirror the ones in onActivityCreated, but here the price
        // text is set even when cost is 0.
        if (InfoManager.isAnchorUser()) {
            LiveStatusSocket.getInstance().updateStatus(AnchorStatus.busy, 0, "");

            TextView countDownText = binding.conversationLayout.callTypeText;
            int title = R.string.lu;
            switch (call != null ? call.getGPhoneType() : "goddess_wall") {
                case "match_goddess":
                    title = R.string.qj;
                    break;
                case "goddess_wall":
                    title = R.string.n2;
                    break;
            }
            countDownText.setText(MiApp.getInstance().getResources().getString(title));

            TextView priceText = binding.conversationLayout.priceText;
            int cost = 0;
            VCProto.GoddessAccount ga = null;
            VCProto.AccountInfo ai = InfoManager.getInstance().getAccountInfo();
            if (null != ai) {
                ga = ai.goddessAccount;
            }
            switch (call != null ? call.getGPhoneType() : "goddess_wall") {
                case "friends":
                    if (null != ga) {
                        cost = ga.videoChatPrice;
                    }
                    break;
                case "match_goddess":
                    if (null != ga) {
                        cost = InfoManager.getInstance().getVeegoInfo() == null ? 30 : InfoManager.getInstance().getVeegoInfo().matchGoddessPrice;
                    }
                    break;
                case "goddess_wall":
                    if (null != ga) {
                        cost = ga.goddessWallPrice;
                    }
                    break;
            }
            priceText.setText(getResources().getString(R.string.a06, cost));
        }

        // Captured once per connect so later tracking uses the type of the call as it was when it
        // connected.
        lastPhoneType = call == null ? "null" : call.getGPhoneType();
        presenter.source = getSourceKey();
        // Arms the one face-result report that onFinish sends; it is cleared there so repeated
        // onFinish calls report only once.
        faceCheckPending = true;

        // 正式录制人脸识别
        if (InfoManager.isSpecialRole() && faceBlurHelper != null && isResumed()) {
            // Recording starts only while resumed, so a connect that arrives in the background
            // does not start it; onPause stops it.
            faceBlurHelper.startRecord(getPeerJid(), sid);
        }
    }

    @Override
    protected void onCallAborted(String reason) {
        // Checked before calling super, so the state still reflects the call before the abort; a
        // call that never reached the conversation state is reported as a failed connect.
        if (state.getValue() != ConverState.CONVERSATION)
            EventTracker.trackVideoChatConnectFailed(matchType, reason, "ring", getPeerJid(), call == null ? "" : call.getPhoneSource(), getSource());
        super.onCallAborted(reason);
    }

    @Override
    protected void onFinish(boolean timeout)
    {
        // The timeout argument is not forwarded; the parent always receives false.
        super.onFinish(false);
        if (InfoManager.isAnchorUser()) {// 通话结束，需要更新一次状态
            LiveStatusSocket.getInstance().refreshStatus();
        }
        if (faceCheckPending) {
            faceCheckPending = false;
            // Reports only for an anchor whose detection config asks for detection during the
            // conversation. Example: 7 successes and 3 failures are sent as 10 attempts, with 7
            // and 3, alongside the global frame count.
            if (InfoManager.isAnchorUser() && faceDetector != null && faceDetector.getConfig() != null && faceDetector.getConfig().detectOnConversation) {
                boolean faceDetected = faceDetector != null && faceDetector.isFaceDetected();
                int detectCount = faceDetector != null ? DetectionStrategy.getFrameCount() : 0;
                int successCount = faceDetector != null ? faceDetector.getSuccessCount() : 0;
                int failedCount = faceDetector != null ? faceDetector.getFailureCount() : 0;
                EventTracker.trackFaceDistinguishResult(faceDetected, getPeerJid(), call == null ? "" : call.getCaller(), call == null ? "" : call.getCallee(), sid, phoneSource, false, detectCount, successCount + failedCount, successCount, failedCount);
            }
        }
    }

    @Override
    public void onCallBlur(String jid, final boolean blur)
    {
        // Queued through runDelayed with zero delay instead of running inline; the blur flag and
        // the redraw happen together inside the runnable.
        LiveUtils.runDelayed(new Runnable()
        {
            @Override
            public void run() {
                remoteBlurred = blur;
                showRemoteVideo(anchorMode);
            }
        }, 0L);
    }

    @Override
    public void onClick(View v) {
        // The two answer ids and the two cancel ids track the ring duration since startTime before
        // acting. The blur id flips blurEnabled, swaps its icon and redraws. Every click, handled
        // here or not, still reaches super.onClick.
        switch (v.getId()) {
            case R.id.nb:
            case R.id.ql:
                EventTracker.trackVideoChatConnectClickAnswer(System.currentTimeMillis() - startTime, getPeerJid(), matchType, "ring", call == null ? "" : call.getPhoneSource(), getSource());
                acceptCallAndStop();
                break;
            case R.id.o9:
            case R.id.qz:
                EventTracker.trackVideoChatConnectCancel(System.currentTimeMillis() - startTime, getPeerJid(), matchType, "ring", call == null ? "" : call.getPhoneSource(), getSource());
                hangUp();
                break;
            case R.id.nf:
                blurEnabled = !blurEnabled;
                binding.conversationLayout.blurButton.setImageDrawable(blurEnabled ? getResources().getDrawable(R.drawable.a5k) : getResources().getDrawable(R.drawable.a5l));
                showRemoteVideo(anchorMode);
                break;
            default:
                break;
        }
        super.onClick(v);
    }

    /**
     * Always pairs accepting with stopping the vibration, so the ringing pattern never outlives
     * the answer.
     */
    private void acceptCallAndStop()
    {
        acceptCall();
        stopVibration();
    }

    @Override
    public void onStop()
    {
        super.onStop();
        stopVibration();
    }

    @Override
    public void hangUp()
    {
        // After the parent hangs up, a history entry is saved with equal start and end times, type
        // 4 and source "video_chat", but only if one exists. Cancel tracking follows, and then the
        // activity closes if it is still alive.
        super.hangUp();
        if (getVideoHistory() != null) {
            getVideoHistory().setVideoStartTime(System.currentTimeMillis());
            getVideoHistory().setVideoEndTime(System.currentTimeMillis());
            getVideoHistory().setVideoType(4);
            getVideoHistory().setSource("video_chat");
            VideoHistoryManager.getInstance().saveHistory(getVideoHistory());
        }

        // Both durations are seconds elapsed since the ring and start timestamps held by the
        // parent.
        long ringDuration = LiveUtils.elapsedSeconds(ringTime);
        EventTracker.trackUserConnectCancel(getPeerJid(), LiveUtils.elapsedSeconds(startTime2), ringDuration, anchorStatus, getRoomId(), sessionId);

        if (LiveUtils.isActivityAlive(getActivity())) {
            getActivity().finish();
        }
    }

    private void stopVibration()
    {
        // Nulling the field after cancel makes repeat calls, from acceptCallAndStop and onStop,
        // harmless.
        if (vibrator != null && vibrator.hasVibrator()) {
            vibrator.cancel();
            vibrator = null;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Tracks the switch change, then applies it through the same blur path as the blur button.
        EventTracker.trackAnchorBlurUser(sessionId, getPeerJid(), isChecked);
        blurEnabled = isChecked;
        showRemoteVideo(anchorMode);
    }

    /**
     * Builds the price label from the same type switch as the call screen. Examples: "friends"
     * with a goddessAccount price of 60 gives "60/coin", "match_goddess" with no extra info gives
     * "30/coin", and no account info gives "0/coin".
     */
    @Override
    protected String getSource() {
        VCProto.GoddessAccount ga = null;
        VCProto.AccountInfo ai = InfoManager.getInstance().getAccountInfo();
        if (null != ai) {
            ga = ai.goddessAccount;
        }
        int cost = 0;
        switch (call != null ? call.getGPhoneType() : "goddess_wall") {
            case "friends":
                if (null != ga) {
                    cost = ga.videoChatPrice;
                }
                break;
            case "match_goddess":
                if (null != ga) {
                    cost = InfoManager.getInstance().getVeegoInfo() == null ? 30 : InfoManager.getInstance().getVeegoInfo().matchGoddessPrice;
                }
                break;
            case "goddess_wall":
                if (null != ga) {
                    cost = ga.goddessWallPrice;
                }
                break;
        }
        return cost + "/coin";
    }

    @Override
    protected HotChatDialog.HotChatDialogType getDialogType() {
        return HotChatDialog.HotChatDialogType.ANCHOR_RECEIVE;
    }

    @Override
    protected String getDialogTitleKey() {
        return InfoManager.getCurrentJid();
    }

    /**
     * An empty anonymous ExtendedContract, so every callback uses that contract's defaults.
     */
    @Override
    protected BaseContract createCallActivityCallback() {
        return new ExtendedContract() {};
    }

    @Override
    protected String getAvatarName(UserProfile UserProfile) {
        return LiveUtils.getProfileAvatarUrl(UserProfile);
    }

    /**
     * Returns whatever LiveUtils.hideViews reports after trying the bottom bar, widget, input bar
     * and gift panel.
     */
    @Override
    public boolean handleBackPressed() {
        return LiveUtils.hideViews(false, null, binding.conversationLayout.bottomBar, getWidgetView(), binding.conversationLayout.inputBar, binding.conversationLayout.giftsView);
    }

    @Override
    public void onItemClick(Object o) {
        // The cast assumes every item clicked through this listener is a VPBProp; a different type
        // throws ClassCastException.
        VCProto.VPBProp prop = (VCProto.VPBProp) o;
        sendGift(prop, "gift_button");
        if (ActivityHolder.getInstance() != null && ActivityHolder.getInstance().getEntry(EntryType.ENTRY_TYPE_CHAT) instanceof Checkable) {
            ActivityHolder.getInstance().getEntry(EntryType.ENTRY_TYPE_CHAT);
        }
    }

    @Override
    public void onCoinsUpdated(long coins, boolean force)
    {
        // Keeps the coin balance in the gift panel and recharge panel in step, and sets source
        // type 257, which giftClickListener and visionChangeListener later overwrite with 258.
        binding.conversationLayout.giftsView.updateCoins(coins, force);
        binding.rechargeView.updateCoins(coins, force);
        BillingManager.getInstance().setSourceType(257);
    }

    @Override
    public void onSkuListLoaded(Map<Integer, List<SkuItem>> map) {
        // Coin SKUs reload the recharge panel and subscription SKUs replace skuItems; a missing or
        // empty placement leaves what is already shown.
        List<SkuItem> coinsItems = map.get(SkuPlacement.COINS_STORE.value);
        if (coinsItems != null && !coinsItems.isEmpty())
        {
            binding.rechargeView.reloadData(coinsItems);
        }
        List<SkuItem> vipItems = map.get(SkuPlacement.SUBSCRIBE.value);
        if (vipItems != null && !vipItems.isEmpty())
        {
            skuItems.clear();
            skuItems.addAll(vipItems);
        }
    }

    /**
     * An anchor sends a gift request and returns early. Otherwise the prop's obtainMethod picks
     * between sending for gems, with a recharge fallback, and the subscription dialog. The via
     * value is used only for tracking.
     */
    private void sendGift(final VCProto.VPBProp prop, final String via)
    {
        if (UIHelper.isAnchor(InfoManager.getCurrentJid())) // 自己是主播, 视频聊天中发按需求礼物
        {
            binding.conversationLayout.giftTipText.setText(LiveUtils.getPropLabel(prop));
            // The prop id is stored as the target that isSameJid later matches incoming gifts
            // against.
            targetJid = prop.id;
            presenter.sendPropGift(prop);
            hideWithCallback((ResponseCallback<Void>) null, PropFiles.getPreviewUrl(prop));

            // Any earlier countdown is disposed first, so a second request restarts the 10 seconds
            // instead of running two timers.
            UIHelper.dispose(countdownDisposable);
            // intervalRange emits 0 through 9, the first immediately and then one per second.
            // onNext shows 10 − n − 1, so 9 counts down to 0, and onComplete calls onDismiss2 to
            // dispose the timer and reset the display to 0. Errors are ignored.
            countdownDisposable = io.reactivex.Observable.intervalRange(0, 10, 0, 1, TimeUnit.SECONDS)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribeWith(new io.reactivex.observers.DisposableObserver<Long>()
                    {
                        @Override
                        public void onComplete()
                        {
                            onDismiss2();
                        }

                        @Override
                        public void onNext(Long aLong)
                        {
                            long countDown = 10L - aLong - 1L;
                            binding.conversationLayout.giftsView.setCountDown(countDown);
                        }

                        @Override
                        public void onError(Throwable e)
                        {
                        }
                    });
            binding.conversationLayout.giftsView.hideView();
            // track gift
            EventTracker.trackChooseGift(prop.id, prop.gemsPrice, prop.title, InfoManager.getCurrentJid(), getPeerJid(), "video_chat");
            return;
        }

        // The obtainMethod check decides between sending the gift for gems and opening the
        // subscription dialog at the end.
        if (LiveUtils.isVipRequired(prop.obtainMethod)) // 支付获取礼物
        {
            if (LiveUtils.hasEnoughGems(prop.gemsPrice))
            {
                // When the prop matches the requested gift, the card is hidden first and the gift
                // is sent from its callback. If messageItem is set, it is also marked replied and
                // saved with the "message-reply" key.
                if (isSameJid(prop.id))
                {
                    hideCard(new ResponseCallback<Void>() // 展示流程
                    {
                        @Override
                        public void onResponse(Void aVoid)
                        {
                            presenter.sendProp(prop, getSid(), getSourceKey());

                            if (messageItem != null)
                            {
                                messageItem.replied = true;
                                Message message = messageItem.getMessage();
                                message.setValueForKey(Boolean.TRUE, "message-reply");
                                DaoCore.updateEntity(message);
                            }
                        }
                    });
                }
                else
                {
                    presenter.sendProp(prop, getSid(), getSourceKey());
                }
                binding.conversationLayout.giftsView.hideView();
                EventTracker.trackGiftSentFromProp("event_send_gift", getPeerJid(), via, prop, getSourceKey());
            }
            else
            {
                // The recharge panel opens first, and its callback then sets the needed coins to
                // this prop's gem shortfall.
                showGiftRecharge("gift_recharge_insufficient", new ResponseCallback<Boolean>()
                {
                    @Override
                    public void onResponse(Boolean aBoolean) {
                        binding.rechargeView.setNeedCoins(LiveUtils.getGemsShortfall(prop));
                    }
                });
                EventTracker.trackGiftSentFromProp("event_click_gift_insufficient", getPeerJid(), "video", prop, lastPhoneType);
            }
        }
        else // vip可用礼物
        {
            // The dialog keeps the skuItems list object it was built with, because onSkuListLoaded
            // refills that list rather than replacing it.
            if (giftDialog == null) {
                giftDialog = LiveDialogs.showSkuDialog(getActivity(), skuItems, giftClickListener);
            }
            giftDialog.show();
            EventTracker.trackVideoVipDialogShow(prop.title);
        }
    }

    /**
     * A DemandGiftMessage is never passed to the parent, so it is not appended. A GiftMessage
     * whose giftId matches the requested target hides the card and stops the countdown.
     */
    @Override
    public void appendMessage(ChatMessage item)
    {
        if (item instanceof DemandGiftMessage)
        {
        }
        else
        {
            super.appendMessage(item);
            if (item instanceof GiftMessage && isSameJid(((GiftMessage) item).giftId))
            {
                hideCard((ResponseCallback<Void>) null);
                onDismiss2();
            }
        }
    }

    /**
     * Disposes the request countdown and shows 0; it is also called from onComplete, from
     * appendMessage and from onDestroyView.
     */
    public void onDismiss2()
    {
        UIHelper.dispose(countdownDisposable);
        binding.conversationLayout.giftsView.setCountDown(0L);
    }

    /**
     * Used by the subscription dialog: shows the SKU title, sets billing source type 258 and
     * starts the purchase, but only while the activity is alive.
     */
    private ItemClickListener<SkuItem> giftClickListener = new ItemClickListener<SkuItem>()
    {
        @Override
        public void onItemClick(SkuItem o)
        {
            if (LiveUtils.isActivityAlive(getActivity()))
            {
                LBEToast.makeText(getActivity(), o.getTitle(), Toast.LENGTH_SHORT).show();
                BillingManager.getInstance().setSourceType(258);
                purchaseManager.purchase(getActivity(), o);
            }
        }
    };

    /**
     * The gift panel's recharge button opens the recharge panel with the "gift_recharge" tracking
     * source and no follow-up callback.
     */
    private ResponseCallback<Boolean> rechargeClickListener = new ResponseCallback<Boolean>()
    {
        @Override
        public void onResponse(Boolean aBoolean)
        {
            showGiftRecharge("gift_recharge", null);
        }
    };

    private ItemClickListener<SkuItem> subscribeClickListener = new ItemClickListener<SkuItem>()
    {
        @Override
        public void onItemClick(SkuItem o)
        {
            purchaseManager.purchase(getActivity(), o);
        }
    };

    /**
     * Sets billing source type 258 only when the recharge panel becomes visible, and moves the
     * layout panel in both directions.
     */
    private VisionChangeListener visionChangeListener = new VisionChangeListener()
    {
        @Override
        public void onVisionChanged(boolean visible, boolean hasAutoRenew, int status)
        {
            if (visible) BillingManager.getInstance().setSourceType(258);
            ViewAnimations.setPanelVisible(binding, visible);
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        // Stops recording whenever the screen pauses; onCallConnected restarts it only when
        // resumed.
        if (InfoManager.isSpecialRole() && faceBlurHelper != null) faceBlurHelper.stopRecord();
    }

    @Override
    public void onDestroyView()
    {
        // Recording is finished with the detector's record info before super, while both the
        // detector and binding are still present. The countdown and hang-up timer stop next,
        // because their callbacks write to binding views.
        if (InfoManager.isSpecialRole() && faceDetector != null && faceBlurHelper != null) {// 录像合成
            faceBlurHelper.finishRecord(faceDetector.getRecordInfo());
        }
        onDismiss2();
        if (hangupTimer != null) {
            hangupTimer.cancel();
        }
        super.onDestroyView();
    }

    /**
     * 打开礼物充值面板，并显示指定商品
     * @param via
     * @param responseCallback
     */
    private void showGiftRecharge(final String via, final ResponseCallback<Boolean> responseCallback)
    {
        // When hideView reports false, the recharge panel opens right away. Otherwise it opens
        // from the callback hideView was given, so it opens after the gift panel is hidden.
        if (!binding.conversationLayout.giftsView.hideView(new ResponseCallback<Boolean>()
        {
            @Override
            public void onResponse(Boolean aBoolean)
            {
                showGiftPanel(via, responseCallback);
            }
        }, true))
        {
            showGiftPanel(via, responseCallback);
        }
    }

    private void showGiftPanel(String via, ResponseCallback<Boolean> responseCallback)
    {
        // Billing is tracked with the current coin count only when showView reports true.
        if (binding.rechargeView.showView(responseCallback))
        {
            CoinManager ccm = CoinManager.getInstance();
            EventTracker.trackVideoBillingShow(via, ccm.getCoins());
        }
    }

    @Override
    public void onFaceDetect(String jid, boolean found) {

    }

    /**
     * A peer choosing to ignore face detection clears any warning and sends face-detect true
     * through startVipChatCharge, then pauses the detector so no further timeout can raise the
     * warning again.
     */
    @Override
    public void onFaceIgnore(String jid) {
        startVipChatCharge();
        if (faceDetector != null) {
            faceDetector.pause();
        }
        EventTracker.trackFaceDistinguishReceiveClose(call == null ? "" : call.getCaller(), call == null ? "" : call.getCallee(), "match_goddess", getPeerJid());
    }

    @Override
    protected void updateUi() {
        super.updateUi();
        String gPhoneType = call != null ? call.getGPhoneType() : "";
        // 人脸配置
        DetectionConfig config = new DetectionConfig(gPhoneType);
        // A special-role user gets a new recorder on every refresh, and its targetTime becomes the
        // config's record length.
        if (InfoManager.isSpecialRole()) {
            faceBlurHelper = new WebRtcRecorder();
            config.recordLength = faceBlurHelper.targetTime;
        }
        if (faceDetector != null) {
            faceDetector.setConfig(config);
        }
    }

    /**
     * Runs on detection timeout: clears faceDetectEnabled, posts the warning to the tip view's
     * thread and tells the peer over XMPP that no face was found. Nothing happens once binding is
     * gone.
     */
    protected void getMatchId() {
        if (binding != null) {
            faceDetectEnabled = false;
            binding.faceTipText.post(() -> showFaceWarning());
            XMPPCallManager.shared().sendFaceDetect(call, false);
        }
    }

    private void showFaceWarning() {
        tipHelper.fadeInText(getString(R.string.qi), binding.faceTipText);
    }

    protected void startVipChatCharge() {
        // Acts only after getMatchId has cleared the flag, so repeated face-found events send
        // face-detect true once per warning. It restores the flag, hides the warning through the
        // handler and notifies the peer.
        if (binding != null && !faceDetectEnabled) {
            faceDetectEnabled = true;
            handler.post(() -> hideFaceWarning());
            XMPPCallManager.shared().sendFaceDetect(call, true);
        }

    }

    private void hideFaceWarning() {
        tipHelper.fadeOutAndHide(binding.faceTipText);
    }

    /**
     * Only the exact type "match" counts as premium; "match_goddess", "goddess_wall", "friends"
     * and a null call all return false.
     */
    @Override
    protected boolean isPremium() {
        switch (call != null ? call.getGPhoneType() : "") {
            case "match":
                return true;
            default:
                return false;
        }
    }

    @Override
    public int getLayoutFlag() {
        return 8;
    }

    @Override
    public int getGiftGuideText() {
        return R.string.nj;
    }

    // The low-balance warning and its countdown come from TimerPresenter; this screen's
    // VideoLivePresenter never asks for them.
    @Override
    public void showInsufficientRecharge(int minutes) {
    }

    @Override
    public void startCountDown(long time) {
    }

    @Override
    public void onSkuUpdated(SkuItem item) {

    }

    public void onPurchaseError(int index) {

    }

    public void onOrderCreated(long id) {

    }

    @Override
    public void onIabFailure(BillingResult billingResult) {

    }

    @Override
    public void onRestoreResult(BillingResult<Map<String, com.android.billingclient.api.Purchase>> billingResult) {

    }

    @Override
    public void onPurchaseResult(VCProto.IABVerifyResponse data, boolean acquire, SkuType skuType, com.android.billingclient.api.Purchase params) {

    }

    /**
     * Set as the gift panel's item listener for non-anchor users in initViews; it sends the
     * clicked prop with the "gift_button" tracking source.
     */
    public ItemClickListener<VCProto.VPBProp> giftButtonListener = new ItemClickListener<VCProto.VPBProp>()
    {
        @Override
        public void onItemClick(VCProto.VPBProp o) {
            sendGift(o, "gift_button");
        }
    };

}
