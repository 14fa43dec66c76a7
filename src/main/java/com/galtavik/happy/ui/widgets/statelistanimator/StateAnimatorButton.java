package com.galtavik.happy.ui.widgets.statelistanimator;

import android.content.Context;
import android.util.AttributeSet;

import android.support.v7.widget.AppCompatButton;

/**
 * A AppCompatButton that, before API 21, animates on press through a StateAnimatorList.
 */
public class StateAnimatorButton extends AppCompatButton {

    private StateAnimatorList stateAnimatorList;

    public StateAnimatorButton(Context context) {
        super(context);
    }

    public StateAnimatorButton(Context context, AttributeSet attrs) {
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
