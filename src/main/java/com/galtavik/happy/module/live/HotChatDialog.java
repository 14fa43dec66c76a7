/*
 * Static helpers for styling text and for resizing a dialog window; they share no state. The two
 * text methods build spans over a new builder made from the given string, and makeDialogFullscreen
 * changes the given dialog's window in place.
 */
package com.galtavik.happy.module.live;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.WindowManager;

import com.mecoo.chat.R;
import com.galtavik.happy.MiApp;
import com.galtavik.happy.utility.ResponseCallback;

public final class HotChatDialog {

  /** Colors the text between the first and the last double quote of the given string resource. */
  public static SpannableStringBuilder highlightQuotedText(int resId) {
    String string = MiApp.getInstance().getString(resId);
    // The span runs between the first and last quotes and excludes both: for Say "hi" now,
    // firstIdx is 4 and lastIdx is 7, so characters 5 and 6 (hi) are colored. With no quote, the
    // text comes back unstyled.
    int lastIdx = string.lastIndexOf("\"");
    int firstIdx = string.indexOf("\"");
    if (lastIdx >= 0 && firstIdx >= 0) {
      SpannableStringBuilder sb = new SpannableStringBuilder(string);
      sb.setSpan(new ForegroundColorSpan(Color.parseColor("#FFF54A6F")), firstIdx + 1, lastIdx,
          Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
      return sb;
    } else {
      return new SpannableStringBuilder(string);
    }
  }

  /** Replaces the "@" with an icon and colors and bolds the text up to the end of the contact. */
  public static CharSequence highlightMention(Context context, String string, String contact) {
    // For @Ann hi with contact Ann, the icon replaces index 0, bold covers 0 to 4 and the color
    // covers 1 to 4. String.valueOf turns a null contact into the text null.
    int index = string.indexOf("@");
    if (index >= 0) {
      int contactIndex = string.indexOf(String.valueOf(contact));
      SpannableStringBuilder sb = new SpannableStringBuilder(string);
      if (contactIndex >= 0) {
        sb.setSpan(new ForegroundColorSpan(Color.parseColor("#FFF54A6F")), contactIndex,
            contactIndex + String.valueOf(contact).length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        sb.setSpan(new StyleSpan(Typeface.BOLD), index, contactIndex + String.valueOf(contact).length(),
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
      }

      sb.setSpan(new ImageSpan(context, R.drawable.vm, ImageSpan.ALIGN_BOTTOM), index, index + 1,
          Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
      return sb;
    }
    return new SpannableString(string);
  }

  public static void makeDialogFullscreen(android.support.v7.app.AlertDialog dialog) {
    WindowManager.LayoutParams params = new WindowManager.LayoutParams();
    // Copying the current attributes first keeps every other window setting, and only the size
    // changes to match-parent in both directions.
    params.copyFrom(dialog.getWindow().getAttributes());
    params.width = WindowManager.LayoutParams.MATCH_PARENT;
    params.height = WindowManager.LayoutParams.MATCH_PARENT;
    dialog.getWindow().setAttributes(params);
    // The decor padding is removed and an empty ColorDrawable replaces the window background, so
    // the content reaches the window edges.
    dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
    dialog.getWindow().setBackgroundDrawable(new ColorDrawable());
  }

  public enum HotChatDialogType {
    ANCHOR_SEND, ANCHOR_RECEIVE, USER_SEND, USER_RECEIVE, REJECTED
  }

    /**
     * Click listener for a dialog button. It logs a tracking event from the three captured strings,
     * reports true to the callback when one was given, and then dismisses the captured dialog.
     */
    public static final class ConfirmClickListener implements View.OnClickListener {
    	final String source;
    	final String target;
    	final String extra;
    	final ResponseCallback callback;
    	final android.support.v7.app.AlertDialog dialog;

    	public ConfirmClickListener(String s, String s1, String s2, ResponseCallback r, android.support.v7.app.AlertDialog b2) {
    		super();
    		this.source = s;
    		this.target = s1;
    		this.extra = s2;
    		this.callback = r;
    		this.dialog = b2;
    	}

        @Override
        public final void onClick(View v) {
            com.galtavik.happy.module.track.EventTracker.trackSourceTargetEvent(this.source, this.target, this.extra);
            // A null callback is allowed, and the dialog is still tracked and dismissed.
            if(this.callback != null) {
                this.callback.onResponse(Boolean.valueOf(true));
            }

            this.dialog.dismiss();
        }
    }

    /**
     * Click listener that works like ConfirmClickListener but reports false. It logs the tracking event
     * from the three captured strings, passes false to the callback when one is present, and then
     * dismisses the dialog.
     */
    public static final class CancelClickListener implements View.OnClickListener {
    	final String source;
    	final String target;
    	final String extra;
    	final ResponseCallback callback;
    	final android.support.v7.app.AlertDialog dialog;

    	public CancelClickListener(String s, String s1, String s2, ResponseCallback r, android.support.v7.app.AlertDialog b2) {
    		super();
    		this.source = s;
    		this.target = s1;
    		this.extra = s2;
    		this.callback = r;
    		this.dialog = b2;
    	}

        @Override
        public final void onClick(View v) {
            com.galtavik.happy.module.track.EventTracker.trackSourceTargetEvent(this.source, this.target, this.extra);
            // Without a callback, only tracking and dismissal happen.
            if(this.callback != null) {
                this.callback.onResponse(Boolean.valueOf(false));
            }

            this.dialog.dismiss();
        }
    }

    /**
     * Click listener that logs a fixed rejected-dialog click event with the captured source and
     * target, then dismisses the dialog. No callback is involved.
     */
    public static final class RejectOkListener implements View.OnClickListener {
    	final String source;
    	final String target;
    	final android.support.v7.app.AlertDialog dialog;

    	public RejectOkListener(String s, String s1, android.support.v7.app.AlertDialog b2) {
    		super();
    		this.source = s;
    		this.target = s1;
    		this.dialog = b2;
    	}

        @Override
        public final void onClick(View v) {
            com.galtavik.happy.module.track.EventTracker.trackSourceTargetEvent("event_vip_chat_rejected_dialog_click_ok", this.source, this.target);
            this.dialog.dismiss();
        }
    }
}
