/*
 * Runnable bound to one TextMessage. When run, it sets translatedText to the message's content
 * followed by a fixed suffix, then reports TranslateSuccess through
 * ChatSettings.notifyTranslateState.
 */
package com.galtavik.happy.module.chat.message;

import com.galtavik.happy.module.chat.content.adapter.model.item.TextMessage;
import com.galtavik.happy.module.chat.content.adapter.model.item.TranslateState;

final class ChatSettings$1 implements Runnable {
  final ChatSettings settings;
  final TextMessage message;

  ChatSettings$1(ChatSettings chatSettings, TextMessage textMessage) {
    settings = chatSettings;
    message = textMessage;
  }

  @Override
  public final void run() {
    message.translatedText = String.format("%s has been translated.", message.text);
    ChatSettings.notifyTranslateState(message, TranslateState.TranslateSuccess);
  }
}
