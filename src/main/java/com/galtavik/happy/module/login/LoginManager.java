package com.galtavik.happy.module.login;

import android.text.TextUtils;

import com.galtavik.happy.module.api.ApiCallback;
import com.galtavik.happy.module.api.ApiHelper;
import com.galtavik.happy.module.api.ApiProvider;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.info.InfoManager;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

/**
 * Signs the user in: the server's login call (Facebook, Google, visitor, account or migrate)
 * answers with the user info (jid, vcToken, role), which is stored, and the vcToken is the XMPP
 * password of the jid. Once XMPP is in, InfoManager is told it is ready. A given activity bounds
 * the calls to its life; null binds them to nothing.
 */
public final class LoginManager {

    private LoginManager() {
    }

    /**
     * The login type MiLoginActivity names a login channel by (1 Facebook, 2 Google; LoginRequest's
     * default 4 is the visitor).
     */
    public static String getChannelName(int channel) {
        switch (channel) {
            case 1:
                return "facebook";
            case 2:
                return "google";
            default:
                return "visitor";
        }
    }

    /**
     * A visitor login: an empty LoginRequest, which the server knows by the device.
     */
    public static void login(RxAppCompatActivity activity, ApiCallback<Void> callback) {
        login(activity, new LoginRequest(), callback);
    }

    public static void loginAsVisitor(RxAppCompatActivity activity, ApiCallback<Void> callback) {
        login(activity, callback);
    }

    public static void login(final RxAppCompatActivity activity, LoginRequest request, final ApiCallback<Void> callback) {
        ApiProvider.requestLogin(bind(activity), request, new ApiCallback<VCProto.LoginResponse>() {
            @Override
            public void onSuccess(VCProto.LoginResponse response) {
                loginWithUserInfo(activity, response.userInfo, callback);
            }

            @Override
            public void onFail(String reason) {
                callback.onFail(reason);
            }
        });
    }

    /**
     * Logs in with a new provider account and the migrate code of the old one, which the server
     * moves to it.
     */
    public static void migrateLogin(final RxAppCompatActivity activity, LoginRequest request, final ApiCallback<Void> callback) {
        ApiProvider.requestRealMigrate(bind(activity), request, new ApiCallback<VCProto.MigrateResponse>() {
            @Override
            public void onSuccess(VCProto.MigrateResponse response) {
                loginWithUserInfo(activity, response.userInfo, callback);
            }

            @Override
            public void onFail(String reason) {
                callback.onFail(reason);
            }
        });
    }

    /**
     * Logs the known user in to XMPP again with the token of the last login.
     */
    public static void loginWithToken(RxAppCompatActivity activity, String jid, String vcToken, final ApiCallback<Void> callback) {
        ApiHelper.loginXMPP(bind(activity), jid, vcToken, new ApiCallback<Void>() {
            @Override
            public void onSuccess(Void data) {
                InfoManager.getInstance().notifyReady();
                callback.onSuccess(null);
            }

            @Override
            public void onFail(String reason) {
                callback.onFail(reason);
            }
        });
    }

    /**
     * Signs out on the server, then closes the XMPP connection.
     */
    public static void logout(final RxAppCompatActivity activity, final ApiCallback<Void> callback) {
        ApiProvider.requestLogout(bind(activity), new ApiCallback<VCProto.LogoutResponse>() {
            @Override
            public void onSuccess(VCProto.LogoutResponse response) {
                ApiHelper.logoutXMPP(bind(activity), callback);
            }

            @Override
            public void onFail(String reason) {
                callback.onFail(reason);
            }
        });
    }

    static void loginWithUserInfo(RxAppCompatActivity activity, VCProto.UserInfo userInfo, ApiCallback<Void> callback) {
        if (userInfo == null || TextUtils.isEmpty(userInfo.jid)) {
            callback.onFail("no user info");
            return;
        }
        InfoManager.getInstance().setUserInfo(userInfo);
        loginWithToken(activity, userInfo.jid, userInfo.vcToken, callback);
    }

    private static LifecycleTransformer bind(RxAppCompatActivity activity) {
        return activity == null ? null : activity.bindUntilEvent(ActivityEvent.DESTROY);
    }

    /**
     * The answer of the account (user id and password) login, which goes on like the others.
     */
    public static final class UserPwdLoginCallback implements ApiCallback<VCProto.UserPwdLoginResponse> {
        private final RxAppCompatActivity activity;
        private final ApiCallback<Void> callback;

        public UserPwdLoginCallback(RxAppCompatActivity activity, ApiCallback<Void> callback) {
            this.activity = activity;
            this.callback = callback;
        }

        @Override
        public void onSuccess(VCProto.UserPwdLoginResponse response) {
            loginWithUserInfo(activity, response.userInfo, callback);
        }

        @Override
        public void onFail(String reason) {
            callback.onFail(reason);
        }
    }
}
