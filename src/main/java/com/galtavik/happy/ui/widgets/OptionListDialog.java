package com.galtavik.happy.ui.widgets;

import android.app.AlertDialog;
import android.content.Context;

import java.util.List;

/**
 * A list of choices; tapping one closes the list and reports its position.
 */
public class OptionListDialog {

    private final AlertDialog.Builder builder;

    public OptionListDialog(Context context, List<String> options, final OnItemSelectedListener listener) {
        builder = new AlertDialog.Builder(context)
                .setItems(options.toArray(new CharSequence[0]), (d, which) -> listener.onItemSelected(which));
    }

    /**
     * Adds a cancel button under the choices.
     */
    public void setShowCancel(boolean showCancel) {
        builder.setNegativeButton(showCancel ? builder.getContext().getText(android.R.string.cancel) : null, null);
    }

    public void show() {
        builder.show();
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int position);
    }
}
