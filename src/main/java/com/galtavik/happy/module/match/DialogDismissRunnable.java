/*
 * Closes whichever of the fragment's four dialogs is currently showing, checking each for null and
 * visibility first, so it can be posted at any point in the fragment's life.
 */
package com.galtavik.happy.module.match;

final class DialogDismissRunnable implements Runnable {
    final MatchFragment id;

    DialogDismissRunnable(MatchFragment matchFragment) {
        this.id = matchFragment;
    }

    @Override
    public final void run() {
        // An IllegalArgumentException from any dismiss ends the run, so dialogs later in the
        // sequence stay open.
        try {
            if (!(this.id.randomMatchManager == null || this.id.randomMatchManager.getDialog() == null || !this.id.randomMatchManager.getDialog().isShowing())) {
                // The DialogFragments use dismissAllowingStateLoss, which does not throw when the
                // fragment state has already been saved.
                this.id.randomMatchManager.dismissAllowingStateLoss();
            }
            if (!(this.id.activeDialog == null || !this.id.activeDialog.isShowing())) {
                this.id.activeDialog.dismiss();
            }
            if (!(this.id.reportDialog == null || this.id.reportDialog.getDialog() == null || !this.id.reportDialog.getDialog().isShowing())) {
                this.id.reportDialog.dismissAllowingStateLoss();
            }
            if (this.id.rechargeDialog != null && this.id.rechargeDialog.isShowing()) {
                this.id.rechargeDialog.dismiss();
            }
        } catch (IllegalArgumentException e) {
        }
    }
}
