/*
 * Loads threads, drops blocked users and sorts the rest. It then puts a video-history row at the
 * top and, when ads are enabled, an ad row right after the conversation whose entityId matches
 * a_2.a().c(). Tapping the ad row plays a full-screen ad through the ads library's AdManager. If
 * the closed ad granted a reward, the reward is requested from the server and shown in a
 * RewardDialog. It also registers as an app AdManager callback so the ad row becomes ready once an
 * ad loads, and it removes that callback and cancels pending requests in onDestroy.
 */
package com.galtavik.happy.module.messages.converstions;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.mecoo.chat.R;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.taltevel.ads.AdException;
import com.taltevel.ads.FullScreenAdListener;
import com.galtavik.happy.MiApp;
import com.galtavik.happy.databinding.FragmentConversationListBinding;
import com.galtavik.happy.module.ad.AdManager;
import com.galtavik.happy.module.ad.reward.RewardDialog;
import com.galtavik.happy.module.ad.dialog.VideoUnavailableDialog;
import com.galtavik.happy.module.api.ApiHelper;
import com.galtavik.happy.module.api.ApiProvider;
import com.galtavik.happy.module.api.protocol.nano.VeegoProto;
import com.galtavik.happy.module.info.InfoManager;
import com.galtavik.happy.module.messages.converstions.adapter.ConversationAdapter;
import com.galtavik.happy.module.messages.converstions.data.ConversationDataManager;
import com.galtavik.happy.module.messages.converstions.data.ConversationMapper;
import com.galtavik.happy.module.messages.converstions.list.AdUnreadResource;
import com.galtavik.happy.module.messages.converstions.model.AdItem;
import com.galtavik.happy.module.messages.converstions.model.Conversation;
import com.galtavik.happy.module.messages.converstions.model.VideoHistoryItem;
import com.galtavik.happy.module.track.EventTracker;
import com.galtavik.happy.support.rx.RxHelper;
import com.galtavik.happy.ui.widgets.adapter.multitype.MultiTypeAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public final class ConversationsFragment extends BaseConversationsFragment implements AdManager.AdCallback {
    /**
     * Holds the reward requests started from the ad listener. It is cleared in onDestroy, so their
     * results no longer reach this fragment.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public final MultiTypeAdapter getAdapter() {
        if (adapter == null) {
            adapter = new ConversationAdapter(this);
        }
        return adapter;
    }

    @Override
    public final void refresh() {
        // Rebuilds the whole list. The subscription is bound to the DESTROY event, so results that
        // arrive after destruction are dropped.
        RxHelper.subscribe(ConversationDataManager
                .getInstance().getThreadSource()
                .loadConversations().map(new Function() {
                    @Override
                    public Object apply(Object o) throws Exception {
                        // Runs in the map step and returns a new list without the conversations
                        // whose profile jid ApiHelper reports as blocked. The input list is not
                        // changed.
                        List<Conversation> list = (List<Conversation>) o;
                        List<Conversation> res = new ArrayList<>();
                        for (Conversation conversation : list) {
                            String jid = conversation.userProfile.getJId();
                            if (ApiHelper.isBlocked(jid)) {
                                continue;
                            }
                            res.add(conversation);
                        }
                        return res;
                    }
                }), this.bindUntilEvent(FragmentEvent.DESTROY), new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                List data = (List) o;
                // Sorting comes first, so index 0 and the ad position below are taken from the
                // final order.
                ConversationMapper.sortByActive(data);
                // The history row always goes at the top, which shifts every conversation down by
                // one.
                data.add(0, new VideoHistoryItem());
                // add ad thread
                if (InfoManager.getInstance().getVeegoInfo() != null
                        && InfoManager.getInstance().getVeegoInfo().enableAd) {
                    // The ad row goes right after the conversation whose entityId equals
                    // a_2.a().c(); if there is none, index stays -1 and no ad row is added.
                    // Example: [history, A, mine, B] gives index 2, incremented to 3, so the list
                    // becomes [history, A, mine, ad, B].
                    int index = -1;
                    for (Conversation thread : (List<Conversation>) data) {
                        if (thread instanceof VideoHistoryItem) {
                            continue;
                        }
                        if (TextUtils.equals(thread.entityId, co.weldania.core.a_2.a().c())) {
                            index = data.indexOf(thread);
                            if (index >= 0) {
                                // insert after my conversation
                                index++;
                            }
                            break;
                        }
                    }

                    if (index >= 0) {
                        AdItem adData = new AdItem();
                        // adReady records whether an ad can be shown right now. onAdLoaded3 and
                        // onConversationsReady can set it to true later.
                        adData.adReady = com.taltevel.ads.AdManager.canShowAd(getContext(), 1)
                                && com.taltevel.ads.AdManager.getAd(getContext(), 1) != null;
                        data.add(index, adData);
                    }
                }

                // The items are replaced either way; refreshList then redraws them only while the
                // fragment is attached.
                adapter.items.clear();
                adapter.items.addAll(data);
                refreshList();
                hideLoading();
            }
        }, new Consumer() {
            @Override
            public void accept(Object throwable) throws Exception {
                // On load failure the current list stays as it is, and only the loading indicator
                // is hidden.
                hideLoading();
            }
        });
        // Added on every refresh; onDestroy removes it while holding the manager's lock.
        AdManager.getInstance().addCallback(this);
        // Called right after subscribing, not from the success callback, so the ad row may not be
        // in the list yet. When it is missing, adReady is still computed at the moment the row is
        // inserted.
        onConversationsReady();
    }

    /**
     * Blocked users are ignored. A thread already in the list, matched by entityId, is updated in
     * place from its backing thread, and a new one is appended. The whole list is then resorted
     * and redrawn.
     */
    @Override
    public final void onConversationAdded(Conversation thread) {
        String otherJid = thread.userProfile != null ? thread.userProfile.getJId() : "";
        if (ApiHelper.isBlocked(otherJid)) {
            return;
        }
        Conversation existedItem = findItem(thread);
        if (existedItem == null) {
            adapter.items.add(thread);
        } else {
            ConversationMapper.fillFromThread(thread.getThread(), existedItem);
        }
        ConversationMapper.sortConversations(adapter.items);
        refreshList();
    }

    @Override
    public final void onItemClicked(Object data) {
        openChat(data);
    }

    /**
     * Precondition: data is a Conversation, as the cast requires.
     */
    @Override
    public final void onItemViewClicked(Object data, View view) {
        showMenu((Conversation) data, view);
    }

    @Override
    protected final void openChat(Object data) {
        // A tap on the ad row plays a full-screen ad when one is available for argument 1.
        // Otherwise it tracks a no-fill and shows VideoUnavailableDialog. Every other item opens a
        // chat through the base class.
        if (data instanceof AdItem) {
            if (com.taltevel.ads.AdManager.canShowAd(getContext(), 1) && com.taltevel.ads.AdManager.getAd(getContext(), 1) != null) {
                // for FREE COINS
                EventTracker.trackFreeCoinVideoClick(true);
                // show ad
                com.taltevel.ads.AdManager.showAd(getContext(), 1, new FullScreenAdListener() {
                    @Override
                    public final void onRewarded(Bundle args) {
                        super.onRewarded(args);
                        rewardGranted = true;
                        EventTracker.trackWatchFreeCoinVideoResult();
                    }

                    @Override
                    public final void onAdClosed() {
                        super.onAdClosed();
                        AdUnreadResource.getInstance().notifyChanged();
                        // The flag is cleared before the request, so one granted reward leads to
                        // one request. The request runs on the io scheduler, and its result is
                        // handled on the main thread, where the dialog and the toast are shown.
                        if (rewardGranted) {
                            rewardGranted = false;
                            showLoading(false);
                            disposables.add(ApiProvider.requestAdReward()
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe((Consumer<VeegoProto.GetAdRewardResponse>) response -> {
                                        handleRewardResponse(response);
                                    }, (Consumer<Throwable>) error -> {
                                        handleRewardError(error);
                                    }));
                        }
                    }

                    @Override
                    public final void onAdFailedToLoad(String reason) {
                        super.onAdFailedToLoad(reason);
                        EventTracker.trackFreeCoinVideoResult(false, "failed to load");
                    }

                    @Override
                    public final void onAdShown() {
                        super.onAdShown();
                        EventTracker.trackFreeCoinVideoResult(true, null);
                        EventTracker.trackFreeCoinVideoPageShow();
                    }

                    @Override
                    public final void onAdClicked() {
                        super.onAdClicked();
                    }

                    @Override
                    public final void onAdLoaded() {
                        super.onAdLoaded();
                    }
                });
            } else {
                EventTracker.trackFreeCoinVideoClick(false);

                // no ad available: show the no-video dialog
                EventTracker.trackFreeCoinVideoResult(false, "no fill");
                showNoVideoDialog();
                return;
            }
        } else {
            super.openChat(data);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onDestroy() {
        // super.onDestroy runs first and removes the base listeners. The ad callback is then
        // removed while holding adManager.lock, and clearing disposables disposes any reward
        // request still pending.
        super.onDestroy();
        if (binding != null) {
            ((FragmentConversationListBinding) binding).recyclerView.removeAllViews();
        }
        AdManager adManager = AdManager.getInstance();
        synchronized (adManager.lock) {
            adManager.callbacks.remove(this);
        }
        disposables.clear();
    }

    /**
     * Set by onRewarded, then read and cleared by onAdClosed in the ad listener.
     */
    private boolean rewardGranted = false;

    /**
     * Ignores the event when detached, when no ad can be shown or when the list is empty.
     * Otherwise it marks only the first AdItem as ready and redraws that row.
     */
    @Override
    public final void onAdLoaded3(List<com.taltevel.ads.formats.VAd> ads) {
        if (getContext() == null) return;
        if (!com.taltevel.ads.AdManager.canShowAd(getContext(), 1)) {
            return;
        }
        if (adapter == null || adapter.items.isEmpty()) {
            return;
        }
        for (Object data : adapter.items) {
            if (data instanceof AdItem) {
                ((AdItem) data).adReady = true;
                int index = adapter.items.indexOf(data);
                if (index >= 0) {
                    adapter.notifyItemChanged(index);
                }
                break;
            }
        }
    }

    /**
     * Does nothing unless ads are enabled in the Veego info and an ad can be shown. With no ad
     * cached, it starts loading one with the application context, and onAdLoaded3 marks the AdItem
     * later. With an ad already cached, it marks the first AdItem as ready right away.
     */
    @Override
    public final void onConversationsReady() {
        if (InfoManager.getInstance().getVeegoInfo() == null
                || !InfoManager.getInstance().getVeegoInfo().enableAd) {
            return;
        }

        if (getContext() == null) return;
        if (!com.taltevel.ads.AdManager.canShowAd(getContext(), 1)) {
            return;
        }

        if (com.taltevel.ads.AdManager.getAd(getContext(), 1) == null) {
            com.taltevel.ads.AdManager.enableAndLoad(MiApp.getInstance(), 1);
        } else {
            if (adapter == null || adapter.items.isEmpty()) {
                return;
            }

            for (Object data : adapter.items) {
                if (data instanceof AdItem) {
                    ((AdItem) data).adReady = true;
                    int index = adapter.items.indexOf(data);
                    if (index >= 0) {
                        adapter.notifyItemChanged(index);
                    }
                    break;
                }
            }
        }
    }

    @Override
    public final void onAdError(AdException exception) {
    }

    private void handleRewardResponse(VeegoProto.GetAdRewardResponse response) throws Exception {
        hideLoading();
        // A reward counts only when status is 1 and rewardCoins is positive. In that case any
        // account info in the response is stored before the dialog is shown.
        if (response != null && response.status == 1 && response.rewardCoins > 0) {
            if (response != null && response.accountInfo != null) {
                InfoManager.getInstance().setAccountInfo(response.accountInfo);
            }

            RewardDialog dialog = RewardDialog.newInstance(response);
            try {
                // A failed dialog show is swallowed, so the reward result is still tracked below.
                dialog.show(getActivity().getSupportFragmentManager(), RewardDialog.class.getName());
            } catch (Exception e1) {
                // ignore
            }

            EventTracker.trackFreeCoinVideoRewardResult(true, null);
        } else {
            EventTracker.trackFreeCoinVideoRewardResult(false, "no reward");
        }
    }

    private void handleRewardError(Throwable throwable) throws Exception {
        hideLoading();
        EventTracker.trackFreeCoinVideoRewardResult(false, "error");
        // Uses the application context, so the toast does not depend on the fragment's activity.
        Toast.makeText(MiApp.getInstance(), R.string.bf, Toast.LENGTH_SHORT).show();
    }

    private void showNoVideoDialog() {
        // Errors from showing the dialog, including a null activity, are swallowed.
        VideoUnavailableDialog videoAvailableDialog = VideoUnavailableDialog.newInstance();
        try {
            videoAvailableDialog.show(getActivity().getSupportFragmentManager(), VideoUnavailableDialog.class.getName());
        } catch (Exception e1) {
            // ignore
        }
    }
}
