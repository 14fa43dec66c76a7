package com.galtavik.happy.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.galtavik.happy.ui.widgets.video.VideoPlayerView;

/**
 * The video at the top of a user's profile.
 */
public class DetailVideoView extends VideoPlayerView {

    public DetailVideoView(Context context) {
        super(context);
    }

    public DetailVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
