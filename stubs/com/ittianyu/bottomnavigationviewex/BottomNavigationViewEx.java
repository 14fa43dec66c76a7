/*
 * Stand-in for the BottomNavigationViewEx library (not served by any registry here): a
 * BottomNavigationView of support 28.0.0 with the extra setters the home bar calls, each done
 * through the support library's own view API.
 */
package com.ittianyu.bottomnavigationviewex;

import android.content.Context;
import android.support.design.bottomnavigation.LabelVisibilityMode;
import android.support.design.internal.BottomNavigationItemView;
import android.support.design.internal.BottomNavigationMenuView;
import android.support.design.widget.BottomNavigationView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class BottomNavigationViewEx extends BottomNavigationView {

    public BottomNavigationViewEx(Context context) {
        super(context);
    }

    public BottomNavigationViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shifting mode hides the labels of unselected items; off shows every label. */
    public void enableShiftingMode(boolean enable) {
        setLabelVisibilityMode(enable ? LabelVisibilityMode.LABEL_VISIBILITY_SELECTED
                : LabelVisibilityMode.LABEL_VISIBILITY_LABELED);
    }

    public void enableItemShiftingMode(boolean enable) {
        setItemHorizontalTranslationEnabled(enable);
    }

    /** Off: the selected label keeps the unselected label's size, so nothing scales. */
    public void enableAnimation(boolean enable) {
        if (!enable) {
            for (TextView label : labels()) {
                label.setTextSize(TypedValue.COMPLEX_UNIT_PX, labels().get(0).getTextSize());
            }
        }
    }

    public void setTextSize(float sp) {
        for (TextView label : labels()) {
            label.setTextSize(sp);
        }
    }

    public void setCurrentItem(int index) {
        setSelectedItemId(getMenu().getItem(index).getItemId());
    }

    public BottomNavigationItemView getBottomNavigationItemView(int index) {
        return (BottomNavigationItemView) menuView().getChildAt(index);
    }

    public void setClickEnabled(boolean enabled) {
        BottomNavigationMenuView menuView = menuView();
        for (int i = 0; i < menuView.getChildCount(); i++) {
            menuView.getChildAt(i).setClickable(enabled);
        }
    }

    private BottomNavigationMenuView menuView() {
        return (BottomNavigationMenuView) getChildAt(0);
    }

    private java.util.List<TextView> labels() {
        java.util.List<TextView> labels = new java.util.ArrayList<>();
        collectLabels(menuView(), labels);
        return labels;
    }

    private static void collectLabels(View view, java.util.List<TextView> labels) {
        if (view instanceof TextView) {
            labels.add((TextView) view);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectLabels(group.getChildAt(i), labels);
            }
        }
    }
}
