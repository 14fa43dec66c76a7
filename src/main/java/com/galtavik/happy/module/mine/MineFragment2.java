/*
 * Fragment for the user's own "me" screen. It fills a data-bound layout with the profile, follower
 * counts, age, account id, tycoon value, gems and a masked phone number, and routes
 * `MinePresenter` clicks to other screens. `refreshUserInfo` runs from `initContent`, `onResume`
 * and `setUserVisibleHint`, and the `fetching` flag keeps those calls from overlapping.
 * `InfoManager` listeners are added in `initContent` and removed in `onDestroyView`. While
 * registered, its `onChange` callbacks redraw age and account data.
 */
package com.galtavik.happy.module.mine;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.mecoo.chat.R;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.galtavik.happy.base.BaseBindingFragment;
import com.galtavik.happy.databinding.MineBinding;
import com.galtavik.happy.model.UserProfile;
import com.galtavik.happy.module.api.ApiCallback;
import com.galtavik.happy.module.api.ApiHelper;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.billing.coin.MiBuyCoinActivity;
import com.galtavik.happy.module.billing.vip.MiBillingActivity;
import com.galtavik.happy.module.info.AccountInfoListener;
import com.galtavik.happy.module.info.CoinManager;
import com.galtavik.happy.module.info.InfoManager;
import com.galtavik.happy.module.info.MainInfoListener;
import com.galtavik.happy.module.login.MiLoginActivity;
import com.galtavik.happy.module.login.accountkit.BindPhoneActivity;
import com.galtavik.happy.module.mine.presenter.MinePresenter;
import com.galtavik.happy.module.setting.MiSettingActivity;
import com.galtavik.happy.module.track.EventTracker;
import com.galtavik.happy.ui.widgets.MineDialog;
import com.galtavik.happy.utility.AgeCalculator;
import com.galtavik.happy.utility.ClipboardHelper;
import com.galtavik.happy.utility.ImageLoader;
import com.galtavik.happy.utility.ResponseCallback;

import co.weldania.core.dao.User;
import co.weldania.core.types.FollowCount;

public class MineFragment2 extends BaseBindingFragment<MineBinding> implements AccountInfoListener, MainInfoListener, MinePresenter {
    /**
     * Kept as strings so the following and follower click handlers can pass them on. Both stay
     * empty until the follow-count request succeeds.
     */
    String followingCount = "";
    String followerCount = "";

    protected UserProfile userProfile;
    /**
     * Set before the user request and cleared in both its callbacks. While it is true,
     * `refreshUserInfo` returns at once, so the follow counts and phone number are not refreshed
     * either.
     */
    boolean fetching;

    @Override
    public final int getContentLayoutId() {
        return R.layout.g5;
    }

