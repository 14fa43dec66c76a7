/*
 * Shows an anchor's detail page on top of UserDetailFragment's shared profile screen. initContent
 * sets up the work-info button, which is shown only to authorized users and enabled once its data
 * arrives. It also registers a local receiver that swaps in purchased videos, takes a VIP snapshot
 * and subscribes for account changes. initHeader loads the online status and, for some viewers,
 * the video list. showAccountInfo sets up the chat bar, whose friend check calls showAvatar.
 * showAvatar builds the media banner and a one-time guide overlay. onChange reloads videos when
 * the user turns VIP, and onDestroyView undoes the receiver and listener registrations.
 */
package com.galtavik.happy.module.mine;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.graphics.RectF;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.Toast;

import co.weldania.core.types.AnchorStatus;
import co.weldania.core.types.AnchorVideoInfo;

import com.bumptech.glide.Glide;
import com.mecoo.chat.R;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.galtavik.happy.MiApp;
import com.galtavik.happy.databinding.AnchorDetailBinding;
import com.galtavik.happy.databinding.VideoItemBinding;
import com.galtavik.happy.model.UserProfile;
import com.galtavik.happy.module.api.ApiCallback;
import com.galtavik.happy.module.api.ApiHelper;
import com.galtavik.happy.module.api.ApiProvider;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.dialog.DialogHelper;
import com.galtavik.happy.module.info.AccountInfoListener;
import com.galtavik.happy.module.info.CoinManager;
import com.galtavik.happy.module.info.InfoManager;
import com.galtavik.happy.module.live.MiVideoPhotoActivity;
import com.galtavik.happy.module.track.EventTracker;
import com.galtavik.happy.prefs.AppPreferences;
import com.galtavik.happy.support.rx.RxHelper;
import com.galtavik.happy.ui.widgets.BannerLayout;
import com.galtavik.happy.ui.widgets.ChatBarView;
import com.galtavik.happy.ui.widgets.WorkInfoDialog;
import com.galtavik.happy.utility.DisplayUtils;
import com.galtavik.happy.utility.ImageLoader;
import com.galtavik.happy.utility.UIHelper;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AnchorDetailFragment extends UserDetailFragment implements AccountInfoListener {


    /**
     * VIP flag read once in initContent; onChange compares incoming account info against it to
     * detect a switch to VIP.
     */
    private boolean isVip;
    /**
     * Created on the first initContent call and reused after that; registered in initContent and
     * unregistered in onDestroyView.
     */
    private BroadcastReceiver videoUpdateReceiver;
    /**
     * Urls last placed in the banner, video cover first and then albums; null until
     * isMediaUnchanged first runs.
     */
    private List<String> mediaUrls;
    /**
     * Null until requestWorkInfo answers; the button stays disabled while it is null.
     */
    VCProto.WorkInfo workInfo;
    /**
     * Set by loadAnchorVideo; the purchase receiver replaces single entries in place, and item
     * clicks read from it.
     */
    List<AnchorVideoInfo> videoList;

    /**
     * Packs the jid, source tag and profile into the argument bundle under the keys "jid",
     * "source" and "user".
     */
    public static AnchorDetailFragment newInstance3(String jid, UserProfile userProfile, String from) {
        Bundle args = new Bundle();
        args.putString("jid", jid);
        args.putString("source", from);
        args.putParcelable("user", userProfile);
        AnchorDetailFragment fragment = new AnchorDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initContent() {
        // Parent setup runs first; every cast below assumes binding is an AnchorDetailBinding.
        super.initContent();
        ((AnchorDetailBinding) binding).anchorInfoLayout.setVisibility(View.VISIBLE);
        ((AnchorDetailBinding) binding).titleBar.setTitleRes(R.string.detail_title);

        // The button starts disabled, so it cannot be tapped before the work info has loaded.
        if (InfoManager.isAuthorized()) {
            ((AnchorDetailBinding) binding).workInfoButton.setVisibility(View.VISIBLE);
            ((AnchorDetailBinding) binding).workInfoButton.setBackgroundResource(R.drawable.bg_work_info_button);
            ((AnchorDetailBinding) binding).workInfoButton.setEnabled(false);
            ((AnchorDetailBinding) binding).workInfoButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (workInfo != null) {
                        // The shared workInfo object is flagged as confirmed before the dialog is
                        // bound to it.
                        workInfo.hasConfirm = true;
                        WorkInfoDialog dialog = new WorkInfoDialog(getActivity());
                        dialog.bind(workInfo, null);
                        dialog.show();
                    } else {
                        // A fallback message for taps while workInfo is null.
                        Toast.makeText(getActivity(), R.string.work_info_not_loaded, Toast.LENGTH_SHORT).show();
                    }
                }
            });
            // Bound to DESTROY, so the callback is dropped once the fragment is destroyed.
            ApiProvider.requestWorkInfo(bindUntilEvent(FragmentEvent.DESTROY), jid, response -> {
                StringBuilder sb = new StringBuilder();
                sb.append("requestWorkInfo onSuccess").append(response);
                workInfo = response.workInfo;
                // If the response carries no workInfo, the button stays disabled.
                if (workInfo != null) {
                    ((AnchorDetailBinding) binding).workInfoButton.setEnabled(true);
                }
            });
        }

        IntentFilter intentFilter = new IntentFilter("action_purchase_video_success");
        // Guards against building a second receiver object when initContent runs again.
        if (videoUpdateReceiver == null) {
            videoUpdateReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    AnchorVideoInfo videoInfo = intent.getParcelableExtra("video_info");
                    // Broadcasts that arrive before the video list loads, or that carry no video,
                    // are dropped.
                    if (videoInfo == null || videoList == null) {
                        return;
                    }
                    // Linear search by checkSum, which stops at the first match. Example:
                    // checksums [a, b, c] and a broadcast for b give index 1, so entry 1 is
                    // replaced and the list view is refreshed.
                    int index = -1;
                    for (int i = 0; i < videoList.size(); i++) {
                        if (TextUtils.equals(videoList.get(i).checkSum, videoInfo.checkSum)) {
                            index = i;
                            break;
                        }
                    }
                    // A video not in the current list is ignored.
                    if (index != -1) {
                        videoList.set(index, videoInfo);
                        ((AnchorDetailBinding) binding).videoListView.setData(videoList);
                    }
                }
            };
        }
        // Registration is skipped while detached; onDestroyView checks getActivity() the same way
        // before unregistering.
        if (getActivity() != null)
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(videoUpdateReceiver, intentFilter);

        CoinManager.getInstance();
        // Snapshot used by onChange to spot a switch from non-VIP to VIP.
        isVip = CoinManager.getInstance().isVip();
        // Paired with removeAccountInfoListener in onDestroyView.
        InfoManager.getInstance().addAccountInfoListener(this);
    }

    @Override
    protected void initHeader() {
        super.initHeader();
        List<String> jids = new ArrayList<>();
        jids.add(jid);
        // Asks for the status of this single jid, so only the first returned element is read.
        ApiHelper.requestAnchorStatusByJids(bindUntilEvent(FragmentEvent.DESTROY), jids, new Consumer<List<co.weldania.core.types.AnchorInfo>>() {
            @Override
            public void accept(List<co.weldania.core.types.AnchorInfo> anchorInfos) throws Exception {
                // An empty result leaves the status layout untouched.
                if (anchorInfos.size() > 0) {
                    AnchorStatus status = anchorInfos.get(0).status;
                    ((AnchorDetailBinding) binding).statusLayout.setVisibility(View.VISIBLE);
                    // A status other than these three still shows the layout but leaves its icon
                    // and text as they were.
                    switch (status) {
                        case offline:
                            ((AnchorDetailBinding) binding).statusIcon.setImageResource(R.drawable.ic_status_offline);
                            ((AnchorDetailBinding) binding).statusText.setText(R.string.status_offline);
                            break;
                        case idle:
                            ((AnchorDetailBinding) binding).statusIcon.setImageResource(R.drawable.ic_status_idle);
                            ((AnchorDetailBinding) binding).statusText.setText(R.string.status_idle);
                            break;
                        case busy:
                            ((AnchorDetailBinding) binding).statusIcon.setImageResource(R.drawable.ic_status_busy);
                            ((AnchorDetailBinding) binding).statusText.setText(R.string.status_busy);
                            break;
                    }
                }
            }
        });
        ((AnchorDetailBinding) binding).talentLayout.setVisibility(TextUtils.isEmpty(userProfile.getTalent()) ? View.GONE : View.VISIBLE);
        // Videos load only on one's own profile or when the viewer is not an anchor; otherwise
        // videoList stays null until onChange triggers a load.
        if (isSelf() || !InfoManager.isAnchorUser()) {
            loadAnchorVideo();
        }
    }

    /**
     * Sets up the chat bar with an empty name when there is no profile. The friend check's result
     * drives showAvatar: a null or false Boolean, or a failure, counts as not a friend.
     */
    @Override
    protected void showAccountInfo(VCProto.AccountInfo account) {
        ((AnchorDetailBinding) binding).chatBarView.init(jid, userProfile == null ? "" : userProfile.getName(), "details", getChildFragmentManager());
        ((AnchorDetailBinding) binding).chatBarView.isFriend(new ApiCallback() {
            @Override
            public void onSuccess(Object object) {
                Boolean isFriend = (Boolean) object;
                showAvatar(isFriend != null && isFriend);
            }

            @Override
            public void onFail(String err) {
                showAvatar(false);
            }
        });
        ((AnchorDetailBinding) binding).chatBarView.setUserAccountInfo(account);
        ((AnchorDetailBinding) binding).chatBarView.setPriceListener(new ChatBarView.PriceListener() {
            @Override
            public void onPriceChanged(int price) {
                // getString needs the fragment to be attached; on an exception the trace is
                // printed and the price text keeps its old value.
                try {
                    ((AnchorDetailBinding) binding).priceText.setText(getString(R.string.price_format, price));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Left empty, so the parent's friend-state loading does nothing here; friend state comes from
     * chatBarView.isFriend instead.
     */
    @Override
    protected void loadFriendState() {

    }

    @Override
    protected Object[] getGifts(VCProto.AccountInfo acct) {
        // Gifts come only from the anchor account; returns null when the account has none.
        return acct.anchorAccount != null ? acct.anchorAccount.receivedGifts : null;
    }

    /**
     * Returns true if the profile's video and album urls are the same as last time; otherwise remembers the new urls.
     */
    private boolean isMediaUnchanged() {
        List<String> currMedias = new ArrayList<>();
        if (userProfile.getVideo() != null) {
            currMedias.add(userProfile.getVideo().coverUrl);
        }
        if (userProfile.getAlbums() != null) {
            currMedias.addAll(userProfile.getAlbums());
        }
        // The first call (mediaUrls null) or a change in count stores the new list and reports a
        // change. Example: [cover, a1] before and [cover, a1, a2] now differ in size, so it
        // returns false.
        if (mediaUrls == null || mediaUrls.size() != currMedias.size()) {
            mediaUrls = currMedias;
            return false;
        }
        for (int i = 0; i < currMedias.size(); ++i) {
            // Same size but any url differing at the same position also counts as changed.
            if (!TextUtils.equals(currMedias.get(i), mediaUrls.get(i))) {
                mediaUrls = currMedias;
                return false;
            }
        }
        return true;
    }

    @Override
    protected void showAvatar(boolean isFriend) {
        // && binds tighter than ||, so media means a video, or a non-null, non-empty album list.
        boolean hasMedia = userProfile != null && (userProfile.getVideo() != null || userProfile.getAlbums() != null && !userProfile.getAlbums().isEmpty());
        // Shown once, and only to non-anchor users; the preference is written right away so later
        // calls skip the guide.
        if (!InfoManager.isAnchorUser() && !AppPreferences.getInstance().getBoolean("guide_anchor_detail_show")) {
            EventTracker.trackEvent("event_new_user_guide_star_detail_page_show");
            AppPreferences.getInstance().putBoolean("guide_anchor_detail_show", true);
            ((AnchorDetailBinding) binding).hollowLayout.setVisibility(View.VISIBLE);
            // Corner radius of the rounded hole cut in the overlay.
            final int radius = com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(23.0f);
            final int itemWidth = (UIHelper.getScreenWidth(MiApp.getInstance()) - com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(30.0f)) / 5;
            final int top = UIHelper.getScreenHeightWithStatusBar(getActivity()) - com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(64.0f) + 1;
            final int left = itemWidth + com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(19.0f);
            final int width = 3 * itemWidth - com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(8.0f);
            final int height = com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(48.0f);
            final RectF rectF = new RectF(left, top, left + width, top + height);
            ((AnchorDetailBinding) binding).hollowLayout.setOnDrawHollowListener((canvas, defaultPaint) -> {
                // The hole follows the chat bar's video button rect on every draw, and the guide
                // text's start margin is aligned to its left edge.
                RectF rect = ((AnchorDetailBinding) binding).chatBarView.getVideoButtonRect();
                FrameLayout.LayoutParams textLp = (FrameLayout.LayoutParams) ((AnchorDetailBinding) binding).guideText.getLayoutParams();
                textLp.setMarginStart((int) rect.left);
                ((AnchorDetailBinding) binding).guideText.setLayoutParams(textLp);
                canvas.drawRoundRect(rect, radius, radius, defaultPaint);

            });
            ((AnchorDetailBinding) binding).hollowLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((AnchorDetailBinding) binding).hollowLayout.setVisibility(View.GONE);
                }
            });
        }

        // Without media, the parent's plain avatar display is used and no banner is built.
        if (!hasMedia) {
            super.showAvatar(isFriend);
            return;
        }
        ((AnchorDetailBinding) binding).bannerView.setVisibility(View.VISIBLE);
        ((AnchorDetailBinding) binding).bannerView.setImageLoader((context, path, imageView) -> Glide.with(context).load(path).into(imageView));
        // The banner is made visible and its loader set on every call, but its views are rebuilt
        // only when the urls changed.
        if (isMediaUnchanged()) {
            return;
        }
        List<View> views = new ArrayList<>();

        // This first item is added only when a video exists; each album image gets its own freshly
        // inflated item.
        VideoItemBinding videoItemBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.item_banner_media, null, false);
        AnchorVideoInfo videoInfo = userProfile.getVideo();
        if (videoInfo != null) {
            videoItemBinding.playIcon.setVisibility(View.VISIBLE);
            ImageLoader.load(videoItemBinding.coverImage, videoInfo.coverUrl);
            views.add(videoItemBinding.itemContainer);
        }

        List<String> imgs = userProfile.getAlbums();
        if (imgs != null) {
            for (String path : imgs) {
                videoItemBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.item_banner_media, null, false);
                ImageLoader.load(videoItemBinding.coverImage, path);
                views.add(videoItemBinding.itemContainer);
            }
        }

        // In RTL layouts the order is reversed. Example: [video, a1, a2] becomes [a2, a1, video].
        if (DisplayUtils.isRtl()) {
            Collections.reverse(views);
        }

        ((AnchorDetailBinding) binding).bannerView.setViews(views);
        ((AnchorDetailBinding) binding).bannerView.setOnBannerItemClickListener(new BannerLayout.OnBannerItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Albums are copied from the profile at click time and passed with the video and
                // the clicked position.
                ArrayList<String> imgs = new ArrayList<>();
                if (userProfile.getAlbums() != null) {
                    imgs.addAll(userProfile.getAlbums());
                }
                MiVideoPhotoActivity.start(getContext(), position, userProfile.getVideo(), imgs, jid);
            }
        });

    }

    private void loadAnchorVideo() {
        // Bound to DESTROY, so results that arrive after destruction are not delivered.
        RxHelper.subscribe(co.weldania.core.ChatSdk.getCoreApi().getAnchorVideo(jid), bindUntilEvent(FragmentEvent.DESTROY), new Consumer<List<AnchorVideoInfo>>() {
            @Override
            public void accept(List<AnchorVideoInfo> list) throws Exception {
                // An empty result hides the list view; the click listener is reset on each load.
                videoList = list;
                ((AnchorDetailBinding) binding).videoListView.setVisibility(videoList.size() > 0 ? View.VISIBLE : View.GONE);
                ((AnchorDetailBinding) binding).videoListView.setData(videoList);
                ((AnchorDetailBinding) binding).videoListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The position indexes the current videoList, which may hold entries the
                        // purchase receiver has swapped in.
                        AnchorVideoInfo videoInfo = videoList.get(position);
                        MiVideoActivity.start(getActivity(), videoInfo, jid, "details");
                        EventTracker.trackDetailsPrivatePlay(jid, videoInfo.url);
                    }
                });
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Undoes both registrations made in initContent.
        InfoManager.getInstance().removeAccountInfoListener(this);
        if (videoUpdateReceiver != null && getActivity() != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(videoUpdateReceiver);
        }
        super.onDestroyView();
    }


    @Override
    public void onChange(VCProto.AccountInfo accountInfo) {
        // Updates without a user account are ignored.
        if (accountInfo == null || accountInfo.userAccount == null) {
            return;
        }

        // isVip is not changed here, so every later notification showing VIP reloads the videos
        // again.
        if (!isVip && accountInfo.userAccount.isVip) {
            loadAnchorVideo();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any activity result, whatever its codes or data, opens this dialog with type 2 and the
        // "details" source.
        DialogHelper.Holder.INSTANCE.show(getActivity(), 2, "details");
    }
}
