/*
 * Dismiss-then-run handler that showConfirmDialog builds with a null Runnable for its cancel
 * button; that null reaches LiveUtils.runIfNotNull after the dismissal.
 */
package com.galtavik.happy.module.live;

import android.support.v7.app.AlertDialog;
import android.view.View;

final class LiveDialogs$8
        implements View.OnClickListener
{
    final AlertDialog dialog;
    final Runnable runnable;

    LiveDialogs$8(AlertDialog dialog1, Runnable runnable1)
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
