package com.galtavik.happy.ui.widgets;

import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.galtavik.happy.databinding.DialogBottomBinding;
import com.mecoo.chat.R;

/**
 * A dialog that rises from the bottom of the screen, full width. The frame is the dialog_bottom
 * layout; each dialog puts its own view, from createView, into baseBinding.container.
 */
public abstract class BaseBottomDialog {

    protected final Context context;
    protected final Dialog dialog;
    protected final DialogBottomBinding baseBinding;

    public BaseBottomDialog(Context context) {
        this.context = context;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        baseBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_bottom, null, false);
        View content = createView(baseBinding.container);
        baseBinding.container.addView(content);
        dialog.setContentView(baseBinding.getRoot());
        dialog.setCancelable(isCancelable());
        dialog.setCanceledOnTouchOutside(isCancelable() && isDismissOnOutsideTouch());
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * The dialog's own view, made for the given parent (not yet added to it).
     */
    public abstract View createView(ViewGroup parent);

    /**
     * Whether back closes the dialog.
     */
    public boolean isCancelable() {
        return true;
    }

    /**
     * Whether a tap outside closes the dialog.
     */
    public boolean isDismissOnOutsideTouch() {
        return true;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
