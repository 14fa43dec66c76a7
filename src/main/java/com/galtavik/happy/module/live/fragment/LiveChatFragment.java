/*
 * Base screen for a one-to-one video call; subclasses supply the presenter, layout flag, avatar
 * name, gift-guide text, dialog type and dialog title key. onCreateView reads the starting
 * ConverState, creates the presenter and then wires the views to it. updateUi moves to CONNECTING
 * and asks the server about friendship, and onCallConnected moves to CONVERSATION, builds the
 * message list, places the video views and starts monitoring. onFinish resets the panels and saves
 * the call history; for placed or received calls it also releases the remote view and finishes the
 * activity. The state, anchorMode, friendRelationship and messageAdapter fields carry the call's
 * progress between these callbacks.
 */
package com.galtavik.happy.module.live.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.databinding.DataBindingUtil;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.Toast;

import co.weldania.core.dao.Message;
import co.weldania.core.dao.VideoHistoryInfo;
import co.weldania.xmpp.webrtc.xmpp.Call;
import co.weldania.xmpp.webrtc.xmpp.XMPPCallManager;

import com.bumptech.glide.Glide;
import com.lbe.media.anim.player.AnimPlayer;
import com.lbe.media.anim.player.callback.LoadCallback;
import com.lbe.media.anim.player.drawable.AnimDrawable;
import com.lbe.media.anim.player.drawable.AnimListener;
import com.mecoo.chat.R;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.galtavik.happy.MiApp;
import com.galtavik.happy.constant.AccountActions;
import com.galtavik.happy.databinding.ChatScreenBinding;
import com.galtavik.happy.databinding.ViewImageViewBinding;
import com.galtavik.happy.databinding.DialogVideoChatCloseBinding;
import com.galtavik.happy.databinding.VideoStickersBinding;
import com.galtavik.happy.databinding.DialogPrivateChatBinding;
import com.galtavik.happy.databinding.DialogPrivateChatRejectBinding;
import com.galtavik.happy.model.FriendRelationship;
import com.galtavik.happy.model.UserProfile;
import com.galtavik.happy.module.activities.ActivityHolder;
import com.galtavik.happy.module.activities.base.contract.BaseContract;
import com.galtavik.happy.module.activities.enums.EntryType;
import com.galtavik.happy.module.api.ApiCallback;
import com.galtavik.happy.module.api.ApiHelper;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.chat.content.adapter.model.ChatMessage;
import com.galtavik.happy.module.chat.message.ChatManager;
import com.galtavik.happy.module.chat.message.ChatMessageHolder;
import com.galtavik.happy.module.chat.model.ChatStatus;
import com.galtavik.happy.module.chat.model.ChatRecordModel;
import com.galtavik.happy.module.chat.model.ChatMessageModel;
import com.galtavik.happy.module.dialog.GenderPromptDialog;
import com.galtavik.happy.module.dialog.ReportDialog;
import com.galtavik.happy.module.download.AnimateDownloader;
import com.galtavik.happy.module.friends.FriendHelper;
import com.galtavik.happy.module.friends.FriendManager;
import com.galtavik.happy.module.info.InfoManager;
import com.galtavik.happy.module.info.MainInfoListener;
import com.galtavik.happy.module.info.GoddessManager;
import com.galtavik.happy.module.live.BeautyImageFilter;
import com.galtavik.happy.module.live.ConverState;
import com.galtavik.happy.module.live.HangupDialogHelper;
import com.galtavik.happy.module.live.HotChatDialog;
import com.galtavik.happy.module.live.AverageColorTarget;
import com.galtavik.happy.module.live.FadeInBitmapTarget;
import com.galtavik.happy.module.live.LiveStreamManager;
import com.galtavik.happy.module.live.LiveUtils;
import com.galtavik.happy.module.live.VideoHistoryManager;
import com.galtavik.happy.module.live.VisionChangeListener;
import com.galtavik.happy.module.live.adapter.ChatMessageAdapter;
import com.galtavik.happy.module.live.present.BasePresenter;
import com.galtavik.happy.module.live.present.BeautyListConsumer;
import com.galtavik.happy.module.live.present.CameraInfoMapper;
import com.galtavik.happy.module.live.present.ErrorLogConsumer;
import com.galtavik.happy.module.live.present.MainInfoCallback;
import com.galtavik.happy.module.live.present.MessageSaveConsumer;
import com.galtavik.happy.module.live.view.AbsWidgetView;
import com.galtavik.happy.module.live.view.LiveView;
import com.galtavik.happy.module.mine.edit.CountryFlagHelper;
import com.galtavik.happy.module.mine.edit.CountryNameHelper;
import com.galtavik.happy.module.notify.NotificationDispatcher;
import com.galtavik.happy.module.track.EventTracker;
import com.galtavik.happy.module.violation.ViolationDetector;
import com.galtavik.happy.prefs.AppPreferences;
import com.galtavik.happy.support.image.glide.ImageRequestBuilder;
import com.galtavik.happy.support.rx.CompleteAction;
import com.galtavik.happy.support.rx.ErrorConsumer;
import com.galtavik.happy.support.rx.RxHelper;
import com.galtavik.happy.support.rx.SuccessConsumer;
import com.galtavik.happy.ui.widgets.LBEToast;
import com.galtavik.happy.ui.widgets.Refreshable;
import com.galtavik.happy.ui.widgets.adapter.multitype.MultiTypeAdapter;
import com.galtavik.happy.ui.widgets.drawable.RoundedImageView;
import com.galtavik.happy.utility.AgeCalculator;
import com.galtavik.happy.utility.CallSoundPlayer;
import com.galtavik.happy.utility.DisplayUtils;
import com.galtavik.happy.utility.ImageLoader;
import com.galtavik.happy.utility.ResponseCallback;
import com.galtavik.happy.utility.UIHelper;
import com.galtavik.happy.utility.ViewAnimations;
import com.galtavik.rtc.WebRtcService;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.List;

/**
 * 1v1 chat screen
 */
