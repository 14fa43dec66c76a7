/*
 * The click listeners of the hang-up confirmation dialog: confirm dismisses the dialog and runs the
 * hang-up task, cancel only dismisses it.
 */
package com.galtavik.happy.module.live;

import android.support.v7.app.AlertDialog;
import android.view.View;

public final class HangupDialogHelper {

    private HangupDialogHelper() {
    }

    /**
     * Click handler that dismisses its captured dialog and then runs the captured Runnable, skipping
     * the run when that Runnable is null.
     */
    public static final class ConfirmListener
            implements View.OnClickListener
    {
        final AlertDialog dialog;
        final Runnable runnable;

        public ConfirmListener(AlertDialog dialog1, Runnable runnable1)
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

    /**
     * Click handler that only dismisses the dialog it was built with; it carries no callback.
     */
    public static final class CancelListener
            implements View.OnClickListener
    {
        final AlertDialog dialog;

        public CancelListener(AlertDialog dialog1)
        {
            dialog = dialog1;
        }

        @Override
        public final void onClick(View view)
        {
            dialog.dismiss();
        }
    }
}
