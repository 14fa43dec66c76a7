/*
 * Keeps one shared instance that shows the block dialog while InfoManager reports the account as
 * blocked and removes it otherwise. It also holds a list where screens register blocked-account
 * listeners.
 */
package com.galtavik.happy.module.dialog;

import android.content.Context;

import com.galtavik.happy.module.info.InfoManager;

import java.util.ArrayList;
import java.util.List;

public class DialogManager {
    private static DialogManager instance = null;

    private BlockDialog dialog = null;
    public List<OnDismissListener> dialogs = new ArrayList<>();

    private DialogManager() {
    }

    /**
     * Lazily creates the instance with a second check inside a class lock, so concurrent first
     * calls build one object.
     */
    public static DialogManager getInstance() {
        if (instance == null) {
            synchronized (DialogManager.class) {
                if (instance == null) {
                    instance = new DialogManager();
                }
            }
        }
        return instance;
    }

    public final void addDialog(OnDismissListener listener) {
        dialogs.add(listener);
    }

    public final void removeDialog(OnDismissListener listener) {
        dialogs.remove(listener);
    }

    public final void show(Context context) {
        if (InfoManager.isBlocked()) {
            // An existing BlockDialog is reused across calls, so its text and countdown come from
            // the time it was built.
            if (dialog == null) {
                dialog = new BlockDialog(context);
            }

            dialog.show();
            return;
        }

        dismiss();
    }

    public final void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            // Clearing the reference makes the next blocked show build a fresh dialog with current
            // block info.
            dialog = null;
        }
    }

    /**
     * Told when the account turns out blocked (the home screen checks each main info), so a
     * screen can end what it is doing before the block dialog shows.
     */
    public interface OnDismissListener {
        void onUserBlocked();
    }
}
