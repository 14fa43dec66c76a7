/*
 * Click listener that logs a fixed rejected-dialog click event with the captured source and
 * target, then dismisses the dialog. No callback is involved.
 */
package com.galtavik.happy.module.live;

import android.view.View;

public final class HotChatDialog$3 implements View.OnClickListener {
	final String val$source;
	final String val$target;
	final android.support.v7.app.AlertDialog val$dialog;
	
	public HotChatDialog$3(String s, String s1, android.support.v7.app.AlertDialog b2) {
		super();
		this.val$source = s;
		this.val$target = s1;
		this.val$dialog = b2;
	}
	
    @Override
    public final void onClick(View v) {
        com.galtavik.happy.module.track.EventTracker.trackSourceTargetEvent("event_vip_chat_rejected_dialog_click_ok", this.val$source, this.val$target);
        this.val$dialog.dismiss();
    }
}
