/*
 * Shows one user's profile page. initContent sets up the scroll-driven toolbar and a square avatar
 * area, then calls loadUser, which binds either the profile passed in the arguments or one fetched
 * from the server. Once a profile is bound, initHeader fills in the country and the toolbar and
 * starts the friend check that picks the avatar image. loadAccountInfo then loads the account id
 * and badges, and after that the server time used to compute the age. jid and userProfile are set
 * in loadUser and read by every later step. An activity result of RESULT_OK refetches everything.
 */
package com.galtavik.happy.module.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import co.weldania.core.dao.User;

import com.bumptech.glide.Glide;
import com.mecoo.chat.R;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.galtavik.happy.base.BaseBindingFragment;
import com.galtavik.happy.constant.AccountActions;
import com.galtavik.happy.databinding.AnchorDetailBinding;
import com.galtavik.happy.model.UserProfile;
import com.galtavik.happy.module.api.ApiCallback;
import com.galtavik.happy.module.api.ApiHelper;
import com.galtavik.happy.module.api.ApiProvider;
import com.galtavik.happy.module.api.RequestParams;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.display.MiDisplayPictureActivity;
import com.galtavik.happy.module.info.InfoManager;
import com.galtavik.happy.module.mine.edit.CountryNameHelper;
import com.galtavik.happy.module.mine.edit.MiUserEditActivity;
import com.galtavik.happy.module.track.EventTracker;
import com.galtavik.happy.support.image.glide.ImageRequestBuilder;
import com.galtavik.happy.ui.widgets.ObservableScrollView;
import com.galtavik.happy.utility.AgeCalculator;
import com.galtavik.happy.utility.DisplayUtils;
import com.galtavik.happy.utility.ImageLoaderTarget;
import com.galtavik.happy.utility.UIHelper;

public class UserDetailFragment extends BaseBindingFragment<AnchorDetailBinding> {

    /**
     * Set by loadUser from the arguments, so isSelf and the account request only see the right
     * value after loadUser has run.
     */
    protected String jid;
    protected UserProfile userProfile;

    @Override
    public final int getContentLayoutId() {
        return R.layout.gc;
    }

    /**
     * The user may be null, and a null user makes loadUser fetch the profile from the server.
     */
    public static UserDetailFragment newInstance(String jid, UserProfile user, String source) {
        Bundle bundle = new Bundle();
        bundle.putString("jid", jid);
        bundle.putString("source", source);
        bundle.putParcelable("user", user);
        UserDetailFragment detailFragment = new UserDetailFragment();
        detailFragment.setArguments(bundle);
        return detailFragment;
    }

    @Override
    public void initContent() {
        // Starts transparent; the scroll listener below raises the alpha as the page scrolls.
        binding.toolbarBackground.setAlpha(0);
        binding.scrollView.setOnScrollChangedListener(new ObservableScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(ObservableScrollView sv, int l, int t, int oldl, int oldt) {
                //真，假id
                binding.idText.setVisibility(t > 10 ? View.GONE : View.VISIBLE);
                //头部
                float a = 0;
                // Example: t = 400 gives a = 0.5, which keeps the light styling, and t = 600 gives
                // 0.75, which switches to the dark styling. a is not capped, so it goes above 1
                // past 800px.
                if (t > 0) {
                    a = t / 800f;
                }
                // The same 0.7 threshold drives the header background and the toolbar styling
                // below, so both must change together.
                binding.headerLayout.setBackgroundResource(a > 0.7 ? R.color.bh : R.color.hf);
                binding.toolbarBackground.setAlpha(a);

                if (a > 0.7) {
                    binding.toolbar.setTbTitleColor(getResources().getColor(R.color.em));
                    binding.toolbar.setBackResource(R.drawable.a3v);
                    // The confirm icon is set only on the user's own profile, because the confirm
                    // click only opens the editor for self.
                    if (isSelf())
                        binding.toolbar.setConfirmResource(R.drawable.ry);
                } else {
                    binding.toolbar.setTbTitleColor(getResources().getColor(R.color.hy));
                    binding.toolbar.setBackResource(R.drawable.qv);
                    if (isSelf())
                        binding.toolbar.setConfirmResource(R.drawable.wk);
                }
            }
        });

