/*
 * Shows an incoming video call as a full-screen dialog where the user can answer or reject it.
 * onCreate reads the call id, streams and source from the intent and looks up the live call. It
 * also registers a local broadcast receiver and loads the caller's profile in the background, and
 * onResume builds the dialog with the call-type label and price. Answering hands off to
 * RingLiveActivity; rejecting or a matching broadcast sends a reject, and a call error ends the
 * screen without one. Every exit goes through endCall, which records unanswered calls in the video
 * history, stops the ring sound and finishes after a short delay.
 */
package com.galtavik.happy.module.live.fragment;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import co.weldania.core.ChatSdk;
import co.weldania.core.dao.VideoHistoryInfo;
import co.weldania.xmpp.webrtc.xmpp.Call;
import co.weldania.xmpp.webrtc.xmpp.XMPPCallManager;

import com.mecoo.chat.R;
import com.galtavik.happy.MiApp;
import com.galtavik.happy.databinding.RingDialogBinding;
import com.galtavik.happy.model.UserProfile;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.info.InfoManager;
import com.galtavik.happy.module.live.RingLiveActivity;
import com.galtavik.happy.module.live.VideoHistoryManager;
import com.galtavik.happy.module.live.LiveUtils;
import com.galtavik.happy.module.live.adapter.CallListenerAdapter;
import com.galtavik.happy.module.track.EventTracker;
import com.galtavik.happy.support.rx.RxHelper;
import com.galtavik.happy.utility.CallSoundPlayer;
import com.galtavik.happy.utility.UIHelper;
import com.galtavik.happy.utility.LanguageManager;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.Locale;

public class RingDialogActivity extends AppCompatActivity {

