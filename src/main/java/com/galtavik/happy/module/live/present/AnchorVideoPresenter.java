/*
 * Loads an anchor's videos into a VideoListView. A video already on the profile is shown at once.
 * The public-video and anchor-video requests then run merged, and everything they emit is gathered
 * into one list that is shown, filtered by checkSum, when the stream completes or fails.
 * getAnchorId prefers anchorId and otherwise reads the profile, so profile or anchorId must be set
 * before loading. Clicks open the user detail page or refresh the view, an account change to VIP
 * reloads the videos, and the nested consumers pass account, profile and follow results on to the
 * same view.
 */
package com.galtavik.happy.module.live.present;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import co.weldania.core.types.AnchorVideoInfo;

import com.mecoo.chat.R;
import com.galtavik.happy.model.UserProfile;
import com.galtavik.happy.module.api.ApiHelper;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.info.AccountInfoListener;
import com.galtavik.happy.module.live.view.VideoListView;
import com.galtavik.happy.module.mine.MiUserDetailActivity;
import com.galtavik.happy.support.rx.RxHelper;
import com.galtavik.happy.utility.UIHelper;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class AnchorVideoPresenter implements View.OnClickListener, AccountInfoListener {

    public VideoListView view;
    public Set<Disposable> disposables = new HashSet<>();
    private Context context;
    public List<AnchorVideoInfo> videos = new ArrayList<>();

    public boolean videoLoaded;

    public UserProfile profile;
    public String anchorId;
    public String source;

    public AnchorVideoPresenter(Context context, VideoListView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * The local list is shared between the early display and the stream callbacks. A profile video
     * shown up front stays in the final list, so the view can receive showAnchorVideos twice: once
     * with just that video, then with everything collected.
     */
    public final void loadVideos() {
        view.setLoading(true);
        final List<AnchorVideoInfo> list = new ArrayList<>();
        if (hasVideo()) {
            list.add(profile.getVideo());
            showVideos(list);
        }
        // Merge emits items in whatever order the requests answer, not in request order. The
        // subscription is kept in disposables.
        disposables.add(RxHelper.subscribe(
                Observable.merge(buildRequests()),
                new Consumer<Object>() {
                    @Override
                    public final void accept(Object o) throws Exception {
                        if (o != null) {
                            if (o instanceof AnchorVideoInfo) {
                                list.add(((AnchorVideoInfo) o));
                            }
                            // A request may emit a whole collection of videos rather than one. Its
                            // elements are added one by one under an unchecked cast to
                            // AnchorVideoInfo.
                            if (o instanceof Collection) {
                                list.addAll((Collection<? extends AnchorVideoInfo>) o);
                            }
                        }
                    }
                },
                new Consumer() {
                    @Override
                    public final void accept(Object o) throws Exception {
                        ((Throwable)o).printStackTrace();
                        // On error, the videos collected before the failure are still shown, and
                        // the loading state is cleared.
                        showVideos(list);
                    }
                },
                new Action() {
                    @Override
                    public final void run() throws Exception {
                        showVideos(list);
                    }
                }));
    }

    private boolean hasVideo() {
        return profile != null && profile.getVideo() != null;
    }

    private void showVideos(List<AnchorVideoInfo> videoInfos) {
        view.setLoading(false);
        // An empty list only clears the loading state. A non-empty list whose entries are all
        // filtered out still reaches the view, as an empty list.
        if (!videoInfos.isEmpty()) {
            view.showAnchorVideos(filterValidVideos(videoInfos));
        }
    }

    // Drops entries without a usable video url
    private static List<AnchorVideoInfo> filterValidVideos(List<AnchorVideoInfo> videoInfos) {
        List<AnchorVideoInfo> result = new ArrayList<>();
        for (AnchorVideoInfo videoInfo : videoInfos) {
            // A null or empty checkSum is skipped.
            if (TextUtils.isEmpty(videoInfo.checkSum)) {
                continue;
            }
            // The literal text "null" in any letter case also counts as missing, so "NULL" and
            // "Null" are dropped.
            if ("null".equalsIgnoreCase(videoInfo.checkSum)) {
                continue;
            }
            result.add(videoInfo);
        }
        return result;
    }

    /**
     * The public video is requested only when the profile has no video; anchor videos are always
     * requested.
     */
    private List<Observable<?>> buildRequests() {
        List<Observable<?>> requests = new ArrayList<>();
        if (!hasVideo()) {
            Observable<AnchorVideoInfo> publicRequest = ApiHelper.getPublicVideo(getAnchorId());
            // getPublicVideo may return null. In that case only the anchor-video request runs.
            if (publicRequest != null) {
                requests.add(publicRequest);
            }
        }
        // Added unconditionally, so the list handed to merge is never empty.
        requests.add(co.weldania.core.ChatSdk.getCoreApi().getAnchorVideo(getAnchorId()));
        return requests;
    }

    /**
     * An empty or null anchorId falls back to the profile's JId, which needs a non-null profile.
     * For example, anchorId "" returns profile.getJId().
     */
    public final String getAnchorId() {
        if (TextUtils.isEmpty(anchorId)) {
            return profile.getJId();
        } else {
            return anchorId;
        }
    }

    @Override
    public final void onClick(View view) {
        // The parameter shadows the view field, so the refresh case has to use this.view. Ids
        // other than these two are ignored.
        switch (view.getId()) {
            case R.id.mw:
                if (TextUtils.isEmpty(anchorId)) {
                    // Without an anchorId the whole profile is passed to the detail page.
                    // Otherwise only the id is passed. Both calls use the source "star_video".
                    MiUserDetailActivity.start(context, profile, "star_video", UIHelper.getRoot(context));
                } else {
                    MiUserDetailActivity.start(context, anchorId, "star_video", UIHelper.getRoot(context));
                }
                break;
            case R.id.nh:
                this.view.refreshView();
                break;
        }
    }

    @Override
    public final void onChange(VCProto.AccountInfo accountInfo) {
        if (accountInfo == null || accountInfo.userAccount == null) {
            return;
        }
        // Videos are reloaded only when the account is VIP and videoLoaded is false. A null
        // account or userAccount is ignored.
        if (!videoLoaded && accountInfo.userAccount.isVip) {
            loadVideos();
        }
    }

    /**
     * Turns an account-service response into the charms value handed to view.setAnchorId.
     */
    public static final class AccountCharmsConsumer implements Consumer {
        final AnchorVideoPresenter presenter;

        public AccountCharmsConsumer(AnchorVideoPresenter anchorVideoPresenter) {
            presenter = anchorVideoPresenter;
        }

        public final void accept(Object obj) throws Exception {
            VCProto.AccountServiceResponse accountServiceResponse = (VCProto.AccountServiceResponse) obj;
            // Any of these gives 0: a null response, a status other than 1, a missing or empty
            // accountInfo array, or a first entry with no anchorAccount. Only the first account
            // entry is read.
            if (accountServiceResponse == null || accountServiceResponse.status != 1 || accountServiceResponse.accountInfo == null || accountServiceResponse.accountInfo.length <= 0 || accountServiceResponse.accountInfo[0].anchorAccount == null) {
                presenter.view.setAnchorId(0L);
            } else {
                presenter.view.setAnchorId(accountServiceResponse.accountInfo[0].anchorAccount.charms);
            }
        }
    }

    /**
     * A failed charms request also sets 0, matching the bad-response path above.
     */
    public static final class AccountCharmsErrorConsumer implements Consumer {
        final AnchorVideoPresenter presenter;

        public AccountCharmsErrorConsumer(AnchorVideoPresenter anchorVideoPresenter) {
            presenter = anchorVideoPresenter;
        }

        public final void accept(Object th) throws Exception {
            presenter.view.setAnchorId(0L);
        }
    }

    public static final class UserInfoConsumer implements Consumer {
        final AnchorVideoPresenter presenter;

        public UserInfoConsumer(AnchorVideoPresenter anchorVideoPresenter) {
            presenter = anchorVideoPresenter;
        }

        public final void accept(Object obj) throws Exception {
            UserProfile userProfile = (UserProfile) obj;
            // A null profile leaves the view untouched.
            if (userProfile != null) {
                presenter.view.showUserInfo(userProfile);
            }
        }
    }

    public static final class FollowStateConsumer implements Consumer {
        final AnchorVideoPresenter presenter;

        public FollowStateConsumer(AnchorVideoPresenter anchorVideoPresenter) {
            presenter = anchorVideoPresenter;
        }

        public final void accept(Object obj) throws Exception {
            Boolean bool = (Boolean) obj;
            // The value is only unboxed; the view is not updated
            VideoListView listView = presenter.view;
            bool.booleanValue();
        }
    }
}
