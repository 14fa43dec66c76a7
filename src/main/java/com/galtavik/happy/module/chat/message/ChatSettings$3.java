/*
 * Error-path callback for one TextMessage: it ignores whatever value it receives and always marks
 * the message TranslateFailed through ChatSettings.notifyTranslateState, which also saves it when
 * it wraps a message.
 */
package com.galtavik.happy.module.chat.message;

import com.galtavik.happy.module.chat.content.adapter.model.item.TextMessage;
import com.galtavik.happy.module.chat.content.adapter.model.item.TranslateState;

import io.reactivex.functions.Consumer;

final class ChatSettings$3 implements Consumer {
  final ChatSettings settings;
  final TextMessage message;

  ChatSettings$3(ChatSettings chatSettings, TextMessage textMessage) {
    settings = chatSettings;
    message = textMessage;
  }

  @Override
  public final void accept(Object obj) throws Exception {
    ChatSettings.notifyTranslateState(message, TranslateState.TranslateFailed);
  }
}
