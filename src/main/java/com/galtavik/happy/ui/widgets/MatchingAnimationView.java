package com.galtavik.happy.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The animation of the match screen while a match is looked for. cancel stops whatever animation
 * runs on it (a view animation or a property animation), leaving the view where it is.
 */
public class MatchingAnimationView extends View {
    public MatchingAnimationView(Context context) {
        super(context);
    }

    public MatchingAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MatchingAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void cancel() {
        animate().cancel();
        clearAnimation();
    }
}
