/*
 * Shown when the account signed in on another device (XMPP ConnectConflict): the user can only
 * confirm, which signs out of XMPP and opens the login screen.
 */
package com.galtavik.happy.module.dialog;

import android.content.Context;
import android.content.Intent;

import com.galtavik.happy.base.MiVideoChatActivity;
import com.galtavik.happy.databinding.DialogConnectionConflictBinding;
import com.galtavik.happy.module.api.ApiCallback;
import com.galtavik.happy.module.api.ApiHelper;
import com.galtavik.happy.module.login.MiLoginActivity;
import com.mecoo.chat.R;

public class MiConnectConflictActivity extends MiVideoChatActivity<DialogConnectionConflictBinding> {

    public static void start(Context context) {
        Intent intent = new Intent(context, MiConnectConflictActivity.class);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.dialog_connection_conflict;
    }

    @Override
    public void initContent() {
        setFinishOnTouchOutside(false);
        binding.confirmButton.setOnClickListener(v -> ApiHelper.logoutXMPP(bindToLifecycle(), new ApiCallback<Void>() {
            @Override
            public void onSuccess(Void data) {
                toLogin();
            }

            @Override
            public void onFail(String message) {
                toLogin();
            }
        }));
    }

    private void toLogin() {
        MiLoginActivity.start(this, "connection_conflict");
        finish();
    }

    @Override
    public void onBackPressed() {
    }
}
