package com.galtavik.happy.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The title bar of a user's profile: the user's name, the back and confirm icons the profile
 * chooses, and a VIP mark after the name.
 */
public class DetailToolbar extends Toolbar {

    private CharSequence title = "";
    private boolean vip;

    public DetailToolbar(Context context) {
        this(context, null);
    }

    public DetailToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTbTitle(String title) {
        this.title = title == null ? "" : title;
        showTitle();
    }

    public void setTbTitleColor(int color) {
        titleView.setTextColor(color);
        backView.setTextColor(color);
    }

    public void setVip(boolean vip) {
        this.vip = vip;
        showTitle();
    }

    public void setBackResource(int resId) {
        backView.setText("");
        backView.setBackgroundResource(resId);
    }

    public void setConfirmResource(int resId) {
        setConfirmIconRes(resId);
    }

    public void setOnConfirmClickListener(OnClickListener listener) {
        confirmView.setOnClickListener(listener);
    }

    private void showTitle() {
        titleView.setText(vip ? title + " \u2605" : title);
    }
}
