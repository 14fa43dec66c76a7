/*
 * Drives the purchase view for one anchor's private video, identified by video.checkSum and jid,
 * which must be set before use. The view's state follows video.url: an empty url means locked. A
 * coin purchase stores the returned url, broadcasts the updated video locally, requests fresh
 * account info and tracks the result. purchaseReceiver applies such broadcasts when the checkSum
 * matches. onChange reacts to a VIP account by refetching the anchor's videos and taking the url
 * of the matching entry. billingCallback starts the coin purchase once a coin purchase reports
 * success.
 */
package com.galtavik.happy.module.live.present;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.widget.Toast;

import co.weldania.core.types.AnchorVideoInfo;

import com.mecoo.chat.R;
import com.galtavik.happy.MiApp;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.billing.CoinPurchaseListener;
import com.galtavik.happy.module.info.AccountInfoListener;
import com.galtavik.happy.module.info.InfoManager;
import com.galtavik.happy.module.live.LiveUtils;
import com.galtavik.happy.module.live.view.PurchaseView;
import com.galtavik.happy.module.track.EventTracker;
import com.galtavik.happy.support.rx.ErrorConsumer;
import com.galtavik.happy.support.rx.RxHelper;
import com.galtavik.happy.ui.widgets.LBEToast;
import com.galtavik.happy.utility.ResponseCallback;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class VideoPurchasePresenter implements AccountInfoListener {

    public Activity activity;
    public PurchaseView view;
    public FragmentManager fragmentManager;
    public Set<Disposable> disposables = new HashSet<>();

    public String jid;
    public AnchorVideoInfo video;
    public boolean visible = false;
    public String source;
    public boolean vipChecked;
    /**
     * Makes the page-show event fire at most once per presenter.
     */
    private boolean trackedOnce = false;

    public VideoPurchasePresenter(Activity activity, PurchaseView view, FragmentManager fragmentManager) {
        this.activity = activity;
        this.view = view;
        this.fragmentManager = fragmentManager;
    }

    public final void refreshState() {
        boolean locked = TextUtils.isEmpty(video.url);
        // The view is enabled exactly while video.url is empty.
        view.setEnabled(locked);
        String playUrl = LiveUtils.getLocalVideoUri(video.url);
        // Only a non-empty local uri becomes the title and shows the player.
        if (!TextUtils.isEmpty(playUrl)) {
            view.setTitle(playUrl);
            showVideoPlayer();
        }
    }

    private void showVideoPlayer() {
        // The bar is hidden only once the url is known, so a locked video keeps it.
        if (!TextUtils.isEmpty(video.url)) {
            view.hideBar();
        }
    }

    public final void purchaseVideo2() {
        // The request emits the play url as a String.
        disposables.add(RxHelper.subscribe(co.weldania.core.ChatSdk.getCoreApi().purchaseVideo(video.checkSum, jid), new Consumer() {
            @Override
            public final void accept(Object o) throws Exception {
                String playUrl = (String) o;
                // An empty url counts as failure and is tracked with the reason "no_reason".
                if (!TextUtils.isEmpty(playUrl)) {
                    LBEToast.makeText(activity, R.string.yb, Toast.LENGTH_SHORT).show();
                    // The url is stored before the broadcast, so the parcelled extra carries it.
                    video.url = playUrl;
                    Intent intent = new Intent("action_purchase_video_success");
                    intent.putExtra("video_info", video);
                    android.support.v4.content.LocalBroadcastManager.getInstance(MiApp.getInstance()).sendBroadcast(intent);
                    // Fresh account info is requested with no callback.
                    InfoManager.getInstance().requestAccountInfo((ResponseCallback) null);
                    trackPurchase("Success", "coins", "");
                } else {
                    LBEToast.makeText(activity, R.string.ub, Toast.LENGTH_SHORT).show();
                    trackPurchase("Failure", "coins", "no_reason");
                }
            }
        }, new Consumer() {
            @Override
            public final void accept(Object o) throws Exception {
                Throwable th = (Throwable) o;
                LBEToast.makeText(activity, R.string.ub, Toast.LENGTH_SHORT).show();
                // The full stack trace string is tracked as the error message.
                trackPurchase("Failure", "coins", android.util.Log.getStackTraceString(th));
            }
        }));
    }

    final void trackPurchase(String status, String payType, String errorMessage) {
        EventTracker.trackUnlockPrivateVideoPaidResult(jid, source, payType, status, errorMessage);
    }

    public final void setVisible(boolean visible) {
        this.visible = visible;
        // Becoming visible shows the player and may track the page view. Hiding shows the bar
        // again.
        if (this.visible) {
            showVideoPlayer();
            trackView();
        } else {
            view.showBar();
        }
    }

    private void trackView() {
        // Tracked only while visible and still locked, and only once. For example, showing the
        // page twice before purchase records one event.
        if (visible && TextUtils.isEmpty(video.url) && !trackedOnce) {
            EventTracker.trackUnlockPrivateVideoPageShow(jid, source, video.checkSum);
            trackedOnce = true;
        }
    }

    public BroadcastReceiver purchaseReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String action = intent.getAction();
                if (TextUtils.equals(action, "action_purchase_video_success")) {
                    AnchorVideoInfo videoInfo = intent.getParcelableExtra("video_info");
                    // Broadcasts for other videos are ignored. Only a matching checkSum copies the
                    // url and refreshes.
                    if (videoInfo != null && TextUtils.equals(videoInfo.checkSum, video.checkSum)) {
                        video.url = videoInfo.url;
                        refreshState();
                    }
                }
            }
        }
    };

    @Override
    public final void onChange(VCProto.AccountInfo accountInfo) {
        if (accountInfo == null || accountInfo.userAccount == null) {
            return;
        }
        // A VIP account is tracked as a "vip" unlock before any refetch.
        if (!vipChecked && accountInfo.userAccount.isVip) {
            trackPurchase("Success", "vip", "");
            // With source "star_video" no refetch is made, so video.url is not updated here.
            if (!TextUtils.equals(source, "star_video")) {
                disposables.add(RxHelper.subscribe(co.weldania.core.ChatSdk.getCoreApi().getAnchorVideo(jid), new Consumer() {
                    @Override
                    public final void accept(Object o) throws Exception {
                        List videoInfos = (List) o;
                        if (videoInfos != null && videoInfos.size() > 0) {
                            for (AnchorVideoInfo vip : (List<AnchorVideoInfo>) videoInfos) {
                                // Each entry with the same checkSum copies its url and triggers
                                // its own refreshState.
                                if (TextUtils.equals(vip.checkSum, video.checkSum)) {
                                    video.url = vip.url;
                                    refreshState();
                                }
                            }
                        }

                    }
                }, new ErrorConsumer()));
            }
        }
    }

    public CoinPurchaseListener billingCallback = new CoinPurchaseListener() {
        @Override
        public final void onPurchaseResult(boolean result) {
            // A false result and a cancellation both leave the video locked.
            if (result) {
                purchaseVideo2();
            }
        }

        @Override
        public final void onPurchaseCanceled() {

        }
    };

}
