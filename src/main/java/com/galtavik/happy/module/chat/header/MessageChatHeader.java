package com.galtavik.happy.module.chat.header;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Locale;

/**
 * The chat screen's title: the peer's name and, when known, the peer's country.
 */
public class MessageChatHeader extends LinearLayout {
    private final TextView nameView;
    private final TextView countryView;

    public MessageChatHeader(Context context) {
        this(context, null);
    }

    public MessageChatHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        nameView = new TextView(context);
        nameView.setTextSize(17);
        countryView = new TextView(context);
        countryView.setTextSize(12);
        countryView.setVisibility(GONE);
        addView(nameView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(countryView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setTargetName(String name) {
        nameView.setText(name);
    }

    /** Shows the country's name for its ISO code; hidden for none. */
    public void setCountry(String countryCode) {
        if (TextUtils.isEmpty(countryCode)) {
            countryView.setVisibility(GONE);
            return;
        }
        countryView.setText(new Locale("", countryCode).getDisplayCountry());
        countryView.setVisibility(VISIBLE);
    }
}
