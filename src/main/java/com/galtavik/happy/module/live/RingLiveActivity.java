/*
 * Shows an incoming-call screen that wakes the device and appears over the lock screen. It hosts a
 * video chat fragment built from the launch intent's call id, source and optional user profile,
 * and asks for the app's permissions. start() packs those extras and onCreate reads them back,
 * finishing at once if no fragment is produced. The call sound from CallSoundPlayer is stopped
 * both in finish() and in onStop(), so either way of leaving the screen silences it. Permission
 * results go through EasyPermissions to the callbacks, which open the settings dialog only when a
 * permission is permanently denied.
 */
package com.galtavik.happy.module.live;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.WindowManager;

import com.mecoo.chat.R;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.galtavik.happy.config.AppPermissions;
import com.galtavik.happy.model.UserProfile;
import com.galtavik.happy.module.live.fragment.LiveChatFragment;
import com.galtavik.happy.module.live.fragment.VideoChatFragment3;
import com.galtavik.happy.module.permission.PermissionHandler;
import com.galtavik.happy.utility.LanguageManager;
import com.galtavik.happy.utility.CallSoundPlayer;
import com.galtavik.happy.utility.ViewAnimations;

import java.util.List;
import java.util.Locale;

import pub.devrel.easypermissions.EasyPermissions;

public class RingLiveActivity extends RxAppCompatActivity implements EasyPermissions.PermissionCallbacks {

    private LiveChatFragment liveFragment;
    private String rootId;

    /**
     * The keys written here must match the ones onCreate reads. The profile is added only when
     * non-null, and onCreate checks for it with hasExtra. FLAG_ACTIVITY_NEW_TASK lets a context
     * that is not an activity start this screen.
     */
    public static void start(Context context, String callid, String streams, UserProfile userProfile, String source) {
        Intent intent = new Intent(context, RingLiveActivity.class);
        intent.putExtra("EXTRA_CALL_STREAMS", streams);
        intent.putExtra("EXTRA_CONVER_STATE", ConverState.RING);
        intent.putExtra("callid", callid);
        intent.putExtra("source", source);
        if (userProfile != null) {
            intent.putExtra("EXTRA_USER", userProfile);
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // On API 24 and above, the base context is wrapped with the selected locale, or with the
        // default locale when none is selected. Older versions get the context unchanged.
        if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            final Locale selectedLocale = LanguageManager.getInstance().selectedLocale;
            super.attachBaseContext(LanguageManager.wrapContext(newBase,
                    selectedLocale == null ? LanguageManager.getInstance().defaultLocale : selectedLocale));
        }else{
            super.attachBaseContext(newBase);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.x, R.anim.v);
        // These three window flags let an incoming call show over the lock screen, turn the
        // display on and keep it on while ringing.
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        attrs.flags |= WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED;
        attrs.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        attrs.flags |= WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON;
        getWindow().setAttributes(attrs);

        DataBindingUtil.setContentView(this, R.layout.ax);

        ViewAnimations.resetAnimatorDurationScale();

        Intent intent = getIntent();
        String callId = intent.getStringExtra("callid");
        String source = intent.getStringExtra("source");
        // getParcelableExtra is only called when the extra exists. A launch through start() with a
        // null profile therefore passes null to the fragment factory.
        final UserProfile userProfile = intent.hasExtra("EXTRA_USER") ? (UserProfile) intent.getParcelableExtra("EXTRA_USER") : null;
        liveFragment = VideoChatFragment3.newInstance(callId, source, userProfile);
        // A null fragment leaves nothing to display, so the activity closes right away. The
        // transaction is then skipped.
        if (liveFragment == null) {
            finish();
        } else {
            LiveChatFragment diaFragment = this.liveFragment;
            FragmentTransaction fm = getSupportFragmentManager().beginTransaction();
            fm.setCustomAnimations(R.anim.u, R.anim.v);
            fm.replace(R.id.kn, diaFragment);
            fm.addToBackStack(null);
            fm.commit();
        }

        if (getIntent() != null) {
            // start() never puts a "root" extra, so rootId stays null for launches made through
            // it.
            rootId = getIntent().getStringExtra("root");
        }
        // The request is made only when some permission in AppPermissions.PERMISSIONS is missing.
        // It uses request code 0 and no rationale text.
        if (!EasyPermissions.hasPermissions(this, AppPermissions.PERMISSIONS)) {
            EasyPermissions.requestPermissions(this, null, 0, AppPermissions.PERMISSIONS);
        }

        // FLAG_SECURE blocks screenshots and mirroring to non-secure displays when
        // the activity is alive.
        if (LiveUtils.isActivityAlive(this)
                && getWindow() != null) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }

    }

    @Override
    public void onBackPressed() {
        // Back is only handed to the fragment; the ring screen itself is not closed by it.
        if (liveFragment != null && liveFragment.handleBackPressed()) {
            return;
        }
    }

    @Override
    public void finish() {
        // The exit transition is overridden right after super.finish() so that it applies to this
        // close.
        super.finish();
        CallSoundPlayer.getInstance().stop();
        overridePendingTransition(R.anim.u, R.anim.a1);
    }

    @Override
    public final void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public final void onPermissionsDenied(int requestCode, List<String> perms) {
        // Settings are offered only when a denied permission can no longer be prompted for.
        // Ordinary denials are ignored.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            PermissionHandler.showPermissionSettingsDialog(this, perms);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        CallSoundPlayer.getInstance().stop();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result to EasyPermissions is what triggers onPermissionsGranted and
        // onPermissionsDenied above.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
