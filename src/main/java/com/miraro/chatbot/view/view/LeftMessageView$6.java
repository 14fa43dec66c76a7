package com.miraro.chatbot.view.view;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.miraro.chatbot.view.ActivityTracker;

/**
 * Span covering the form title. A tap opens the whole message content as the page URL, through the
 * activity and the fragment when each is tracked.
 */
final class LeftMessageView$6 extends ClickableSpan {
   final LeftMessageView this$0;

   LeftMessageView$6(LeftMessageView outer) {
      this.this$0 = outer;
   }

   @Override
   public final void onClick(View widget) {
      if(ActivityTracker.getChatMainActivity() != null) {
         ActivityTracker.getChatMainActivity().openWebUrl(0, 90, 620, 853, this.this$0.model.content, "", 0);
      }

      if(ActivityTracker.getChatFragment() != null) {
         ActivityTracker.getChatFragment().openWebPage(0, 90, 620, 853, this.this$0.model.content, "", 0);
      }

   }

   @Override
   public final void updateDrawState(TextPaint textpaint) {
      // Overrides the default drawing, so the title shows in this colour without an underline.
      textpaint.setColor(Color.parseColor("#2960d9"));
   }
}