public abstract class LiveChatFragment extends BaseCallFragment implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener, MainInfoListener,
        FriendManager.FriendListener, BeautyImageFilter.CaptureCallback, LiveView, Refreshable, WebRtcService.FirstFrameListener {
    /**
     * True when the local camera fills largeVideoContainer and the remote stream sits in
     * smallVideoContainer. switchVideoMode stores it, and onStart reapplies it.
     */
    public boolean anchorMode = false;
    public ChatScreenBinding binding;
    public BasePresenter presenter;
    /**
     * Used with the account role in onCallConnected: when it is true and the role is 2 or 3, no
     * VIP chat announcement is sent there.
     */
    protected boolean anchorFlag = false;
    /**
     * Started once the call connects, with onCallCancelled as its handler; its disposables are
     * released in onDestroy.
     */
    private ViolationDetector violationDetector = new ViolationDetector("1v1");
    public boolean conversationStarted = false;
    /**
     * Friendship with the current peer as this screen knows it. It is reset to NON_FRIEND in
     * onFinish, and the add-friend click reads it to refuse repeat requests.
     */
    protected FriendRelationship friendRelationship = FriendRelationship.NON_FRIEND;
    /**
     * Wall-clock time of the last monitor report. It stays 0 until onComplete2 sends its first
     * report.
     */
    private long lastReportTime = 0;
    /**
     * Each of these five listeners passes one panel's visibility change to ViewAnimations using
     * the shared binding, so they work only after onCreateView has set binding.
     */
    private VisionChangeListener panelShownListener = new VisionChangeListener() {
        @Override
        public final void onVisionChanged(boolean visible, boolean animating, int height) {
            ViewAnimations.setPanelShown(binding, visible);
        }
    };
    private VisionChangeListener secondaryPanelListener = new VisionChangeListener() {
        @Override
        public final void onVisionChanged(boolean visible, boolean animating, int height) {
            ViewAnimations.setSecondaryPanelShown(binding, visible);
        }
    };
    private VisionChangeListener panelStateListener = new VisionChangeListener() {
        @Override
        public final void onVisionChanged(boolean show, boolean animating, int height) {
            ViewAnimations.setPanelStateAnimated(binding, show, animating);
        }
    };
    private VisionChangeListener keyboardPanelListener = new VisionChangeListener() {
        @Override
        public final void onVisionChanged(boolean show, boolean animating, int height) {
            ViewAnimations.setKeyboardPanelState(binding, show, height);
        }
    };
    private VisionChangeListener bottomPanelListener = new VisionChangeListener() {
        @Override
        public final void onVisionChanged(boolean show, boolean animating, int height) {
            ViewAnimations.setBottomPanelState(binding, show, animating);
            // Opening the gift panel also hides the floating beauty widget, so the two are not
            // open together.
            if (show) {
                binding.floatingWidgetView.hideView();
            }
        }
    };
    /**
     * Built on demand by getVideoHistory and cleared at the end of onFinish, so each call gets its
     * own record.
     */
    public VideoHistoryInfo videoHistoryInfo;
    /**
     * Source string read from the fragment arguments. It is passed along with VIP chat events and
     * dialog clicks.
     */
    public String sessionId;
    /**
     * Only read here, by isSameJid.
     */
    public String targetJid;
    /**
     * Copy of the call's sid, taken in onCallConnected just before violation detection starts.
     * onCallCancelled compares against it, and the friend-request calls send it.
     */
    protected String sid;
    /**
     * Holds the report_monitor_* settings read by onCallConnected and onComplete2. It is assigned
     * in onActivityCreated, so those methods depend on that having run first.
     */
    private SharedPreferences preferences;
    /**
     * Dialog shown by onFriendRequest; onFinish dismisses it and clears the field.
     */
    private GenderPromptDialog friendRequestDialog;
    /**
     * Set in onCallConnected to the call's phone source, or to the literal string null when there
     * is no call.
     */
    protected String phoneSource;
    /**
     * Hang-up confirmation from the last click that built one. It is reset to null before each
     * rebuild and stays null when the activity is gone.
     */
    public AlertDialog activeDialog;
    public ReportDialog reportDialog;
    /**
     * Whether the VIP chat announcement has gone out for this screen. onCallConnected sets it, and
     * onChange sets it if the feature turns on later.
     */
    private boolean vipChatEnabled;
    /**
     * Gift animation view, inflated on the first showGiftAnimation call and reused after that.
     */
    private ViewImageViewBinding giftItemView;
    /**
     * Ripple color for the connected state. It starts as a resource color and is replaced by the
     * avatar's sampled color whenever that color is non-null and non-zero.
     */
    private Integer iconColor;
    /**
     * VIP chat dialogs. onVipCall dismisses the ones that no longer apply before showing another,
     * and builds inviteDialog and rejectDialog at most once each.
     */
    protected AlertDialog currentDialog;
    private AlertDialog rejectDialog;
    private AlertDialog inviteDialog;
    /**
     * Adapter for in-call messages. It exists only from onCallConnected until onFinish, and the
     * message methods do nothing while it is null.
     */
    private MultiTypeAdapter messageAdapter;
    /**
     * Last result of the peer's VIP support check, set by onVipCallInfo.
     */
    private boolean vipSupportChecked;
    /**
     * Cleared when VIP chat is accepted or rejected, and reported with the mode-start event.
     */
    private boolean vipCallRequested;
    /**
     * Disposed and cleared in onFinish when set.
     */
    private Disposable disposable;
    /**
     * Elapsed-realtime stamp taken in onActivityCreated.
     */
    public long startTime2;
    /**
     * Whether the gift guide has been seen. refreshGiftGuide loads it from preferences, and the
     * first gift-button click sets it.
     */
    protected boolean guideShown;
    /**
     * X position of the user card when shown. hideCard and hideWithCallback treat a card at
     * exactly this X as visible.
     */
    protected int originX;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the screen and makes this fragment the binding's handler, so click bindings
        // declared in the layout reach onClick.
        binding = DataBindingUtil.inflate(inflater, R.layout.fy, container, false);
        binding.setHandler(this);

        // The subclass's getLayoutFlag value is applied directly as the hang-up button's
        // visibility.
        binding.conversationLayout.hangupButton.setVisibility(getLayoutFlag());

        // Called once binding exists, because refreshGiftGuide does nothing while binding is null.
        refreshGiftGuide();

        binding.conversationLayout.messageList.setLayoutManager(UIHelper.getStackEndSpeedyLinearLayoutManager(getActivity()));
        // The same 6 dp spacing, converted to pixels for this display, is passed for both spacing
        // arguments of the message list.
        int padding = DisplayUtils.dpToPx(getActivity(), 6);
        binding.conversationLayout.messageList.addItemDecoration(new SpacingItemDecoration(padding, padding));

        sessionId = LiveUtils.getSourceFromBundle(getArguments());

        // getArguments must be non-null. A missing EXTRA_CONVER_STATE key gives a null state,
        // which sets neither outgoing nor incoming.
        state.setValue((ConverState) getArguments().getSerializable("EXTRA_CONVER_STATE"));

        // CALL marks a call this user places and RING one this user receives. Any other state
        // leaves both false, which later selects the quick_match history source and skips
        // finishing the activity in onFinish.
        outgoing = state.getValue() == ConverState.CALL;
        incoming = state.getValue() == ConverState.RING;

        // Default ripple color, used until onUserLoaded finds the avatar's main color.
        iconColor = getResources().getColor(R.color.gf);

        binding.conversationLayout.hangupButton.setOnClickListener(this);
        binding.conversationLayout.reportButton.setOnClickListener(this);
        initViews();
        // The presenter must exist before bindListeners, which registers it as the listener of the
        // input, sticker and beauty views.
        initPresenter();

        bindListeners();

        // Loads the saved beauty choice: the preference key is mapped through CameraInfoMapper and
        // the result goes to BeautyListConsumer. The subscription is kept in presenter.disposables
        // with the presenter's other subscriptions.
        presenter.disposables.add(RxHelper.subscribe(
                Observable.just("selected_beauty_index").map(new CameraInfoMapper(presenter)),
                new BeautyListConsumer(presenter), new ErrorConsumer()));
        // Main info loads asynchronously and is delivered to the presenter through
        // MainInfoCallback.
        InfoManager.getInstance().loadMainInfo(new MainInfoCallback(presenter));
        return binding.getRoot();
    }

    /**
     * Shows the guide only when the subclass allows it and the video_gift_guide_has_show flag is
     * unset. When the subclass disallows it, the guide is hidden and guideShown cleared. With
     * binding null, nothing changes.
     */
    protected final void refreshGiftGuide() {
        if (binding != null && shouldShowGiftGuide()) {
            guideShown = AppPreferences.getInstance().getBoolean("video_gift_guide_has_show");
            binding.conversationLayout.giftGuideText.setVisibility(!guideShown ? View.VISIBLE : View.GONE);
            binding.conversationLayout.giftGuideText.setText(getGiftGuideText());
        } else if (binding != null) {
            guideShown = false;
            binding.conversationLayout.giftGuideText.setVisibility(View.GONE);
        }
    }

    protected void initViews() {
    }

    /**
     * The presenter is registered with AnimateDownloader for download events and with InfoManager
     * for account info. An override must still assign presenter before bindListeners runs.
     */
    protected void initPresenter() {
        presenter = createPresenter();
        AnimateDownloader.getInstance();
        AnimateDownloader.addListener(presenter.downloadListener);
        InfoManager.getInstance().addAccountInfoListener(presenter);
    }

    protected abstract BasePresenter createPresenter();

    /**
     * Routes the panel buttons to onClick and each panel's visibility changes to its listener
     * field. It also registers this fragment for main-info changes, which onDestroy removes.
     */
    public void bindListeners() {
        binding.conversationLayout.giftButton.setOnClickListener(this);
        binding.conversationLayout.stickerButton.setOnClickListener(this);
        binding.conversationLayout.beautyButton.setOnClickListener(this);
        binding.conversationLayout.inputButton.setOnClickListener(this);
        binding.conversationLayout.videoChatInputView.setInputTextEventsListener(presenter);
        binding.conversationLayout.stickerView.setOnVisionChangeListener(panelStateListener);
        binding.conversationLayout.videoChatInputView.setOnVisionChangeListener(keyboardPanelListener);
        binding.smallVideoContainer.setOnClickListener(this);
        binding.conversationLayout.stickerView.setOnItemClickListener(presenter.itemClickListener);

        binding.conversationLayout.stickerView.setFragmentManager(getChildFragmentManager());
        binding.conversationLayout.giftsView.setFragmentManager(getChildFragmentManager());
        binding.conversationLayout.giftsView.setOnVisionChangeListener(bottomPanelListener);

        binding.conversationLayout.addFriendButton.setOnClickListener(this);

        binding.conversationLayout.specialBeautyView.setGraduatedChangedListener(presenter);
        binding.conversationLayout.specialBeautyView.setOnVisionChangeListener(panelShownListener);

        InfoManager.getInstance().addMainInfoListener(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The peer id is set here and again in onUserLoaded, so it is current whichever runs last.
        presenter.peerId = getPeerJid();
        LiveStreamManager liveStreamManager = LiveStreamManager.getInstance();
        // updateListeners is changed while holding its own lock, but renderListeners is not.
        // onDestroy removes this fragment from both lists.
        synchronized (liveStreamManager.updateListeners) {
            liveStreamManager.updateListeners.add(this);
        }
        LiveStreamManager.getInstance().renderListeners.add(this);

        startTime2 = SystemClock.elapsedRealtime();

        // The store read for the report_monitor_* keys.
        preferences = co.weldania.core.e.a_2.a().b();
    }

    @Override
    protected void onUserLoaded(UserProfile userProfile) {
        // The profile must be non-null: it is used without a check to open the chat thread and to
        // fill the history record. The checks in between guard only the view updates.
        presenter.peerId = getPeerJid();
        ChatManager.getInstance().prepare();
        // Opens the peer's message thread. Saved messages go to MessageSaveConsumer and errors to
        // ErrorLogConsumer, both bound to the presenter.
        ChatMessageHolder.openThread(userProfile.getJId()).subscribe(new MessageSaveConsumer(presenter),
                new ErrorLogConsumer(presenter));
        binding.conversationLayout.setUserProfile(userProfile);

        binding.userInfo.nameText.setText(userProfile == null ? "" : userProfile.getName());

        // The age text is hidden when formatBirthday returns empty, which covers both a missing
        // birthday and any parse failure.
        String age = formatBirthday(userProfile);
        binding.conversationLayout.ageText.setVisibility(TextUtils.isEmpty(age) ? View.GONE : View.VISIBLE);
        binding.conversationLayout.ageText.setText(age);

        RoundedImageView avatarSpeaking = binding.avatarImage;
        if (userProfile != null && !TextUtils.isEmpty(userProfile.getAvatarUrl())) {
            ((ImageRequestBuilder) Glide.with(avatarSpeaking))
                    .load(userProfile.getAvatarUrl())
                    .placeholder(R.drawable.a44)
                    .into(avatarSpeaking);
        }

        FragmentActivity activity = getActivity();
        // The blurred background uses the subclass's avatar name, with 8 passed to the blur
        // loader, and is skipped when the name is empty.
        String avatarName = getAvatarName(userProfile);
        if (!TextUtils.isEmpty(avatarName)) {
            ImageLoader.loadBlurBitmap(activity, avatarName, 8,
                    new FadeInBitmapTarget(activity, binding.userInfo.profileImage));
        }

        FragmentActivity colorActivity = getActivity();
        String levelIconUrl = LiveUtils.getProfileAvatarUrl(userProfile);
        // Keeps iconColor unless the sampled color is non-null and non-zero. For example, an empty
        // level-icon URL calls this with 0 at once, so the default from onCreateView stays.
        ResponseCallback<Integer> colorCallback = new ResponseCallback() {
            @Override
            public final void onResponse(Object object) {
                Integer color = (Integer) object;
                if (color != null && color != 0) {
                    iconColor = color;
                }
            }
        };
        if (TextUtils.isEmpty(levelIconUrl)) {
            colorCallback.onResponse(0);
        } else {
            ImageLoader.loadMainColor(colorActivity, levelIconUrl, new AverageColorTarget(colorCallback));
        }

        // The country row appears only when a country code exists; otherwise its visibility is
        // left as it was.
        if (userProfile != null && !TextUtils.isEmpty(userProfile.getCountryCode())) {
            binding.userInfo.countryLayout.setVisibility(View.VISIBLE);
            binding.userInfo.countryName.setText(CountryNameHelper.getCountryName(userProfile.getCountryCode()));
            binding.userInfo.countryFlag.setImageResource(CountryFlagHelper.getFlagResId(userProfile.getCountryCode()));
        }

        // Fills the record created by getVideoHistory: both the entity id and the jid are the
        // peer's jid, and the user id is the profile's chat id.
        getVideoHistory().setEntityID(userProfile.getJId());
        getVideoHistory().setJId(userProfile.getJId());
        getVideoHistory().setUserId(userProfile.getVChatId());
    }

    protected abstract String getAvatarName(UserProfile userProfile);

    /**
     * Age is computed against the server time from main info, not the device clock. A missing main
     * info or a birthday that fails the format round trip lands in the catch and returns an empty
     * string.
     */
    private static String formatBirthday(UserProfile userProfile) {
        String result = "";
        try {
            if (userProfile != null && userProfile.getBirthday() != null) {
                result = String.valueOf(AgeCalculator.getAge(InfoManager.getInstance().getMainInfo().serverTime,
                        UserProfile.Birthday.parseFormatedString(userProfile.getBirthday().toFormatedString())));
            }
        } catch (Exception e) {
            result = "";
        }
        return result;
    }

    @Override
    protected void updateUi() {
        state.setValue(ConverState.CONNECTING);
        startTime = System.currentTimeMillis();
        ApiHelper.requestFriendRelative(bindUntilEvent(FragmentEvent.DESTROY), getPeerJid(), new FriendRelativeCallback(this));
        FriendManager.getInstance().addListener(this);
    }

    public void onResumeTrack() {
    }

    @Override
    protected void onCallConnected() {
        // Switches to CONVERSATION first. appendMessage, updateMessage, onFriendRequest's dialog
        // and the monitor reports all check for this state.
        conversationStarted = true;
        state.setValue(ConverState.CONVERSATION);
        lastEventTime = System.currentTimeMillis();

        // Puts the call-info block back fully visible and in place, undoing any earlier animation
        // offset.
        binding.conversationLayout.callInfoLayout.setAlpha(1);
        binding.conversationLayout.callInfoLayout.setTranslationY(0);
        binding.conversationLayout.callInfoLayout.setVisibility(View.VISIBLE);

        binding.callingLayout.getRoot().setVisibility(View.GONE);
        binding.conversationLayout.getRoot().setVisibility(View.VISIBLE);
        binding.videoText.setVisibility(View.VISIBLE);

        // Anchor accounts get the anchor info and tip views here; below, their local video moves
        // into the large container.
        if (UIHelper.isAnchor(InfoManager.getCurrentJid())) {
            binding.conversationLayout.anchorInfoView.setVisibility(View.VISIBLE);
            binding.conversationLayout.anchorTipView.setVisibility(View.VISIBLE);
        }

        // Shows the relationship stored so far, including one set by FriendRelativeCallback while
        // the call was connecting.
        binding.conversationLayout.setFriendRelationship(friendRelationship);
        binding.conversationLayout.statusText.setText(R.string.md);
        binding.smallVideoContainer.setVisibility(View.VISIBLE);

        if (UIHelper.isAnchor(InfoManager.getCurrentJid())) {
            // anchorMode is set before switching, so the field matches the layout even if
            // switchVideoMode returns early.
            anchorMode = true;
            switchVideoMode(true);
        }

        ViewAnimations.fadeVisibility(binding.videoText, true);

        // A fresh adapter for each call; messages that arrive before this point are not shown by
        // appendMessage.
        messageAdapter = ChatMessageAdapter.newInstance();
        binding.conversationLayout.messageList.setAdapter(messageAdapter);

        // A non-zero start time is how onFinish tells a connected call from a missed one.
        getVideoHistory().setVideoStartTime(System.currentTimeMillis());
        presenter.refreshTime();
        // Uses the avatar's sampled color if onUserLoaded has already found one.
        binding.rippleView.setRippleColor(iconColor);
        binding.rippleView.initView();
        ViewAnimations.startRevealAnimation(getActivity(), binding);

        CallSoundPlayer.getInstance().stop();
        // check report monitor status
        if ("on".equals(preferences.getString("report_monitor_status", "off"))) {
            // When the report monitor switch is on, the monitor settings are queried from the chat
            // SDK. Success goes to SuccessConsumer, errors go to ErrorConsumer and completion does
            // nothing.
            ErrorConsumer errorConsumer = new ErrorConsumer();
            CompleteAction completeAction = new CompleteAction() {
                @Override
                public final void run() throws Exception {
                }
            };
            RxHelper.subscribe(co.weldania.core.ChatSdk.getCoreApi().getQueryReportMonitorIQ().toObservable(),
                    new SuccessConsumer(), errorConsumer, completeAction);
        }

        //vip chat
        vipChatEnabled = LiveUtils.isVipChatEnabled();
        // Qualified means anchorFlag is set and the role is 2 or 3; only a side that is not
        // qualified announces VIP chat here.
        boolean isQualifiedAnchor = (anchorFlag && (InfoManager.getInstance().getRole() == 2 || InfoManager.getInstance().getRole() == 3));
        if (vipChatEnabled && !isQualifiedAnchor) {
            // If VIP chat is only enabled later, onChange sends the same announcement.
            XMPPCallManager.shared().sendVipChatExchangeInfo(getSid(), true);
        }

        // createCallActivityCallback runs only when the chat entry exists and is enabled and the
        // root view is available.
        if (ActivityHolder.getInstance() != null
                && ActivityHolder.getInstance().getEntry(EntryType.ENTRY_TYPE_CHAT) != null
                && ActivityHolder.getInstance().getEntry(EntryType.ENTRY_TYPE_CHAT).isEnabled()
                && getRootView() != null) {
            ActivityHolder.getInstance().getEntry(EntryType.ENTRY_TYPE_CHAT);
            createCallActivityCallback();
        }

        // sid must be set before detection starts, because onCallCancelled compares an incoming
        // message's sid with this field.
        sid = getSid();

        // algorithm monitor
        violationDetector.startDetection(this::onCallCancelled);
        phoneSource = call == null ? "null" : call.getPhoneSource();
    }

    @Override
    public void onCallError(String event, String mt, String reason, long duration) {
        EventTracker.trackCallError(event, mt, reason, duration, LiveUtils.getCallSource(call), getPeerJid()
                , getCallSource(), isMuted(), call == null ? "" : call.getPhoneSource());
        super.onCallError(event, mt, reason, duration);
    }

    @Override
    protected void onFinish(boolean newCall) {
        // newCall true goes back to MATCHING for another call; false goes to NORMAL.
        state.setValue(newCall ? ConverState.MATCHING : ConverState.NORMAL);
        // Reset so that the next peer starts as NON_FRIEND.
        friendRelationship = FriendRelationship.NON_FRIEND;
        binding.conversationLayout.getRoot().setVisibility(View.GONE);
        binding.userInfo.getRoot().setVisibility(View.GONE);
        binding.callingLayout.getRoot().setVisibility(View.GONE);
        binding.videoText.setVisibility(View.GONE);
        binding.maskView.setVisibility(View.GONE);
        // Only the small video container stays visible, at full alpha and no offset.
        binding.smallVideoContainer.setVisibility(View.VISIBLE);
        binding.smallVideoContainer.setAlpha(1);
        binding.smallVideoContainer.setTranslationY(0);

        // Each panel is hidden with alpha 0 and offset 0, so its next show animation starts from
        // the same point.
        binding.conversationLayout.giftsView.setVisibility(View.GONE);
        binding.conversationLayout.giftsView.setAlpha(0);
        binding.conversationLayout.giftsView.setTranslationY(0);
        binding.conversationLayout.stickerView.setVisibility(View.GONE);
        binding.conversationLayout.stickerView.setAlpha(0);
        binding.conversationLayout.stickerView.setTranslationY(0);
        binding.conversationLayout.videoChatInputView.setVisibility(View.GONE);
        binding.conversationLayout.videoChatInputView.setAlpha(0);
        binding.conversationLayout.videoChatInputView.setTranslationY(0);
        binding.conversationLayout.toolsPanel.setVisibility(View.GONE);
        binding.conversationLayout.toolsPanel.setAlpha(0);
        binding.conversationLayout.toolsPanel.setTranslationY(0);
        binding.conversationLayout.specialBeautyView.setVisibility(View.GONE);
        binding.conversationLayout.specialBeautyView.setAlpha(0);
        binding.conversationLayout.specialBeautyView.setTranslationY(0);
        binding.floatingWidgetView.setVisibility(View.GONE);
        binding.floatingWidgetView.setAlpha(0);
        binding.floatingWidgetView.setTranslationY(0);

        // The user card becomes INVISIBLE rather than GONE, so it keeps its layout position. The
        // calling layout's avatar and texts go back to their defaults.
        binding.conversationLayout.userCard.setVisibility(View.INVISIBLE);
        binding.callingLayout.avatarImage.setImageResource(R.drawable.w7);
        binding.callingLayout.nameText.setText("");
        binding.callingLayout.descText.setText("");

        UIHelper.hideSystemKeyBoard(getActivity(), binding.getRoot());
        // Pending handler message 1 is removed before the presenter resets.
        presenter.handler.removeMessages(1);
        presenter.reset();

        // A start time of 0 means onCallConnected never ran, so the record closes as a missed call
        // with start and end at almost the same moment. Otherwise the type is 2 when incoming and
        // 1 in every other case.
        if (getVideoHistory().getVideoStartTime() == 0) {
            getVideoHistory().setVideoStartTime(System.currentTimeMillis());
            getVideoHistory().setVideoType(3); // missed call
        } else {
            getVideoHistory().setVideoType(incoming ? 2 : 1);
        }
        getVideoHistory().setVideoEndTime(System.currentTimeMillis());
        // Placed or received calls are saved under video_chat and all others under quick_match.
        getVideoHistory().setSource(outgoing || incoming ? "video_chat" : "quick_match");
        VideoHistoryManager.getInstance().saveHistory(getVideoHistory());
        // Dropping the adapter makes messages that arrive after the call do nothing.
        messageAdapter = null;

        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
        if (friendRequestDialog != null) {
            friendRequestDialog.dismiss();
            friendRequestDialog = null;
        }

        // Cancels the ongoing-call notification that onStop may have posted.
        NotificationDispatcher.getInstance();
        NotificationDispatcher.cancelById(NotificationDispatcher.videoChatContinueId());

        // Broadcasts the end of the video through the in-process LocalBroadcastManager.
        LocalBroadcastManager.getInstance(MiApp.getInstance())
                .sendBroadcast(new Intent("com.mecoo.chat.endVideo"));

        LiveStreamManager.getInstance().stopRender();
        // Only placed or received calls tear down here: the update listener is dropped, the remote
        // view is detached from the large container, and the activity finishes. A detached remote
        // view gets message 1002 queued on the stream manager 1500 ms later, and any 1002 already
        // pending is removed first, so only one waits.
        if (outgoing || incoming) {
            LiveStreamManager.getInstance().removeUpdateListener(this);
            // release resource
            LiveStreamManager liveStreamManager = LiveStreamManager.getInstance();
            ViewGroup largeVideoContainer = binding.largeVideoContainer;
            if (largeVideoContainer != null && liveStreamManager.remoteView != null
                    && liveStreamManager.remoteView.getParent() == largeVideoContainer) {
                largeVideoContainer.removeView(liveStreamManager.remoteView);
            }
            if (liveStreamManager.remoteView != null && liveStreamManager.remoteView.getParent() == null) {
                if (liveStreamManager.handler.hasMessages(1002)) {
                    liveStreamManager.handler.removeMessages(1002);
                }
                liveStreamManager.sendMessageDelayed(1002, 1500);
            }
            if (LiveUtils.isActivityAlive(getActivity())) {
                getActivity().finish();
            }
        }
        // Cleared so that getVideoHistory builds a new record for the next call.
        videoHistoryInfo = null;

        FriendManager.getInstance().removeListener(this);
    }

    /**
     * Handler for violationDetector. It calls terminateCall(false) only when the message's jid is
     * the current user's and its sid matches this call's sid; an empty jid or any other sid is
     * ignored.
     */
    protected void onCallCancelled(Message message) {
        String mt = (String) message.valueForKey("jid");
        String sid = (String) message.valueForKey("sid");
        if (!TextUtils.isEmpty(mt) && TextUtils.equals(mt, InfoManager.getCurrentJid())) {
            if (TextUtils.equals(sid, this.sid)) {
                terminateCall(false);
            }
        }
    }

    @Override
    public void appendMessage(ChatMessage chatMessage) {
        if (!LiveUtils.isActivityAlive(getActivity())) {
            return;
        }

        if (messageAdapter != null && state.getValue() == ConverState.CONVERSATION) {
            messageAdapter.items.add(chatMessage);
            messageAdapter.notifyItemInserted(messageAdapter.getItemCount() - 1);
            binding.conversationLayout.messageList.smoothScrollToPosition(messageAdapter.getItemCount() - 1);
        }
    }

    @Override
    public final void updateMessage(ChatMessage chatMessage) {
        // Finds the message with equals. A message not in the list is ignored, and only the
        // matching row is redrawn.
        if (messageAdapter != null && state.getValue() == ConverState.CONVERSATION) {
            int position = messageAdapter.items.indexOf(chatMessage);
            if (position >= 0) {
                messageAdapter.items.set(position, chatMessage);
                messageAdapter.notifyItemChanged(position);
            }
        }
    }

    @Override
    public final List<Object> getMessages() {
        return messageAdapter == null ? null : messageAdapter.items;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            // This case opens the beauty widget, or shows only a toast when blur_switcher is on.
            case R.id.p8:
                if (AppPreferences.getInstance().getBoolean("blur_switcher")) {
                    LBEToast.makeText(getActivity(), R.string.d7, Toast.LENGTH_SHORT).show();
                } else {
                    getWidgetView().showView();
                }
                break;
            // This case builds the hang-up confirmation; confirming runs InitiativeTrackTask,
            // which tracks the hang-up and ends the call. The local binding here is the dialog's
            // own layout and shadows the field.
            case R.id.nh:
                activeDialog = null;
                FragmentActivity context = getActivity();
                InitiativeTrackTask task = new InitiativeTrackTask(this);

                if (LiveUtils.isActivityAlive(context)) {
                    DialogVideoChatCloseBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.f8, null, false);
                    activeDialog = new AlertDialog.Builder(context, R.style.em)
                            .setView(binding.getRoot())
                            .create();

                    binding.confirmButton.setOnClickListener(new HangupDialogHelper.ConfirmListener(this.activeDialog, task));

                    binding.cancelButton.setOnClickListener(new HangupDialogHelper.CancelListener(this.activeDialog));

                    // Tapping outside dismisses the dialog without running the task, since only
                    // the confirm button holds it.
                    this.activeDialog.setCanceledOnTouchOutside(true);
                    this.activeDialog.show();
                }

                break;
            case R.id.ns:
                binding.conversationLayout.stickerView.showView();
                break;
            case R.id.or:
                binding.conversationLayout.videoChatInputView.showView();
                break;
            // This case opens the gift panel. Its first use stores the guide flag, so
            // refreshGiftGuide keeps the guide hidden from then on.
            case R.id.o2:

                if (!guideShown) {
                    guideShown = true;
                    AppPreferences.getInstance().putBoolean("video_gift_guide_has_show", true);
                }

                binding.conversationLayout.giftsView.showView();

                EventTracker.trackVideoChatGiftMenuClick(getPeerJid(), isMuted());
                break;
            case R.id.small_video_container:
                // Local and remote video swap places only during CONVERSATION and when isMuted is
                // false.
                if (state.getValue() == ConverState.CONVERSATION && !isMuted()) {
                    anchorMode = !anchorMode;
                    switchVideoMode(anchorMode);
                }
                break;
            case R.id.p0:
                // Opens the report dialog for the peer with the current matchType.
                ReportDialog.newInstance(getPeerJid(), matchType).show(getActivity()
                        .getSupportFragmentManager(), ReportDialog.class.getSimpleName());
                break;
            case R.id.a7_:
                //send friend request
                if (friendRelationship == FriendRelationship.FRIEND) {
                    return;
                }
                if (friendRelationship == FriendRelationship.SEND_FRIEND) {
                    return;
                }
                // 对方是robot
                //对方是alive
                new StringBuilder("isRobot:").append(isMuted());
                new StringBuilder("isAlive:").append(isSwapped());
                // When isMuted is true and isSwapped false, no request is sent. The state becomes
                // SEND_FRIEND locally, with the same toast and tracking that a real request gets.
                if (isMuted() && !isSwapped()) {
                    friendRelationship = FriendRelationship.SEND_FRIEND;
                    LBEToast.makeText(MiApp.getInstance(), getResources().getString(R.string.m0)
                            , 0).show();
                    binding.conversationLayout.setFriendRelationship(friendRelationship);

                    EventTracker.trackAddFriendRequest(matchType
                            , getPeerJid(), getCallSource(), "sendFriend"
                            , isMuted(), call == null ? "" : call.getPhoneSource(), getCallSource2());
                    return;
                }

                // 发送好友请求
                String eventSource = isSwapped() ? "auto" : "video";
                FriendHelper.sendFriendRequest(eventSource, eventSource, "sendFriend"
                        , isMuted(), call == null ? "" : call.getPhoneSource(), getCallSource2(), getCallSource(), getPeerJid(), sid, new ApiCallback<FriendRelationship>() {
                            @Override
                            public final void onSuccess(FriendRelationship response) {
                                // Any reply replaces friendRelationship and redraws the layout;
                                // FRIEND shows its own toast, and SEND_FRIEND and NON_FRIEND show
                                // the sent toast. A failure changes nothing.
                                friendRelationship = response;
                                switch (response) {
                                    case FRIEND:
                                        UIHelper.showToast(getResources().getString(R.string.z2));
                                        binding.conversationLayout.setFriendRelationship(friendRelationship);
                                        break;
                                    case SEND_FRIEND:
                                        LBEToast.makeText(MiApp.getInstance(), getResources().getString(R.string.m0)
                                                , 0).show();
                                        binding.conversationLayout.setFriendRelationship(friendRelationship);
                                        break;
                                    case NON_FRIEND:
                                        LBEToast.makeText(MiApp.getInstance(), getResources().getString(R.string.m0)
                                                , 0).show();
                                        binding.conversationLayout.setFriendRelationship(friendRelationship);
                                        break;
                                }
                            }

                            @Override
                            public final void onFail(String errorMsg) {

                            }
                        });
            default:
                break;
        }
    }

    /**
     * Places local and remote video for the given mode. It skips the rebuild when the large
     * container's tag already holds this mode and the container has children: tag true, mode true
     * and one child returns at once, while a null tag or no children clears both containers, tags
     * the large one and fills them again. Nothing happens when the activity is gone.
     */
    public void switchVideoMode(boolean anchorMode) {
        if (LiveUtils.isActivityAlive(getActivity())) {

            boolean mode = false;
            Object mode1 = binding.largeVideoContainer.getTag();
            if (mode1 != null && ((Boolean) mode1)) {
                mode = true;
            }
            if (mode1 != null && anchorMode == mode && binding.largeVideoContainer.getChildCount() > 0) {
                return;
            }
            this.anchorMode = anchorMode;

            binding.smallVideoContainer.removeAllViews();
            binding.largeVideoContainer.removeAllViews();
            binding.largeVideoContainer.setTag(anchorMode);
            showLocalVideo(anchorMode);
            showRemoteVideo(anchorMode);
        }
    }

    public void showLocalVideo(boolean anchorMode) {
        // true puts the local video in the large container, false in the small one. The flag
        // passed to the manager is true whenever the target is the small container.
        if (anchorMode) {
            LiveStreamManager.getInstance().attachLocalView(binding.largeVideoContainer, false);
        } else {
            LiveStreamManager.getInstance().attachLocalView(binding.smallVideoContainer, true);
        }
    }

    public void showRemoteVideo(boolean anchorMode) {
        // Mirrors showLocalVideo, so the remote view always takes the container the local view
        // does not.
        if (anchorMode) {
            LiveStreamManager.getInstance().attachRemoteView(binding.smallVideoContainer, true);
        } else {
            LiveStreamManager.getInstance().attachRemoteView(binding.largeVideoContainer, false);
        }
    }

    @Override
    public final void setVideoText(String text) {
        binding.videoText.setText(text);
    }

    public abstract int getGiftGuideText();

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (binding != null) {
            binding.conversationLayout.videoChatInputView.destroy();
            binding.conversationLayout.giftsView.destroy();
            binding.conversationLayout.specialBeautyView.destroy();
            binding.conversationLayout.floatLayout.stopFloat();
        }
        if (presenter != null) {
            presenter.destroy();
        }
        LiveStreamManager.getInstance().renderListeners.remove(this);
        LiveStreamManager.getInstance().removeUpdateListener(this);
        InfoManager.getInstance().removeMainInfoListener(this);
        UIHelper.fixInputMethodManagerLeak(getActivity());

        // Ends the detection started in onCallConnected.
        violationDetector.disposables.dispose();
    }

    @Override
    public void onStart() {
        super.onStart();

        // When the fragment is visible, restores the current video layout and restarts rendering,
        // which onFinish stops.
        if (!isHidden()) {
            switchVideoMode(anchorMode);
            LiveStreamManager.getInstance().startRender();
        }

        // The presenter's resume hook is called from onStart, not onResume.
        presenter.onResume();

        NotificationDispatcher.getInstance();
        NotificationDispatcher.cancelById(NotificationDispatcher.videoChatContinueId());
    }

    @Override
    public void onStop() {
        super.onStop();
        // Posts the ongoing-call notification only during CONVERSATION, with a loaded profile and
        // a non-empty name and peer jid. onStart and onFinish cancel it.
        if (state.getValue() == ConverState.CONVERSATION && null != userProfile) {
            NotificationDispatcher.getInstance();
            String name = userProfile.getName();
            String peerJid = getPeerJid();
            if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(peerJid)) {
                NotificationDispatcher.postNotification(
                        NotificationDispatcher.buildVideoChatNotify(name, peerJid),
                        BitmapFactory.decodeResource(MiApp.getInstance().getResources(), R.mipmap.a), false);
            }
        }
        // The call sound stops whenever the screen stops, whatever the state.
        CallSoundPlayer.getInstance().stop();
    }

    /**
     * The default ignores every key; subclasses can return true to consume one.
     */
    public boolean handleInput(int keyCode, String ps) {
        return false;
    }

    @Override
    public final void reloadStickers(List<ChatMessageModel> items) {
        // These three reload methods pass presenter data straight to the sticker, beauty and gift
        // panels.
        binding.conversationLayout.stickerView.reload(items);
    }

    @Override
    public final void reloadMaterials(List<VCProto.Material> items) {
        binding.conversationLayout.specialBeautyView.reload(items);
    }

    @Override
    public final void reloadGifts(List<ChatRecordModel> tabs) {
        binding.conversationLayout.giftsView.reload(tabs);
    }

    public final VideoHistoryInfo getVideoHistory() {
        // The record is created on first use with the peer jid, the profile's chat id (0 without a
        // profile) and type 2 for an outgoing call, else 1. onUserLoaded and onFinish overwrite
        // these fields later.
        if (videoHistoryInfo == null) {
            videoHistoryInfo = VideoHistoryInfo.Builder.newBuilder()
                    .withJId(getPeerJid())
                    .withUserId(userProfile == null ? 0 : userProfile.getVChatId())
                    .withVideoType(outgoing ? 2 : 1)
                    .build();
        }
        return videoHistoryInfo;
    }

    /**
     * Plays a photo in the preview area and hides the message list meanwhile. A load failure and
     * the end of playback both remove the head of presenter.pendingFiles. Then the next photo is
     * shown, or the preview is cleared when the queue is empty. The message list returns only when
     * no next photo is shown. Returns false only when the activity is gone.
     */
    @Override
    public final boolean sendPhotoFile(File photoFile) {
        if (!LiveUtils.isActivityAlive(getActivity())) {
            return false;
        }

        // The player is initialized again before each load.
        AnimPlayer.init(getActivity());
        AnimPlayer.load(photoFile, new LoadCallback() {
            @Override
            public final void onFailed() {
                boolean serverAccepted;
                presenter.pendingFiles.poll();
                if (presenter.pendingFiles.isEmpty()) {
                    binding.photoPreviewLayout.setVisibility(View.GONE);
                    binding.photoPreviewImage.setImageDrawable(null);
                    serverAccepted = false;
                } else {
                    // While files remain, consumeFileQueue(true) decides the next step; a false
                    // return brings the message list back even though the queue is not empty.
                    serverAccepted = presenter.consumeFileQueue(true);
                }

                if (!serverAccepted) {
                    ViewAnimations.fadeVisibility(binding.conversationLayout.messageList, true);
                }

            }

            @Override
            public final void onLoaded(AnimDrawable chatMediaLoadParams) {
                ViewAnimations.fadeVisibility(binding.conversationLayout.messageList, false);
                ViewAnimations.fadeVisibility(binding.photoPreviewLayout, true);

                // One play and one loop, so onEnd fires after a single pass and moves the queue
                // on.
                chatMediaLoadParams.setPlayCount(1);
                chatMediaLoadParams.setLoopCount(1);
                chatMediaLoadParams.setListener(new AnimListener() {
                    @Override
                    public final void onEnd() {
                        boolean serverAccepted;
                        presenter.pendingFiles.poll();
                        if (presenter.pendingFiles.isEmpty()) {
                            binding.photoPreviewLayout.setVisibility(View.GONE);
                            binding.photoPreviewImage.setImageDrawable(null);
                            serverAccepted = false;
                        } else {
                            serverAccepted = presenter.consumeFileQueue(true);
                        }

                        if (!serverAccepted) {
                            ViewAnimations.fadeVisibility(binding.conversationLayout.messageList, true);
                        }

                    }
                });
            }
        }).into(binding.photoPreviewImage);
        return true;
    }


    /**
     * Pops the gift image into giftAnimContainer over 600 ms. At the end, the head of
     * presenter.pendingMessages is removed and the next gift is requested, and the container hides when
     * none follows. The item view is inflated once and then reused. A null gift returns false
     * without touching the queue.
     */
    @Override
    public final boolean showGiftAnimation(ChatStatus gift) {
        if (gift == null) {
            return false;
        }

        if (giftItemView == null) {
            giftItemView = DataBindingUtil.inflate(getLayoutInflater(), R.layout.lq, binding.giftAnimContainer, true);

            FrameLayout.LayoutParams giftParams = (FrameLayout.LayoutParams)
                    giftItemView.giftLayout.getLayoutParams();
            // The gift is a square of the R.dimen.i1 size, centered at the bottom. It is raised by
            // the sticker panel's height, or by 224 dp when that panel has not been measured yet
            // and reports 0.
            giftParams.height = getResources().getDimensionPixelSize(R.dimen.i1);
            giftParams.width = getResources().getDimensionPixelSize(R.dimen.i1);
            giftParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            int height = ((VideoStickersBinding) binding.conversationLayout.stickerView.binding).panelContent.getHeight();
            giftParams.bottomMargin = height == 0 ? DisplayUtils.dpToPx(MiApp.getInstance(), 224) : height;
            giftItemView.giftLayout.setLayoutParams(giftParams);

            giftItemView.giftLayout.setTag(AccountActions.GIFT_VIEW_TAG);
        }

        boolean isNewSenderDraw = false;
        // When the container's first child carries the gift tag, the view is already in place and
        // is left there. Otherwise the container is cleared and the reused view is added.
        if (binding.giftAnimContainer.getChildCount() > 0) {
            Object tag = binding.giftAnimContainer.getChildAt(0).getTag();
            if (tag != null && tag instanceof Integer && tag == AccountActions.GIFT_VIEW_TAG) {
                isNewSenderDraw = true;
            }
        }

        if (!isNewSenderDraw) {
            binding.giftAnimContainer.removeAllViews();
            binding.giftAnimContainer.addView(giftItemView.getRoot());
        }

        binding.giftAnimContainer.setVisibility(View.VISIBLE);

        // Loads the gift picture from its thumbnail URL or its local path.
        UIHelper.loadUrlOrPathImage(giftItemView.giftImage, gift.material.thumbUrl, gift.path);
        ViewAnimations.popInAnimator(giftItemView.getRoot(), 600L, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                presenter.pendingMessages.poll();
                if (!presenter.consumeMessageQueue(true)) {
                    binding.giftAnimContainer.setVisibility(View.GONE);
                }
            }
        }).start();

        return true;
    }

    @Override
    public void onCallTerminate(String event, long wat, String st, String et, long duration) {
        super.onCallTerminate(event, wat, st, et, duration);
    }

    public final AbsWidgetView<VCProto.Material, ? extends Object> getWidgetView() {
        // The beauty panel, returned as a widget; the beauty-button case in onClick shows it.
        return binding.conversationLayout.specialBeautyView;
    }

    @Override
    public void onFirstFrame() {
        hideRipple();
        binding.conversationLayout.floatLayout.startFloat();
    }

    public final void hideRipple() {
        // Posted through LiveUtils with a 0 ms delay instead of running in place.
        LiveUtils.runDelayed(new Runnable() {
            @Override
            public void run() {
                binding.rippleView.stopRippleAnimation();
                ViewAnimations.fadeVisibility(binding.rippleView, false);
            }
        }, 0L);
    }

    @Override
    public void onComplete2() {
        //报告 频率
        if (state.getValue() == ConverState.CONVERSATION && ("on".equals(preferences.getString("report_monitor_status", "off"))
                || "on".equals(AppPreferences.getInstance().getString("main_monitor_status")))) {

            int firstFrame = 10;
            int interval = 30;
            if ("on".equals(AppPreferences.getInstance().getString("main_monitor_status"))) {
                firstFrame = AppPreferences.getInstance().getInt("main_monitor_firstframe");
                interval = AppPreferences.getInstance().getInt("main_monitor_interval");
            } else {
                try {
                    firstFrame = Integer.valueOf(preferences.getString("report_monitor_firstframe", "10"));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    interval = Integer.valueOf(preferences.getString("report_monitor_interval", "30"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Periodic report: needs connected and more than interval seconds since the last
            // report. With interval 30 and a report at 100000 ms, the next one goes out on the
            // first call after 130000 ms. This check runs before the first-frame check, so the
            // call that sets connected does not also send a periodic report.
            if (connected && (System.currentTimeMillis() - lastReportTime) > interval * 1000 && userProfile != null) {
                new StringBuilder("report monitor:").append(System.currentTimeMillis());
                String clientIp = "";
                try {
                    clientIp = InfoManager.getInstance().getMainInfo().clientIp;
                } catch (Exception e) {
                    e.printStackTrace();
                }

                String phoneSource = call != null ? call.getPhoneSource() : "";
                String filterType = onDismiss2();
                String matchId = getMatchId();
                // finished becomes true when VIP charging starts, so every report after that
                // passes true to getVipChatSource.
                LiveStreamManager.getInstance().reportMonitor(userProfile.getJId(), clientIp, LiveUtils.getVipChatSource(finished), phoneSource, filterType, matchId, call != null ? call.getSid() : "");
                lastReportTime = System.currentTimeMillis();
            }

            // report first frame
            if (!connected && (System.currentTimeMillis() - establishedTime) >= firstFrame * 1000 && userProfile != null) {
                // First-frame report: sent while connected is false, once firstFrame seconds have
                // passed since establishedTime. With firstFrame 10 and establishedTime 50000 ms,
                // it fires at or after 60000 ms. Setting connected hands later calls to the
                // periodic check.
                new StringBuilder("report monitor firstFrame:").append(System.currentTimeMillis());
                connected = true;
                String clientIp = "";
                try {
                    clientIp = InfoManager.getInstance().getMainInfo().clientIp;
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    String phoneSource = call != null ? call.getPhoneSource() : "";
                    String filterType = onDismiss2();
                    String matchId = getMatchId();
                    LiveStreamManager.getInstance().reportMonitor(userProfile.getJId(), clientIp, LiveUtils.getVipChatSource(finished), phoneSource, filterType, matchId, call != null ? call.getSid() : "");
                    lastReportTime = System.currentTimeMillis();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private String onDismiss2() {
        // Both helpers read one key from the call's transmit params. They return empty when there
        // is no call or no params, and null when the key is missing.
        return call != null && call.getTransmitParam() != null ? (String) call.getTransmitParam().get("filterType") : "";
    }

    private String getMatchId() {
        return call != null && call.getTransmitParam() != null ? (String) call.getTransmitParam().get("matchId") : "";
    }

    @Override
    public void onFaceDetect(String jid, boolean ok) {
    }

    @Override
    public void onFaceIgnore(String name) {

    }

    @Override
    public void onRtcConnected(String peerId) {
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

    }

    @Override
    public void onVipCallInfo(String mt, boolean ok) {
        // Stores the peer's support result and tracks it together with whether VIP chat is
        // enabled.
        vipSupportChecked = ok;
        EventTracker.trackSupportEvent("event_vip_chat_support_check", getPeerJid(), sessionId, vipSupportChecked, LiveUtils.isVipChatEnabled());
    }

    @Override
    public void onVipCall(String sid, final Call.VipCallStatus status) {
        // Acts only when VIP chat is enabled, status is non-null and sid equals the current call's
        // non-empty sid. The work is posted through runDelayed with a 0 delay.
        if (LiveUtils.isVipChatEnabled() && status != null && call != null && !TextUtils.isEmpty(call.getSid()) && TextUtils.equals(call.getSid(), sid)) {
            LiveUtils.runDelayed(new Runnable() {
                @Override
                public void run() {
                    switch (status) {
                        case REQUEST:
                            // REQUEST: hides the other VIP dialogs and shows the invite dialog,
                            // building it on the first request and reusing it afterwards.
                            LiveUtils.dismissDialogs(currentDialog, rejectDialog);

                            if (inviteDialog == null) {
                                Context context = getActivity();
                                HotChatDialog.HotChatDialogType type = getDialogType();
                                String titleKey = getDialogTitleKey();
                                String peerJid = getPeerJid();
                                VipInviteResponseCallback callback = new VipInviteResponseCallback(LiveChatFragment.this);
                                AlertDialog dialog = null;
                                // The dialog is built only for a live context. An unknown dialog
                                // type breaks out of this labeled block and leaves dialog null, so
                                // nothing is shown or tracked.
                                buildDialog:
                                if (context != null
                                        && (!(context instanceof Activity) || LiveUtils.isActivityAlive((Activity) context))) {
                                    DialogPrivateChatBinding dialogBinding = DataBindingUtil.inflate(LayoutInflater.from(context),
                                            R.layout.em, null, false);
                                    SpannableStringBuilder title = HotChatDialog.highlightQuotedText(R.string.a0f);
                                    // The price comes from GoddessManager, using the key returned by
                                    // getDialogTitleKey.
                                    String price = context.getString(R.string.a06,
                                            Integer.valueOf(GoddessManager.getInstance().getUnitPrice(titleKey).vipChatPrice));
                                    String positiveText;
                                    String negativeText;
                                    CharSequence content;
                                    String tips;
                                    String okEvent;
                                    String cancelEvent;
                                    // Send types share one pair of button labels and the invite
                                    // events; receive types share another pair and the ask events.
                                    // USER and ANCHOR variants differ only in their content and
                                    // tips strings.
                                    switch (type) {
                                        case USER_SEND:
                                            positiveText = context.getString(R.string.ow);
                                            negativeText = context.getString(R.string.cp);
                                            content = HotChatDialog.highlightMention(context, context.getString(R.string.yy, price), price);
                                            tips = context.getString(R.string.z0);
                                            cancelEvent = "event_vip_chat_invite_dialog_click_cancel";
                                            okEvent = "event_vip_chat_invite_dialog_click_ok";
                                            break;
                                        case ANCHOR_SEND:
                                            positiveText = context.getString(R.string.ow);
                                            negativeText = context.getString(R.string.cp);
                                            content = HotChatDialog.highlightMention(context, context.getString(R.string.yv, price), price);
                                            tips = context.getString(R.string.yx);
                                            cancelEvent = "event_vip_chat_invite_dialog_click_cancel";
                                            okEvent = "event_vip_chat_invite_dialog_click_ok";
                                            break;
                                        case USER_RECEIVE:
                                            positiveText = context.getString(R.string.a_);
                                            negativeText = context.getString(R.string.vl);
                                            content = HotChatDialog.highlightMention(context, context.getString(R.string.yy, price), price);
                                            tips = context.getString(R.string.yz);
                                            cancelEvent = "event_vip_chat_ask_dialog_click_reject";
                                            okEvent = "event_vip_chat_ask_dialog_click_accept";
                                            break;
                                        case ANCHOR_RECEIVE:
                                            positiveText = context.getString(R.string.a_);
                                            negativeText = context.getString(R.string.vl);
                                            content = HotChatDialog.highlightMention(context, context.getString(R.string.yv, price), price);
                                            tips = context.getString(R.string.yw);
                                            cancelEvent = "event_vip_chat_ask_dialog_click_reject";
                                            okEvent = "event_vip_chat_ask_dialog_click_accept";
                                            break;
                                        default:
                                            break buildDialog;
                                    }
                                    // Not cancelable, so only the two buttons close the dialog,
                                    // and both report through the same VipInviteResponseCallback.
                                    dialog = new AlertDialog.Builder(context, R.style.em)
                                            .setView(dialogBinding.getRoot())
                                            .setCancelable(false)
                                            .create();
                                    HotChatDialog.makeDialogFullscreen(dialog);
                                    dialogBinding.setTitle(title);
                                    dialogBinding.setContent(content);
                                    dialogBinding.setTips(tips);
                                    dialogBinding.buttons.setNegativeText(negativeText);
                                    dialogBinding.buttons.setPositiveText(positiveText);
                                    dialogBinding.buttons.positiveButton.setOnClickListener(
                                            new HotChatDialog.ConfirmClickListener(okEvent, peerJid, sessionId, callback, dialog));
                                    dialogBinding.buttons.negativeButton.setOnClickListener(
                                            new HotChatDialog.CancelClickListener(cancelEvent, peerJid, sessionId, callback, dialog));
                                }
                                inviteDialog = dialog;
                            }
                            if (inviteDialog != null) {
                                inviteDialog.show();
                                EventTracker.trackSourceTargetEvent("event_vip_chat_ask_dialog_show", getPeerJid(), sessionId);
                            }

                            break;
                        case ACCEPT:
                            // ACCEPT: closes all three dialogs and starts charging.
                            LiveUtils.dismissDialogs(currentDialog, rejectDialog, inviteDialog);
                            startVipChatCharge();
                            vipCallRequested = false;
                            break;
                        case REJECT:
                            // REJECT: closes the other dialogs and shows the reject dialog, which
                            // is built once and reused.
                            LiveUtils.dismissDialogs(currentDialog, inviteDialog);

                            if (rejectDialog == null) {
                                FragmentActivity activity = getActivity();
                                getDialogTitleKey();
                                String peerJid = getPeerJid();
                                AlertDialog dialog = null;
                                if (activity != null
                                        && (!(activity instanceof Activity) || LiveUtils.isActivityAlive((Activity) activity))) {
                                    DialogPrivateChatRejectBinding dialogBinding = DataBindingUtil.inflate(LayoutInflater.from(activity),
                                            R.layout.en, null, false);
                                    dialog = new AlertDialog.Builder(activity, R.style.em)
                                            .setView(dialogBinding.getRoot())
                                            .setCancelable(false)
                                            .create();
                                    HotChatDialog.makeDialogFullscreen(dialog);
                                    dialogBinding.titleText.setText(HotChatDialog.highlightQuotedText(R.string.a0e));
                                    dialogBinding.okButton.setOnClickListener(
                                            new HotChatDialog.RejectOkListener(peerJid, sessionId, dialog));
                                }
                                rejectDialog = dialog;
                            }
                            if (rejectDialog != null) {
                                rejectDialog.show();
                                EventTracker.trackSourceTargetEvent("event_vip_chat_rejected_dialog_show", getPeerJid(), sessionId);
                            }
                            vipCallRequested = false;
                            break;
                    }
                }
            }, 0L);
        }
    }

    protected abstract BaseContract createCallActivityCallback();

    /**
     * Lets the call screen handle back (closing an open panel); true when it did.
     */
    public boolean handleBackPressed() {
        return false;
    }

    protected boolean shouldShowGiftGuide() {
        return true;
    }

    public void respondVipChat(Boolean accept) {
        // When accepting, charging starts before the answer is sent. A null accept throws on
        // unboxing.
        if (accept) {
            startVipChatCharge();
        }

        XMPPCallManager.shared().responseVipChat(getSid(), accept);
    }

    public abstract int getLayoutFlag();

    private void startVipChatCharge() {
        // Enters VIP mode: sets finished, which the monitor reports pass on, and stamps
        // connectTime with elapsed realtime. It then switches the presenter, asks the server to
        // start charging and marks the UI with the VIP tag and a new small-video background.
        finished = true;
        connectTime = SystemClock.elapsedRealtime();
        presenter.setVipMode(true);

        XMPPCallManager.shared().startVipCallCharge(getSid());
        ViewAnimations.fadeVisibility(binding.conversationLayout.vipChatTag, true);

        binding.smallVideoContainer.setBackground(MiApp.getInstance().getDrawable(R.drawable.mw));
        EventTracker.trackSupportEvent("event_vip_chat_mode_start", getPeerJid(), sessionId, vipCallRequested, LiveUtils.isVipChatEnabled());
    }

    @Override
    public final void onChange(VCProto.MainInfoResponse info) {
        // Sends the announcement at most once: only while vipChatEnabled is still false and the
        // feature has since become enabled.
        if (!vipChatEnabled) {
            boolean enable = LiveUtils.isVipChatEnabled();
            if (enable) {
                vipChatEnabled = true;
                XMPPCallManager.shared().sendVipChatExchangeInfo(getSid(), true);
            }
        }
    }

    protected abstract HotChatDialog.HotChatDialogType getDialogType();

    protected final String getSid() {
        // Empty when there is no call.
        return call != null ? call.getSid() : "";
    }

    protected final String getSourceKey() {
        // Without a call the key is match. A phone source that contains match, equals normal or is
        // empty becomes match_ plus the filterType param, so normal with filterType all gives
        // match_all. Any other source is returned unchanged.
        String source = "match";
        if (call != null) {
            source = call.getPhoneSource();
            if (source.contains("match") || TextUtils.equals(source, "normal") || TextUtils.equals(source, "")) {
                source = "match_" + ((String) call.getTransmitParam().get("filterType"));
            }
        }
        return source;
    }

    protected abstract String getDialogTitleKey();

    protected final void animateCardEntry(boolean hide, final ResponseCallback<Void> callback) {
        // hide true slides the card 200 dp left while fading it out over 500 ms. false first
        // places the card there, invisible, then makes it visible and slides it back to 0. The
        // callback runs when the animation ends, and any exception it throws is printed, not
        // rethrown.
        if (hide) {
            binding.conversationLayout.userCard.animate().translationX(DisplayUtils.dpToPx(-200)).alpha(0).setDuration(500).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);

                    if (callback != null) {
                        try {
                            callback.onResponse(null);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }


            }).start();
        } else {
            binding.conversationLayout.userCard.setTranslationX(DisplayUtils.dpToPx(-200));
            binding.conversationLayout.userCard.setAlpha(0);
            binding.conversationLayout.userCard.setVisibility(View.VISIBLE);
            binding.conversationLayout.userCard.animate().translationX(0).alpha(1).setDuration(500).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);

                    if (callback != null) {
                        try {
                            callback.onResponse(null);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }


            }).start();

        }
    }

    protected final void hideWithCallback(final ResponseCallback<Void> callback, final String coverUrl) {
        // If the card is showing at originX, it is hidden first; the cover then loads and the card
        // slides back in, unless the activity is gone by then. Otherwise the cover loads and the
        // card shows at once.
        if (binding.conversationLayout.userCard.getX() == originX) {
            hideCard(new ResponseCallback() {
                @Override
                public void onResponse(Object object) {
                    if (getActivity() == null || getActivity().isFinishing()) {
                        return;
                    }
                    ImageLoader.loadCover(binding.conversationLayout.coverImage, coverUrl);
                    animateCardEntry(false, callback);
                }

            });
        } else {
            ImageLoader.loadCover(binding.conversationLayout.coverImage, coverUrl);
            animateCardEntry(false, callback);
        }
    }

    @Override
    public final void hideCard(ResponseCallback<Void> callback) {
        // Animates the card out only when it sits at originX; otherwise the callback runs right
        // away, so a non-null callback is called in both cases.
        if (binding.conversationLayout.userCard.getX() == originX) {
            animateCardEntry(true, callback);
        } else if (callback != null) {
            callback.onResponse(null);
        }
    }

    @Override
    public final boolean isSameJid(String jid) {
        return TextUtils.equals(jid, targetJid);
    }

    protected final ViewGroup getRootView() {
        return (ViewGroup) binding.getRoot();
    }

    @Override
    public void onFriend(String p) {
        // Events about other peers are ignored. Becoming friends redraws the layout and is
        // tracked.
        if (!TextUtils.equals(getPeerJid(), p)) {
            return;
        }

        friendRelationship = FriendRelationship.FRIEND;
        binding.conversationLayout.setFriendRelationship(friendRelationship);

        EventTracker.trackBecomeFriend("video", p, getCallSource(), call == null ? "" : call.getPhoneSource(), isMuted(), getCallSource2());
    }

    @Override
    public void onUnfriend(String p) {
        // Unfriending returns to NON_FRIEND without tracking.
        if (!TextUtils.equals(getPeerJid(), p)) {
            return;
        }

        friendRelationship = FriendRelationship.NON_FRIEND;
        binding.conversationLayout.setFriendRelationship(friendRelationship);
    }

    @Override
    public void onFriendRejected(String p) {
        // A rejection redraws the current relationship unchanged, so a SEND_FRIEND state stays as
        // it is.
        if (!TextUtils.equals(getPeerJid(), p)) {
            return;
        }

        // receive rejected friend
        binding.conversationLayout.setFriendRelationship(friendRelationship);
    }

    /**
     * The accept or decline dialog is shown only during CONVERSATION with a live activity, but the
     * event is tracked either way. The dialog reference stays set until onFinish.
     */
    @Override
    public void onFriendRequest(String p) {
        if (!TextUtils.equals(getPeerJid(), p)) {
            return;
        }

        //receive friend request
        if (getContext() != null && getActivity() != null
                && !getActivity().isFinishing()) {
            if (state.getValue() == ConverState.CONVERSATION) {
                friendRequestDialog = new GenderPromptDialog(getContext(), userProfile);
                friendRequestDialog.setButtons(new FriendRequestDeclineListener(this), new FriendRequestAcceptListener(this));
                friendRequestDialog.show();
            }
        }
        EventTracker.trackReceivedAddFriendRequest("video", getPeerJid(), getCallSource(), call == null ? "" : call.getPhoneSource(), isMuted(), getCallSource2());
        // The layout is redrawn with the unchanged relationship whether or not the dialog
        // appeared.
        binding.conversationLayout.setFriendRelationship(friendRelationship);
    }

    @Override
    public boolean interceptTrack(String data) {
        // True only for events about the current peer.
        return TextUtils.equals(getPeerJid(), data);
    }

    private String getCallSource2() {
        // match for MATCH calls; every other case, including no call, gives goddess_wall.
        if (call != null && call.getCallType() == Call.CallType.MATCH) {
            return "match";
        } else {
            return "goddess_wall";
        }
    }
}
