package com.galtavik.happy.module.mine.presenter;

import android.view.View;

import com.galtavik.happy.module.api.protocol.nano.VCProto;

/**
 * The Me screen's actions, which its bindings call on clicks (MineFragment2 for users,
 * MineFragment for anchors, where the empty clicks are the anchor's entries).
 */
public interface MinePresenter {
    void onEmptyClick1(View view);

    void onEmptyClick2(View view);

    void onEmptyClick3(View view);

    void onEmptyClick4(View view);

    void onInformationClick(View view);

    void onProfileClick(View view);

    void onFollowingClick(View view);

    void onFollowerClick(View view);

    void onBillingClick(View view);

    void onBuyCoinClick(View view);

    void onDialogClick(View view);

    void onSettingClick(View view);

    void onSignInClick(View view);

    void onAccountClick(View view);

    void onBindPhoneClick(View view);

    boolean shouldShowSignIn();

    void onUserInfoChanged(VCProto.UserInfo userInfo);
}
