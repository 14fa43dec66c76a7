package com.galtavik.happy.base;

import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.ProgressBar;

import com.galtavik.happy.module.api.ApiCallback;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.info.InfoManager;
import com.galtavik.happy.module.info.UserInfoListener;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

/**
 * The app's screens: the layout from getContentLayoutId is set as the content view through data
 * binding, then initContent fills it. Also a loading spinner, and callbacks that go quiet once the
 * screen closes.
 */
public abstract class MiVideoChatActivity<B extends ViewDataBinding> extends RxAppCompatActivity {

    public B binding;

    /**
     * The state the system saved before it recreated this screen; null on a fresh start.
     */
    protected Bundle sessionToken;

    private Dialog loadingDialog;

    /**
     * Hands each change of the signed-in user's info to onUserInfoLoaded while the screen lives.
     */
    private final UserInfoListener userInfoListener = new UserInfoListener() {
        @Override
        public void onChange(VCProto.UserInfo userInfo) {
            onUserInfoLoaded(userInfo);
        }
    };

    public abstract int getContentLayoutId();

    public void initContent() {
    }

    /**
     * Whether the screen keeps the theme's action bar; the others hide it.
     */
    public boolean usesDefaultToolbar() {
        return false;
    }

    /**
     * The screen's name in tracking events.
     */
    public String getPageName() {
        return getClass().getSimpleName();
    }

    /**
     * Where the screen was opened from, as the "source" extra tells.
     */
    public String getSource() {
        return getIntent() == null ? null : getIntent().getStringExtra("source");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sessionToken = savedInstanceState;
        if (!usesDefaultToolbar() && getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        binding = DataBindingUtil.setContentView(this, getContentLayoutId());
        initContent();
        InfoManager.getInstance().addUserInfoListener(userInfoListener);
    }

    /**
     * Called when the signed-in user's info arrives or changes; screens that depend on it override
     * this.
     */
    public void onUserInfoLoaded(VCProto.UserInfo userInfo) {
    }

    public void showLoading(boolean cancelable) {
        if (loadingDialog == null) {
            loadingDialog = new Dialog(this);
            loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            loadingDialog.setContentView(new ProgressBar(this));
            if (loadingDialog.getWindow() != null) {
                loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
        loadingDialog.setCancelable(cancelable);
        loadingDialog.setCanceledOnTouchOutside(false);
        if (!isFinishing() && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * A callback that is dropped once this screen is finishing or gone.
     */
    public <T> ApiCallback<T> wrapApiCallback(final ApiCallback<T> callback) {
        return new ApiCallback<T>() {
            @Override
            public void onSuccess(T data) {
                if (isAlive() && callback != null) {
                    callback.onSuccess(data);
                }
            }

            @Override
            public void onFail(String message) {
                if (isAlive() && callback != null) {
                    callback.onFail(message);
                }
            }
        };
    }

    private boolean isAlive() {
        return !isFinishing() && !isDestroyed();
    }

    /**
     * Closes the chat this screen shows.
     */
    public void dismissChat() {
        finish();
    }

    @Override
    protected void onDestroy() {
        InfoManager.getInstance().removeUserInfoListener(userInfoListener);
        hideLoading();
        super.onDestroy();
    }
}
