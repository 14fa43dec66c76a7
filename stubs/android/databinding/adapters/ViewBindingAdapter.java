/*
 * Stand-in for android.databinding.adapters.ViewBindingAdapter from the data-binding adapters
 * library, which no registry serves at a version that fits library 1.3.1. Only the static method
 * the app's binding classes call.
 */
package android.databinding.adapters;

import android.graphics.drawable.Drawable;
import android.view.View;

public class ViewBindingAdapter {

    public static void setBackground(View view, Drawable drawable) {
        view.setBackground(drawable);
    }
}
