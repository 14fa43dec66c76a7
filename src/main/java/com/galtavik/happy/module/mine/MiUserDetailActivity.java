/*
 * Opens a user's detail screen, choosing between an anchor fragment and a regular user fragment
 * from the jid carried by the launching intent. Callers pass a jid or a full UserProfile, plus a
 * source tag and a "root" key, through one of the start overloads. initContent reads those extras
 * back and shows one fragment. Permission results also arrive here, and permanently denied
 * permissions lead to a settings dialog.
 */
package com.galtavik.happy.module.mine;

import android.content.Context;
import android.content.Intent;

import com.galtavik.happy.model.UserProfile;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.info.InfoManager;
import com.galtavik.happy.module.permission.PermissionHandler;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class MiUserDetailActivity extends MiBaseFragmentActivity implements EasyPermissions.PermissionCallbacks {

    public static void start(Context context, String jid, String source, String viewPagerKey) {
        Intent intent = new Intent(context, MiUserDetailActivity.class);
        intent.putExtra("jid", jid);
        intent.putExtra("source", source);
        intent.putExtra("root", viewPagerKey);
        context.startActivity(intent);
    }

    /**
     * Passes the whole profile as a parcelable extra, and initContent then takes the jid from it
     * instead of from the "jid" extra.
     */
    public static void start(Context context, UserProfile userProfile, String source, String viewPagerKey) {
        Intent intent = new Intent(context, MiUserDetailActivity.class);
        intent.putExtra("user", userProfile);
        intent.putExtra("source", source);
        intent.putExtra("root", viewPagerKey);
        context.startActivity(intent);
    }

    /**
     * NEW_TASK lets this start from a non-activity context, and CLEAR_TOP clears activities above
     * an existing instance of this screen. The source also serves as the "root" key.
     */
    public static void start(Context context, String jid, String source) {
        Intent intent = new Intent(context, MiUserDetailActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("jid", jid);
        intent.putExtra("source", source);
        intent.putExtra("root", source);
        context.startActivity(intent);
    }

    @Override
    public void initContent() {
        String jid = getIntent().getStringExtra("jid");
        String source = getIntent().getStringExtra("source");
        UserProfile userProfile = getIntent().getParcelableExtra("user");
        // When a profile is present, its jid overrides the "jid" extra.
        if (userProfile != null) {
            jid = userProfile.getJId();
        }

        // Anchors get AnchorDetailFragment and the method returns early; every other user gets
        // UserDetailFragment.
        if (InfoManager.isAnchorJid(jid)) {
            showFragment(AnchorDetailFragment.newInstance3(jid, userProfile, source));
            return;
        }
        showFragment(UserDetailFragment.newInstance(jid, userProfile, source));
    }

    @Override
    public void onUserInfoLoaded(VCProto.UserInfo userInfo) {
        // Rebuilds the content once user info arrives, so the anchor check and the fragment choice
        // run again.
        initContent();
    }

    @Override
    public void onPermissionsGranted(int i, List<String> list) {

    }

    @Override
    public void onPermissionsDenied(int i, List<String> list) {
        // Only permanently denied permissions bring up the settings dialog; an ordinary denial
        // does nothing.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, list)) {
            PermissionHandler.showPermissionSettingsDialog(this, list);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions inspects the results and calls back onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
