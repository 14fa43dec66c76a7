/*
 * Confirm-button handler for showConfirmDialog: it always dismisses the dialog first, then passes
 * the Runnable to LiveUtils.runIfNotNull.
 */
package com.galtavik.happy.module.live;

import android.support.v7.app.AlertDialog;
import android.view.View;

final class LiveDialogs$7
        implements View.OnClickListener
{
    final AlertDialog dialog;
    final Runnable runnable;

    LiveDialogs$7(AlertDialog dialog1, Runnable runnable1)
    {
        dialog = dialog1;
        runnable = runnable1;
    }

    @Override
    public final void onClick(View view)
    {
        dialog.dismiss();
        LiveUtils.runIfNotNull(runnable);
    }
}
