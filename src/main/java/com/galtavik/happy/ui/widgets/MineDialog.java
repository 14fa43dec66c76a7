package com.galtavik.happy.ui.widgets;

import android.app.Dialog;
import android.content.Context;

/**
 * The dialog behind the Me screen's dialog entry. No layout or text for it is named in the app,
 * so it opens empty.
 */
public class MineDialog extends Dialog {

    public MineDialog(Context context) {
        super(context);
    }
}
