package com.galtavik.happy.ui.widgets;

import android.content.Context;
import android.widget.Toast;

/**
 * The app's short messages, shown as toasts from the application context so they outlive the
 * screen that asked.
 */
public final class LBEToast {

    private LBEToast() {
    }

    public static Toast makeText(Context context, CharSequence text, int duration) {
        return Toast.makeText(context.getApplicationContext(), text, duration);
    }

    public static Toast makeText(Context context, int resId, int duration) {
        return makeText(context, context.getResources().getText(resId), duration);
    }
}
