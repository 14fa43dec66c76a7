/*
 * Renders a centered system-style message by inflating "ab__msg_middle" and showing the model's
 * content as small text.
 */
package com.miraro.chatbot.view.view;

import android.content.Context;
import android.widget.TextView;

import com.miraro.chatbot.model.ChatMessage;
import com.miraro.chatbot.utils.ResourceUtils;

public final class MiddleMessageView extends BaseLayoutView {
   private TextView messageText;

   public MiddleMessageView(Context context, ChatMessage model) {
      super(context, model, "ab__msg_middle");
   }

   @Override
   protected final void initViews() {
      this.messageText = (TextView)this.rootLayout.findViewById(ResourceUtils.getIdentifier(this.context, "id", "ab__msg_middle_text"));
   }

   @Override
   protected final void bindData() {
      // Only content is shown; every other model field is ignored, and the text size is fixed at
      // 10.
      this.messageText.setText(this.model.content);
      this.messageText.setTextSize(10.0F);
   }
}