    /**
     * The arguments bundle is empty; the fragment reads everything it shows from `InfoManager` and
     * the server.
     */
    public static MineFragment2 newInstance() {
        Bundle args = new Bundle();
        MineFragment2 fragment = new MineFragment2();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initContent() {
        // Guest status is read once here and is not re-evaluated on later refreshes.
        binding.includedUser.guestView.setVisibility(InfoManager.isGuest() ? View.VISIBLE : View.GONE);
        // Registered here so account and main-info changes redraw the screen; `onDestroyView` must
        // remove both, or `InfoManager` keeps calling into a dead view.
        InfoManager.getInstance().addAccountInfoListener(this);
        InfoManager.getInstance().addMainInfoListener(this);
        refreshUserInfo();
    }


    @Override
    public void onEmptyClick1(View view) {}

    @Override
    public void onEmptyClick2(View view) {
    }

    @Override
    public void onEmptyClick3(View view) {
    }

    @Override
    public void onEmptyClick4(View view) {
    }

    protected void refreshUserInfo() {
        if (fetching) return;
        fetching = true;
        // Bound to the DESTROY event so the request's result is dropped after the fragment is
        // destroyed.
        ApiHelper.requestCurrentUserFromServer(bindUntilEvent(FragmentEvent.DESTROY), wrapApiCallback(new ApiCallback<User>() {
            @Override
            public void onSuccess(final User data) {
                fetching = false;
                // The old avatar URL is read before `userProfile` is replaced, so the blurred
                // background reloads only when the avatar actually changed. On the first load
                // `previousUrl` is null and the background loads.
                String previousUrl = userProfile == null ? null : userProfile.getAvatarUrl();
                userProfile = UserProfile.convert(data);
                InfoManager.getInstance().setUserProfile(userProfile);
                binding.setUserProfile(userProfile);
                // The presenter is bound only after the first successful fetch, so clicks routed
                // through the binding do nothing before then.
                binding.setPresenter(MineFragment2.this);
                ImageLoader.loadImage(binding.includedUser.avatarView, userProfile.getAvatarUrl());
                // The listeners are attached after `userProfile` is assigned, which keeps
                // `userProfile` non-null when a long press reads it.
                binding.includedUser.avatarView.setOnLongClickListener(jidCopyListener);
                binding.includedUser.idView.setOnLongClickListener(jidCopyListener);
                if (!TextUtils.equals(previousUrl, userProfile.getAvatarUrl())) {
                    // `setImageAlpha` takes 0 to 255, so 100 draws the blurred avatar at roughly
                    // 40% opacity.
                    binding.includedUser.avatarBackgroundView.setImageAlpha(100);
                    ImageLoader.loadBlurredImage(binding.includedUser.avatarBackgroundView, userProfile.getAvatarUrl(), 16);
                }
                // Cached main and account info are drawn immediately; the `requestAccountInfo`
                // callback then redraws with fresh account data.
                VCProto.MainInfoResponse loginResponse = InfoManager.getInstance().getMainInfo();
                showAge(loginResponse);
                VCProto.AccountInfo accountInfo = InfoManager.getInstance().getAccountInfo();
                showAccountInfo(accountInfo);
                InfoManager.getInstance().requestAccountInfo(new ResponseCallback<VCProto.AccountInfo>() {
                    @Override
                    public void onResponse(VCProto.AccountInfo accountInfoResponse) {
                        showAccountInfo(accountInfoResponse);
                    }
                });
            }

            @Override
            public void onFail(String error) {
                fetching = false;
            }
        }));

        ApiHelper.requestFollowCount(bindUntilEvent(FragmentEvent.DESTROY), wrapApiCallback(new ApiCallback<FollowCount>() {
            @Override
            public void onSuccess(FollowCount data) {
                // Fields `a` and `b` of `FollowCount` are shown as following and follower counts
                // respectively.
                followingCount = String.valueOf(data.a);
                followerCount = String.valueOf(data.b);
                binding.includedUser.followingView.setText(followingCount);
                binding.includedUser.followerView.setText(followerCount);
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("following: ").append(followingCount)
                        .append(" follower: ").append(followerCount);
            }

            @Override
            public void onFail(String error) {

            }
        }));

        // Anchor users get no phone row update. Others see the cached account phone, or the
        // placeholder string when there is no account info or the phone is empty.
        if (!InfoManager.isAnchorUser()) {
            if (InfoManager.getInstance() != null
                    && InfoManager.getInstance().getAccountInfo() != null
                    && !TextUtils.isEmpty(InfoManager.getInstance().getAccountInfo().phone)) {
                showPhoneNumber(InfoManager.getInstance().getAccountInfo().phone);
            } else {
                showPhoneNumber(null);
            }
        }
    }

    // Shows the bound phone number in international format with the second-to-last group masked.
    private void showPhoneNumber(String phone) {
        String phoneBinding;
        // An empty or null phone shows the placeholder text instead of a number.
        if (TextUtils.isEmpty(phone)) {
            phoneBinding = getResources().getString(R.string.tm);
        } else {
            try {
                // With a null default region, parsing succeeds only for numbers in international
                // form with a leading plus. Anything else throws and falls back to the
                // placeholder.
                Phonenumber.PhoneNumber number = PhoneNumberUtil.getInstance().parse(phone, null);
                String formatNumber = PhoneNumberUtil.getInstance().format(number, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL);
                // Splitting on whitespace yields the country code followed by the national groups
                // of the international format.
                String[] split = formatNumber.split("\\s+");
                // Only numbers with three or more groups are masked; a two-group result is shown
                // as formatted. For example, "+33 1 23 45 67 89" splits into six groups, index 4
                // is masked, and the result is "+33 1 23 45 ** 89".
                if (split.length > 2) {
                    StringBuilder stringBuilder = new StringBuilder();
                    for (int i = 0; i < split.length; i++) {
                        if (i != split.length - 2) {
                            // Empty groups are skipped, but the separating space below is still
                            // appended for them.
                            if (split[i] != null && split[i].length() > 0) {
                                stringBuilder.append(split[i]);
                            }
                        } else {
                            if (split[i] != null && split[i].length() > 0) {
                                for (int count = 0; count < split[i].length(); count++) {
                                    stringBuilder.append("*");
                                }
                            }
                        }
                        // A single space goes between groups, with none after the last, which
                        // rebuilds the original spacing.
                        if (i != split.length - 1) {
                            stringBuilder.append(" ");
                        }
                    }
                    formatNumber = stringBuilder.toString();
                }
                phoneBinding = formatNumber;
            } catch (NumberParseException x) {
                phoneBinding = getResources().getString(R.string.tm);
            }
        }
        binding.phoneBindingView.setRightText(phoneBinding);
    }

    /**
     * Long-pressing the avatar or the id copies the profile's jid to the clipboard. Returning true
     * consumes the press so no click follows.
     */
    View.OnLongClickListener jidCopyListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            ClipboardHelper.copyText(v.getContext(), "jid", userProfile.getJId());
            return true;
        }
    };

    /**
     * Age is computed against the server's time from the main-info response rather than the device
     * clock. It needs both the response and a loaded profile.
     */
    protected void showAge(VCProto.MainInfoResponse loginResponse) {
        if (loginResponse == null || userProfile == null) return;
        int age = AgeCalculator.calculateAge(loginResponse.serverTime, userProfile.getBirthday());
        // An age of zero hides the age view instead of showing "0".
        setCountText(binding.includedUser.ageView, age);
    }

    protected void showAccountInfo(VCProto.AccountInfo accountInfoResponse) {
        if (accountInfoResponse == null)
            return;
        // The account id is shown even when `userAccount` is missing; tycoon value and gems need
        // `userAccount`.
        binding.includedUser.idView.setText(getString(R.string.zq, accountInfoResponse.id));
        VCProto.UserAccount userAccount = accountInfoResponse.userAccount;
        if (userAccount == null)
            return;
        long tycoon = userAccount.tycoonValue;
        binding.includedUser.tycoonView.setText(String.valueOf(tycoon));

        binding.countView.setText(String.valueOf(CoinManager.getGems(userAccount)));
    }

    /**
     * Zero hides the view; any other value, including a negative one, is shown as text.
     */
    protected static void setCountText(TextView textView, int count) {
        if (count == 0) {
            textView.setVisibility(View.GONE);
            return;
        }
        textView.setVisibility(View.VISIBLE);
        textView.setText(String.valueOf(count));
    }

    @Override
    public final void onInformationClick(View view) {
        EventTracker.trackEvent("event_me_information");
        // `userProfile` is null until the first successful fetch, and a click before then only
        // records the event.
        if (userProfile != null)
            MiUserDetailActivity.start(getActivity(), userProfile, "me_profile", null);
    }

    @Override
    public final void onProfileClick(View view) {
        EventTracker.trackEvent("event_me_click_profile");
        if (userProfile != null)
            MiUserDetailActivity.start(getActivity(), userProfile, "me_profile", null);
    }

    @Override
    public final void onFollowingClick(View view) {
        // Passes whatever count is held, which is an empty string if the follow-count request has
        // not succeeded.
        MiFollowingActivity.start(getActivity(), followingCount);
    }

    @Override
    public final void onFollowerClick(View view) {
        MiFollowerActivity.start(getActivity(), followerCount);
    }

    @Override
    public final void onBillingClick(View view) {
        MiBillingActivity.start(getContext(), "me");
    }

    @Override
    public final void onBuyCoinClick(View view) {
        MiBuyCoinActivity.start(getContext(), "me");
    }

    @Override
    public final void onDialogClick(View view) {
        new MineDialog(getActivity()).show();
    }

    @Override
    public final void onSettingClick(View view) {
        MiSettingActivity.start(getActivity());
    }

    @Override
    public final void onSignInClick(View view) {
        MiLoginActivity.startWithoutFlags(getActivity(), true, "me_signin");
    }

    @Override
    public final void onAccountClick(View view) {
        EventTracker.trackEvent("event_me_account_click");
        AccountInfoDialog dialog = new AccountInfoDialog();
        dialog.show(getFragmentManager(), "AccountInfoDialog");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes on every resume so data changed on other screens, such as billing or settings,
        // shows on return.
        refreshUserInfo();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A pager may mark the page visible before it is attached; onResume refreshes it then.
        if (isVisibleToUser && isResumed()) {
            refreshUserInfo();
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Mirrors the registration in `initContent`. The view binding outlives this point only
        // until the view is rebuilt.
        InfoManager.getInstance().removeMainInfoListener(this);
        InfoManager.getInstance().removeAccountInfoListener(this);
    }

    @Override
    public void onChange(VCProto.AccountInfo info) {
        // Redraws the account info pushed by `InfoManager` while the listener is registered.
        showAccountInfo(info);
    }

    @Override
    public void onChange(VCProto.MainInfoResponse mainInfoResponse) {
        // Recomputes age from a new main-info response, which carries a fresh server time.
        showAge(mainInfoResponse);
    }

    @Override
    public final void onBindPhoneClick(View view) {
        FragmentActivity activity = getActivity();
        // The activity is null when the fragment is detached, so the click is ignored then.
        if (activity == null) {
            return;
        }
        EventTracker.trackMePhoneClick();
        BindPhoneActivity.start(activity, "me");
    }

    @Override
    public final boolean shouldShowSignIn() {
        // The sign-in entry shows only for non-anchor users, which matches the phone row rule in
        // `refreshUserInfo`.
        return !InfoManager.isAnchorUser();
    }

    @Override
    public final void onUserInfoChanged(VCProto.UserInfo userInfo) {
        // Updates without a phone leave the current phone display untouched rather than reverting
        // it to the placeholder.
        if (userInfo == null || TextUtils.isEmpty(userInfo.phone)) {
            return;
        }
        showPhoneNumber(userInfo.phone);
    }

}
