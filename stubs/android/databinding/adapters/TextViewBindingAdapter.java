/*
 * Stand-in for android.databinding.adapters.TextViewBindingAdapter from the data-binding adapters
 * library, which no registry serves at a version that fits library 1.3.1. Only the static methods
 * the app's binding classes call.
 */
package android.databinding.adapters;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.TextView;

public class TextViewBindingAdapter {

    /** Sets the text unless the view already shows the same characters (keeps selection and scroll). */
    public static void setText(TextView view, CharSequence text) {
        if (!TextUtils.equals(view.getText(), text)) {
            view.setText(text);
        }
    }

    /** Puts the drawable at the start side (left, or right in RTL) and keeps the other three. */
    public static void setDrawableStart(TextView view, Drawable drawable) {
        Drawable[] drawables = view.getCompoundDrawablesRelative();
        view.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, drawables[1], drawables[2], drawables[3]);
    }
}
