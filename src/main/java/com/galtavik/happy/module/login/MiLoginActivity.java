/*
 * Drives the sign-in screen. Its Facebook, Google, visitor and account buttons each set loginType
 * and start a flow whose outcome reaches the shared loginCallback through LoginManager or
 * ApiProvider. loginType is the state the class routes on: loginByType picks the provider from it,
 * onActivityResult picks which helper gets the result, onFail picks the toast text, and onSuccess
 * stores it for a later automatic login. When the activity is started with a migration JSON,
 * isMigrating switches requests to LoginManager.migrateLogin and turns failures into a retry
 * dialog, until the user confirms a skip.
 */
package com.galtavik.happy.module.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.mecoo.chat.R;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.galtavik.happy.base.MiVideoChatActivity;
import com.galtavik.happy.databinding.ActivityLoginBinding;
import com.galtavik.happy.module.api.ApiCallback;
import com.galtavik.happy.module.api.ApiProvider;
import com.galtavik.happy.module.home.HomeActivity;
import com.galtavik.happy.module.info.InfoManager;
import com.galtavik.happy.module.login.facebook.FacebookLoginHelper;
import com.galtavik.happy.module.login.google.GoogleLoginHelper;
import com.galtavik.happy.module.maintanance.MaintenanceManager;
import com.galtavik.happy.module.notify.NotificationDispatcher;
import com.galtavik.happy.module.register.RegisterActivity;
import com.galtavik.happy.module.track.EventTracker;
import com.galtavik.happy.prefs.AppPreferences;
import com.galtavik.happy.random.MiQcHomeActivity;
import com.galtavik.happy.utility.DisplayUtils;
import com.galtavik.happy.utility.UIHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class MiLoginActivity extends MiVideoChatActivity<ActivityLoginBinding>
        implements View.OnClickListener, FacebookLoginHelper.Listener, GoogleLoginHelper.Listener {

    private static String TAG = "loginH";
    /**
     * channel, migrateCode and userName are filled only from the migration JSON. userId and
     * accessToken are filled only by a successful Facebook or Google sign-in, and the retry dialog
     * reuses all five. Before any provider success, a retry therefore sends the empty-string user
     * id and token.
     */
    private int channel = 4;
    /**
     * Holds "visitor", "facebook", "google" or "account" after a button press, or whatever
     * initContent reads from preferences or from LoginManager.getChannelName.
     */
    private String loginType = "visitor";
    private String userId = "";
    private String accessToken = "";
    private String migrateCode = "";
    private String userName = null;
    /**
     * Decides which of the visitor and close buttons is shown, and whether back needs a double
     * press.
     */
    private boolean fromVisitor;

    /**
     * Created lazily in loginByType and then reused, so onActivityResult forwards to the same
     * helper that started the sign-in.
     */
    private FacebookLoginHelper facebookLogin;
    private GoogleLoginHelper googleLogin;

    /**
     * Set in initContent when a migration JSON arrives. It is cleared only by the confirm button
     * of a SkipDialog.
     */
    boolean isMigrating;
    /**
     * Kept so that a successful Facebook sign-in can dismiss it.
     */
    FacebookMigrateDialog migrateDialog;

    /**
     * The application context is not an Activity, so FLAG_ACTIVITY_NEW_TASK is required. Together
     * with CLEAR_TASK it makes this login screen the only activity in the task.
     */
    public static void start(Context context, String source) {
        Intent intent = new Intent(context.getApplicationContext(), MiLoginActivity.class);
        intent.putExtra("fromVisitor", false);
        intent.putExtra("source", source);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void startAutoLogin(Context context, String source) {
        Intent intent = new Intent(context.getApplicationContext(), MiLoginActivity.class);
        intent.putExtra("fromVisitor", false);
        intent.putExtra("source", source);
        // initContent sees this extra and immediately replays the channel that the last successful
        // login stored.
        intent.putExtra("autoLogin", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void startWithVisitorFlag(Context context, boolean fromVisitor, String source) {
        Intent intent = new Intent(context, MiLoginActivity.class);
        intent.putExtra("fromVisitor", fromVisitor);
        intent.putExtra("source", source);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Without flags, the screen stacks on the caller's task, so back returns to the caller.
     */
    public static void startWithoutFlags(Context context, boolean fromVisitor, String source) {
        Intent intent = new Intent(context, MiLoginActivity.class);
        intent.putExtra("fromVisitor", fromVisitor);
        intent.putExtra("source", source);
        context.startActivity(intent);
    }

    /**
     * No fromVisitor extra is added, so initContent reads false for it.
     */
    public static void startWithJson(final Context context, String json, String source) {
        Intent intent = new Intent(context.getApplicationContext(), MiLoginActivity.class);
        intent.putExtra("source", source);
        intent.putExtra("json", json);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public final void initContent() {
        boolean fromVisitor = getIntent().getBooleanExtra("fromVisitor", false);
        boolean autoLogin = getIntent().getBooleanExtra("autoLogin", false);
        String source = getIntent().getStringExtra("source");
        String json = getIntent().getStringExtra("json");

        EventTracker.trackSigninShow(source, fromVisitor);

        // Coming from visitor mode hides the visitor button and shows close. Otherwise the visitor
        // button shows and close is hidden.
        binding.btnVisitor.setVisibility(fromVisitor ? View.GONE : View.VISIBLE);
        binding.btnClose.setVisibility(!fromVisitor ? View.GONE : View.VISIBLE);

        this.fromVisitor = fromVisitor;

        binding.btnVisitor.setOnClickListener(this);
        binding.btnFacebook.setOnClickListener(this);
        binding.btnGoogle.setOnClickListener(this);
        binding.btnClose.setOnClickListener(this);
        binding.btnAccount.setOnClickListener(this);

        // Reads the value onSuccess saved under "login_channel". This check and the JSON check
        // below are independent, so an intent carrying both extras runs both.
        if (autoLogin) {
            loginType = AppPreferences.getInstance().getString("login_channel");
            loginByType();
        }

        if (!TextUtils.isEmpty(json)) {
            // migrate login
            isMigrating = true;
            try {
                // optInt returns 0 when "channel" is absent. That is not 1, so such a JSON goes to
                // the retry dialog.
                JSONObject jsonObject = new JSONObject(json);
                channel = jsonObject.optInt("channel");
                loginType = LoginManager.getChannelName(channel);
                migrateCode = jsonObject.optString("migrateCode");
                userName = jsonObject.optString("userName");
                // 1 is the same channel value the Facebook success path sends. A Facebook
                // migration therefore first asks the user to sign in with Facebook, while any
                // other channel goes straight to the retry dialog.
                if (channel == 1) {
                    migrateDialog = FacebookMigrateDialog.newInstance(jsonObject.optString("userAvatarUrl"),
                            jsonObject.optString("userName"));
                    // These fields have to be assigned before show, because the dialog wires them
                    // in onCreateView.
                    migrateDialog.signInClickListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            loginWithFacebook();
                            EventTracker.trackEvent("event_accreditFb_dialog_signin_click");
                        }
                    };
                    // This listener is attached to the dialog's skip button. It opens a
                    // confirmation: the first button closes both dialogs and ends migration, and
                    // the second closes only the confirmation and retries Facebook.
                    migrateDialog.retryClickListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final SkipDialog skipDialog =
                                    SkipDialog.newInstance(R.string.l0, R.string.ul, R.string.w_);
                            skipDialog.setOnClickListeners(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    skipDialog.dismissAllowingStateLoss();
                                    migrateDialog.dismissAllowingStateLoss();
                                    isMigrating = false;
                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    skipDialog.dismiss();
                                    loginWithFacebook();
                                    EventTracker.trackEvent("event_accreditFb_fail_dialog_retry_click");
                                }
                            });
                            skipDialog.show(getSupportFragmentManager(), "SkipDialog");
                            EventTracker.trackEvent("event_accreditFb_fail_dialog_show");
                        }
                    };
                    migrateDialog.show(getSupportFragmentManager(), "FacebookMigrateDialog");
                    EventTracker.trackEvent("event_accreditFb_dialog_show");
                } else {
                    showRetryDialog();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public final void loginWithFacebook() {
        loginType = "facebook";
        loginByType();
    }

    /**
     * Every login path finishes here: visitor, Facebook, Google, account and migration retries.
     */
    ApiCallback<Void> loginCallback = wrapApiCallback(new ApiCallback() {
        @Override
        public void onFail(String err) {
            hideLoading();
            // During migration, each failure opens a new retry dialog, and the toast depends on
            // whether the last attempt was Facebook. Outside migration, account failures get their
            // own message, and a maintenance check follows.
            if (isMigrating) {
                showRetryDialog();
                if ("facebook".equals(loginType)) {
                    UIHelper.showToast(getString(R.string.kz));
                } else {
                    UIHelper.showToast(getString(R.string.xt));
                }
            } else  {
                if ("account".equals(loginType)) {
                    UIHelper.showToast(getString(R.string.sv));
                } else {
                    UIHelper.showToast(getString(R.string.xt));
                }

                MaintenanceManager.getInstance().checkMaintenanceStatus();
            }

            EventTracker.trackSigninFailure(loginType, err);
        }

        @Override
        public void onSuccess(Object data) {
            NotificationDispatcher.cancelAll();
            hideLoading();
            // Migration success opens the home screen with the migrated userName and channel.
            // Otherwise a role of 101 picks MiQcHomeActivity and every other role picks
            // HomeActivity.
            if (isMigrating) {
                hideLoading();
                HomeActivity.startWithUser(MiLoginActivity.this, userName, loginType);
            } else if (InfoManager.getInstance().getRole() == 101) {
                MiQcHomeActivity.start(MiLoginActivity.this);
            } else {
                HomeActivity.start(MiLoginActivity.this);
            }

            EventTracker.trackSigninSuccess(loginType);
            // Saving the channel only on success means startAutoLogin replays the last channel
            // that actually worked.
            AppPreferences.getInstance().putString("login_channel", loginType);
        }
    });

    /**
     * The retry button resends the stored migration request. The skip button asks for
     * confirmation: the first confirmation button closes both dialogs and ends migration, and the
     * second closes only the confirmation, leaving the retry dialog open.
     */
    private void showRetryDialog() {
        final RetryDialog retryDialog = RetryDialog.newInstance();
        retryDialog.setOnClickListeners(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // extraInfo is empty here, whereas the Facebook and Google paths pass the current
                // JID.
                LoginRequest request = new LoginRequest(userId, accessToken, channel, "");
                request.migrateCode = migrateCode;
                // The retry dialog is closed before the request goes out; if the request fails,
                // onFail opens a fresh one.
                retryDialog.dismissAllowingStateLoss();
                showLoading(false);
                LoginManager.migrateLogin(MiLoginActivity.this, request, loginCallback);

                EventTracker.trackSigninFailRetryClick(loginType);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final SkipDialog skipDialog =
                        SkipDialog.newInstance(R.string.xy, R.string.ul, R.string.w_);
                skipDialog.setOnClickListeners(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        skipDialog.dismissAllowingStateLoss();
                        retryDialog.dismissAllowingStateLoss();
                        isMigrating = false;
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        skipDialog.dismiss();

                        EventTracker.trackSigninFailSkipRetryClick(loginType);
                    }
                });
                skipDialog.show(getSupportFragmentManager(), "SkipDialog");

                EventTracker.trackSigninFailSkipDialogShow(loginType);
            }
        });
        retryDialog.show(getSupportFragmentManager(), "RetryDialog");

        EventTracker.trackSigninFailDialogShow(loginType);
    }

    /**
     * Each button sets loginType before starting its flow, so the later result and callback
     * routing see the right channel.
     */
    @Override
    public void onClick(View v) {
        if (v == binding.btnFacebook) {
            // facebook login
            loginType = "facebook";
            loginByType();
        } else if (v == binding.btnGoogle) {
            loginType = "google";
            loginByType();
        } else if (v == binding.btnVisitor) {
            loginType = "visitor";
            RegisterActivity.start(this);
        } else if (v == binding.btnClose) {
            finish();
        } else if (v == binding.btnAccount) {
            // Setting "account" here makes a failed password login show the account-specific toast
            // in onFail.
            loginType = "account";
            AccountLoginDialog dialog = AccountLoginDialog.newInstance();
            dialog.accountListener = new AccountLoginDialog.AccountLoginListener() {
                @Override
                public void onAccountLogin(String account, String pwd) {
                    EventTracker.trackSigninClick("account");
                    MiVideoChatActivity activity = MiLoginActivity.this;
                    ApiCallback<Void> callback = MiLoginActivity.this.loginCallback;
                    // bindUntilEvent(DESTROY) ends the request stream when the activity is
                    // destroyed. UserPwdLoginCallback carries the shared loginCallback, so the
                    // result is handled the same way as the other channels.
                    ApiProvider.requestUserPwdLogin(activity.bindUntilEvent(ActivityEvent.DESTROY), account, pwd,
                            new LoginManager.UserPwdLoginCallback(activity, callback));
                }
            };
            dialog.show(getSupportFragmentManager(), "AccountLoginDialog");
            EventTracker.trackEvent("event_signin_account_click");
        }
    }

    /**
     * Routes on loginType. Facebook and Google create their helper on first use, and any other
     * value, including "visitor" and "account", falls through to a visitor login. Without network
     * it only shows a toast. If loginType is null, for example when no channel was saved,
     * switching on it throws NullPointerException, and the catch turns that into a toast.
     */
    private void loginByType() {
        try {
            if (DisplayUtils.isNetworkAvailable(this)) {
                EventTracker.trackSigninClick(loginType);
                switch (loginType) {
                    case "facebook":
                        if (facebookLogin == null) {
                            facebookLogin = new FacebookLoginHelper(this, this);
                        }
                        facebookLogin.login();
                        break;
                    case "google":
                        if (googleLogin == null) {
                            googleLogin = new GoogleLoginHelper(this, this);
                        }
                        googleLogin.signIn();
                        break;
                    default:
                        super.showLoading(false);
                        UIHelper.showToast(getResources().getString(R.string.pe));
                        LoginManager.loginAsVisitor(this, loginCallback);
                        break;
                }
            } else {
                UIHelper.showToast(getResources().getString(R.string.si));
            }
        } catch (Exception e) {
            UIHelper.showToast(getResources().getString(R.string.bf));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result goes to the helper that matches the current loginType. A result that arrives
        // after loginType has changed, or before a helper exists, is ignored.
        if (TextUtils.equals(loginType, "facebook") && facebookLogin != null) {
            facebookLogin.callbackManager.onActivityResult(requestCode, resultCode, data);
        } else if (TextUtils.equals(loginType, "google") && googleLogin != null) {
            // 10 is the request code of the Google sign-in intent
            if (requestCode == 10) {
                GoogleSignInResult signInResult = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
                googleLogin.listener.onGoogleLoginResult(signInResult);
            }
        }
    }

    @Override
    public final void onFacebookLoginSuccess(final LoginResult result) {
        final GraphRequest request = GraphRequest.newMeRequest(result.getAccessToken(), new GraphRequest.GraphJSONObjectCallback() {
            @Override
            public final void onCompleted(JSONObject json, GraphResponse response) {
                // A missing JSON or an empty id stops the flow with a toast. No failure is
                // tracked, and no login request is sent.
                if (json == null || TextUtils.isEmpty(json.optString("id"))) {
                    UIHelper.showToast(getResources().getString(R.string.xt));
                    return;
                }

                userId = json.optString("id");
                accessToken = result.getAccessToken().getToken();
                new StringBuilder("facebook json:").append(json.toString());
                // Facebook uses channel 1, and the current JID is passed as extraInfo.
                LoginRequest request = new LoginRequest(userId, accessToken, 1, InfoManager.getCurrentJid());
                request.migrateCode = migrateCode;
                // The migrate dialog is closed before the request, so a failure shows only the
                // retry dialog that onFail opens.
                if (isMigrating && migrateDialog != null) {
                    migrateDialog.dismissAllowingStateLoss();
                }
                requestLogin(request);
            }
        });
        Bundle parameters = new Bundle();
        parameters.putString("fields", "email,id,name,picture,gender,birthday");
        request.setParameters(parameters);
        request.executeAsync();
    }

    @Override
    public final void onFacebookLoginFailed(Exception e) {
        new StringBuilder("FB onFacebookLoginFailed :").append(e.getMessage());
        UIHelper.showToast(getResources().getString(R.string.xt));

        EventTracker.trackSigninFailure(loginType, e.getMessage());
    }

    @Override
    public final void onFacebookLoginCancel() {
        UIHelper.showToast(getResources().getString(R.string.xt));
        EventTracker.trackSigninFailure(loginType, "FB onFacebookLoginCancel");
    }

    @Override
    public final void onGoogleLoginResult(GoogleSignInResult result) {
        // Both an unsuccessful result and a missing account end with the same toast and the same
        // tracking message.
        if (result == null || !result.isSuccess()) {
            UIHelper.showToast(getResources().getString(R.string.xt));
            EventTracker.trackSigninFailure(loginType, "Google onGoogleLoginResult isSuccess false");
            return;
        }
        GoogleSignInAccount account = result.getSignInAccount();
        if (account == null) {
            UIHelper.showToast(getResources().getString(R.string.xt));
            EventTracker.trackSigninFailure(loginType, "Google onGoogleLoginResult isSuccess false");
            return;
        }

        userId = account.getId();
        accessToken = account.getIdToken();

        // Google uses channel 2, with the same extraInfo and migrateCode handling as Facebook.
        LoginRequest request = new LoginRequest(userId, accessToken, 2, InfoManager.getCurrentJid());
        request.migrateCode = migrateCode;
        requestLogin(request);
    }

    @Override
    public final void onGoogleConnectionFailed(ConnectionResult connectionResult) {
        new StringBuilder("Google onGoogleConnectionFailed :").append(connectionResult.getErrorMessage());
        UIHelper.showToast(getResources().getString(R.string.xt));
        EventTracker.trackSigninFailure(loginType, "Google onGoogleConnectionFailed :" + connectionResult.getErrorMessage());
    }

    /**
     * Shows loading and a toast, then picks migrateLogin or login depending on isMigrating; both
     * report to loginCallback.
     */
    private void requestLogin(LoginRequest request) {
        super.showLoading(false);
        UIHelper.showToast(getResources().getString(R.string.pe));
        if (isMigrating) {
            LoginManager.migrateLogin(this, request, loginCallback);
        } else {
            LoginManager.login(this, request, loginCallback);
        }
    }

    /**
     * Zero means the first press is always far more than 2000 ms after it, so the first press only
     * shows the toast.
     */
    private long lastBackPressTime = 0;

    @Override
    public void onBackPressed() {
        if (fromVisitor) {
            super.onBackPressed();
        } else {
            // For example, a press at 10,000 ms stores that time. A second press at 11,500 gives
            // 1,500 < 2000, so the screen exits. A second press at 12,500 gives 2,500, so the time
            // is stored again and the toast repeats.
            if (System.currentTimeMillis() - lastBackPressTime < 2000) {
                super.onBackPressed();
            } else {
                lastBackPressTime = System.currentTimeMillis();
                UIHelper.showToast(getString(R.string.d3));
            }
        }
    }

    @Override
    public final int getContentLayoutId() {
        return R.layout.ay;
    }

    @Override
    public final boolean usesDefaultToolbar() {
        return false;
    }
}
