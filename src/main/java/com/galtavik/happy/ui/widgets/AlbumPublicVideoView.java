package com.galtavik.happy.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The profile's public video strip.
 */
public class AlbumPublicVideoView<T> extends AlbumVideoView<T> {

    public AlbumPublicVideoView(Context context) {
        super(context);
    }

    public AlbumPublicVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
