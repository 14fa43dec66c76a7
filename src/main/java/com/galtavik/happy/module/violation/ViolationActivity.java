/*
 * Opens the violation notice for a live session, using the jid, sid and liveId extras set by start
 * to choose which dialog to show. When the jid is the current user's own, SelfViolationDialog is
 * built from the intent. Otherwise the user is loaded from the jid and a ViolationDialog is shown
 * with that user's name, or with an empty string when loading fails or finds no user.
 */
package com.galtavik.happy.module.violation;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import co.weldania.core.dao.User;

import com.mecoo.chat.R;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.galtavik.happy.base.MiVideoChatActivity;
import com.galtavik.happy.databinding.ActivityViolationBinding;
import com.galtavik.happy.module.info.InfoManager;

import io.reactivex.functions.Function;
import io.reactivex.Observable;

public class ViolationActivity extends MiVideoChatActivity<ActivityViolationBinding> {
    public static void start(Context context, String liveId, String sid, String jid) {
        Intent i = new Intent(context, ViolationActivity.class);
        i.putExtra("jid", jid);
        i.putExtra("sid", sid);
        i.putExtra("liveId", liveId);
        context.startActivity(i);
    }

    @Override
    public final int getContentLayoutId() {
        return R.layout.bh;
    }

    @Override
    public final void initContent() {
        String targetJid = getIntent().getStringExtra("jid");
        String selfJid = InfoManager.getCurrentJid();
        // TextUtils.equals treats two nulls as equal, so a missing jid extra combined with no
        // current jid also takes the self branch.
        if (TextUtils.equals(selfJid, targetJid)) {
            SelfViolationDialog dialog = SelfViolationDialog.newInstance(getIntent());
            try {
                dialog.show(getSupportFragmentManager(), SelfViolationDialog.class.getName());
            } catch (Exception e) {

            }
        }
        else{
            showLoading(false);
            // The subscription ends on the DESTROY event, so a load that finishes after the
            // activity is destroyed calls neither handler.
            com.galtavik.happy.support.rx.RxHelper.subscribe(Observable.just(targetJid)
                            .map((Function<String, User>) jid -> loadUser(jid))
                    ,bindUntilEvent(ActivityEvent.DESTROY)
                    ,this::onUserLoaded
                    ,this::onLoadError);
        }
    }
    private static User loadUser(String jid)
            throws Exception {
        return co.weldania.core.ChatSdk.users().loadUserFromJid(jid);
    }
    private void onUserLoaded(User user) throws Exception {
        hideLoading();
        showViolationDialog(user == null ? "" : user.getName());
    }

    private void onLoadError(Throwable throwable) throws Exception {
        hideLoading();
        showViolationDialog("");
    }

    private void showViolationDialog(String userName) {
        ViolationDialog dialog = ViolationDialog.newInstance(userName, getIntent());
        try {
            // Any exception from show, such as one raised after the activity state has been saved,
            // is dropped and the dialog is simply not shown.
            dialog.show(getSupportFragmentManager(), ViolationDialog.class.getName());
        } catch (Exception e) {

        }
    }
}