        ViewGroup.LayoutParams layoutParams = binding.avatarView.getLayoutParams();
        // Setting the height to the screen width gives the avatar a square area when the view
        // spans the screen.
        layoutParams.height = UIHelper.getScreenWidth(getContext());
        binding.avatarView.setLayoutParams(layoutParams);
        binding.giftsView.setTitleRes(R.string.xi);
        // false records the page-show event and uses the profile passed in the arguments when
        // there is one.
        loadUser(false);
    }


    /**
     * delay = true is the reload path: it skips tracking and always fetches from the server,
     * ignoring the passed profile. It returns without showing the loading indicator when the
     * arguments or the jid are missing.
     */
    private void loadUser(boolean delay) {
        Bundle arg = getArguments();
        if (arg == null)
            return;
        String source = arg.getString("source");
        jid = arg.getString("jid");
        if (TextUtils.isEmpty(jid))
            return;
        if (!delay) {
            EventTracker.trackDetailsPageShow(source, jid);
        }
        // Hidden again by the fetch failure below or by either callback in loadAccountInfo.
        showLoading();
        userProfile = arg.getParcelable("user");
        if (userProfile == null || delay) {
            // The request is bound to the fragment's DESTROY event, so its callbacks stop once the
            // fragment is destroyed.
            ApiHelper.requestUser(bindUntilEvent(FragmentEvent.DESTROY), jid, wrapApiCallback(new ApiCallback<User>() {
                @Override
                public void onSuccess(User user) {
                    // Both paths run the same three steps in this order, because initHeader and
                    // loadAccountInfo read the bound userProfile.
                    userProfile = UserProfile.convert(user);
                    binding.setProfile(userProfile);
                    initHeader();
                    loadAccountInfo();
                }

                @Override
                public void onFail(String errMsg) {
                    hideLoading();
                }
            }));
        } else {
            binding.setProfile(userProfile);
            initHeader();
            loadAccountInfo();
        }

    }

    private void loadAccountInfo() {
        // Sends the jid as a one-element array, and only the first returned AccountInfo is used.
        RequestParams params = RequestParams.create().put("targetJid", new String[]{jid})
                .put("action", AccountActions.QUERY_ACCOUNT_INFO);
        ApiProvider.requestAccountService(bindUntilEvent(FragmentEvent.DESTROY), params, wrapApiCallback(new ApiCallback<VCProto.AccountServiceResponse>() {
            @Override
            public void onSuccess(VCProto.AccountServiceResponse response) {
                // Called before the branches, so the indicator goes away whatever the response
                // holds.
                hideLoading();
                if (response.accountInfo != null && response.accountInfo.length > 0) {
                    VCProto.AccountInfo accountInfo = response.accountInfo[0];
                    if (accountInfo != null) {
                        binding.idText.setText(getString(R.string.zq, accountInfo.id));
                        binding.giftsView.setGifts(getGifts(accountInfo));
                        showAccountInfo(accountInfo);
                    }
                } else {
                    //获取地址
                    int rS = jid.indexOf("_") + 1;
                    int rE = jid.indexOf("@");
                    if (rS >= 0 && rE > rS) {
                        String address = jid.substring(rS, rE);
                        binding.idText.setText(getString(R.string.zq, address));
                    }
                }
                //年龄
                ApiProvider.requestMainInfo(bindUntilEvent(FragmentEvent.DESTROY), wrapApiCallback(new ApiCallback<VCProto.MainInfoResponse>() {
                    @Override
                    public void onSuccess(VCProto.MainInfoResponse response) {
                        //计算年龄
                        int years = AgeCalculator.getAge(response.serverTime, userProfile.getBirthday());
                        TextView age = binding.ageView;
                        if (years == 0) {
                            age.setVisibility(View.GONE);
                        } else {
                            age.setVisibility(View.VISIBLE);
                            age.setText(String.valueOf(years));
                        }
                    }

                    @Override
                    public void onFail(String errMsg) {
                    }
                }));
            }

            // Uses the same jid-based id fallback as the empty-response branch.
            @Override
            public void onFail(String errMsg) {
                //获取地址
                int rS = jid.indexOf("_") + 1;
                int rE = jid.indexOf("@");
                if (rS >= 0 && rE > rS) {
                    String address = jid.substring(rS, rE);
                    binding.idText.setText(getString(R.string.zq, address));
                }
                hideLoading();
            }
        }));
    }


    /**
     * Returns null here; subclasses override it to supply the gifts shown in giftsView.
     */
    protected Object[] getGifts(VCProto.AccountInfo accountInfo) {
        return null;
    }

    protected void showAccountInfo(VCProto.AccountInfo info) {
        // A null userAccount leaves the VIP mark and the paid badge unchanged. The badge shows
        // only when the account is paid and InfoManager.isAnchorUser() is true.
        if (info.userAccount != null) {
            binding.toolbar.setVip(info.userAccount.isVip);
            binding.paidBadge.setVisibility(info.userAccount.paid && InfoManager.isAnchorUser() ? View.VISIBLE : View.GONE);
        }
    }

    protected void initHeader() {
        if (isSelf()) {
            binding.toolbar.setConfirmResource(R.drawable.wk);
        }
        // Attached for every profile, but the click does nothing unless the profile is the user's
        // own.
        binding.toolbar.setOnConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isSelf()) {
                    MiUserEditActivity.start(getActivity());
                }
            }
        });
        loadFriendState();
        String countryCode = userProfile.getCountryCode();
        // An empty country code falls back to the default country code.
        String shortCode = TextUtils.isEmpty(countryCode) ? DisplayUtils.getDefaultCountryCode() : countryCode;
        String countryName = CountryNameHelper.getCountryName(shortCode);
        binding.countryText.setText(countryName);
    }

    protected void loadFriendState() {
        // Allows a null profile by passing an empty name.
        binding.chatBarView.init(jid, userProfile == null ? "" : userProfile.getName(), "details",
                getChildFragmentManager());
        binding.chatBarView.isFriend(new ApiCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean isFriend) {
                // A null result and a failed check both count as not a friend, so the normal
                // avatar is shown.
                showAvatar(isFriend != null && isFriend);
            }

            @Override
            public void onFail(String errMsg) {
                showAvatar(false);
            }
        });
    }

    protected void showAvatar(boolean isFriend) {
        binding.avatarPlaceholder.setVisibility(View.GONE);
        String url = userProfile.getAvatarUrl();
        String id = userProfile.getJId();

        // The cover URL replaces the avatar only when the id is an anchor's, a cover URL exists,
        // and the viewer is a friend.
        if (UIHelper.isAnchor(id) && !TextUtils.isEmpty(userProfile.getGoddessCoverUrl())) {
            if(isFriend)
                url = userProfile.getGoddessCoverUrl();
        }

        if (!TextUtils.isEmpty(url)) {
            View avatarView = binding.avatarView;
            if (avatarView != null && !TextUtils.isEmpty(url)) {
                // A load that throws IllegalArgumentException is ignored, so the click handler
                // below is still attached.
                try {
                    ((ImageRequestBuilder) Glide.with(avatarView.getContext())).load(url)
                            .into(new ImageLoaderTarget(avatarView));
                } catch (IllegalArgumentException e) {
                }
            }
            // An effectively final copy is needed for use inside the anonymous listener.
            String finalUrl = url;
            binding.avatarView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MiDisplayPictureActivity.start(getActivity(), binding.avatarView, "message_picture", finalUrl);
                }
            });
        }
    }

    /**
     * Returns false while no signed-in user info is available.
     */
    protected final boolean isSelf() {
        VCProto.UserInfo self = InfoManager.getInstance().getUserInfo();
        if (self == null)
            return false;
        return TextUtils.equals(jid, self.jid);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The requestCode is ignored, so any child activity that returns RESULT_OK, such as the
        // editor, triggers a server refetch.
        if (resultCode == Activity.RESULT_OK) {
            loadUser(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The binding is null if no view was ever created; otherwise the chat bar is released
        // here.
        if (binding != null) {
            binding.chatBarView.destroy();
        }
    }
}
