/*
 * A thin activity that shows the video history pager fragment under a titled toolbar, opened
 * through start from any Context.
 */
package com.galtavik.happy.module.messages;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentTransaction;

import com.mecoo.chat.R;
import com.galtavik.happy.base.MiVideoChatActivity;
import com.galtavik.happy.databinding.ActivityVideoHistoryBinding;
import com.galtavik.happy.module.messages.videohistory.VideoHistoryPagerFragment;

public class VideoHistoryActivity extends MiVideoChatActivity<ActivityVideoHistoryBinding> {

    public static void start(Context context) {
        context.startActivity(new Intent(context, VideoHistoryActivity.class));
    }

    @Override
    public final String getPageName() {
        return "video_history";
    }

    @Override
    public final int getContentLayoutId() {
        return R.layout.bf;
    }

    @Override
    public final void initContent() {
        binding.toolbar.setTbTitle(R.string.a08);

        VideoHistoryPagerFragment videoHistoryPagerFragment = VideoHistoryPagerFragment.newInstance();
        // Each initContent run replaces whatever fragment sits in the container with a new pager
        // fragment. The custom animations are set before replace so that they apply to it.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.u, R.anim.v);
        transaction.replace(R.id.kn, videoHistoryPagerFragment);
        transaction.commit();
    }


}
