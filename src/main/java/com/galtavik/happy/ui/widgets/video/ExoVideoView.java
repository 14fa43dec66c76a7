package com.galtavik.happy.ui.widgets.video;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The video view of the call and video screens.
 */
public class ExoVideoView extends VideoPlayerView {

    public ExoVideoView(Context context) {
        super(context);
    }

    public ExoVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
