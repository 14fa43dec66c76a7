/*
 * Hosts a VideoDetailFragment for one anchor video, with a visible close button that finishes the
 * activity. start puts the video info, purchase context and source into the intent. initContent
 * reads them back to build the fragment, and onUserInfoLoaded rebuilds it.
 */
package com.galtavik.happy.module.mine;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import co.weldania.core.types.AnchorVideoInfo;

import com.galtavik.happy.databinding.ActivityBaseFragmentBinding;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.live.fragment.VideoDetailFragment;

public class MiVideoActivity extends MiBaseFragmentActivity {

    public static void start(
            Context context,
            AnchorVideoInfo videoInfo,
            String purchaseContext,
            String source) {
        // With no video info nothing is started, so this path never launches the activity without
        // a "videoInfo" extra.
        if (videoInfo == null) {
            return;
        }
        Intent intent = new Intent(context, MiVideoActivity.class);
        intent.putExtra("videoInfo", videoInfo);
        // The purchase context travels under the "EXTRA_CONTACT" key, which initContent reads back
        // with the same key.
        intent.putExtra("EXTRA_CONTACT", purchaseContext);
        intent.putExtra("source", source);
        context.startActivity(intent);
    }

    @Override
    public void initContent() {
        ((ActivityBaseFragmentBinding) binding).closeButton.setVisibility(View.VISIBLE);
        ((ActivityBaseFragmentBinding) binding).closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        AnchorVideoInfo videoInfo = getIntent().getParcelableExtra("videoInfo");
        VideoDetailFragment videoFragment = VideoDetailFragment.newInstance(
                videoInfo,
                getIntent().getStringExtra("EXTRA_CONTACT"),
                getIntent().getStringExtra("source"));
        showFragment(videoFragment);
    }

    @Override
    public void onUserInfoLoaded(VCProto.UserInfo userInfo) {
        initContent();
    }
}
