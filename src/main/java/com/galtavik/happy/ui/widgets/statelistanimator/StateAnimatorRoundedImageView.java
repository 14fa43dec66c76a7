package com.galtavik.happy.ui.widgets.statelistanimator;

import android.content.Context;
import android.util.AttributeSet;

import com.galtavik.happy.ui.widgets.drawable.RoundedImageView;

/**
 * A RoundedImageView that, before API 21, animates on press through a StateAnimatorList.
 */
public class StateAnimatorRoundedImageView extends RoundedImageView {

    private StateAnimatorList stateAnimatorList;

    public StateAnimatorRoundedImageView(Context context) {
        super(context);
    }

    public StateAnimatorRoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The animator list to follow; null keeps the platform's own state list animator.
     */
    public void setStateListAnimatorCompat(StateAnimatorList list) {
        stateAnimatorList = list;
        refreshDrawableState();
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        if (stateAnimatorList != null) {
            stateAnimatorList.setState(this, getDrawableState());
        }
    }
}
