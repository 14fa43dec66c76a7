/*
 * Produces a migrate code for moving the account to another installed app, and hands that app the
 * account details through the clipboard. An install broadcast reaches AppInstallReceiver, which
 * checks that the package in packageName is now present, marks success and asks for the code. The
 * server response is packed as JSON with the user's token, avatar and name, Base64-encoded and set
 * as the primary clip, and the code itself is published through codeData. The public fields must
 * be set before use, and installReceiver must already be registered on context because onCleared
 * unregisters it.
 */
package com.galtavik.happy.module.upgrade.migrate;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.MutableLiveData;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.galtavik.happy.module.api.ApiProvider;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.info.InfoManager;
import com.galtavik.happy.support.rx.RxHelper;
import com.galtavik.happy.utility.DisplayUtils;

import io.reactivex.functions.Consumer;

import org.json.JSONException;
import org.json.JSONObject;

public class MigrateViewModel extends ViewModel {
    public MutableLiveData<String> codeData;
    public Context context;
    public AppInstallReceiver installReceiver;
    public MutableLiveData<Boolean> successData;
    public String packageName;
    public ClipboardHelper clipboardHelper;

    public final void requestMigrateCode() {
        if (codeData == null) {
            throw new RuntimeException("Call init before");
        }

        // A non-empty cached code is set again so that observers receive it once more, and no
        // request is made.
        String code = codeData.getValue();
        if (!TextUtils.isEmpty(code)) {
            codeData.setValue(code);
            return;
        }

        RxHelper.subscribe(ApiProvider.requestMigrate(),
                (Consumer<VCProto.GetMigrateCodeResponse>) response -> {
                    JSONObject jo = new JSONObject();
                    try {
                        jo.put("migrateCode", response.migrateCode);
                        jo.put("channel", response.channel);
                        jo.put("doLogin", response.doLogin);
                        jo.put("token", InfoManager.getInstance().getUserInfo().vcToken);
                        jo.put("userAvatarUrl", InfoManager.getInstance().userProfile.getAvatarUrl());
                        jo.put("userName", InfoManager.getInstance().userProfile.getName());
                        jo.put("packageName", packageName);
                        // the target app reads the Base64 encoded info from the clipboard
                        ClipData clip = ClipData.newPlainText("text_label", ClipboardHelper.encodeBase64(jo.toString()));
                        clipboardHelper.clipboardManager.setPrimaryClip(clip);
                    } catch (JSONException e) {
                    }
                    // This runs even when building the JSON failed; in that case the code is
                    // published but the clipboard is left unchanged.
                    codeData.setValue(response.migrateCode);
                },
                new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The empty string marks the failure. Because the check above treats an
                        // empty value as missing, the next call requests the code again.
                        codeData.setValue("");
                    }
                });
    }

    public final LiveData<String> getCodeData() {
        if (codeData == null) {
            throw new RuntimeException("Call init before");
        }

        return codeData;
    }

    public final void handleInstalledPackage(String packageName) {
        // Nothing happens unless the package is actually installed; a missing package leaves
        // successData and codeData untouched.
        if (DisplayUtils.getPackageInfo(context, packageName) != null) {
            successData.setValue(true);
            requestMigrateCode();
        }
    }

    public final LiveData<Boolean> getSuccessData() {
        if (successData == null) {
            throw new RuntimeException("Call init before");
        }

        return successData;
    }

    @Override
    public final void onCleared() {
        super.onCleared();
        context.unregisterReceiver(installReceiver);
    }

    public class AppInstallReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (TextUtils.equals(intent.getAction(), Intent.ACTION_PACKAGE_ADDED)) {
                // Uses the view model's packageName, not the package named in the intent, so any
                // package install triggers a check for that one package.
                handleInstalledPackage(packageName);
            }
        }
    }
}
