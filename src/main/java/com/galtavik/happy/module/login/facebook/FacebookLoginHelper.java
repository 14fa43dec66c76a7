package com.galtavik.happy.module.login.facebook;

import android.app.Activity;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.Arrays;

/**
 * Facebook sign-in for an activity: login opens Facebook's sign-in and asks to read the public
 * profile and email. The activity hands its results to callbackManager in onActivityResult, and
 * the outcome reaches the Listener.
 */
public final class FacebookLoginHelper {

    private final Activity activity;
    public final CallbackManager callbackManager;
    public final Listener listener;

    public FacebookLoginHelper(Activity activity, final Listener listener) {
        this.activity = activity;
        this.listener = listener;
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult result) {
                listener.onFacebookLoginSuccess(result);
            }

            @Override
            public void onCancel() {
                listener.onFacebookLoginCancel();
            }

            @Override
            public void onError(FacebookException error) {
                listener.onFacebookLoginFailed(error);
            }
        });
    }

    public final void login() {
        LoginManager.getInstance().logInWithReadPermissions(activity, Arrays.asList("public_profile", "email"));
    }

    public interface Listener {
        void onFacebookLoginSuccess(LoginResult result);

        void onFacebookLoginFailed(Exception e);

        void onFacebookLoginCancel();
    }
}
