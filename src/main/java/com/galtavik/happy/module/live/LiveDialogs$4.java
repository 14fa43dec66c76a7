/*
 * Click handler that only dismisses the dialog it was built with; it carries no callback.
 */
package com.galtavik.happy.module.live;

import android.support.v7.app.AlertDialog;
import android.view.View;

public final class LiveDialogs$4
        implements View.OnClickListener
{
    final AlertDialog dialog;

    public LiveDialogs$4(AlertDialog dialog1)
    {
        dialog = dialog1;
    }

    @Override
    public final void onClick(View view)
    {
        dialog.dismiss();
    }
}
