package com.galtavik.happy.module.splash;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.mecoo.chat.R;
import com.galtavik.happy.base.MiVideoChatActivity;
import com.galtavik.happy.databinding.ActivitySplashBinding;
import com.galtavik.happy.module.api.ApiCallback;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.home.HomeActivity;
import com.galtavik.happy.module.info.InfoManager;
import com.galtavik.happy.module.login.LoginManager;
import com.galtavik.happy.module.login.MiLoginActivity;
import com.galtavik.happy.random.MiQcHomeActivity;

/**
 * The launcher. A user stored from an earlier login (jid and vcToken) is logged in to XMPP again
 * and goes to Home, or to the QC home for role 101; without one, or when that login fails, the
 * login screen opens.
 */
public class MiSplashActivity extends MiVideoChatActivity<ActivitySplashBinding> {

    /**
     * NEW_TASK and CLEAR_TASK: started from the application context too, and it leaves no other
     * screen behind.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MiSplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initContent() {
        VCProto.UserInfo userInfo = InfoManager.getInstance().getUserInfo();
        if (userInfo == null || TextUtils.isEmpty(userInfo.jid) || TextUtils.isEmpty(userInfo.vcToken)) {
            openLogin();
            return;
        }
        LoginManager.loginWithToken(this, userInfo.jid, userInfo.vcToken, wrapApiCallback(new ApiCallback<Void>() {
            @Override
            public void onSuccess(Void data) {
                if (InfoManager.getInstance().getRole() == 101) {
                    MiQcHomeActivity.start(MiSplashActivity.this);
                } else {
                    HomeActivity.start(MiSplashActivity.this);
                }
                finish();
            }

            @Override
            public void onFail(String reason) {
                openLogin();
            }
        }));
    }

    private void openLogin() {
        MiLoginActivity.start(this, "splash");
        finish();
    }
}
