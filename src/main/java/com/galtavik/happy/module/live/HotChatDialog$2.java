/*
 * Click listener that works like HotChatDialog$1 but reports false. It logs the tracking event
 * from the three captured strings, passes false to the callback when one is present, and then
 * dismisses the dialog.
 */
package com.galtavik.happy.module.live;

import android.view.View;

import com.galtavik.happy.utility.ResponseCallback;

public final class HotChatDialog$2 implements View.OnClickListener {
	final String val$source;
	final String val$target;
	final String val$extra;
	final ResponseCallback val$callback;
	final android.support.v7.app.AlertDialog val$dialog;
	
	public HotChatDialog$2(String s, String s1, String s2, ResponseCallback r, android.support.v7.app.AlertDialog b2) {
		super();
		this.val$source = s;
		this.val$target = s1;
		this.val$extra = s2;
		this.val$callback = r;
		this.val$dialog = b2;
	}
	
    @Override
    public final void onClick(View v) {
        com.galtavik.happy.module.track.EventTracker.trackSourceTargetEvent(this.val$source, this.val$target, this.val$extra);
        // Without a callback, only tracking and dismissal happen.
        if(this.val$callback != null) {
            this.val$callback.onResponse(Boolean.valueOf(false));
        }

        this.val$dialog.dismiss();
    }
}
