/*
 * Success callback for translating one TextMessage: it stores the returned text on both the item
 * and its wrapped message, or marks the item failed, then publishes the state.
 */
package com.galtavik.happy.module.chat.message;

import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.chat.content.adapter.model.item.TextMessage;
import com.galtavik.happy.module.chat.content.adapter.model.item.TranslateState;

import io.reactivex.functions.Consumer;

final class ChatSettings$2 implements Consumer {
  final ChatSettings settings;
  final TextMessage message;

  ChatSettings$2(ChatSettings chatSettings, TextMessage textMessage) {
    settings = chatSettings;
    message = textMessage;
  }

  @Override
  public final void accept(Object obj) throws Exception {
    VCProto.TranslateResponse response = (VCProto.TranslateResponse) obj;
    // A null response or any status other than 1 counts as failure, and translatedText is left
    // unchanged; the success path needs getMessage() to be non-null.
    if (response == null || response.status != 1) {
      ChatSettings.notifyTranslateState(message, TranslateState.TranslateFailed);
    } else {
      message.translatedText = response.translatedText;
      message.getMessage().setTranslateText_sns(response.translatedText);
      ChatSettings.notifyTranslateState(message, TranslateState.TranslateSuccess);
    }
  }
}
