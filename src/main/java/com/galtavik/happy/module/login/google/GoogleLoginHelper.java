/*
 * Sets up a Google sign-in client bound to a FragmentActivity and opens the Google sign-in screen
 * for it. The constructor builds sign-in options that ask for an ID token, profile and email. It
 * then registers a client whose connection follows the activity's lifecycle, and any connection
 * failure is forwarded to the Listener. signIn depends on the client built in the constructor. Its
 * result comes back to the host activity's onActivityResult, not to this helper.
 */
package com.galtavik.happy.module.login.google;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.mecoo.chat.R;

/**
 * Google 登录辅助类
 */

public final class GoogleLoginHelper {
    /**
     * google-service API 运行在 FragmentActivity 中
     */
    private FragmentActivity activity;
    private GoogleApiClient googleApiClient;
    public Listener listener;

    public GoogleLoginHelper(FragmentActivity activity, Listener listener) {
        this.activity = activity;
        this.listener = listener;
        // The ID token request takes its server client ID from a string resource.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)

                .requestIdToken(activity.getString(R.string.n5))
                .requestProfile()
                .requestEmail()
                .build();

        // enableAutoManage connects and disconnects the client with the activity's lifecycle, so
        // no manual connect call is needed; auto-management allows only one such client per
        // activity.
        googleApiClient = new GoogleApiClient.Builder(activity)
                .enableAutoManage(activity, new GoogleApiClient.OnConnectionFailedListener() {
                    @Override
                    public void onConnectionFailed(ConnectionResult connectionResult) {
                        listener.onGoogleConnectionFailed(connectionResult);
                    }
                })
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();


    }


    public final void signIn() {
        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(googleApiClient);
        // 10: Google 登录的请求码
        activity.startActivityForResult(signInIntent, 10);
    }


    /**
     * onGoogleConnectionFailed receives failures from the listener registered in the constructor.
     */
    public interface Listener {
        void onGoogleConnectionFailed(final ConnectionResult connectionResult);

        void onGoogleLoginResult(GoogleSignInResult result);
    }
}
