/*
 * Specialises the match screen for the user taking calls. It adds an online switch that reports
 * idle or offline status, a help guide shown until the first help click, gift sending with a
 * ten-second on-screen countdown, and a blur mode that swaps the remote video for a cover image.
 * Shared fields link these paths: selectedPropId joins a gift pick to its echo in appendMessage,
 * countDownTimer is replaced or disposed by each countdown path, and mainInfoListener is
 * registered in initViews and removed in onDestroyView. Call connect, finish and destroy each push
 * a status update through LiveStatusSocket.
 */
package com.galtavik.happy.random;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;

import co.weldania.core.dao.User;
import co.weldania.core.events.EventType;
import co.weldania.core.types.AnchorStatus;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.mecoo.chat.R;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.galtavik.happy.MiApp;
import com.galtavik.happy.model.UserProfile;
import com.galtavik.happy.module.api.ApiCallback;
import com.galtavik.happy.module.api.ApiHelper;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.chat.content.adapter.model.ChatMessage;
import com.galtavik.happy.module.chat.content.adapter.model.item.DemandGiftMessage;
import com.galtavik.happy.module.chat.content.adapter.model.item.GiftMessage;
import com.galtavik.happy.module.dialog.FriendPriceDialog;
import com.galtavik.happy.module.info.InfoManager;
import com.galtavik.happy.module.info.MainInfoListener;
import com.galtavik.happy.module.live.ConverState;
import com.galtavik.happy.module.live.LiveStreamManager;
import com.galtavik.happy.module.live.LiveUtils;
import com.galtavik.happy.module.match.MatchFragment;
import com.galtavik.happy.module.mine.GoddessVideoChatPriceSettingActivity;
import com.galtavik.happy.module.mlkit.module.strategy.StrategyCallback;
import com.galtavik.happy.module.notify.LiveStatusSocket;
import com.galtavik.happy.module.track.EventTracker;
import com.galtavik.happy.prefs.AppPreferences;
import com.galtavik.happy.ui.widgets.ItemClickListener;
import com.galtavik.happy.utility.GuideAnimator;
import com.galtavik.happy.utility.ImageLoader;
import com.galtavik.happy.utility.UIHelper;
import com.galtavik.happy.utility.prop.PropFiles;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class RandomChatFragment extends MatchFragment {

    /**
     * Toggled by the blur button. Either this or isFaceBlurred makes showRemoteVideo show an image
     * instead of remote video.
     */
    boolean blurOn = false;
    /**
     * Set on each gift pick. appendMessage compares incoming gift ids against it.
     */
    String selectedPropId;
    /**
     * At most one countdown runs at a time, because setSelectedSex disposes the old one before
     * assigning a new one.
     */
    Disposable countDownTimer;
    MainInfoListener mainInfoListener;

    /**
     * The conversation state always starts as NORMAL. The account comes from the chat SDK's
     * current user and falls back to InfoManager's jid when there is no SDK user.
     */
    public static RandomChatFragment newInstance() {
        Bundle args = new Bundle();
        args.putSerializable("EXTRA_CONVER_STATE", ConverState.NORMAL);
        if (co.weldania.core.ChatSdk.currentUser() != null) {
            args.putString("EXTRA_ACCOUNT", co.weldania.core.ChatSdk.currentUser().getEntityID());
        } else {
            args.putString("EXTRA_ACCOUNT", InfoManager.getInstance().getUserInfo().jid);
        }
        RandomChatFragment fragment = new RandomChatFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initViews() {
        super.initViews();
        binding.conversationLayout.giftTitle.setText(R.string.b7);
        binding.conversationLayout.giftsView.setShowRechargeView(false);
        binding.conversationLayout.blurButton.setVisibility(View.VISIBLE);
        binding.conversationLayout.blurButton.setOnClickListener(this);
        matchBinding.headerLayout.setVisibility(View.GONE);

        matchBinding.headBinding.helpButton.setOnClickListener(this);
        matchBinding.headBinding.statusLayout.setVisibility(View.VISIBLE);
        matchBinding.headBinding.onlineSwitch.setOnClickListener(this);
        needsCoinPayment();
        // Each PopManagerMessageDialog event reloads the current user. Errors do the same, and the
        // subscription ends at DESTROY.
        co.weldania.core.ChatSdk.events().sourceOnMain()
                .compose(this.bindUntilEvent(FragmentEvent.DESTROY))
                .filter(co.weldania.core.events.ChatEvent.a(EventType.PopManagerMessageDialog))
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object event) throws Exception {
                        needsCoinPayment();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        needsCoinPayment();
                    }
                });

        // Removed in onDestroyView, so a rebuilt view registers only its own listener.
        InfoManager.getInstance().addMainInfoListener(mainInfoListener = new MainInfoListener() {
            @Override
            public void onChange(VCProto.MainInfoResponse mainInfo) {
                needsCoinPayment();
            }
        });

        String status = InfoManager.isAnchorOffline() ? "offline" : "online";
        EventTracker.trackGoddessMatchRoomPageShow(status);

        // The flag is written before the dialog shows, so the price dialog appears at most once
        // per preference store, even if it is dismissed without a choice.
        if (!AppPreferences.getInstance().getBoolean("has_show_goddess_video_chat_price_dialog")) {
            AppPreferences.getInstance().putBoolean("has_show_goddess_video_chat_price_dialog", true);

            FriendPriceDialog dialog = new FriendPriceDialog(getActivity());
            dialog.setButtons(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventTracker.trackEvent("event_goddess_home_friend_price_set_up_click");
                    Intent intent = new Intent(getActivity(), GoddessVideoChatPriceSettingActivity.class);
                    intent.putExtra("source", "dialog_show");
                    // Started from the activity, so request code 10001 comes back to the
                    // activity's onActivityResult, not to this fragment.
                    getActivity().startActivityForResult(intent, 10001);
                }
            });
            dialog.show();
            EventTracker.trackEvent("event_goddess_home_friend_price_set_up_dialog_show");
        }

        hideMatchingOverlay();
    }

    /**
     * Shows and animates the help guide while the has_show_goddess_help_guide flag is unset. Once
     * the help button sets the flag, it does nothing.
     */
    private void hideMatchingOverlay() {
        if (!AppPreferences.getInstance().getBoolean("has_show_goddess_help_guide")) {
            matchBinding.headBinding.helpGuide.setVisibility(View.VISIBLE);
            GuideAnimator.getInstance().startGuide(matchBinding.headBinding.helpGuide);
        }
    }

    /**
     * Stops the shared GuideAnimator's animation and nulls it before hiding the guide. Nothing
     * happens when the guide is already hidden.
     */
    private void applyGoddessPrice() {
        if (matchBinding.headBinding.helpGuide.getVisibility() == View.VISIBLE) {
            GuideAnimator guideAnimator = GuideAnimator.getInstance();
            if (guideAnimator.animator != null) {
                guideAnimator.animator.cancel();
                guideAnimator.animator = null;
            }
            matchBinding.headBinding.helpGuide.setVisibility(View.GONE);
        }
    }

    /**
     * Fetches the current user from the server and stores it in InfoManager as a UserProfile.
     * Failures are ignored, and the request is bound to DESTROY.
     */
    void needsCoinPayment() {
        ApiHelper.requestCurrentUserFromServer(this.bindUntilEvent(FragmentEvent.DESTROY), new ApiCallback() {
            @Override
            public void onSuccess(Object obj) {
                User user = (User) obj;
                InfoManager.getInstance().setUserProfile(UserProfile.convert(user));
            }

            @Override
            public void onFail(String msg) {
            }
        });
    }

    @Override
    public void bindListeners() {
        super.bindListeners();

        // A gift pick stores its id for later matching in appendMessage, sends it, starts the
        // countdown with the prop's preview URL, and closes the gift panel.
        binding.conversationLayout.giftsView.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(Object item) {
                VCProto.VPBProp prop = (VCProto.VPBProp) item;
                selectedPropId = prop.id;
                presenter.sendPropGift(prop);
                setSelectedSex(PropFiles.getPreviewUrl(prop));

                binding.conversationLayout.giftsView.hideView();

                EventTracker.trackChooseGift(
                        prop.id,
                        prop.gemsPrice,
                        prop.title,
                        InfoManager.getCurrentJid(),
                        getPeerJid(),
                        "video_chat");
            }
        });
    }

    @Override
    public boolean isPremium() {
        return true;
    }

    public boolean isFriendCall() {
        return UIHelper.isFriend(getPeerJid());
    }

    @Override
    public int getGiftGuideText() {
        return R.string.nj;
    }

    @Override
    public void appendMessage(ChatMessage message) {
        // Demand-gift messages are dropped before super, so they are never appended.
        // showDemandGift is a no-op as well.
        if (message instanceof DemandGiftMessage) {
            return;
        }

        super.appendMessage(message);

        if (message instanceof GiftMessage) {
            GiftMessage gm = (GiftMessage) message;
            // TextUtils.equals treats two nulls as equal. When a gift echo matches the last pick,
            // the gift display is hidden and the countdown ends early.
            if (TextUtils.equals(gm.giftId, selectedPropId)) {
                hideWithCallback(null, null);
                resetCountDown();
            }
        }
    }

    @Override
    public void showDemandGift(ChatMessage message) {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        binding.conversationLayout.giftsView.setGiftHint(R.string.nk);
        binding.conversationLayout.giftTitle.setText(R.string.b7);
        // Syncs the header and the online switch with the current offline flag once the activity
        // exists.
        requestMatch();
    }

    @Override
    public void onResume() {
        super.onResume();
        matchBinding.headerLayout.setVisibility(View.GONE);
    }

    @Override
    public void onStop() {
        super.onStop();

        // Every stop runs the same branch as becoming hidden, which can schedule a stream release.
        showMatchingOverlay(true);
    }

    /**
     * The label is always LiveUtils.getPropLabel(null), whatever prop was picked. The gift entry
     * is hidden for anchors. The argument goes straight to hideWithCallback.
     */
    public void setSelectedSex(String sex) {
        binding.conversationLayout.giftTitle.setText(LiveUtils.getPropLabel(null));
        if (UIHelper.isAnchor(InfoManager.getCurrentJid())) {
            binding.conversationLayout.giftEntry.setVisibility(View.GONE);
        } else {
            binding.conversationLayout.giftEntry.setVisibility(View.VISIBLE);
        }

        hideWithCallback(null, sex);
        UIHelper.dispose(countDownTimer);
        // intervalRange(0, 10, 0, 1, SECONDS) emits 0 through 9 once a second, starting at once.
        // So 10 - t - 1 shows 9, 8, down to 0 at t=9.
        countDownTimer = Observable.intervalRange(0, 10, 0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Long>() {
                    @Override
                    public void onNext(Long t) {
                        binding.conversationLayout.giftsView.setCountDown(10 - t - 1);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        // Completion also disposes the timer and sets the display to 0, leaving it
                        // in the same state as an early reset.
                        resetCountDown();
                    }
                });
    }

    /**
     * Called on a matching gift echo, on countdown completion and in onDestroy. Disposing a
     * finished or missing timer goes through UIHelper.dispose in every case.
     */
    public void resetCountDown() {
        UIHelper.dispose(countDownTimer);
        binding.conversationLayout.giftsView.setCountDown(0);
    }

    /**
     * The empty body means countdown values passed here never show. The only countdown is the one
     * setSelectedSex starts.
     */
    @Override
    public void startCountDown(long countdown) {
    }

    /**
     * Three ids get handling here, and every click, handled or not, then goes on to the parent's
     * onClick.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.nf:
                blurOn = !blurOn;
                binding.conversationLayout.blurButton.setImageDrawable(getResources().getDrawable(blurOn ? R.drawable.a5k : R.drawable.a5l));
                // Redraws the remote view with the new flag, swapping between the image overlay
                // and live video.
                showRemoteVideo(anchorMode);
                break;

            case R.id.e5:
                CompoundButton checkbox = (CompoundButton) view;
                // Checked maps to idle and unchecked to offline. The status goes out with 0 and an
                // empty string, then the switch is re-read from InfoManager.
                AnchorStatus as = checkbox.isChecked() ? AnchorStatus.idle : AnchorStatus.offline;
                LiveStatusSocket.getInstance().updateStatus(as, 0, "");
                requestMatch();

                if (as.equals(AnchorStatus.idle)) {
                    EventTracker.trackStarDiscoverStatusChange("online");
                } else if (as.equals(AnchorStatus.offline)) {
                    EventTracker.trackStarDiscoverStatusChange("offline");
                }

                // This event records online or offline, while the event above records the
                // idle/offline mapping as online or offline.
                EventTracker.trackGoddessOnlineClick(
                        (checkbox.isChecked() ? AnchorStatus.online : AnchorStatus.offline).toString());
                break;

            case R.id.lc:
                EventTracker.trackEvent("event_goddess_match_room_help_click");
                // The first help click sets the flag and hides the guide for good. Every click
                // opens the description screen.
                if (!AppPreferences.getInstance().getBoolean("has_show_goddess_help_guide")) {
                    AppPreferences.getInstance().putBoolean("has_show_goddess_help_guide", true);
                    applyGoddessPrice();
                }
                GoddessDesActivity.start(getActivity());
                break;

            default:
                break;
        }
        super.onClick(view);
    }

    /**
     * Only reflects InfoManager's offline flag in the header state and the switch. If that flag
     * has not changed yet, a toggle is reverted visually.
     */
    private void requestMatch() {
        boolean isOn = !InfoManager.isAnchorOffline();
        matchBinding.headBinding.setAnchorState(isOn);
        matchBinding.headBinding.onlineSwitch.setChecked(isOn);
    }

    @Override
    public void stopMatching(String reason) {
        super.stopMatching(reason);
        // The switch is disabled in startMatch, so status can only change between matches.
        matchBinding.headBinding.onlineSwitch.setEnabled(true);
        matchBinding.headBinding.statusLayout.setVisibility(View.VISIBLE);
        hideMatchingOverlay();
    }

    @Override
    public void startMatch(String reason) {
        super.startMatch(reason);
        applyGoddessPrice();
        matchBinding.headBinding.onlineSwitch.setEnabled(false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Hidden takes the release branch, and visible shows local video and disconnects RTC.
        showMatchingOverlay(hidden);
    }

    private void showMatchingOverlay(boolean shown) {
        if (shown) {
            getCallSource2();
            binding.smallVideoLayout.setTag(null);

            // A release is scheduled only when the small video layout still holds a view and the
            // conversation is back in NORMAL.
            if (binding.smallVideoLayout.getChildCount() > 0
                    && state.getValue() == ConverState.NORMAL) {
                LiveStreamManager.getInstance().scheduleRelease();
            }
        } else {
            showLocalVideo(true);
            LiveStreamManager.getInstance().disconnectRtc();
        }
    }

    @Override
    public void onUserLoaded(UserProfile peerProfile) {
        super.onUserLoaded(peerProfile);
    }

    @Override
    public void updateUi() {
        super.updateUi();

        // Runs after the parent's update, so the state always ends up as CONNECTING.
        state.setValue(ConverState.CONNECTING);
    }

    @Override
    public void onCallBlur(String uid, boolean blurred) {
        // The update goes through LiveUtils.runDelayed with zero delay rather than running
        // inline.
        LiveUtils.runDelayed(new Runnable() {
            @Override
            public void run() {
                // The flag is stored before the redraw so showRemoteVideo reads the new value with
                // the current anchorMode.
                isFaceBlurred = blurred;
                showRemoteVideo(anchorMode);
            }
        }, 0);
    }

    @Override
    public void onCallConnected() {
        super.onCallConnected();
        // Cleared here and set again when face detection finds a face. The user is reported busy
        // for the length of the call.
        isAnchorFlow = false;
        matchBinding.headBinding.statusLayout.setVisibility(View.GONE);
        LiveStatusSocket.getInstance().updateStatus(AnchorStatus.busy, 0, "");

        resetConnectTimer();
    }

    /**
     * All three header areas are hidden, whatever the anchorMode.
     */
    @Override
    public int getTopVisibility(boolean anchorMode) {
        return View.GONE;
    }

    @Override
    public int getIconVisibility(boolean anchorMode) {
        return View.GONE;
    }

    @Override
    public int getButtonVisibility(boolean anchorMode) {
        return View.GONE;
    }

    @Override
    public int getLayoutFlag() {
        return 8;
    }

    @Override
    public void onFinish(boolean fromMe) {
        super.onFinish(fromMe);
        // Re-reads the status after a call ends, since onCallConnected had set it to busy.
        LiveStatusSocket.getInstance().refreshStatus();
    }

    @Override
    public void postRemoteFaceHint(boolean faceBlurred) {
    }

    @Override
    public void showRemoteVideo(boolean bigAnchor) {
        // When either blur flag is on and the activity is alive, the remote stream is detached and
        // an image covers it. super is skipped, so no live video is attached.
        if ((isFaceBlurred || blurOn) && LiveUtils.isActivityAlive(getActivity())) {
            // A false bigAnchor draws into the small layout, and a true one into the big layout.
            ViewGroup lay = !bigAnchor ? binding.smallVideoLayout : binding.bigVideoLayout;

            LiveStreamManager.getInstance().detachRemoteView();

            final ImageView avatar = new ImageView(getActivity());
            avatar.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // A freshly built ImageView has no layout params, so new ones are made and set to fill
            // the parent.
            ViewGroup.LayoutParams viewParams = avatar.getLayoutParams();
            if (viewParams == null)
                viewParams = new ViewGroup.LayoutParams(0, 0);
            viewParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            viewParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            avatar.setLayoutParams(viewParams);

            ImageLoader.load(getActivity(), LiveUtils.getCoverOrAvatarUrl(), 80, new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    // A null resource falls back to a bundled drawable, so the fade-in always
                    // receives a bitmap.
                    Bitmap browseBitmap = resource == null ? BitmapFactory.decodeResource(MiApp.getInstance().getResources(), R.drawable.a7b) : resource;

                    LiveUtils.fadeInBitmap(avatar, browseBitmap, resource);
                    hideRipple();
                }
            });

            // The view is added before loading finishes, and the bitmap fades in later.
            lay.addView(avatar);
            return;
        }
        super.showRemoteVideo(bigAnchor);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the instance registered in initViews, so a rebuilt view does not leave a second
        // listener calling needsCoinPayment.
        InfoManager.getInstance().removeMainInfoListener(mainInfoListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Exceptions from the reset are printed and swallowed, so the status refresh below still
        // runs.
        try {
            resetCountDown();
        } catch (Exception e) {
            e.printStackTrace();
        }
        LiveStatusSocket.getInstance().refreshStatus();
    }

    @Override
    public StrategyCallback createFaceDetectCallback() {
        return new StrategyCallback() {
            @Override
            public void onTimeout() {
                // A timeout while matching stops the match with reason noface, and during a
                // conversation it runs cleanup. Other states ignore it.
                if (state.getValue() == ConverState.MATCHING) {
                    stopMatching("noface");
                } else if (state.getValue() == ConverState.CONVERSATION) {
                    cleanup();
                }
            }

            @Override
            public void onFaceFound() {
                onFaceDetectRecovered();
                isAnchorFlow = true;
            }

            @Override
            public void onReset() {
                if (state.getValue() == ConverState.CONVERSATION) {
                    // A missing call records empty caller and callee strings. Only the
                    // CONVERSATION state is tracked.
                    EventTracker.trackFaceDistinguish(
                            call == null ? "" : call.getCaller(),
                            call == null ? "" : call.getCallee(),
                            "random",
                            getPeerJid());
                }
            }
        };
    }
}
