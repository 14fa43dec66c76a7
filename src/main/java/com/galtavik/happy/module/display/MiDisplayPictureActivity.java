package com.galtavik.happy.module.display;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.galtavik.happy.base.MiVideoChatActivity;
import com.galtavik.happy.databinding.ActivityDisplayPictureBinding;
import com.galtavik.happy.utility.ImageLoader;
import com.mecoo.chat.R;

/**
 * Shows one picture (a chat image or a profile avatar) full screen, growing out of the view that
 * was tapped. A tap on the picture closes it.
 */
public class MiDisplayPictureActivity extends MiVideoChatActivity<ActivityDisplayPictureBinding> {

    public static void start(Context context, View fromView, String source, String url) {
        Intent intent = new Intent(context, MiDisplayPictureActivity.class);
        intent.putExtra("source", source);
        intent.putExtra("url", url);
        ActivityOptionsCompat options = ActivityOptionsCompat.makeScaleUpAnimation(fromView, 0, 0, fromView.getWidth(), fromView.getHeight());
        ContextCompat.startActivity(context, intent, options.toBundle());
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_display_picture;
    }

    @Override
    public void initContent() {
        ImageLoader.load(binding.pictureView, getIntent().getStringExtra("url"));
        binding.pictureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
