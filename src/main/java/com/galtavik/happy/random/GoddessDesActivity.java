/*
 * Shows a help page in a web view fragment under a toolbar whose confirm action is disabled. A
 * tracking event is recorded each time the content is set up, and start launches the screen with
 * no extras.
 */
package com.galtavik.happy.random;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentTransaction;

import com.mecoo.chat.R;
import com.galtavik.happy.base.MiVideoChatActivity;
import com.galtavik.happy.base.WebViewFragment;
import com.galtavik.happy.databinding.ActivityGoddessDesBinding;
import com.galtavik.happy.module.track.EventTracker;
import com.galtavik.happy.utility.UIHelper;

public class GoddessDesActivity extends MiVideoChatActivity<ActivityGoddessDesBinding> {
    public static void start(Context context) {
        Intent i = new Intent(context, GoddessDesActivity.class);
        context.startActivity(i);
    }

    @Override
    public final int getContentLayoutId() {
        return R.layout.an;
    }

    @Override
    public final void initContent() {
        UIHelper.fixStatusBar(binding.toolbar);
        binding.toolbar.setConfirmEnabled(false);
        binding.toolbar.setTbTitle(R.string.ms);
        WebViewFragment webFragment = WebViewFragment.newInstance("http://www.videochat.example/help/index.html", true);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.setCustomAnimations(R.anim.u,R.anim.v);
        ft.replace(R.id.kn, webFragment);
        // The fragment is placed on the back stack, which is why back is handled separately below.
        ft.addToBackStack((String) null);
        ft.commit();

        EventTracker.trackEvent("event_goddess_match_room_help_show");
    }

    @Override
    public void onBackPressed() {
        // Finishing directly makes back leave the screen at once. The default would first pop the
        // back-stack entry, removing the web page and leaving an empty container.
        finish();
    }
}
