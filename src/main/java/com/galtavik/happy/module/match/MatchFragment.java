/*
 * Runs the video-matching screen: the user picks a target filter, starts matching, gets paired
 * with a peer, connects a call and then either returns to the idle panel or queues the next match.
 * The inherited state LiveData (NORMAL, MATCHING, CONNECTING, CONVERSATION) gates almost every
 * step. startMatch prepares the window and overlay, then queues handler message 1006.
 * handleMessage runs requestMatch for that message. requestMatch passes its balance and guide
 * checks, arms timeout messages and asks the server for a match. onMatchResult turns each server
 * result into a dialled call, a pending callee call, a robot video or a retry. onFinish and
 * stopMatching undo that state through the shared flags and handler messages.
 */
package com.galtavik.happy.module.match;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.support.rastermill.FrameSequence;
import android.support.rastermill.FrameSequenceDrawable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.util.ArrayMap;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import co.weldania.core.dao.User;
import co.weldania.core.events.EventType;
import co.weldania.core.types.WebIQResult;
import co.weldania.xmpp.webrtc.xmpp.Call;
import co.weldania.xmpp.webrtc.xmpp.XMPPCallManager;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.mecoo.chat.R;
import com.galtavik.happy.MiApp;
import com.galtavik.happy.config.AppPermissions;
import com.galtavik.happy.config.StoragePaths;
import com.galtavik.happy.databinding.FreeCoinResultLayoutBinding;
import com.galtavik.happy.databinding.GoddessHeadBaseBinding;
import com.galtavik.happy.databinding.MatchingOverlayBinding;
import com.galtavik.happy.model.UserProfile;
import com.galtavik.happy.module.activities.view.ChatEntryView;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.api.protocol.nano.VeegoProto;
import com.galtavik.happy.module.billing.CoinPurchaseListener;
import com.galtavik.happy.module.billing.coin.CoinPurchaseDialog;
import com.galtavik.happy.module.dialog.MatchPriceDialog;
import com.galtavik.happy.module.dialog.RandomGuideDialog;
import com.galtavik.happy.module.dialog.ReceiveCoinDialog;
import com.galtavik.happy.module.dialog.SimpleActionDialog;
import com.galtavik.happy.module.discovery.event.MatchResultEvent;
import com.galtavik.happy.module.home.HomeActivity;
import com.galtavik.happy.module.info.CoinManager;
import com.galtavik.happy.module.info.InfoManager;
import com.galtavik.happy.module.live.ConverState;
import com.galtavik.happy.module.live.LiveDialogs;
import com.galtavik.happy.module.live.LiveStreamManager;
import com.galtavik.happy.module.live.LiveUtils;
import com.galtavik.happy.module.live.fragment.VideoChatFragment2;
import com.galtavik.happy.module.live.present.BasePresenter;
import com.galtavik.happy.module.live.present.TimerPresenter;
import com.galtavik.happy.module.live.view.AbsWidgetView;
import com.galtavik.happy.module.live.view.LiveView;
import com.galtavik.happy.module.live.webrtcrecord.WebRtcRecorder;
import com.galtavik.happy.module.login.connection.LoginListener;
import com.galtavik.happy.module.login.connection.LoginListenerManager;
import com.galtavik.happy.module.mlkit.module.DetectionConfig;
import com.galtavik.happy.module.mlkit.module.record.FaceBlurController;
import com.galtavik.happy.module.mlkit.module.record.RecordState;
import com.galtavik.happy.module.mlkit.module.record.model.RecordInfo;
import com.galtavik.happy.module.mlkit.module.strategy.DetectionStrategy;
import com.galtavik.happy.module.mlkit.module.strategy.StrategyCallback;
import com.galtavik.happy.module.track.EventTracker;
import com.galtavik.happy.prefs.AppPreferences;
import com.galtavik.happy.random.ConfirmDialogFragment;
import com.galtavik.happy.ui.widgets.LBEToast;
import com.galtavik.happy.ui.widgets.video.VideoPlayerView;
import com.galtavik.happy.utility.DisplayUtils;
import com.galtavik.happy.utility.GuideAnimator;
import com.galtavik.happy.utility.ImageLoader;
import com.galtavik.happy.utility.ResponseCallback;
import com.galtavik.happy.utility.UIHelper;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import pub.devrel.easypermissions.EasyPermissions;

