package com.miraro.chatbot.view.view;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.miraro.chatbot.view.ActivityTracker;

/**
 * Span over one matched URL in message text. A tap opens that URL, with empty parameters, in the
 * tracked activity and fragment.
 */
final class LeftMessageView$7 extends ClickableSpan {
   final LeftMessageView this$0;
   final String val$url;

   LeftMessageView$7(LeftMessageView outer, String url) {
      this.this$0 = outer;
      this.val$url = url;
   }

   @Override
   public final void onClick(View widget) {
      if(ActivityTracker.getChatMainActivity() != null) {
         ActivityTracker.getChatMainActivity().openWebUrl(0, 90, 620, 853, this.val$url, "", 0);
      }

      if(ActivityTracker.getChatFragment() != null) {
         ActivityTracker.getChatFragment().openWebPage(0, 90, 620, 853, this.val$url, "", 0);
      }

   }

   @Override
   public final void updateDrawState(TextPaint textpaint) {
      // Overrides the default drawing, so the link shows in this colour without an underline.
      textpaint.setColor(Color.parseColor("#2960d9"));
   }
}
