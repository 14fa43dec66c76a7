package com.galtavik.happy.ui.widgets;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * The image of a chat picture or video message.
 */
public class MultiLayerImageView extends AppCompatImageView {

    public MultiLayerImageView(Context context) {
        super(context);
    }

    public MultiLayerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
