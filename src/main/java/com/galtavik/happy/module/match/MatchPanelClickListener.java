/*
 * Click handler that hides the fragment's recharge view and, when isSend is true, sends message
 * 1006 carrying typeStr to the fragment's handler.
 */
package com.galtavik.happy.module.match;

import android.view.View;

final class MatchPanelClickListener implements View.OnClickListener {
    final boolean isSend;
    final MatchFragment msgTxt;
    final String typeStr;

    MatchPanelClickListener(MatchFragment matchFragment, boolean isSend, String str) {
        this.msgTxt = matchFragment;
        this.isSend = isSend;
        this.typeStr = str;
    }

    @Override
    public final void onClick(View view) {
        // The recharge view is hidden on every click, whatever the value of isSend.
        this.msgTxt.hideRechargeView();
        if (this.isSend) {
            this.msgTxt.handler.sendMessage(this.msgTxt.handler.obtainMessage(1006, this.typeStr));
        }
    }
}
