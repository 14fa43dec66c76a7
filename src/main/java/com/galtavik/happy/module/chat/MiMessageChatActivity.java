/*
 * Hosts a single chat screen whose fragment is chosen from intent extras. The static starters all
 * put TARGET_JID and SOURCE, and some add IS_MANAGER or root. initContent reads these extras, puts
 * either the manager entry fragment or a chat fragment for the target into the R.id.ek container,
 * and then logs a chatroom show when SOURCE is non-empty. Because onNewIntent replaces the intent
 * and runs initContent again, reopening the activity swaps in a fresh fragment. Back presses are
 * decided by the fragment. Permission results are routed through EasyPermissions to the callbacks
 * here.
 */
package com.galtavik.happy.module.chat;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.mecoo.chat.R;
import com.galtavik.happy.base.MiVideoChatActivity;
import com.galtavik.happy.databinding.ActivityMessageChatBinding2;
import com.galtavik.happy.module.chat.content.ChatBaseFragment;
import com.galtavik.happy.module.chat.content.banner.ManagerEntryHolder;
import com.galtavik.happy.module.permission.PermissionHandler;
import com.galtavik.happy.module.track.EventTracker;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Message chat activity
 */
public class MiMessageChatActivity extends MiVideoChatActivity<ActivityMessageChatBinding2>
        implements EasyPermissions.PermissionCallbacks {
    private ChatBaseFragment contentFragment;

    public static void start(Context context, String targetJid) {
        Intent intent = new Intent(context, MiMessageChatActivity.class);
        intent.putExtra("TARGET_JID", targetJid);
        // An empty SOURCE makes initContent skip the chatroom-show tracking.
        intent.putExtra("SOURCE", "");
        context.startActivity(intent);
    }

    public static void startAsManager(Context context, String targetJid) {
        Intent intent = new Intent(context, MiMessageChatActivity.class);
        intent.putExtra("TARGET_JID", targetJid);
        intent.putExtra("IS_MANAGER", true);
        intent.putExtra("SOURCE", "");
        context.startActivity(intent);
    }

    public static void startWithSource(Context context, String jid, String source, String root) {
        Intent intent = new Intent(context, MiMessageChatActivity.class);
        intent.putExtra("TARGET_JID", jid);
        intent.putExtra("SOURCE", source);
        intent.putExtra("root", root);
        context.startActivity(intent);
    }

    public static void startWithFlags(Context context, String jid, String from, boolean isManager) {
        Intent i = new Intent(context, MiMessageChatActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets this start from a non-activity context such as a service.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.putExtra("IS_MANAGER", isManager);
        i.putExtra("TARGET_JID", jid);
        i.putExtra("SOURCE", from);
        // The same value is stored as both SOURCE and root.
        i.putExtra("root", from);
        context.startActivity(i);
    }

    @Override
    public final String getPageName() {
        return "message";
    }

    @Override
    public final void initContent() {
        // Intent
        String targetJid = getIntent().getStringExtra("TARGET_JID");

        // Fragment
        if (getIntent().getBooleanExtra("IS_MANAGER", false)) {
            // IS_MANAGER defaults to false, so intents from start and startWithSource always get
            // the chat fragment.
            contentFragment = new ManagerEntryHolder();
        } else {
            contentFragment = (ChatBaseFragment) ChatBaseFragment.createChatFragment(targetJid);
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace, rather than add, means a second initContent call swaps out the earlier fragment
        // instead of stacking a new one on top.
        transaction.replace(R.id.ek, contentFragment, contentFragment.getClass().getName());
        transaction.commit();
        // Running the pending transactions now attaches the fragment before initContent returns,
        // instead of waiting for a later frame.
        getSupportFragmentManager().executePendingTransactions();

        // Track
        String source = getIntent().getStringExtra("SOURCE");
        if (!TextUtils.isEmpty(source)) {
            // The target is read from the intent again here, so a value of null for TARGET_JID is
            // passed through as null.
            EventTracker.trackChatroomShow(source, getIntent().getStringExtra("TARGET_JID"));
        }
    }

    @Override
    public final int getContentLayoutId() {
        return R.layout.b2;
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, getIntent would still return the first intent, and initContent would
        // rebuild the old conversation.
        setIntent(intent);
        initContent();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Back is swallowed unless the fragment's onBackPressed returns true.
        if (contentFragment.onBackPressed()) {
            // contentFragment is set only in initContent, so this relies on initContent having run
            // before any back press.
            super.onBackPressed();
        }
    }

    @Override
    public final void onPermissionsGranted(int requestCode, List<String> perms) {
        // nothing to do
    }

    @Override
    public final void onPermissionsDenied(int requestCode, List<String> perms) {
        // permission denied
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            // permanently denied
            PermissionHandler.showPermissionSettingsDialog(this, perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions works out the granted and denied sets and calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}