    // Rejects the ringing call when a match result is handled or the user places a call.
    private BroadcastReceiver callReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (TextUtils.equals(action, "com.mecoo.chat.handle_match_result") ||
                    TextUtils.equals(action, "com.mecoo.chat.send_p2p_call")) {
                // Tracks how long the ring lasted, measured from startTime. The reason label tells
                // which of the two broadcasts interrupted the ring.
                EventTracker.trackVideoChatHangUpByPassive(System.currentTimeMillis() - startTime, caller, source, "ring",
                        call == null ? "" : call.getPhoneSource(), TextUtils.equals(action, "com.mecoo.chat.handle_match_result") ? "match_handle_result" : "user_call_phone", getPriceLabel());
                // "passive" marks a rejection not made by the user, as opposed to "active" from
                // the reject button.
                rejectCall("passive");
            }
        }
    };
    /**
     * The ringing call; endCall sets it to null, which stops onResume from rebuilding the dialog
     * and onDestroy from touching the listener.
     */
    Call call;
    UserProfile userProfile;
    String source;
    /**
     * Caller jid, also used as the jid of the video history record.
     */
    String caller;
    /**
     * Set in onCreate; every tracked duration is the current time minus this value.
     */
    long startTime;
    String callId;
    String callStreams;
    /**
     * Inflated anew each time onResume shows the dialog.
     */
    RingDialogBinding binding;
    private Dialog ringDialog;
    private Handler handler;
    private VideoHistoryInfo videoInfo;

    /**
     * Extra keys must match the ones onCreate reads. NEW_TASK is required when the given context
     * is not an Activity.
     */
    public static void start(Context context,
                             String callId,
                             String callStreams,
                             String source) {
        Intent intent = new Intent(context, RingDialogActivity.class);
        intent.putExtra("EXTRA_CALL_STREAMS", callStreams);
        intent.putExtra("callid", callId);
        intent.putExtra("source", source);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // From Android N on, the base context is wrapped with the chosen app locale, falling back
        // to the default locale when none is selected.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Locale locale = LanguageManager.getInstance().selectedLocale;
            if (locale == null) {
                locale = LanguageManager.getInstance().defaultLocale;
            }
            super.attachBaseContext(LanguageManager.wrapContext(newBase, locale));
        } else {
            super.attachBaseContext(newBase);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        source = getIntent().getStringExtra("source");
        callStreams = getIntent().getStringExtra("EXTRA_CALL_STREAMS");
        callId = getIntent().getStringExtra("callid");
        startTime = System.currentTimeMillis();
        handler = new Handler();
        IntentFilter filter = new IntentFilter("com.mecoo.chat.handle_match_result");
        filter.addAction("com.mecoo.chat.send_p2p_call");
        // Registered before the call lookup so endCall can always unregister it, even on the
        // early-exit path.
        LocalBroadcastManager.getInstance(this)
                .registerReceiver(callReceiver, filter);
        call = XMPPCallManager.shared().getCallById(callId);
        // A missing or already ended call is treated as unanswered: it is saved to history and the
        // screen finishes without setting a listener or loading a profile.
        if (call == null || call.isCallEnded()) {
            endCall(true);
        } else {
            call.setCallListener(new CallListenerAdapter() {
                @Override
                public void onCallError(String callid, String callType, String error, long duration) {
                    // Errors caused by this side ending the call are not reported.
                    if (callType != null && (callType.equals("send_terminate") || callType.equals("self_reject") || callType.equals("self_cancel")))
                        return;
                    // Any other error is tracked both as a call error and as a failed connection,
                    // then the call ends as unanswered.
                    EventTracker.trackCallError(callid, callType,
                            error, duration,
                            LiveUtils.getCallSource(RingDialogActivity.this.call),
                            caller, "", false,
                            call == null ? "" : call.getPhoneSource());
                    EventTracker.trackVideoChatConnectFailed(source, callType, "ring", caller,
                            call == null ? "" : call.getPhoneSource(), getPriceLabel());
                    super.onCallError(callid, callType, error, duration);
                    endCall(true);
                }
            });
            // Set before the profile loads, so a history record built earlier still carries the
            // caller jid.
            caller = call.getCaller();
            String callerJid = call.getCaller();
            if (!TextUtils.isEmpty(callerJid)) {
                // The caller is loaded from the chat SDK, converted to a UserProfile and delivered
                // to the consumer below.
                RxHelper.subscribe(Observable.just(callerJid)
                        .map(new Function<String, UserProfile>() {
                            @Override
                            public UserProfile apply(String jid) throws Exception {
                                return UserProfile.convert(ChatSdk.users().loadUserFromJid(jid));
                            }
                        }), new Consumer<UserProfile>() {
                    @Override
                    public void accept(UserProfile userProfile) throws Exception {
                        // Skips the update once the screen is finishing, for example after
                        // endCall.
                        if (!RingDialogActivity.this.isFinishing()) {
                            RingDialogActivity.this.userProfile = userProfile;
                            binding.setUserProfile(userProfile);
                            // The record may have been built before the profile arrived, with user
                            // id 0, so the profile's ids are written over it here.
                            getVideoHistory().setEntityID(userProfile.getJId());
                            getVideoHistory().setJId(userProfile.getJId());
                            getVideoHistory().setUserId(userProfile.getVChatId());
                        }
                    }
                });
            }
        }
        LiveUtils.showDefaultCover();
        EventTracker.trackVideoChatRingShow(caller, source, call != null ? call.getPhoneSource() : "", getPriceLabel());
    }

    @Override
    public void onResume() {
        super.onResume();
        // onPause dismisses the dialog, so each resume while the call is live builds a fresh one.
        if (call != null && (ringDialog == null || !ringDialog.isShowing())) {
            LayoutInflater inflater = LayoutInflater.from(RingDialogActivity.this);
            binding = DataBindingUtil.inflate(inflater, R.layout.kf, null, false);

            VCProto.GoddessAccount goddessAccount = null;
            VCProto.AccountInfo accountInfo = InfoManager.getInstance().getAccountInfo();
            int price = 0;
            if (accountInfo != null) {
                goddessAccount = accountInfo.goddessAccount;
            }
            // The label defaults to R.string.lu and the price to 0 for "friends" label-wise and
            // for any unlisted type.
            String gPhoneType = call == null ? "goddess_wall" : call.getGPhoneType();
            int strId = R.string.lu;
            switch (gPhoneType) {
                case "goddess_wall":
                    strId = R.string.n2;
                    if (goddessAccount != null) {
                        price = goddessAccount.goddessWallPrice;
                    }

                    break;
                case "match_goddess":
                    strId = R.string.qj;
                    if (goddessAccount != null) {
                        // Without veego info the price falls back to 30; for example, an account
                        // with a goddess account but no veego info shows and tracks "30/coin".
                        price = InfoManager.getInstance().getVeegoInfo() == null ? 30 : InfoManager.getInstance().getVeegoInfo().matchGoddessPrice;
                    }

                    break;
                case "friends":
                    if (goddessAccount != null) {
                        price = goddessAccount.videoChatPrice;
                    }

                    break;
            }
            String gPhone = getResources().getString(strId);
            binding.tvPhoneType.setText(gPhone);
            // The price is shown only to anchor accounts and only when it is positive.
            if (UIHelper.isAnchor(InfoManager.getCurrentJid()) && price > 0) {
                binding.tvPrice.setText(String.format(getResources().getString(R.string.a06), price));
                binding.tvPrice.setVisibility(View.VISIBLE);
            }
            binding.tvPhoneType.setVisibility(View.VISIBLE);
            // The profile may have arrived before this dialog was built, so it is bound to the new
            // binding here.
            if (userProfile != null) {
                binding.setUserProfile(userProfile);
            }

            binding.btnAccept.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventTracker.trackVideoChatConnectClickAnswer(System.currentTimeMillis() - startTime, caller, source, "ring",
                            call == null ? "" : call.getPhoneSource(), getPriceLabel());
                    // Application context is used because this activity finishes right after.
                    // endCall(false) sends no reject and writes no history entry.
                    RingLiveActivity.start(MiApp.getInstance(), callId, callStreams, userProfile, source);
                    endCall(false);
                }
            });

            binding.btnReject.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventTracker.trackVideoChatConnectCancel(System.currentTimeMillis() - startTime, caller, source, "ring",
                            call == null ? "" : call.getPhoneSource(), getPriceLabel());
                    rejectCall("active");
                }
            });

            // Non-cancelable, together with the empty onBackPressed, so the dialog closes only
            // through answer, reject or endCall.
            ringDialog = new AlertDialog.Builder(RingDialogActivity.this, R.style.g2)
                    .setView(binding.rootView)
                    .setCancelable(false)
                    .create();
            ringDialog.show();

            // Window attributes are applied after show() to make the dialog fill the screen from
            // the top.
            Window window = ringDialog.getWindow();

            final WindowManager.LayoutParams windowLayoutParams = window.getAttributes();
            windowLayoutParams.gravity = Gravity.TOP;
            windowLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            windowLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(windowLayoutParams);
            window.setBackgroundDrawableResource(R.color.ad);
            window.setWindowAnimations(R.style.g1);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (ringDialog != null && ringDialog.isShowing()) {
            ringDialog.dismiss();
        }
    }

    /**
     * Back is swallowed so the ring cannot be left without a choice.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * Needs call to be non-null. Sends a reject for the call's session id with the given type,
     * then ends the call as unanswered.
     */
    public final void rejectCall(String type) {
        XMPPCallManager.shared().sendCallReject(call.getSid(), type);
        endCall(true);
    }

    /**
     * Callers pass false only when the call was answered.
     */
    private void endCall(boolean rejected) {
        if (ringDialog != null && ringDialog.isShowing()) {
            ringDialog.dismiss();
        }
        // A call that was not answered is stored in the video history.
        if (getVideoHistory() != null && rejected) {
            // Start and end are both "now", so the missed call is stored with zero duration, type
            // 4 and source "video_chat".
            getVideoHistory().setVideoStartTime(System.currentTimeMillis());
            getVideoHistory().setVideoEndTime(System.currentTimeMillis());
            getVideoHistory().setVideoType(4);
            getVideoHistory().setSource("video_chat");
            VideoHistoryManager.getInstance().saveHistory(getVideoHistory());
        }
        CallSoundPlayer.getInstance().stop();
        LocalBroadcastManager.getInstance(this)
                .unregisterReceiver(callReceiver);

        call = null;
        // finish runs 300 ms later rather than at once.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 300);
    }

    @Override
    public void finish() {
        // Passing zero animations before super.finish closes the screen with no transition.
        overridePendingTransition(0, 0);
        super.finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Repeats the cleanup from endCall for the case where the activity is destroyed without
        // going through it. The listener is detached so call callbacks stop reaching this
        // activity.
        CallSoundPlayer.getInstance().stop();
        LocalBroadcastManager.getInstance(this)
                .unregisterReceiver(callReceiver);
        if (call != null) {
            call.setCallListener(null);
        }
    }

    /**
     * Built lazily on first use with type 1; userId is 0 if the profile has not loaded yet.
     * endCall later overwrites the type.
     */
    final VideoHistoryInfo getVideoHistory() {
        if (videoInfo == null) {
            videoInfo = VideoHistoryInfo.Builder.newBuilder()
                    .withJId(caller)
                    .withUserId(userProfile == null ? 0L : userProfile.getVChatId())
                    .withVideoType(1)
                    .build();
        }
        return videoInfo;
    }

    /**
     * Uses the same price choice as onResume but returns it as text. For example, "friends" with
     * videoChatPrice 20 gives "20/coin", no account info gives "0/coin", and a null call counts as
     * "goddess_wall".
     */
    protected final String getPriceLabel() {
        VCProto.GoddessAccount goddessAccount = null;
        VCProto.AccountInfo accountInfo = InfoManager.getInstance().getAccountInfo();
        int price = 0;
        if (accountInfo == null) {
            goddessAccount = null;
        } else {
            goddessAccount = accountInfo.goddessAccount;
        }
        String gPhoneType = call == null ? "goddess_wall" : call.getGPhoneType();
        switch (gPhoneType) {
            case "goddess_wall":
                if (goddessAccount != null) {
                    price = goddessAccount.goddessWallPrice;
                }

                break;
            case "match_goddess":
                if (goddessAccount != null) {
                    price = InfoManager.getInstance().getVeegoInfo() == null ? 30 : InfoManager.getInstance().getVeegoInfo().matchGoddessPrice;
                }

                break;
            case "friends":
                if (goddessAccount != null) {
                    price = goddessAccount.videoChatPrice;
                }

                break;
        }
        return price + "/coin";
    }
}