public class MatchFragment extends VideoChatFragment2
        implements LoginListener, VideoPlayerView.VideoPreparedListener, VideoPlayerView.VideoCompletionListener,
        VideoPlayerView.VideoErrorListener {

    /**
     * Subscription to chat-SDK MatchResult events. requestMatch creates it only while it is null.
     * stopMatching and onStop (outside a conversation) dispose it and set it to null, so the next
     * requestMatch subscribes again.
     */
    Disposable matchSubscription;
    /**
     * Binding of the idle match panel, inflated into matchContainer by initViews. Its mode is the
     * filter index that requestMatch prices with checkBalance. Several methods return early while
     * it is null.
     */
    protected GoddessHeadBaseBinding matchBinding;
    /**
     * Current match filter string, such as "female", "male", "goddess" or "random" from
     * getFilterForMode, or whatever was stored under select_sex. It is sent as the target of
     * matchUsers and as the filterType of match calls.
     */
    String selectedSex;
    /**
     * Wall-clock time of the latest match request, reset in requestMatch. Matching durations sent
     * to EventTracker are measured from it.
     */
    protected long matchStartTime;
    /**
     * Overlay shown while searching. showMatchingOverlay inflates it once and later only toggles
     * its visibility.
     */
    private MatchingOverlayBinding matchingOverlayBinding;
    /**
     * Still cover image that getCallSource2 lays over coverContainer on pause. onComplete2 fades
     * it out and removes it.
     */
    private ImageView coverImage;
    /**
     * Full-size blurred peer avatar shown while connecting. updateUi reuses it, and
     * removeAvatarView detaches it once the remote video shows or the call ends.
     */
    ImageView avatarImage;
    /**
     * matchTimer is the 10 s CountdownTickTimer started by updateUi and cancelled on connect, skip
     * or stop. connectTimer is only cancelled and cleared here, by resetConnectTimer.
     */
    private CountDownTimer matchTimer, connectTimer;
    /**
     * Registered on the host activity in onActivityCreated and unregistered in onDestroy.
     */
    private BroadcastReceiver nextMatchReceiver;
    ConfirmDialogFragment randomMatchManager;

    private boolean hasPendingRelease;

    /**
     * Call built for a successful normal or qc match. When this user is the caller it is also
     * assigned to call and dialled. Otherwise it waits with the callee role, and a skip cancels it
     * toward its target full JID.
     */
    private Call pendingCall;

    AlertDialog rechargeDialog;

    /**
     * Caller match type taken from a robot result. onVideoStarted sends it with sendRMidCheck.
     */
    private String callTypeName;

    /**
     * Face detection strategy built in initViews. startMatch gives it a fresh DetectionConfig, and
     * onFinish reports its frame and success counters.
     */
    private DetectionStrategy faceDetectManager;

    /**
     * Stop prompt that onFinish shows to anchors. stopMatching dismisses it and sets it to null,
     * so a stopped match leaves no prompt behind.
     */
    private SimpleActionDialog matchStopDialog;

    /**
     * Set on each ICE update. Zero means ICE never connected, and then connect reports use the
     * time since startTime and an ICE stay of 0. onFinish resets both to 0 for the next call.
     */
    private long iceConnectedTime, iceDuration;

    FreeCoinResultLayoutBinding coinOverlayBinding;

    ValueAnimator coinRotateAnimator;

    /**
     * Recorder created anew by each startMatch when recording is enabled. Its targetTime becomes
     * the detection record length.
     */
    private WebRtcRecorder liveStats;

    /**
     * True between onStop and onStart. It forces onFinish into the return-to-idle branch and keeps
     * onComplete2 from fading the cover.
     */
    private boolean isStopped = false;

    private boolean isCoverShown = false;

    /**
     * While true, showRemoteVideo and showSnapshotOverlay cover the remote stream with a blurred
     * image instead of showing it.
     */
    public boolean isFaceBlurred = false;

    private boolean needsReset = true;

    /**
     * Set when a success result is accepted. Until a skip, stopMatching or onFinish clears it,
     * further results go to the conflict branch of onMatchResult. stopVideoPlayback only ends a
     * call while it is true.
     */
    boolean isMatched = false;

    /**
     * Reused across rounds. requestMatch overwrites the user and target keys, and each success
     * adds the match keys.
     */
    Map<String, String> trackParams = new ArrayMap<>();

    protected TextFadeHelper hintController = new TextFadeHelper();

    /**
     * Local face state. cleanup sets it false, and onFaceDetectRecovered acts only while it is
     * false, so a recovery is signalled once per loss.
     */
    private boolean faceDetected = true;

    /**
     * Set from the rtcType of a success result and reported by isMuted.
     */
    private boolean isRobotMatch = false;

    private FaceBlurController recordController = new FaceBlurController();

    /**
     * Set from result.realAccount. It enables recordController and is reported by isSwapped.
     */
    private boolean isRecordMatch = false;

    /**
     * Set on connect and consumed by onFinish, so face-detection results are reported at most once
     * per connected call.
     */
    private boolean needTrackDetect = false;

    private boolean topHidden = false;

    /**
     * When true, onFinish does not show the anchor stop prompt and goes straight to the next
     * match.
     */
    public boolean isAnchorFlow = false;

    /**
     * Connected random-filter calls since the last guide. requestMatch shows RandomGuideDialog at
     * 7 and resets the count, and stopMatching also resets it.
     */
    private int randomMatchRounds = 0;

    /**
     * videoStartTime and videoUrl are set by playRobotVideo so the robot video callbacks can
     * report load time and source.
     */
    private long videoStartTime = 0L;

    private String videoUrl = "";

    /**
     * Builds the fragment in NORMAL state with the current SDK user's entity ID as the account
     * extra, read when the fragment is created.
     */
    public static MatchFragment newInstance() {
        final Bundle args = new Bundle();
        args.putSerializable("EXTRA_CONVER_STATE", ConverState.NORMAL);
        args.putString("EXTRA_ACCOUNT", co.weldania.core.ChatSdk.currentUser().getEntityID());
        MatchFragment fragment = new MatchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Visibility helpers used by applyAnchorMode. Because they are protected, subclasses can
     * change which conversation controls appear in anchor mode. getTopVisibility also hides the
     * top layout while topHidden is set.
     */
    protected int getButtonVisibility(boolean anchorMode) {
        return anchorMode ? View.VISIBLE : View.GONE;
    }

    protected int getIconVisibility(boolean anchorMode) {
        return anchorMode ? View.VISIBLE : View.GONE;
    }

    protected int getTopVisibility(boolean anchorMode) {
        return anchorMode && !topHidden ? View.VISIBLE : View.GONE;
    }

    @Override
    public void initViews() {
        // Sets up the idle match panel. matchBinding is inflated only once, so a later call reuses
        // it and only refreshes its mode, listeners and face detection wiring.
        super.initViews();
        binding.callingLayout.rootLayout.setVisibility(View.GONE);
        binding.localInfo.setVisibility(View.GONE);
        anchorMode = true;
        binding.matchContainer.removeAllViews();

        // Random-only accounts ignore the stored select_sex preference.
        selectedSex = InfoManager.isRandomOnly() ? "random" : AppPreferences.getInstance().getString("select_sex");

        if (null == matchBinding) {
            matchBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.g1, binding.matchContainer, true);
        }
        // typeToIndex turns the filter string into the panel mode that checkBalance and
        // getFilterForMode work with.
        matchBinding.setMode(MatchFilterPanel.typeToIndex(selectedSex));
        matchBinding.nameText.setOnClickListener(this);
        matchBinding.secondRow.setOnClickListener(this);

        boolean isAnchor = UIHelper.isAnchor(InfoManager.getCurrentJid());
        if (!isAnchor) {
            EventTracker.trackEvent(UIHelper.isAnchor(InfoManager.getCurrentJid()) ? "event_goddess_match_room_page_show" :
                    "event_match_room_page_show");
        }

        // The detection strategy receives the shared state LiveData. Its callbacks come from
        // createFaceDetectCallback.
        faceDetectManager = DetectionStrategy.Factory.create(this, state);
        faceDetectManager.setCallback(createFaceDetectCallback());
        state.observe(this, converState -> onStateChanged(converState));

        // First-run match guide for non-anchor users. It stays until the match button sets
        // has_show_match_guide. The has_track_match_guide flag makes its show event fire only
        // once.
        if (!AppPreferences.getInstance().getBoolean("has_show_match_guide")) {
            if (!UIHelper.isAnchor(InfoManager.getCurrentJid()) && !InfoManager.isGuideDisabled()) {
                matchBinding.thirdRow.setVisibility(View.VISIBLE);
                UIHelper.onViewPreDrawCallback(matchBinding.badgeImage, () -> GuideAnimator.getInstance().start(matchBinding.badgeImage));
                if (!AppPreferences.getInstance().getBoolean("has_track_match_guide")) {
                    AppPreferences.getInstance().putBoolean("has_track_match_guide", true);
                    EventTracker.trackEvent("event_guide_click_match_show");
                }
            }
        }

    }

    private void onStateChanged(ConverState converState) {
        // Leaving or never reaching CONVERSATION hides both face hints and the ignore button, so
        // they do not remain over the next match.
        if (converState != ConverState.CONVERSATION) {
            hintController.fadeOutAndHide(binding.localFaceHint);
            hintController.fadeOutAndHide(binding.remoteFaceHint);
            binding.ignoreFaceButton.setVisibility(View.GONE);
        }
    }

    void setSelectedSex(String selectedSex) {
        // The preference is what initViews reads back on the next setup.
        this.selectedSex = selectedSex;
        AppPreferences.getInstance().putString("select_sex", this.selectedSex);
        // Choosing a non-random filter marks the random tip as seen. That stops onCallConnected
        // from counting random calls and onFinish from stopping with the tip.
        if (!AppPreferences.getInstance().getBoolean("has_show_matc_tip_dialog") && !TextUtils.equals(this.selectedSex, "random")
                && !InfoManager.isGuideDisabled()) {
            AppPreferences.getInstance().putBoolean("has_show_matc_tip_dialog", true);
        }
    }

    /**
     * Shows or hides the home bottom bar. It does nothing when the host is not a HomeActivity.
     */
    private void setHomeEnabled(boolean enabled) {
        FragmentActivity activity = getActivity();
        if (activity instanceof HomeActivity) {
            ((HomeActivity) activity).setBottomBarVisible(enabled);
        }
    }

    /**
     * Fades the idle controls over 400 ms and disables the match button while they are hidden.
     * Non-anchor users animate the filter row and anchors animate the head layout. A fade-out sets
     * GONE at its end, and a fade-in sets VISIBLE at its start, so the row is visible while it
     * fades in.
     */
    private void animateControls(boolean show) {
        matchBinding.nameText.setEnabled(show);
        if (!show) {
            // The match button slides down by 100 dp while it fades.
            matchBinding.nameText.animate().translationY(DisplayUtils.dpToPx(100)).alpha(0.0F).setDuration(400L).start();
            if (!UIHelper.isAnchor(InfoManager.getCurrentJid())) {
                matchBinding.secondRow.animate().alpha(0.0F).setDuration(400L).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        matchBinding.secondRow.setVisibility(View.GONE);
                    }
                }).start();
            } else {
                matchBinding.headBinding.rootLayout.animate().alpha(0.0F).setDuration(400L).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        matchBinding.headBinding.rootLayout.setVisibility(View.GONE);
                    }
                }).start();
            }
        } else {
            matchBinding.nameText.animate().translationY(0.0F).alpha(1.0F).setDuration(400L).start();
            if (!UIHelper.isAnchor(InfoManager.getCurrentJid())) {
                matchBinding.secondRow.animate().alpha(1.0F).setDuration(400L).setListener(new
                        AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        matchBinding.secondRow.setVisibility(View.VISIBLE);
                    }
                }).start();
            } else {
                matchBinding.headBinding.rootLayout.animate().alpha(1.0F).setDuration(400L).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        matchBinding.headBinding.rootLayout.setVisibility(View.VISIBLE);
                    }
                }).start();
            }
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Timer dispatcher for the matching flow. updateUi sends 1009, onUpdateIce sends 1010,
        // onMatchResult sends 1011, requestMatch sends 1005 and 1008, and many paths send 1006 to
        // request the next match. Every message is also passed to the base handler at the end.
        switch (msg.what) {
            // Connect timeout for a normal match, armed for 15 s by updateUi: the peer is skipped
            // and the call ended.
            case 1009:
                EventTracker.trackMatchConnectTimeOutSkip(getPeerJid(), isRobotMatch, selectedSex, isRecordMatch);
                endCurrentCall("time_out_auto_skip");
                break;
            // Goddess connect timeout, which replaces 1009 after an ICE update. It ends the call
            // the same way with its own reason.
            case 1010:
                EventTracker.trackMatchGoddessConnectTimeOutSkip(getPeerJid(), isRobotMatch, selectedSex, isRecordMatch);
                endCurrentCall("match_goddess_connect_time_out_auto_skip");
                break;
            // Armed 15 s after every match result and cleared by updateUi, requestMatch, onFinish
            // and stopMatching. If it fires, the connecting card never appeared, so matching is
            // retried.
            case 1011:
                EventTracker.trackEvent("event_connecting_show_time_out");
                requestMatch();
                break;
            // Next-match request. msg.obj carries the source string for tracking. The failed-match
            // action controls are hidden because a new search replaces that prompt.
            case 1006:
                String matchType = (String) msg.obj;
                EventTracker.trackMatchingProcessPage(System.currentTimeMillis(), selectedSex, matchType);
                requestMatch();

                matchingOverlayBinding.actionText.setVisibility(View.GONE);
                matchingOverlayBinding.actionButton.setVisibility(View.GONE);
                break;
            // Fired 15 s after a request with no result. It is only tracked, and matching keeps
            // waiting.
            case 1005:
                if (state.getValue() != ConverState.NORMAL) {
                    EventTracker.trackEvent("event_match_over_time");
                }
                break;
            // Automatic re-request every 20 s while no result arrives. It reschedules itself
            // first, then repeats the matchUsers call of requestMatch without that method's
            // balance and guide checks. A result event cancels it.
            case 1008: {
                handler.removeMessages(1011);
                handler.removeMessages(1008);
                sendDelayedMessage(1008, 20000);
                EventTracker.trackEvent("event_auto_match");
                co.weldania.core.handlers.WebIQApi matchApi = co.weldania.core.ChatSdk.getCoreApi();
                String deviceId = DisplayUtils.getDeviceId(MiApp.getInstance());
                String targetSex = selectedSex;
                ArrayList<String> userList = new ArrayList<>();
                CoinManager.getInstance();
                // Keep these arguments in step with the matchUsers call in requestMatch, which
                // passes the same values.
                matchApi.matchUsers(
                        deviceId,
                        targetSex,
                        "",
                        userList,
                        100,
                        100,
                        100,
                        (int) CoinManager.getInstance().getCoins(),
                        false,
                        2,
                        0,
                        "com.mecoo.chat",
                        getMatchMode()
                ).subscribe(new MatchResultObserver(this));
                break;
            }
            default:
                break;
        }
        return super.handleMessage(msg);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registered with priority 1000 for ordered broadcasts, and only while the activity is
        // alive. onDestroy unregisters inside a try because the receiver may never have been
        // registered.
        nextMatchReceiver = new NextMatchReceiver(this);
        if (LiveUtils.isActivityAlive(getActivity())) {
            IntentFilter filter = new IntentFilter("com.galtavik.rtc_next_match");
            filter.setPriority(1000);
            getActivity().registerReceiver(nextMatchReceiver, filter);
        }
        // Disconnection events from this listener reach onConnectionEvent.
        LoginListenerManager.getInstance().addListener(this);
        // Only the goddess filter sets a presenter price override. Other filters set priceOverride
        // to -1.
        if (TextUtils.equals(selectedSex, "goddess")) {
            applyGoddessPrice();
        } else {
            presenter.priceOverride = -1;
        }
        // The filter guide shows once stopMatching has set show_filter_guide and until opening the
        // filter panel sets has_show_filter_guide.
        if (!AppPreferences.getInstance().getBoolean("has_show_filter_guide")
                && AppPreferences.getInstance().getBoolean("show_filter_guide")
                && !UIHelper.isAnchor(InfoManager.getCurrentJid())) {
            UIHelper.onViewPreDrawCallback(matchBinding.secondRow, new ShowMatchingRunnable(this));
            if (!AppPreferences.getInstance().getBoolean("has_track_match_filter_guide")) {
                AppPreferences.getInstance().putBoolean("has_track_match_filter_guide", true);
                EventTracker.trackEvent("event_guide_click_filter_show");
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Filter row. It is ignored unless the screen is idle.
            case R.id.r7:
                if (state.getValue() != ConverState.NORMAL) return;
                EventTracker.trackEvent("event_match_screen_click");
                FragmentActivity activity = getActivity();

                if (activity != null) {
                    // The first panel opening after the match guide retires the filter guide and
                    // sets show_female_guide.
                    if (!AppPreferences.getInstance().getBoolean("has_show_filter_guide")
                            && AppPreferences.getInstance().getBoolean("has_show_match_guide")) {
                        AppPreferences.getInstance().putBoolean("has_show_filter_guide", true);
                        GuideAnimator.getInstance().stopTranslate(matchBinding.filterGuideArrow);
                        matchBinding.filterGuideLayout.setVisibility(View.GONE);
                        AppPreferences.getInstance().putBoolean("show_female_guide", true);
                    }
                    MatchFilterPanel matchFilterPanel = new MatchFilterPanel(activity, activity.getWindow().getDecorView(), selectedSex);
                    View anchorView = matchBinding.secondRow;
                    // location[1] is the row's top on screen, and adding its height gives its
                    // bottom edge.
                    int height = matchBinding.secondRow.getHeight();
                    int[] location = new int[2];
                    anchorView.getLocationOnScreen(location);
                    // place the panel content right below the filter row
                    if (matchFilterPanel.container != null) {
                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
                        // Each side gets 5.5% of the screen width. For example, 1080 px gives
                        // (int)(1080 × 0.11 / 2) = 59 px per side.
                        int sidePadding = (int) (matchFilterPanel.context.getResources().getDisplayMetrics().widthPixels * 0.11 / 2.0);
                        int topPadding = location[1] + height;
                        matchFilterPanel.rootView.setPadding(sidePadding, topPadding, sidePadding, 0);
                        matchFilterPanel.container.addView(matchFilterPanel.rootView, params);
                    }
                    // FilterSelectListener receives the choice made in this panel.
                    matchFilterPanel.callback = new FilterSelectListener(this, matchFilterPanel);
                    EventTracker.trackQuickMatchFilterDialogShow();
                    EventTracker.trackEvent("event_match_screen_dialog_show");
                }
                break;
            case R.id.gs:
                // Skip while connecting. isMatched is cleared first so onMatchResult accepts the
                // next result. The pending match call, whether this user was caller or callee, is
                // then cancelled toward its target full JID.
                isMatched = false;
                endCurrentCall("skip");
                if (pendingCall != null) {
                    if (!TextUtils.isEmpty(pendingCall.getTargetFullJid())) {
                        XMPPCallManager.shared().sendMatchCallCancel(pendingCall, pendingCall.getTargetFullJid());
                    }

                    pendingCall = null;
                }
                EventTracker.trackMatchingSkip(getPeerJid(), selectedSex, System.currentTimeMillis() - matchStartTime, isRobotMatch, isRecordMatch);
                break;
            case R.id.om:
                // Cancel from the connecting card. It cancels the session and terminates with
                // false, while endCurrentCall passes true.
                if (call != null) XMPPCallManager.shared().sendCallCancel(call.getSid());
                terminateCall(false);
                EventTracker.trackMatchingProcessStopClick(System.currentTimeMillis() - matchStartTime, selectedSex);
                break;
            case R.id.a79:
                // Stop from the matching overlay returns to the idle panel.
                EventTracker.trackMatchingProcessStopClick(System.currentTimeMillis() - matchStartTime, selectedSex);
                stopMatching("exit");
                break;
            case R.id.ok:
                // Match button. Without permissions it only requests them, and the user taps again
                // afterwards.
                EventTracker.trackMatchClick(selectedSex);
                if (!EasyPermissions.hasPermissions(getActivity(), AppPermissions.PERMISSIONS)) {
                    EasyPermissions.requestPermissions(getActivity(), null, 0, AppPermissions.PERMISSIONS);
                    break;
                }
                // Pressing the button ends the first-run match guide for good.
                if (!AppPreferences.getInstance().getBoolean("has_show_match_guide")) {
                    if (!InfoManager.isGuideDisabled()) {
                        matchBinding.thirdRow.setVisibility(View.GONE);
                        GuideAnimator.getInstance().stop(matchBinding.badgeImage);
                        AppPreferences.getInstance().putBoolean("has_show_match_guide", true);
                    }
                }
                // This only hides the filter arrow. has_show_filter_guide stays unset, so onStart
                // and onStop keep managing the arrow.
                if (!AppPreferences.getInstance().getBoolean("has_show_filter_guide")) {
                    if (AppPreferences.getInstance().getBoolean("show_filter_guide")) {
                        if (!InfoManager.isGuideDisabled()) {
                            GuideAnimator.getInstance().stopTranslate(matchBinding.filterGuideArrow);
                            matchBinding.filterGuideLayout.setVisibility(View.GONE);
                        }
                    }
                }
                startMatch("match_button");
                break;
            case R.id.ol:
                if (getActivity() != null) {
                    getActivity().finish();
                }
                break;
            default:
                break;
        }
        // Every click, including those handled above, also reaches the base class.
        super.onClick(v);
    }

    @Override
    public final String getCallSource() {
        return selectedSex;
    }

    private void hideWidget(AbsWidgetView widget) {
        // Hides a conversation widget only if it is visible, with MatchResponseCallback receiving
        // the result.
        if (widget.getVisibility() == View.VISIBLE) {
            widget.hideView(new MatchResponseCallback(this), true);
        }
    }

    protected final void applyAnchorMode(boolean anchorMode) {
        // true hides the match container and shows the conversation overlays and small video.
        // false shows the match container and hides the rest, since the helpers also return GONE
        // for false.
        binding.matchContainer.setVisibility(anchorMode ? View.GONE : View.VISIBLE);
        binding.conversationLayout.topLayout.setVisibility(getTopVisibility(anchorMode));
        binding.conversationLayout.floatLayout.setVisibility(getButtonVisibility(anchorMode));
        binding.conversationLayout.anchorTag.setVisibility(anchorMode ? View.VISIBLE : View.GONE);
        binding.smallVideoLayout.setVisibility(anchorMode ? View.VISIBLE : View.GONE);
        binding.smallVideoBorder.setVisibility(anchorMode ? View.VISIBLE : View.GONE);
        binding.conversationLayout.anchorInfo.setVisibility(!anchorMode ? View.GONE : View.VISIBLE);
        binding.conversationLayout.bottomLayout.setVisibility(getIconVisibility(anchorMode));
    }

    private View findChatEntryContainer() {
        // Returns the first direct ConstraintLayout child of the root view that directly holds a
        // ChatEntryView. It returns null when there is no root, no match, or the scan throws.
        // onFinish removes what it returns.
        if (null == getRootView()) return null;
        try {
            int childCount = getRootView().getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = getRootView().getChildAt(i);
                if (child instanceof ConstraintLayout) {
                    for (int index2 = 0; index2 < ((ConstraintLayout) child).getChildCount(); index2++) {
                        if (((ConstraintLayout) child).getChildAt(index2) instanceof ChatEntryView) {
                            return child;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private void showMatchingOverlay(boolean withAnim) {
        // Inflates the overlay into matchContainer on first use. Later calls reset it to the
        // loading look, with loading shown and the failure text hidden. Nothing happens before
        // initViews has created matchBinding.
        if (null == matchBinding) return;
        if (null == matchingOverlayBinding) {
            matchingOverlayBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.j6, binding.matchContainer, true);
            matchingOverlayBinding.actionIcon.setOnClickListener(this);
        } else {
            matchingOverlayBinding.rootLayout.setVisibility(View.VISIBLE);
            matchingOverlayBinding.loadingLayout.setVisibility(View.VISIBLE);
            matchingOverlayBinding.failedText.setVisibility(View.GONE);
        }
        if (withAnim) {
            // The reveal needs the overlay's measured size, so it waits for pre-draw. The centre
            // is mid-screen horizontally and 70 dp above the bottom. The radius is the overlay
            // diagonal, e.g. hypot(1920, 1080) ≈ 2203 px, which covers the overlay from any
            // centre.
            UIHelper.onViewPreDrawCallback(matchingOverlayBinding.rootLayout, () -> {
                float finalRadius = (float) Math.hypot(matchingOverlayBinding.rootLayout.getHeight(), matchingOverlayBinding.rootLayout.getWidth());
                int cx = getResources().getDisplayMetrics().widthPixels / 2;
                int cy = getResources().getDisplayMetrics().heightPixels - DisplayUtils.dpToPx(70);

                Animator anim = ViewAnimationUtils.createCircularReveal(
                        matchingOverlayBinding.rootLayout, cx, cy, 0.0F, finalRadius);
                anim.setDuration(800L);

                anim.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // The loading animation starts only after the reveal has finished.
                        startMatchLoadingAnim();
                    }
                });
                anim.start();
            });
            return;
        }
        startMatchLoadingAnim();
    }

    private void startMatchLoadingAnim() {
        // Starts the spinner, shows matchContainer and raises matchLayout above its siblings. It
        // then decodes an animated WebP asset into a FrameSequenceDrawable for the overlay cover.
        // If the asset cannot be read, the cover is left as it was.
        matchingOverlayBinding.loadingView.startMatchLoading();
        binding.matchContainer.setVisibility(View.VISIBLE);
        matchBinding.matchLayout.bringToFront();
        try (InputStream stream = MiApp.getInstance()
                .getResources().getAssets().open("match_load_bg.webp")) {
            FrameSequence frameSequence = FrameSequence.decodeStream(stream);
            FrameSequenceDrawable drawable = new FrameSequenceDrawable(frameSequence);
            drawable.setLoopCount(2);
            drawable.setLoopBehavior(2);
            matchingOverlayBinding.coverImage.setImageDrawable(drawable);
        } catch (IOException e) {
            return;
        }
    }

    private void hideMatchingOverlay() {
        // No-op when the overlay was never inflated or is already gone.
        if (matchingOverlayBinding == null || matchingOverlayBinding.rootLayout.getVisibility() == View.GONE) return;
        matchingOverlayBinding.rootLayout.setVisibility(View.GONE);
    }

    protected void stopMatching(String matchType) {
        // Returns to the idle panel from matching or after a call. State goes to NORMAL first, so
        // pending requestMatch calls and purchase callbacks see idle. Match flags and the random
        // round count are cleared. All six timer messages are removed, and the window flags set by
        // startMatch are undone.
        state.setValue(ConverState.NORMAL);
        isMatched = false;
        isRobotMatch = false;
        isRecordMatch = false;
        if (recordController != null) recordController.reset();
        randomMatchRounds = 0;
        hideMatchingOverlay();
        if (matchTimer != null) matchTimer.cancel();
        handler.removeMessages(1011);
        handler.removeMessages(1009);
        handler.removeMessages(1010);
        handler.removeMessages(1006);
        handler.removeMessages(1005);
        handler.removeMessages(1008);
        binding.callingLayout.rootLayout.setVisibility(View.GONE);
        binding.connectingCard.rootLayout.setVisibility(View.GONE);
        setHomeEnabled(true);
        animateControls(true);
        // Clears the four window flags that startMatch set, so the screen may lock or turn off and
        // screenshots are allowed again.
        if (LiveUtils.isActivityAlive(getActivity())) {
            if (getActivity().getWindow() != null) {
                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
                getActivity().getWindow().clearFlags(
                        WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
                getActivity().getWindow().clearFlags(
                        WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                getActivity().getWindow().clearFlags(
                        WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
            }
        }
        // The server-side cancel completes or fails without any effect here.
        co.weldania.core.ChatSdk.getCoreApi().matchCancel().subscribe(new CompletableObserver() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {
            }
        });
        // Dropping the subscription means a late result is not delivered, and the next
        // requestMatch subscribes again.
        if (matchSubscription != null) {
            matchSubscription.dispose();
            matchSubscription = null;
        }
        if (matchStopDialog != null) {
            matchStopDialog.dismiss();
            matchStopDialog = null;
        }

        EventTracker.trackMatchingProcessStop(System.currentTimeMillis() - matchStartTime, selectedSex, matchType);

        // A non-anchor who stops matching is treated as having seen the random tip.
        if (!AppPreferences.getInstance().getBoolean("has_show_matc_tip_dialog")) {
            if (!UIHelper.isAnchor(InfoManager.getCurrentJid())) {
                AppPreferences.getInstance().putBoolean("has_show_matc_tip_dialog", true);
            }
        }
        // Once the match guide is done, returning idle arms the filter guide and starts its arrow.
        // The track flag makes its show event fire only once.
        if (!AppPreferences.getInstance().getBoolean("has_show_filter_guide")) {
            if (!UIHelper.isAnchor(InfoManager.getCurrentJid()) && AppPreferences.getInstance().getBoolean("has_show_match_guide")) {
                AppPreferences.getInstance().putBoolean("show_filter_guide", true);
                matchBinding.filterGuideLayout.setVisibility(View.VISIBLE);
                GuideAnimator.getInstance().start(matchBinding.filterGuideArrow);
                if (!AppPreferences.getInstance().getBoolean("has_track_match_filter_guide")) {
                    AppPreferences.getInstance().putBoolean("has_track_match_filter_guide", true);
                    EventTracker.trackEvent("event_guide_click_filter_show");
                }
            }
        }
        // A non-anchor who has had more than 4 female-filter calls (counted in onCallConnected)
        // sees the goddess wall tip here. The host must be a HomeActivity for this cast.
        if (!AppPreferences.getInstance().getBoolean("has_show_goddess_wall_tip")) {
            if (AppPreferences.getInstance().getLong("match_female_count") > 4L) {
                if (!UIHelper.isAnchor(InfoManager.getCurrentJid()) && null != getActivity() && !getActivity().isFinishing() && !getActivity().isDestroyed()) {
                    ((HomeActivity) getActivity()).showGoddessWallTip();
                }
            }
        }
    }

    private void endCurrentCall(String reason) {
        // Ends the current connection attempt and reports it as failed with the given reason.
        // Example: with startTime 10 s ago and ICE connected 4 s ago after 6 s, it reports 10000,
        // 6000 and 4000 ms. Without ICE it reports 10000, 10000 and 0.
        if (call != null) XMPPCallManager.shared().sendCallCancel(call.getSid());
        long iceStay = iceConnectedTime > 0L ? (System.currentTimeMillis() - iceConnectedTime) : 0L;
        EventTracker.trackMatchingVideoChatConnectResult(System.currentTimeMillis() - startTime, iceDuration > 0L ? iceDuration : (System.currentTimeMillis() - startTime), iceStay, getPeerJid(), selectedSex, false, reason, isRobotMatch, isRecordMatch);
        // Stops the countdown and both connect timeouts, so they cannot fire after the call has
        // ended.
        if (matchTimer != null) matchTimer.cancel();
        handler.removeMessages(1009);
        handler.removeMessages(1010);
        binding.smallVideoLayout.setVisibility(View.GONE);
        terminateCall(true);
    }

    void applyGoddessPrice() {
        // Defaults to 30 when VeegoInfo has not loaded.
        int model = InfoManager.getInstance().getVeegoInfo() == null ? 30 : InfoManager.getInstance().getVeegoInfo().matchGoddessPrice;
        presenter.priceOverride = model;
    }

    private boolean needsCoinPayment() {
        // Returns true when the balance covers the current filter's price, and also when the
        // activity is gone. Random and unknown filters cost 0. Without VeegoInfo the prices fall
        // back to 5, 5 and 30. requestMatch offers free coins only when this is false.
        if (!LiveUtils.isActivityAlive(getActivity())) return true;
        int femalePrice = InfoManager.getInstance().getVeegoInfo() == null ? 5 : InfoManager.getInstance().getVeegoInfo().matchFemalePrice;
        int malePrice = InfoManager.getInstance().getVeegoInfo() == null ? 5 : InfoManager.getInstance().getVeegoInfo().matchMalePrice;
        int goddessPrice = InfoManager.getInstance().getVeegoInfo() == null ? 30 : InfoManager.getInstance().getVeegoInfo().matchGoddessPrice;
        int price;
        if (TextUtils.equals(selectedSex, "female")) {
            price = femalePrice;
        } else if (TextUtils.equals(selectedSex, "male")) {
            price = malePrice;
        } else if (TextUtils.equals(selectedSex, "goddess")) {
            price = goddessPrice;
        } else {
            price = 0;
        }

        return LiveUtils.hasEnoughGems(price);
    }

    final boolean checkBalance(final int mode, final String filter) {
        // Returns true when the caller must stop: the activity is gone, or the balance is short
        // for the mode's price. Mode 0 is female, 1 male, 3 goddess, and anything else costs 0.
        // When short, a purchase dialog opens 200 ms later.
        if (!LiveUtils.isActivityAlive(getActivity())) return true;
        VeegoProto.VeegoInfoResponse info = InfoManager.getInstance().getVeegoInfo();
        final int femalePrice = info == null ? 5 : InfoManager.getInstance().getVeegoInfo().matchFemalePrice;
        final int malePrice = InfoManager.getInstance().getVeegoInfo() == null ? 5 : InfoManager.getInstance().getVeegoInfo().matchMalePrice;
        final int goddessPrice = InfoManager.getInstance().getVeegoInfo() == null ? 30 : InfoManager.getInstance().getVeegoInfo().matchGoddessPrice;
        int price = 0;
        String target = MiApp.getInstance().getString(R.string.l8);
        if (mode == 0) {
            price = femalePrice;
        } else if (mode == 1) {
            price = malePrice;
        } else if (mode == 3) {
            price = goddessPrice;
            // The goddess price uses its own label. For example, without VeegoInfo mode 3 gives
            // "30" followed by the mx string.
            target = getResources().getString(R.string.mx);
        }

        final String priceText = price + target;

        boolean insufficient = !LiveUtils.hasEnoughGems(price);
        if (insufficient) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    CoinPurchaseDialog purchaseDialog = CoinPurchaseDialog.newInstance(getPeerJid(), "match_page", priceText);
                    purchaseDialog.show(getChildFragmentManager(), "tag_video_chat");
                    purchaseDialog.listener = new CoinPurchaseListener() {
                        @Override
                        public void onPurchaseResult(boolean success) {
                            // A purchase made during matching either resumes the search with 1006
                            // or stops it. From the idle panel, a successful purchase applies the
                            // chosen mode and filter, sets the price override and starts matching.
                            if (state.getValue() == ConverState.MATCHING) {
                                if (success) {
                                    handler.sendMessage(handler.obtainMessage(1006, "match_screen"));
                                } else {
                                    stopMatching("pay");
                                }
                            } else {
                                if (success) {
                                    matchBinding.setMode(mode);
                                    resetFilterIfUnaffordable(mode);
                                    setSelectedSex(filter);
                                    if (TextUtils.equals(selectedSex, "goddess")) {
                                        applyGoddessPrice();
                                    } else {
                                        presenter.priceOverride = -1;
                                    }
                                    startMatch("match_screen");
                                    String purchasedFilter = filter;
                                    CoinManager.getInstance();
                                    EventTracker.trackQuickMatchFilterChoose(purchasedFilter,
                                            (int) CoinManager.getInstance().getCoins());
                                }
                            }

                        }

                        @Override
                        public void onPurchaseCanceled() {
                            // Cancelling during matching stops it. Cancelling from the idle panel
                            // changes nothing.
                            if (state.getValue() == ConverState.MATCHING) {
                                stopMatching("pay");
                            }
                        }
                    };
                }
            }, 200L);
        }
        return insufficient;
    }

    private static boolean isFilterAvailable(String newSex) {
        // True only for "goddess" when MainInfo is loaded with a positive matchFilterPrice.
        VCProto.MainInfoResponse mainInfo = InfoManager.getInstance().getMainInfo();
        boolean filterable = mainInfo != null && mainInfo.matchFilterPrice > 0;
        boolean isGoddess = "goddess".equals(newSex);
        return isGoddess && filterable;
    }

    protected void startMatch(String startMatchFrom) {
        // Entry point for every match start. It does nothing without network or permissions.
        if (!DisplayUtils.isNetworkAvailable(getActivity())) {
            LBEToast.makeText(getActivity(), R.string.sg, Toast.LENGTH_SHORT).show();
            return;
        }
        if (!EasyPermissions.hasPermissions(getActivity(), AppPermissions.PERMISSIONS)) {
            EasyPermissions.requestPermissions(getActivity(), null, 0, AppPermissions.PERMISSIONS);
            return;
        }

        // Secure, keep-on, wake and dismiss-keyguard flags stay set until stopMatching clears
        // them.
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
        params.flags |= WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD;
        params.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        params.flags |= WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON;
        getActivity().getWindow().setAttributes(params);

        setHomeEnabled(false);
        animateControls(false);
        showMatchingOverlay(true);
        matchingOverlayBinding.actionButton.setVisibility(View.GONE);

        // Queued rather than called directly. By the time the handler runs requestMatch, state has
        // been set to MATCHING below, which requestMatch checks before doing anything.
        handler.sendMessage(handler.obtainMessage(1006, startMatchFrom));

        // Each start gets a new detection config tagged with the filter. With recording enabled it
        // also gets a new recorder whose target time sets the record length.
        DetectionConfig config = new DetectionConfig("match");
        config.matchType = selectedSex;
        if (InfoManager.isRecordEnabled()) {
            liveStats = new WebRtcRecorder();
            config.recordLength = liveStats.targetTime;
        }
        if (faceDetectManager != null) {
            faceDetectManager.setConfig(config);
        }

        state.setValue(ConverState.MATCHING);

        // Hides the goddess wall tip that stopMatching may have shown.
        if (!AppPreferences.getInstance().getBoolean("has_show_goddess_wall_tip")) {
            if (AppPreferences.getInstance().getLong("match_female_count") > 4L) {
                ((HomeActivity) getActivity()).hideGoddessWallTip();
            }

        }
    }

    private void sendDelayedMessage(int what, int duration) {
        handler.sendMessageDelayed(handler.obtainMessage(what), duration);
    }

    private void requestMatch() {

        if (state.getValue() != ConverState.MATCHING || null == getActivity() || getActivity().isFinishing()) {
            return;
        }
        // A fresh request replaces any pending 1011 retry.
        handler.removeMessages(1011);

        matchStartTime = System.currentTimeMillis();
        if (matchSubscription == null) {
            // Subscribes on the main thread to MatchResult events only. Each event cancels 1005
            // and 1008 and is wrapped into a MatchResultEvent for onMatchResult.
            matchSubscription = co.weldania.core.ChatSdk.events().sourceOnMain().filter(co.weldania.core.events.ChatEvent.a(EventType.MatchResult))
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            co.weldania.core.events.ChatEvent event = (co.weldania.core.events.ChatEvent) o;
                            handler.removeMessages(1005);
                            handler.removeMessages(1008);
                            MatchResultEvent matchResultEvent = new MatchResultEvent(EventType.MatchResult);
                            if (null != event) {
                                matchResultEvent.userData = event.user;
                                matchResultEvent.result = event.result;
                            }
                            onMatchResult(matchResultEvent);
                        }
                    });
        }
        // A one-time free-coin dialog for non-anchor users who cannot afford a non-goddess filter.
        // Closing it queues the request again.
        if (AppPreferences.getInstance().getBoolean("can_get_free_coins")) {
            if (!AppPreferences.getInstance().getBoolean("get_coins") && !needsCoinPayment() && null != getActivity() && !UIHelper.isAnchor(InfoManager.getCurrentJid())
                    && !InfoManager.isGuideDisabled() && !TextUtils.equals(selectedSex, "goddess")) {
                ReceiveCoinDialog receiveCoinDialog = new ReceiveCoinDialog(getActivity(), getActivity().getWindow().getDecorView());
                receiveCoinDialog.callback = new ReceiveCoinDialog.Callback() {
                    @Override
                    public void onClose() {
                        handler.sendMessage(handler.obtainMessage(1006, "get_coin"));
                    }
                };
                receiveCoinDialog.attach();
                return;
            }
        }
        // Prices the request by the panel mode rather than selectedSex. No filter is passed
        // because the purchase callback only uses it on the idle path.
        if (checkBalance(matchBinding.getMode(), null))
            return;

        // After 7 connected random calls, a guide offers the female filter. The counter restarts
        // at 0 whichever button is pressed.
        if (randomMatchRounds >= 7 && !InfoManager.isRandomOnly()) {
            RandomGuideDialog dialog = new RandomGuideDialog(getActivity());
            dialog.setButtonListeners(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The accept button switches the panel and the filter to mode 0, which is
                    // female.
                    matchBinding.setMode(0);
                    resetFilterIfUnaffordable(0);
                    setSelectedSex(getFilterForMode(0));
                    // On the first female match, a price dialog is shown instead of resuming. Its
                    // reward opens the coin overlay with auto-match enabled.
                    if (TextUtils.equals(selectedSex, "female") && !AppPreferences.getInstance().getBoolean("has_show_female_and_male_tip")) {
                        MatchPriceDialog matchPriceDialog = new MatchPriceDialog(getActivity(), selectedSex, "random_match");
                        matchPriceDialog.setRewardListener(new MatchPriceDialog.OnRewardListener() {
                            @Override
                            public void onRewardGranted(int reward) {
                                showRechargeView(reward, "random_match", true);
                            }
                        });
                        matchPriceDialog.show();
                        return;
                    }
                    if (checkBalance(0, getFilterForMode(0))) return;
                    handler.sendMessage(handler.obtainMessage(1006, "random_match"));
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The other button keeps the current filter and resumes.
                    handler.sendMessage(handler.obtainMessage(1006, "random_match"));
                }
            });
            dialog.show();
            randomMatchRounds = 0;
            return;
        }

        String userGender = "";
        String countryCode = "";
        User user = co.weldania.core.ChatSdk.currentUser();
        if (null != user) {
            userGender = user.getGenderStr();
            countryCode = user.getCountryCode();
        }
        // Empty strings are stored when there is no current user.
        trackParams.put("user_gender", userGender);
        trackParams.put("user_country", countryCode);
        trackParams.put("target_gender", selectedSex);

        // After 15 s without a result, 1005 reports an overtime. At 20 s, 1008 resends the
        // request. The result subscription clears both.
        handler.removeMessages(1005);
        sendDelayedMessage(1005, 15000);

        handler.removeMessages(1008);
        sendDelayedMessage(1008, 20000);

        EventTracker.trackStartMatch(trackParams);
        co.weldania.core.handlers.WebIQApi matchApi = co.weldania.core.ChatSdk.getCoreApi();
        String deviceId = DisplayUtils.getDeviceId(MiApp.getInstance());
        String targetSex = selectedSex;
        ArrayList<String> userList = new ArrayList<>();
        CoinManager.getInstance();
        // MatchTrackObserver receives the request outcome, while the match itself arrives through
        // matchSubscription.
        matchApi.matchUsers(
                deviceId,
                targetSex,
                "",
                userList,
                100,
                100,
                100,
                (int) CoinManager.getInstance().getCoins(),
                false,
                2,
                0,
                "com.mecoo.chat",
                getMatchMode()
        ).subscribe(new MatchTrackObserver(this));

    }

    private static int getMatchMode() {
        // 1 only for auto-queue accounts that are not random-only, and 0 otherwise.
        if (InfoManager.isRandomOnly()) {
            return 0;
        }
        if (InfoManager.getInstance().isAutoQueue()) {
            return 1;
        }
        return 0;
    }

    protected final synchronized void onMatchResult(MatchResultEvent event) {
        // Handles one MatchResult. A result accepted while MATCHING or CONNECTING with no match in
        // progress starts a call, a robot video, a retry or a failure prompt. Any other result
        // goes to the conflict branch, which reports it and, for a success where this user is the
        // caller, cancels the match call.
        final WebIQResult result = event.result;
        String mid = result != null ? result.mid : "";

        // Armed for every result, so matching restarts after 15 s unless updateUi or another
        // request clears it.
        handler.sendMessageDelayed(handler.obtainMessage(1011), 15000L);

        if (!isMatched && state.getValue() != ConverState.NORMAL && null != getActivity() && !getActivity().isFinishing()) {
            // A blocked peer is refused. Matching restarts, and after 500 ms the match call is
            // cancelled toward the peer's full JID, using the role this user would have had.
            if (null != result && isBlocked2(result.jid)) {
                handler.sendMessage(handler.obtainMessage(1006, "match_videochat_over"));
                String jid = co.weldania.core.ChatSdk.currentUser().getEntityID();
                String remoteJid = result.caller;
                if (jid != null && jid.equals(remoteJid)) {
                    final Call blockedCall = new Call(jid, result.jid, Call.CallType.MATCH, Call.CallStreams.VIDEO, "match_call", "match");
                    blockedCall.setMatchId(mid);
                    blockedCall.setCallRole(Call.CallRole.CALLER);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            XMPPCallManager.shared().sendMatchCallCancel(blockedCall, result.fullCallee);
                        }
                    }, 500L);
                } else {
                    final Call blockedCall = new Call(jid, result.jid, Call.CallType.MATCH, Call.CallStreams.VIDEO, "match_call", "match");
                    blockedCall.setMatchId(mid);
                    blockedCall.setCallRole(Call.CallRole.CALLEE);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            XMPPCallManager.shared().sendMatchCallCancel(blockedCall, result.fullCaller);
                        }
                    }, 500L);
                }
                EventTracker.trackMatchingProcessResult(false, System.currentTimeMillis() - matchStartTime, result.jid, selectedSex, "blockUser", isRobotMatch);
                return;
            }

            try {
                // A conversion failure is only logged. When no profile is set, it is fetched by
                // JID, and onUserLoaded fills the connecting card.
                userProfile = UserProfile.convert(event.userData);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (null == userProfile) {
                loadUser(result.jid);
            }

            if (EventType.MatchResult == event.type && state.getValue() != ConverState.NORMAL) {

                if (result.resultType == WebIQResult.ResultType.success) {
                    // Set at once, so results that arrive while this match connects go to the
                    // conflict branch.
                    isMatched = true;

                    if (userProfile != null) {
                        trackParams.put("match_gender", userProfile.getGenderStr());
                        trackParams.put("match_country", userProfile.getCountryCode());
                    }
                    String matchJid = result.jid;
                    trackParams.put("match_mid", result.mid);
                    // Empty values are reported as "unknown".
                    String matchLevel = TextUtils.isEmpty(result.i) ? "unknown" : result.i;
                    String matchBucket = TextUtils.isEmpty(result.j) ? "unknown" : result.j;
                    EventTracker.trackMatchSuccess(trackParams, matchJid, matchLevel, matchBucket);
                    if (presenter != null) {
                        presenter.peerId = result.jid;
                    }
                    isRobotMatch = result.rtcType == WebIQResult.RtcType.robot;
                    isRecordMatch = result.realAccount;
                    // For recorded-account matches, the controller gets the parsed face record
                    // info and is enabled.
                    if (isRecordMatch && recordController != null) {
                        RecordInfo info = RecordState.parse(result.faceRecordInfo);
                        recordController.recordInfo = info;
                        recordController.enabled = isRecordMatch;
                    }
                    // Normal and qc results are peer to peer. Only the side whose JID equals
                    // result.caller dials. The other side keeps pendingCall with the caller's full
                    // JID as target. anchorFlag is false only for qc.
                    if (result.rtcType == WebIQResult.RtcType.normal || result.rtcType == WebIQResult.RtcType.qc) {
                        anchorFlag = result.rtcType != WebIQResult.RtcType.qc;

                        String callerJid = result.caller;
                        String jid = co.weldania.core.ChatSdk.currentUser().getEntityID();

                        pendingCall = new Call(jid, result.jid, Call.CallType.MATCH, Call.CallStreams.VIDEO,
                                "match_call", "match");
                        pendingCall.setMatchId(mid);
                        pendingCall.putTransmitParam("filterType", selectedSex);
                        pendingCall.putTransmitParam("matchId", mid);

                        if (jid != null && jid.equals(callerJid)) {
                            loadUser(result.jid);
                            call = pendingCall;
                            call.setCallListener(this);
                            call.setCallRole(Call.CallRole.CALLER);
                            call.setTargetFullJid(result.fullCallee);

                            // The stream is prepared before the call is sent.
                            LiveStreamManager.getInstance().prepareCall();
                            XMPPCallManager.shared().sendP2pCall(call);

                            postUiUpdate();
                        } else {
                            pendingCall.setTargetFullJid(result.fullCaller);
                            pendingCall.setCallRole(Call.CallRole.CALLEE);
                        }
                    } else if (result.rtcType == WebIQResult.RtcType.anchor) {
                        // Anchor results are dialled by this user with anchorFlag false, which
                        // lets showInsufficientRecharge prompt during the call.
                        anchorFlag = false;

                        loadUser(result.jid);
                        call = new Call(co.weldania.core.ChatSdk.currentUser().getEntityID(), result.jid, Call.CallType.MATCH,
                                Call.CallStreams.VIDEO, "match_call", "match");
                        call.setMatchId(mid);
                        call.setCallListener(this);
                        call.setCallRole(Call.CallRole.CALLER);
                        call.putTransmitParam("filterType", selectedSex);
                        call.putTransmitParam("matchId", mid);

                        LiveStreamManager.getInstance().prepareCall();
                        XMPPCallManager.shared().sendP2pCall(call);

                        postUiUpdate();
                    } else if (result.rtcType == WebIQResult.RtcType.robot) {
                        // No call is sent in this branch. updateUi shows the connecting card at
                        // once, and MatchStateRunnable runs after result.time milliseconds with
                        // the result's video URL. A non-numeric time gives a delay of 0.
                        new StringBuilder("match robot:").append(result.videoUrl).append(" mid:").append(result.mid);
                        loadUser(result.jid);
                        call = new Call(co.weldania.core.ChatSdk.currentUser().getEntityID(), result.jid, Call.CallType.MATCH, Call.CallStreams.VIDEO, "match_call", "match");
                        call.setMatchId(result.mid);
                        call.putTransmitParam("filterType", selectedSex);
                        call.putTransmitParam("matchId", mid);

                        new StringBuilder("time:").append(result.time).append(" callType:").append(result.callerMatchType);
                        callTypeName = result.callerMatchType;
                        int robotDuration;
                        try {
                            robotDuration = Integer.valueOf(result.time);
                        } catch (Exception e) {
                            e.printStackTrace();
                            robotDuration = 0;
                        }
                        updateUi();

                        final String jid = result.jid;
                        final String rid = result.videoUrl;
                        handler.postDelayed(new MatchStateRunnable(this, jid, rid), robotDuration);
                    }

                    EventTracker.trackMatchingProcessResult(true, System.currentTimeMillis() - matchStartTime, result.jid, selectedSex, "normal"
                            , isRobotMatch);
                } else if (result.resultType == WebIQResult.ResultType.unMatched && "timeout".equals(result.action)) {
                    // A server timeout restarts matching straight away.
                    handler.sendMessage(handler.obtainMessage(1006, "match_videochat_over"));
                    EventTracker.trackMatchingProcessResult(false, System.currentTimeMillis() - matchStartTime, result.jid, selectedSex, "timeOut", isRobotMatch);

                } else if (result.resultType == WebIQResult.ResultType.unMatched && !TextUtils.isEmpty(result.waitAction)
                        && state.getValue() == ConverState.MATCHING) {
                    // A waiting result turns the overlay into a failure prompt showing
                    // result.content. Matching resumes after result.expire seconds, e.g. expire 8
                    // gives 8000 ms. The 1006 handler then hides the action controls again.
                    matchingOverlayBinding.actionButton.setVisibility(View.VISIBLE);
                    matchingOverlayBinding.actionText.setVisibility(View.VISIBLE);
                    matchingOverlayBinding.loadingLayout.setVisibility(View.GONE);
                    matchingOverlayBinding.failedText.setVisibility(View.VISIBLE);
                    matchingOverlayBinding.failedText.setText(result.content);
                    final String reason = result.waitAction;
                    EventTracker.trackActionMatchEvent("event_matching_failed_dilog_show",
                            reason, selectedSex);
                    // notifyGoddess hides the price. Other wait actions show the goddess price,
                    // which is 30 without VeegoInfo.
                    if (TextUtils.equals(reason, "notifyGoddess")) {
                        matchingOverlayBinding.priceText.setVisibility(View.GONE);
                        matchingOverlayBinding.actionText.setText(getResources().getString(R.string.go));
                    } else {
                        matchingOverlayBinding.actionText.setText(getResources().getString(R.string.gp));
                        VeegoProto.VeegoInfoResponse veegoInfo = InfoManager.getInstance().getVeegoInfo();
                        matchingOverlayBinding.priceText.setText(getResources().getString(R.string.a06,
                                Integer.valueOf(veegoInfo == null ? 30 : veegoInfo.matchGoddessPrice)));
                        matchingOverlayBinding.priceText.setVisibility(View.VISIBLE);
                    }
                    matchingOverlayBinding.actionButton.setOnClickListener(new MatchFailedClickListener(this, reason, result));
                    handler.sendMessageDelayed(handler.obtainMessage(1006, "match_videochat_over"),
                            result.expire * 1000L);
                }
            }
        } else {
            // Conflict branch. Missing fields are reported as empty strings.
            String resultType = (null == result || result.resultType == null) ? "" : result.resultType.toString();
            String rtcType = (null == result || result.rtcType == null) ? "" : result.rtcType.toString();
            String nickname = (null == result) ? "" : result.jid;

            Map<String, String> params = new ArrayMap<>();
            params.put("resultType", resultType);
            params.put("rtcType", rtcType);
            params.put("jid", nickname);
            params.put("mid", mid);

            if (null != result && result.resultType == WebIQResult.ResultType.success) {

                // Anchor conflicts are only tracked, and no cancel is sent.
                if (result.rtcType == WebIQResult.RtcType.anchor) {
                    EventTracker.trackTransmitChatCancel(params, "anchor");
                    return;
                }

                String callerJid = result.caller;
                String jid = co.weldania.core.ChatSdk.currentUser().getEntityID();

                if (jid != null && jid.equals(callerJid)) {
                    Call conflictCall = new Call(jid, result.jid, Call.CallType.MATCH, Call.CallStreams.VIDEO, "match_call", "match");
                    conflictCall.setMatchId(mid);
                    conflictCall.setCallRole(Call.CallRole.CALLER);
                    EventTracker.trackTransmitChatCancel(params, "caller");
                    XMPPCallManager.shared().sendMatchCallCancel(conflictCall, result.fullCallee);
                } else {
                    EventTracker.trackTransmitChatCancel(params, "callee");
                }
                EventTracker.trackMatchingProcessResult(false, System.currentTimeMillis() - matchStartTime, result.jid, selectedSex, "confictMatch", result.rtcType == WebIQResult.RtcType.robot);
            }
        }
    }

    @Override
    public final BasePresenter createPresenter() {
        return new MatchPresenter(getActivity(), this);
    }

    private static boolean isBlocked2(String jid) {
        // False for an empty JID or when the blocking lookup throws.
        if (TextUtils.isEmpty(jid)) return false;
        try {
            return co.weldania.core.ChatSdk.blocking().isBlocked(jid);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void onUserLoaded(UserProfile user) {
        // The connecting card takes the profile from the userProfile field after the base class
        // has handled the loaded user.
        super.onUserLoaded(user);
        binding.connectingCard.setProfile(userProfile);
    }

    @Override
    public void updateUi() {
        // Shows the connecting state for a new match. The 1011 retry is replaced by the 15 s 1009
        // connect timeout. The overlay and local video are hidden, and anchorMode is turned off.
        super.updateUi();

        handler.removeMessages(1011);
        handler.sendMessageDelayed(handler.obtainMessage(1009), 15000L);

        binding.connectingCard.rootLayout.setVisibility(View.VISIBLE);
        binding.connectingCard.closeButton.setVisibility(View.GONE);
        binding.connectingCard.closeButton.setOnClickListener(this);
        hideMatchingOverlay();
        showLocalVideo(false);
        anchorMode = false;

        binding.smallVideoLayout.setVisibility(View.GONE);
        final String remoteUrl = null == userProfile ? "" : userProfile.getAvatarUrl();
        if (LiveUtils.isActivityAlive(getActivity())) {
            // The avatar shows only while CONNECTING or MATCHING. The view is reused across
            // matches and attached only when it has no parent.
            if (state.getValue() == ConverState.CONNECTING || state.getValue() == ConverState.MATCHING) {
                if (null == avatarImage) {
                    avatarImage = new ImageView(getActivity());
                }
                avatarImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ViewGroup.LayoutParams params = avatarImage.getLayoutParams();
                if (null == params) {
                    params = new ViewGroup.LayoutParams(0, 0);
                }
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                avatarImage.setLayoutParams(params);

                // The local placeholder fades in first. The peer avatar, blurred with radius 80,
                // then arrives through MatchAvatarTarget.
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.w6);
                LiveUtils.fadeInBitmap(avatarImage, bitmap, bitmap);
                ImageLoader.loadBlurred(getActivity(), remoteUrl, 80, new MatchAvatarTarget(this));
                if (avatarImage.getParent() == null) {
                    binding.coverContainer.addView(avatarImage);
                }
            }
        }

        if (matchTimer != null) {
            matchTimer.cancel();
        }
        // Restarts a 10 s countdown that ticks every second. Any earlier countdown is cancelled
        // first, so only one runs.
        matchTimer = new CountdownTickTimer(this, 10000L, 1000L, 1000L);
        matchTimer.start();

        if (userProfile != null) {
            userProfile.getGenderStr();
        }
        if (LiveUtils.isActivityAlive(getActivity())) {
            LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent("com.mecoo.chat.handle_match_result"));
        }

        EventTracker.trackMatchingVideoChatConnect(getPeerJid(), selectedSex, isRobotMatch, isRecordMatch);
    }

    @Override
    public void onUpdateIce(String s) {
        // For goddess matches, an ICE update replaces the 1009 timeout with a fresh 15 s 1010
        // timeout. Each update overwrites both ICE times, so they reflect the latest one.
        super.onUpdateIce(s);
        if (TextUtils.equals(selectedSex, "goddess")) {
            handler.removeMessages(1009);
            handler.sendMessageDelayed(handler.obtainMessage(1010), 15000L);
        }
        iceDuration = System.currentTimeMillis() - startTime;
        iceConnectedTime = System.currentTimeMillis();
    }

    @Override
    public void onCallError(String s, String s1, String s2, long sessionId) {
        // Only errors that arrive while CONNECTING are reported as a failed connect, using the
        // second string as the reason. Base handling runs in every case.
        if (state.getValue() != ConverState.CONNECTING) {
            super.onCallError(s, s1, s2, sessionId);
            return;
        }
        long iceStay = iceConnectedTime > 0L ? (System.currentTimeMillis() - iceConnectedTime) : 0L;
        EventTracker.trackMatchingVideoChatConnectResult(System.currentTimeMillis() - startTime, iceDuration > 0L ? iceDuration : (System.currentTimeMillis() -
                startTime),
                iceStay, getPeerJid(), selectedSex, false, s1, isRobotMatch, isRecordMatch);
        super.onCallError(s, s1, s2, sessionId);
    }

    @Override
    public void onCallConnected() {
        // Reports a successful connect and cancels both connect timeouts. The same time formula as
        // endCurrentCall is used with success true.
        super.onCallConnected();

        long iceStay = iceConnectedTime > 0L ? (System.currentTimeMillis() - iceConnectedTime) : 0L;
        EventTracker.trackMatchingVideoChatConnectResult(System.currentTimeMillis() - startTime, iceDuration > 0L ? iceDuration : (System.currentTimeMillis() - startTime), iceStay, getPeerJid(), selectedSex, true, "", isRobotMatch, isRecordMatch);

        handler.removeMessages(1009);
        handler.removeMessages(1010);

        matchType2 = TextUtils.equals("goddess", selectedSex) ? "match_goddess" : "match";
        needTrackDetect = true;

        if (InfoManager.isRandomOnly()) {
            binding.conversationLayout.randomTag.setVisibility(View.VISIBLE);
            binding.conversationLayout.priceTag.setVisibility(View.GONE);
            binding.conversationLayout.giftTag.setVisibility(View.GONE);
        }

        presenter.source = getSourceKey();
        // Main info is refreshed after 1.5 s. After 200 ms the avatar gives way to the remote
        // video and the countdown stops.
        handler.postDelayed(() -> clearCallback(), 1500L);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                removeAvatarView();
                if (matchTimer != null) matchTimer.cancel();
                showRemoteVideo(anchorMode);
                binding.conversationLayout.floatLayout.startFloat();
            }
        }, 200L);

        hideMatchingOverlay();
        if (!AppPreferences.getInstance().getBoolean("has_show_matc_tip_dialog")) {
            if (TextUtils.equals(selectedSex, "random")) {
                if (!UIHelper.isAnchor(InfoManager.getCurrentJid())) {
                    if (!InfoManager.isGuideDisabled()) {
                        // Counts random calls for non-anchors until the random tip is marked seen.
                        // onFinish stops with the tip once the count reaches 2.
                        final long randomCount = AppPreferences.getInstance().getLong("match_random_count") + 1L;
                        AppPreferences.getInstance().putLong("match_random_count", randomCount);
                    }
                }
            }
        }
        if (!AppPreferences.getInstance().getBoolean("has_show_goddess_wall_tip")) {
            if (TextUtils.equals(selectedSex, "female")) {
                if (!UIHelper.isAnchor(InfoManager.getCurrentJid())) {
                    if (!InfoManager.isGuideDisabled()) {
                        // Counts female calls until the goddess wall tip is seen. Counts above 4
                        // make onFinish and stopMatching show that tip.
                        final long femaleMatchCount = AppPreferences.getInstance().getLong("match_female_count") + 1L;
                        AppPreferences.getInstance().putLong("match_female_count", femaleMatchCount);
                    }
                }
            }
        }
        if (TextUtils.equals(selectedSex, "random")) {
            // Counts every random call, including an anchor's, toward the 7-round guide in
            // requestMatch.
            randomMatchRounds++;
        }

        if (InfoManager.isRecordEnabled()) {
            // Recording starts only when the fragment is resumed and startMatch created a
            // recorder.
            if (liveStats != null && isResumed()) liveStats.startRecord(getPeerJid(), sid);
        }

    }

    private static void clearCallback() {
        // Refreshes main info without a callback. onCallConnected posts it with a delay.
        InfoManager.getInstance().refreshMainInfo((ResponseCallback) null);
    }

    @Override
    public void onFinish(boolean close) {
        // Runs when a call ends. It cleans up call views and the robot player. It then either
        // returns to idle, or shows the overlay again and continues matching.
        super.onFinish(close);
        pauseStats();
        updateStats();
        // The chat entry container is hidden and removed from its parent, so a later call starts
        // without it.
        View view = findChatEntryContainer();
        if (view != null) {
            view.setVisibility(View.GONE);
            try {
                if (null != view.getParent()) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        anchorMode = true;
        isMatched = false;
        isRobotMatch = false;
        isRecordMatch = false;
        if (recordController != null) {
            recordController.reset();
        }
        handler.removeMessages(1011);
        handler.removeMessages(1009);
        handler.removeMessages(1010);
        resetConnectTimer();

        showLocalVideo(true);
        removeAvatarView();
        handler.postDelayed(new DialogDismissRunnable(this), 200L);
        // Listeners are cleared before release, so callbacks from the released player no longer
        // reach this fragment.
        if (binding.videoPlayer != null) {
            binding.videoPlayer.setOnPreparedListener(null);
            binding.videoPlayer.setOnCompletionListener(null);
            binding.videoPlayer.setOnErrorListener(null);
            binding.videoPlayer.release();
            binding.videoPlayer.setVisibility(View.GONE);
        }
        // A due goddess wall tip forces the idle path, where stopMatching shows it. An idle state
        // forces that path too.
        if (!AppPreferences.getInstance().getBoolean("has_show_goddess_wall_tip")) {
            if (AppPreferences.getInstance().getLong("match_female_count") > 4L) {
                if (!InfoManager.isGuideDisabled()) {
                    close = false;
                }
            }
        }
        if (state.getValue() == ConverState.NORMAL) {
            close = false;
        }
        // A stopped fragment also returns to idle instead of queuing another search.
        if (!close || isStopped) {
            InfoManager.getInstance().refreshMainInfo((ResponseCallback) null);
            hideWidget(binding.conversationLayout.giftWidget);
            hideWidget(binding.conversationLayout.chatWidget);
            hideWidget(binding.conversationLayout.rewardWidget);
            hideWidget(binding.noticeWidget);
            hideWidget(binding.conversationLayout.menuWidget);

            // MatchResetRunnable runs 200 ms later. The presenter is reset and disabled, so no
            // billing ticks continue.
            handler.postDelayed(new MatchResetRunnable(this, false), 200L);
            stopMatching("videoOver");
            if (null != presenter) {
                presenter.reset();
            }
            if (null != presenter) {
                presenter.enabled = false;
            }
        } else {
            // The overlay comes back without the reveal animation, and the presenter's pending
            // message 2 is dropped.
            binding.smallVideoLayout.setVisibility(View.GONE);
            showMatchingOverlay(false);

            if (presenter instanceof TimerPresenter) {
                ((TimerPresenter) presenter).handler.removeMessages(2);
            }

            // Two random calls without a filter change end matching and mark the random tip as
            // seen.
            if (!AppPreferences.getInstance().getBoolean("has_show_matc_tip_dialog")
                    && AppPreferences.getInstance().getLong("match_random_count") >= 2L
                    && !UIHelper.isAnchor(InfoManager.getCurrentJid()) && !InfoManager.isGuideDisabled()) {
                AppPreferences.getInstance().putBoolean("has_show_matc_tip_dialog", true);
                EventTracker.trackEvent("event_passive_return_home_page");
                stopMatching("match_type_tip");
            } else if (!isAnchorFlow && UIHelper.isAnchor(InfoManager.getCurrentJid()) && System.currentTimeMillis() - lastEventTime > 0L && lastEventTime > 0L) {
                matchStopDialog = new SimpleActionDialog(getActivity());
                matchStopDialog.setConfirmListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventTracker.trackEvent("event_goddess_matching_stop_dialog_click  ");
                        handler.sendMessage(handler.obtainMessage(1006, "match_videochat_over"));
                    }
                });
                EventTracker.trackEvent("event_goddess_matching_stop_dialog_show");
                matchStopDialog.show();
            } else {
                // Otherwise the next match is queued only once main info has been refreshed.
                InfoManager.getInstance().refreshMainInfo(new ResponseCallback() {
                    @Override
                    public void onResponse(Object obj) {
                        handler.sendMessage(handler.obtainMessage(1006, "match_videochat_over"));
                    }
                });
            }
        }

        // Per-call timing is cleared so the next call's reports start from zero.
        lastEventTime = 0L;

        iceConnectedTime = 0L;
        iceDuration = 0L;

        // Face-detection results are reported only for random-only accounts whose config enables
        // detectOnConversation.
        if (!needTrackDetect) return;

        needTrackDetect = false;

        if (!InfoManager.isRandomOnly()) return;
        if (null == faceDetectManager || null == faceDetectManager.getConfig()) return;
        if (!faceDetectManager.getConfig().detectOnConversation) return;

        int detectCount = faceDetectManager != null ? DetectionStrategy.getFrameCount() : 0;
        // The total sent is success plus failure. For example, 12 with a face and 3 without report
        // 15.
        int hasFaceCount = faceDetectManager != null ? faceDetectManager.getSuccessCount() : 0;
        int noFaceCount = faceDetectManager != null ? faceDetectManager.getFailureCount() : 0;
        EventTracker.trackFaceDistinguishResult(faceDetectManager != null && faceDetectManager.isFaceDetected(), getPeerJid(), null == call ? "" : call.getCaller(), null == call ? "" : call.getCallee(), sid, phoneSource, false,
                detectCount, hasFaceCount + noFaceCount, hasFaceCount, noFaceCount);
    }

    @Override
    public final boolean isMuted() {
        // Reports the robot-match flag to the base class through this override.
        return isRobotMatch;
    }

    @Override
    public final boolean isSwapped() {
        // Reports the recorded-account flag to the base class through this override.
        return isRecordMatch;
    }

    private void removeAvatarView() {
        // Detaches the connecting avatar if it is attached.
        if (avatarImage != null && avatarImage.getParent() != null) {
            ((ViewGroup) avatarImage.getParent()).removeView(avatarImage);
        }
    }

    protected final void getCallSource2() {
        // Called from onPause. While the local capturer exists, it lays the saved cover bitmap
        // over coverContainer. The bitmap is added only when the view has no parent and the file
        // decodes. isCoverShown is cleared so onComplete2 can fade it once.
        isCoverShown = false;

        if (coverImage == null) {
            coverImage = new ImageView(getContext());
        }
        coverImage.setScaleType(ImageView.ScaleType.FIT_XY);
        if (null != LiveStreamManager.getInstance().localCapturer) {
            if (coverImage.getParent() == null) {

                Bitmap bitmap = BitmapFactory.decodeFile(StoragePaths.COVER_FILE);
                if (bitmap != null && getActivity() != null && !getActivity().isFinishing() && !isCoverShown) {
                    coverImage.setAlpha(1.0F);
                    coverImage.setImageBitmap(bitmap);
                    binding.coverContainer.addView(coverImage);
                    coverImage.setVisibility(View.VISIBLE);
                }

            }
        }
    }

    @Override
    public final void onComplete2() {
        // Fades the cover out over 500 ms and stops capture, only while the fragment is visible
        // and started. The flag is set before posting, so repeated calls do not start another
        // fade.
        super.onComplete2();
        if (!isCoverShown) {
            if (!isHidden()) {
                if (!isStopped) {
                    isCoverShown = true;

                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (coverImage == null) return;
                            coverImage.animate().alpha(0.0F).setListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    try {
                                        super.onAnimationEnd(animation);
                                        if (coverImage != null) {
                                            coverImage.setVisibility(View.GONE);
                                            coverImage.animate().setListener(null);
                                        }
                                        // Removal sits inside the try because the view may already
                                        // be gone when the animation ends.
                                        binding.coverContainer.removeView(coverImage);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                }
                            }).setDuration(500L).start();
                            LiveStreamManager.getInstance().stopCapture();
                        }
                    });
                }
            }
        }
    }

    @Override
    public final boolean handleBackPressed() {
        // The base result is ignored. Back is consumed whenever a match or call is in progress and
        // the binding exists.
        super.handleBackPressed();
        if (state.getValue() == ConverState.NORMAL) {
            return false;
        }
        if (binding != null) {
            return true;
        }
        return false;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Restarts the guide animations that onStop stopped.
        isStopped = false;
        if (!AppPreferences.getInstance().getBoolean("has_show_match_guide")) {
            if (!UIHelper.isAnchor(InfoManager.getCurrentJid()) && !InfoManager.isGuideDisabled()) {
                GuideAnimator.getInstance().start(matchBinding.badgeImage);
            }
        }
        if (!AppPreferences.getInstance().getBoolean("has_show_filter_guide")) {
            if (AppPreferences.getInstance().getBoolean("show_filter_guide")) {
                if (!UIHelper.isAnchor(InfoManager.getCurrentJid()) && !InfoManager.isGuideDisabled()) {
                    GuideAnimator guideAnimator = GuideAnimator.getInstance();
                    ImageView guideArrow = matchBinding.filterGuideArrow;
                    // The bounce is built only when none is running. Before the interpolator, each
                    // 1.4 s cycle stays at 0 for the first half, reaches 50 px up at three
                    // quarters and returns.
                    if (guideAnimator.translateAnimator == null || !guideAnimator.translateAnimator.isRunning()) {
                        guideAnimator.translateAnimator = ObjectAnimator.ofFloat(guideArrow, "translationY", 0.0F, 0.0F, 0.0F, -50.0F, 0.0F);
                        guideAnimator.translateAnimator.setDuration(1400L);
                        guideAnimator.translateAnimator.setRepeatMode(ValueAnimator.RESTART);
                        guideAnimator.translateAnimator.setRepeatCount(ValueAnimator.INFINITE);
                        guideAnimator.translateAnimator.setInterpolator(GuideAnimator.interpolator);
                        guideAnimator.translateAnimator.start();
                    }
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the idle screen restarts the local preview.
        if (state.getValue() == ConverState.NORMAL) {
            showLocalVideo(true);
            LiveStreamManager.getInstance().resumePreview();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Recording pauses, and the saved cover goes over the video while the fragment is not
        // visible.
        pauseStats();
        getCallSource2();
    }

    @Override
    public void onStop() {
        // During a conversation only the base class runs, so the call survives the fragment
        // stopping.
        isStopped = true;
        if (state.getValue() == ConverState.CONVERSATION) {
            super.onStop();
            return;
        }
        if (matchSubscription != null) {
            matchSubscription.dispose();
            matchSubscription = null;
        }
        super.onStop();
        // Matching cannot continue in the background. On the idle screen, local video and capture
        // are released instead.
        if (state.getValue() == ConverState.MATCHING) {
            stopMatching("stop");
        } else if (state.getValue() == ConverState.NORMAL) {
            binding.fullVideoLayout.setTag(null);
            if (binding.fullVideoLayout.getChildCount() > 0) {
                LiveStreamManager.getInstance().removeLocalVideo();
            }
            LiveStreamManager.getInstance().stopCapture();

        }
        // Guide animations stop while the fragment is not visible.
        if (!AppPreferences.getInstance().getBoolean("has_show_match_guide")) {
            if (!UIHelper.isAnchor(InfoManager.getCurrentJid()) && !InfoManager.isGuideDisabled()) {
                GuideAnimator.getInstance().stop(matchBinding.badgeImage);
            }
        }
        if (!AppPreferences.getInstance().getBoolean("has_show_filter_guide")) {
            if (AppPreferences.getInstance().getBoolean("show_filter_guide")) {
                if (!UIHelper.isAnchor(InfoManager.getCurrentJid()) && !InfoManager.isGuideDisabled()) {
                    GuideAnimator.getInstance().stopTranslate(matchBinding.filterGuideArrow);
                }
            }
        }
    }

    private void pauseStats() {
        // Pauses the recorder when recording is enabled.
        if (InfoManager.isRecordEnabled() && liveStats != null) liveStats.stopRecord();
    }

    private void updateStats() {
        // Finalises the recording with the detection record info. It needs recording enabled, a
        // detector and a recorder.
        if (!InfoManager.isRecordEnabled() || faceDetectManager == null || liveStats == null) return;
        liveStats.finishRecord(faceDetectManager.getRecordInfo());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops view references and the connect timer, unregisters the receiver and releases the
        // call, the stream and the detector.
        coverImage = null;
        avatarImage = null;

        resetConnectTimer();
        try {
            if (getActivity() != null) {
                getActivity().unregisterReceiver(nextMatchReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        releaseCall();
        LiveStreamManager.getInstance().release();
        if (faceDetectManager != null) {
            faceDetectManager.release();
        }
    }

    @Override
    public void startCountDown(long endTime) {
        // The countdown shows only during a conversation, and it is not clickable.
        if (state.getValue() == ConverState.CONVERSATION) {
            binding.countDownView.start(endTime);
            binding.countDownView.setOnClickListener(null);
        }
    }

    @Override
    public final void showInsufficientRecharge(final int nextCoinLevel) {
        // Only calls with anchorFlag false prompt for recharge. The presenter stops ticking, and
        // the dialog's runnable ends the call.
        if (!LiveUtils.isActivityAlive(getActivity())) return;
        if (!anchorFlag) {
            presenter.running = false;
            final Runnable endCall = new Runnable() {
                @Override
                public void run() {
                    endCall("video_insufficient_recharge");
                }
            };
            rechargeDialog = LiveDialogs.showQuantityDialog(getActivity(), nextCoinLevel, endCall);
        }
    }

    protected void resetConnectTimer() {
        // Cancels and drops the connect timer and resets its flags. onFinish and onDestroy call
        // it.
        if (connectTimer != null) {
            connectTimer.cancel();
        }
        connectTimer = null;
        needsReset = true;
        hasPendingRelease = false;
    }

    @Override
    public void onCallBlur(String str, final boolean blur) {
        // The peer's blur request applies only to calls with anchorFlag set. The flag and the view
        // update run together through LiveUtils.runDelayed with no delay.
        if (anchorFlag) {
            LiveUtils.runDelayed(new Runnable() {
                @Override
                public void run() {
                    isFaceBlurred = blur;
                    showRemoteVideo(anchorMode);
                }
            }, 0L);
        }
    }

    @Override
    public void showRemoteVideo(boolean anchorMode) {
        // While blurred, the remote stream is hidden and a full-size blurred cover is added to the
        // small or full layout. A null bitmap falls back to resource a7b. A new cover view is
        // added on each blurred call.
        if (isFaceBlurred && LiveUtils.isActivityAlive(getActivity())) {
            ViewGroup vg = anchorMode ? binding.smallVideoLayout : binding.fullVideoLayout;
            LiveStreamManager.getInstance().hideRemoteVideo();

            final ImageView ivCover = new ImageView(getActivity());

            ivCover.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ViewGroup.LayoutParams params = ivCover.getLayoutParams();
            if (null == params) {
                params = new ViewGroup.LayoutParams(0, 0);
            }
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;

            ivCover.setLayoutParams(params);

            ImageLoader.loadBlurred(getActivity(), LiveUtils.getCoverOrAvatarUrl(), 80, new SimpleTarget<Bitmap>() {

                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    Bitmap cover = null == resource
                            ? BitmapFactory.decodeResource(MiApp.getInstance().getResources(), R.drawable.a7b)
                            : resource;
                    LiveUtils.fadeInBitmap(ivCover, cover, resource);
                    hideRipple();
                }
            });
            vg.addView(ivCover);
            return;
        }
        super.showRemoteVideo(anchorMode);
    }

    @Override
    public final void onConnectionEvent(EventType type) {
        // A lost connection during any match or call terminates the call.
        if (type == EventType.Disconnected) {
            if (state.getValue() != ConverState.NORMAL) {
                terminateCall(false);
            }
        }
    }

    @Override
    public final void onVideoStarted(VideoPlayerView videoPlayerView) {
        // The robot video starting counts as a connected call. sendRMidCheck reports the caller
        // match type, and for recorded accounts the blur controller starts.
        if (binding.videoPlayer != null) {
            onCallConnected();
            if (call != null) XMPPCallManager.shared().sendRMidCheck(call, callTypeName);

            EventTracker.trackMatchRobotLoadResult(true, System.currentTimeMillis() - videoStartTime, videoUrl, getPeerJid(), 0, 0,
                    isRecordMatch);
            if (isRecordMatch && recordController != null) {
                recordController.start(binding, hintController, this);
            }
        } else {
            EventTracker.trackMatchRobotLoadResult(false, System.currentTimeMillis() - videoStartTime, videoUrl, getPeerJid(), 0, 0,
                    isRecordMatch);
        }
    }

    @Override
    public final void onVideoCompleted(VideoPlayerView videoPlayerView) {
        // The end of the robot video ends the call the same way as a normal finish with close set.
        onFinish(true);
    }

    @Override
    public final void onVideoFailed(VideoPlayerView videoPlayerView, String errMsg) {
        // Only reports the failure. The call stays up until a connect timeout or a skip.
        EventTracker.trackMatchRobotLoadResultWithError(false, System.currentTimeMillis() - videoStartTime, videoUrl, getPeerJid(), errMsg,
                isRecordMatch);
    }

    protected final void stopVideoPlayback() {
        // Ends the call only while a match is in progress.
        if (isMatched) {
            EventTracker.trackTransmitChatCancel(new ArrayMap<>(), "chatcancel");
            endCurrentCall("chatcancel");
        }
    }

    public final void playRobotVideo(String jid, String videoUrl) {
        // Records start time and URL for load tracking, then routes the player callbacks to this
        // fragment before preparing and starting.
        videoStartTime = System.currentTimeMillis();
        this.videoUrl = videoUrl;
        binding.videoPlayer.setVisibility(View.VISIBLE);
        binding.videoPlayer.setResizeMode(4);
        binding.videoPlayer.initPlayer();
        binding.videoPlayer.setOnCompletionListener(this);
        binding.videoPlayer.setOnPreparedListener(this);
        binding.videoPlayer.setOnErrorListener(this);
        binding.videoPlayer.prepare(videoUrl);
        binding.videoPlayer.start();
        EventTracker.trackMatchRobotStartLoad(System.currentTimeMillis() - startTime, videoUrl, jid, isRecordMatch);
    }

    public final void cleanup() {
        // Detection timeout during a conversation marks the local face as missing. The hint is
        // shown on the UI thread and the peer is told.
        if (matchBinding == null) {
            return;
        }
        faceDetected = false;
        binding.localFaceHint.post(() -> showLocalFaceHint());
        XMPPCallManager.shared().sendFaceDetect(call, false);
    }

    private void showLocalFaceHint() {
        hintController.fadeInText(getString(R.string.qi), binding.localFaceHint);
    }

    public final void onFaceDetectRecovered() {
        // Acts only after a loss. It hides the local hint and tells the peer that the face is
        // back.
        if (matchBinding != null && !faceDetected) {
            faceDetected = true;
            handler.post(() -> hideLocalFaceHint());
            XMPPCallManager.shared().sendFaceDetect(call, true);
        }
    }

    private void hideLocalFaceHint() {
        hintController.fadeOutAndHide(binding.localFaceHint);
    }

    @Override
    public void onFaceDetect(String s, boolean detected) {
        // The peer's detection result: no face shows the remote hint and blur.
        postRemoteFaceHint(!detected);
    }

    protected void postRemoteFaceHint(boolean show) {
        // Posted to the ignore button's view thread. Nothing happens before initViews or after the
        // activity is gone.
        if (matchBinding != null && LiveUtils.isActivityAlive(getActivity())) {
            binding.ignoreFaceButton.post(() -> updateRemoteFaceHint(show));
        }
    }

    private void updateRemoteFaceHint(boolean show) {
        // Showing the hint blurs the remote video and offers the ignore button. Hiding it removes
        // the blur.
        if (show) {
            hintController.fadeInText(getString(R.string.qh), binding.remoteFaceHint);
            binding.ignoreFaceButton.setVisibility(View.VISIBLE);
            binding.ignoreFaceButton.setOnClickListener(view -> onIgnoreFaceClick(view));
            isFaceBlurred = true;
            EventTracker.trackFaceDistinguish(call == null ? "" : call.getCaller(), call == null ? "" : call.getCallee(), selectedSex, getPeerJid());
            showSnapshotOverlay(anchorMode);
            return;
        }
        hintController.fadeOutAndHide(binding.remoteFaceHint);
        binding.ignoreFaceButton.setVisibility(View.GONE);
        isFaceBlurred = false;
        showSnapshotOverlay(anchorMode);
    }

    private void onIgnoreFaceClick(View view) {
        // Unblurs locally, tells the peer through sendFaceIgnore and resets the record controller.
        binding.ignoreFaceButton.setVisibility(View.GONE);
        hintController.fadeOutAndHide(binding.remoteFaceHint);
        XMPPCallManager.shared().sendFaceIgnore(call);
        isFaceBlurred = false;
        showSnapshotOverlay(anchorMode);
        EventTracker.trackFaceDistinguishCloseClick(call == null ? "" : call.getCaller(), call == null ? "" : call.getCallee(), selectedSex, getPeerJid());
        if (recordController != null) {
            recordController.reset();
        }
    }

    public final void showSnapshotOverlay(boolean anchorMode) {
        // Same cover logic as showRemoteVideo, used by the face-hint and detection paths.
        if (isFaceBlurred && LiveUtils.isActivityAlive(getActivity())) {
            ViewGroup vg = anchorMode ? binding.smallVideoLayout : binding.fullVideoLayout;
            LiveStreamManager.getInstance().hideRemoteVideo();

            final ImageView ivCover = new ImageView(getActivity());

            ivCover.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ViewGroup.LayoutParams params = ivCover.getLayoutParams();
            if (null == params) {
                params = new ViewGroup.LayoutParams(0, 0);
            }
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            ivCover.setLayoutParams(params);

            ImageLoader.loadBlurred(getActivity(), LiveUtils.getCoverOrAvatarUrl(), 80, new SimpleTarget<Bitmap>() {

                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    Bitmap cover = null == resource
                            ? BitmapFactory.decodeResource(MiApp.getInstance().getResources(), R.drawable.a7b)
                            : resource;
                    LiveUtils.fadeInBitmap(ivCover, cover, resource);
                    hideRipple();
                }
            });
            vg.addView(ivCover);
            return;
        }
        super.showRemoteVideo(anchorMode);
    }

    protected StrategyCallback createFaceDetectCallback() {
        // A found face counts as recovery. Timeout and reset act on the call UI only in
        // CONVERSATION, except that reset always clears the blur.
        return new StrategyCallback() {
            @Override
            public void onFaceFound() {
                onFaceDetectRecovered();
            }

            @Override
            public void onTimeout() {
                if (state.getValue() == ConverState.CONVERSATION) {
                    cleanup();
                }
            }

            @Override
            public void onReset() {
                if (state.getValue() == ConverState.CONVERSATION) {
                    EventTracker.trackRemoveBlurShow(null == call ? "" : call.getCaller(), null == call ? "" : call.getCallee(), selectedSex, getPeerJid());
                }
                isFaceBlurred = false;
                showSnapshotOverlay(anchorMode);
            }
        };
    }

    @Override
    public boolean isPremium() {
        // True only for the random and male filters.
        return TextUtils.equals("random", selectedSex) || TextUtils.equals("male", selectedSex);
    }

    @Override
    public void onCallCancelled(co.weldania.core.dao.Message message) {
        // Stats are finished for any cancel. Matching stops only when the message names this user
        // and this session's sid.
        pauseStats();
        updateStats();
        String jid = (String) message.valueForKey("jid");
        String sid = (String) message.valueForKey("sid");

        if (TextUtils.isEmpty(jid) || !TextUtils.equals(jid, InfoManager.getCurrentJid())) return;
        if (!TextUtils.equals(sid, this.sid)) return;
        stopMatching("violation");
    }

    @Override
    public void onFaceIgnore(String id) {
        // The peer chose to ignore the missing face, so the local face counts as recovered and
        // detection pauses.
        onFaceDetectRecovered();
        faceDetectManager.pause();
        EventTracker.trackFaceDistinguishReceiveClose(null == call ? "" : call.getCaller(), null == call ? "" : call.getCallee(), selectedSex,
                getPeerJid());
    }

    // falls back to random when the goddess filter can no longer be paid for
    void resetFilterIfUnaffordable(int mode) {
        // All conditions must hold, including a negative mode, an unaffordable
        // MainInfo.matchFilterPrice and an available goddess filter.
        if (matchBinding != null && mode < 0
                && !LiveUtils.hasEnoughGems(InfoManager.getInstance().getMainInfo().matchFilterPrice)
                && isFilterAvailable(selectedSex)) {
            setSelectedSex("random");
        }
    }

    void showRechargeView(int coins, String source, boolean autoMatch) {
        // Adds a full-screen coin reward overlay to the decor view. "@" in the title becomes the
        // coin count, so 50 gives "50". The light image spins once every 2.5 s until
        // hideRechargeView. MatchPanelClickListener handles the confirm button with autoMatch and
        // source.
        coinOverlayBinding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.gl, null,
                false);
        coinOverlayBinding.titleText.setText(getResources().getString(R.string.gh).replace("@", String.valueOf(coins)));
        coinOverlayBinding.coinText.setText(getResources().getString(R.string.we, Integer.valueOf(coins)));
        coinOverlayBinding.confirmButton.setOnClickListener(new MatchPanelClickListener(this, autoMatch, source));
        coinRotateAnimator = ObjectAnimator.ofFloat(coinOverlayBinding.lightImage, "rotation", 0.0F, 359.0F);
        coinRotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        coinRotateAnimator.setRepeatMode(ValueAnimator.RESTART);
        coinRotateAnimator.setDuration(2500L);
        coinRotateAnimator.setInterpolator(new LinearInterpolator());
        coinRotateAnimator.start();
        ((FrameLayout) getActivity().getWindow().getDecorView())
                .addView(coinOverlayBinding.rootLayout, new FrameLayout.LayoutParams(-1, -1));
        EventTracker.trackEventWithSource("event_receivecoin_Animation_show", source);
    }

    void hideRechargeView() {
        // Removes the overlay and stops the spinning animator. Each part is skipped when it is
        // already gone.
        if (coinOverlayBinding != null && coinOverlayBinding.rootLayout.getParent() != null) {
            ((ViewGroup) coinOverlayBinding.rootLayout.getParent()).removeView(coinOverlayBinding.rootLayout);
            coinOverlayBinding = null;
        }
        if (coinRotateAnimator != null) {
            coinRotateAnimator.cancel();
            coinRotateAnimator = null;
        }
    }

    public static String getFilterForMode(int mode) {
        // Mode 0 gives female, 1 male, 3 goddess, and 2 or any other value gives random.
        String filter;
        switch (mode) {
            case 0:
                filter = "female";
                break;
            case 1:
                filter = "male";
                break;
            case 3:
                filter = "goddess";
                break;
            default:
                filter = "random";
        }
        return filter;
    }

    public final void onCallStarted() {

    }

    /**
     * Billing timer for matched calls. While running, a tick checks whether getMaxChatCount
     * minutes are affordable. For the goddess filter with a priced filter, it prompts recharge and
     * starts a countdown for those minutes, e.g. 3 gives 180000 ms. Every tick reschedules the
     * next one.
     */
    public final class MatchPresenter extends TimerPresenter {

        public MatchPresenter(Context context, LiveView liveView) {
            super(context, liveView);
        }

        @Override
        public final void tick() {
            if (running) {
                int minutes = getMaxChatCount();
                if (!isBeautyPriceAvailable(minutes)) {
                    if (isFilterAvailable(selectedSex)) {
                        view.showInsufficientRecharge(minutes);
                        view.startCountDown(TimeUnit.MINUTES.toMillis(minutes));
                    }
                }
            }
            scheduleNext();
        }

    }
}
