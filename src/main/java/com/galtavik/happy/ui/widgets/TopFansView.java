package com.galtavik.happy.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * The avatars of a user's top fans, in a row.
 */
public class TopFansView extends LinearLayout {

    public TopFansView(Context context) {
        this(context, null);
    }

    public TopFansView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL | Gravity.END);
    }

    public void setData(String[] avatarUrls) {
        removeAllViews();
        int size = (int) (28 * getResources().getDisplayMetrics().density);
        for (String url : avatarUrls) {
            ImageView avatar = new ImageView(getContext());
            LayoutParams params = new LayoutParams(size, size);
            params.setMarginStart(size / 7);
            addView(avatar, params);
            Glide.with(avatar).load(url).apply(RequestOptions.circleCropTransform()).into(avatar);
        }
    }
}
