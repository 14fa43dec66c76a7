/*
 * Click handler that dismisses its captured dialog and then runs the captured Runnable, skipping
 * the run when that Runnable is null.
 */
package com.galtavik.happy.module.live;

import android.support.v7.app.AlertDialog;
import android.view.View;

public final class LiveDialogs$3
        implements View.OnClickListener
{
    final AlertDialog dialog;
    final Runnable runnable;

    public LiveDialogs$3(AlertDialog dialog1, Runnable runnable1)
    {
        dialog = dialog1;
        runnable = runnable1;
    }

    @Override
    public final void onClick(View view)
    {
        dialog.dismiss();
        if (runnable != null)
        {
            runnable.run();
        }
    }
}
