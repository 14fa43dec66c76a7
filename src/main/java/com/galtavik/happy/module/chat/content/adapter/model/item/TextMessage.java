/*
 * Text row with translation data: original and translated text, source and target languages, a
 * translated flag, and progress starting at NoTranslate.
 */
package com.galtavik.happy.module.chat.content.adapter.model.item;

import com.galtavik.happy.module.chat.content.adapter.model.ChatMessage;

public class TextMessage extends ChatMessage {
    public String originalText = null;
    public String translatedText = null;
    public TranslateState translateState = TranslateState.NoTranslate;
    public String sourceLang = null;
    public String targetLang = null;

    public boolean translated;
}
