/*
 * Hosts a full-screen video call. Static launchers pack the call parameters into an intent, and
 * onCreate turns them into a VideoChatFragment placed in the layout, or closes the activity when
 * no fragment results. The window stays on, shows over the lock screen and is marked secure.
 * Missing required permissions are requested through EasyPermissions, whose result callbacks are
 * routed back here.
 */
package com.galtavik.happy.module.live;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.WindowManager;
import android.widget.Toast;

import com.mecoo.chat.R;
import com.galtavik.happy.MiApp;
import com.galtavik.happy.config.AppPermissions;
import com.galtavik.happy.model.UserProfile;
import com.galtavik.happy.module.live.fragment.LiveChatFragment;
import com.galtavik.happy.module.live.fragment.VideoChatFragment;
import com.galtavik.happy.module.live.present.FragmentHolder;
import com.galtavik.happy.module.permission.PermissionHandler;
import com.galtavik.happy.utility.CallSoundPlayer;
import com.galtavik.happy.utility.LanguageManager;
import com.galtavik.happy.utility.ViewAnimations;

import java.util.List;
import java.util.Locale;

import pub.devrel.easypermissions.EasyPermissions;

public class MiLiveActivity extends com.trello.rxlifecycle2.components.support.RxAppCompatActivity
    implements EasyPermissions.PermissionCallbacks {
  private LiveChatFragment liveFragment;
  private FragmentHolder liveFragmentManager;

  /**
   * Set from the root extra in onCreate, and null when the intent carries none.
   */
  public String rootSource;

  /**
   * Starts a call without a profile, passing -1 as the price.
   */
  public static void startCall(Context context, String targetJid, String source, String root,
      String sourceType) {
    launchCallIntent(context, LiveUtils.getCurrentUserJid(), targetJid, null, source, root,
        sourceType, -1);
  }

  public static void startCallWithProfile(Context context, String targetJid, UserProfile profile,
      String source, String root, String sourceType, int videoCallPrice) {
    launchCallIntent(context, LiveUtils.getCurrentUserJid(), targetJid, profile, source, root,
        sourceType, videoCallPrice);
  }

  private static void launchCallIntent(Context context, String accountJid, String contactJid,
      UserProfile profile, String source, String root, String sourceType, int videoCallPrice) {
    // When the isAuthenticated check fails, this only shows a short toast and starts nothing.
    if (!co.weldania.core.ChatSdk.users().isAuthenticated()) {
      Toast.makeText(context, context.getResources().getString(R.string.be), Toast.LENGTH_SHORT)
          .show();
      return;
    }

    StringBuilder log = new StringBuilder();
    log.append("call account jid = ");
    log.append(accountJid);
    log.append("  contact jid = ");
    log.append(contactJid);

    // The call is always marked with the CALL state and VIDEO streams, and onCreate relies on the
    // state to choose the fragment. The NEW_TASK flag lets a context that is not an activity start
    // it.
    Intent intent = new Intent(context, MiLiveActivity.class);
    intent.putExtra("EXTRA_ACCOUNT", accountJid);
    intent.putExtra("EXTRA_CONTACT", contactJid);
    intent.putExtra("EXTRA_CALL_STREAMS", "VIDEO");
    intent.putExtra("EXTRA_CONVER_STATE", ConverState.CALL);
    intent.putExtra("source", source);
    intent.putExtra("source_type", sourceType);
    intent.putExtra("root", root);
    intent.putExtra("extra_prices", videoCallPrice);
    // The profile extra is added only when one is given, so startCall intents carry no EXTRA_USER.
    if (profile != null) {
      intent.putExtra("EXTRA_USER", profile);
    }
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(intent);
  }

  @Override protected void attachBaseContext(Context newBase) {
    // From Android N on, the base context is wrapped with the custom locale, or with the default
    // locale when no custom one is set.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      Locale locale = LanguageManager.getInstance().selectedLocale;
      if (locale == null) locale = LanguageManager.getInstance().defaultLocale;
      super.attachBaseContext(LanguageManager.wrapContext(newBase, locale));
    } else {
      super.attachBaseContext(newBase);
    }
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Starts loading the anchors to offer if this call fails, and marks this screen as in front.
    LiveSessionState.getInstance().setCurrentActivity(this);
    overridePendingTransition(R.anim.x, R.anim.v);

    // These flags let the call screen appear over the lock screen, wake the display and keep it
    // on.
    WindowManager.LayoutParams params = getWindow().getAttributes();
    params.flags |= WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED;
    params.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
    params.flags |= WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON;
    getWindow().setAttributes(params);

    android.databinding.DataBindingUtil.setContentView(this, R.layout.ax);
    ViewAnimations.resetAnimatorDurationScale();

    liveFragmentManager = new FragmentHolder(getSupportFragmentManager());
    FragmentHolder holder = liveFragmentManager;
    Intent intent = getIntent();
    Fragment fragment;
    // Only a CALL state yields a fragment. An existing VideoChatFragment found by its class's
    // simple name is reused; otherwise a new one is built from the contact, source, source type
    // and price extras. Any other state, a missing state or missing extras leave the fragment
    // null.
    if (intent != null && intent.getExtras() != null) {
      Bundle extras = intent.getExtras();
      ConverState state = (ConverState) extras.getSerializable("EXTRA_CONVER_STATE");
      String sourceType = extras.getString("source_type");
      if (state != null) {
        switch (state) {
          case CALL:
            fragment = holder.fragment.findFragmentByTag(VideoChatFragment.class.getSimpleName());
            if (fragment == null) {
              fragment = VideoChatFragment.newInstance(extras.getString("EXTRA_CONTACT"),
                  extras.getString("source"), sourceType, extras.getInt("extra_prices"));
            }
            break;
          default:
            fragment = null;
            break;
        }
        // The whole extras bundle is set as the fragment's arguments, so every intent extra
        // reaches it.
        if (fragment != null && !fragment.isAdded()) {
          fragment.setArguments(extras);
        }
      } else {
        fragment = null;
      }
    } else {
      fragment = null;
    }
    // The fragment must be a LiveChatFragment for this cast to succeed. With no fragment the
    // activity finishes, which also happens for startFromApp, whose intent carries no extras.
    liveFragment = (LiveChatFragment) fragment;
    if (liveFragment == null) {
      finish();
    } else {
      LiveChatFragment chatFragment = liveFragment;
      if (!chatFragment.isAdded()) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.u, R.anim.v);
        transaction.replace(R.id.kn, chatFragment, VideoChatFragment.class.getSimpleName());
        transaction.addToBackStack(null);
        transaction.commit();
      }
    }

    if (getIntent() != null) {
      rootSource = getIntent().getStringExtra("root");
    }

    // Uses request code 0, and the results come back through onRequestPermissionsResult.
    if (!EasyPermissions.hasPermissions(this, AppPermissions.PERMISSIONS)) {
      EasyPermissions.requestPermissions(this, null, 0, AppPermissions.PERMISSIONS);
    }

    // FLAG_SECURE keeps the window content out of screenshots and off non-secure displays.
    if (LiveUtils.isActivityAlive(this) && getWindow() != null) {
      getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
          WindowManager.LayoutParams.FLAG_SECURE);
    }
  }

  /**
   * When the fragment does not consume back, nothing happens, so the system back never closes this
   * screen here.
   */
  @Override public void onBackPressed() {
    if (liveFragment != null && liveFragment.handleBackPressed()) return;
  }

  /**
   * CallSoundPlayer stop runs on finish as well as in every onStop.
   */
  @Override public void finish() {
    super.finish();
    CallSoundPlayer.getInstance().stop();
    overridePendingTransition(R.anim.u, R.anim.a1);
  }

  @Override public void onStop() {
    super.onStop();
    CallSoundPlayer.getInstance().stop();
  }

  public static void startFromApp() {
    Intent intent = new Intent(MiApp.getInstance(), MiLiveActivity.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    MiApp.getInstance().startActivity(intent);
  }

  @Override public final void onPermissionsGranted(int requestCode, List<String> list) {
  }

  /**
   * Only permanently denied permissions lead to the settings dialog; a plain denial is left alone.
   */
  @Override public final void onPermissionsDenied(int requestCode, List<String> list) {
    if (EasyPermissions.somePermissionPermanentlyDenied(this, list)) {
      PermissionHandler.showPermissionSettingsDialog(this, list);
    }
  }

  /**
   * Forwards the results to EasyPermissions, which then calls onPermissionsGranted or
   * onPermissionsDenied.
   */
  @Override public void onRequestPermissionsResult(int requestCode, String[] permissions,
      int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
  }
}
