/*
 * Chat row holding a translation: source text, translated text, target language, an error message,
 * and progress as a TranslateState starting at NoTranslate.
 */
package com.galtavik.happy.module.chat.content.adapter.model.item;

import com.galtavik.happy.module.chat.content.adapter.model.ChatMessage;

public class FriendsActionMessage extends ChatMessage {
    public String translatedText = null;
    private String sourceText = null;
    private TranslateState translateState = TranslateState.NoTranslate;
    private String targetLanguage = null;
    private String errorMessage = null;
}
