/*
 * Text row with translation data: the text (ChatMessage.text), its translation, source and target languages, a
 * translated flag, and progress starting at NoTranslate.
 */
package com.galtavik.happy.module.chat.content.adapter.model.item;

import com.galtavik.happy.module.chat.content.adapter.model.ChatMessage;

public class TextMessage extends ChatMessage {
    public String translatedText = null;
    /** Action of a system text (friend request and so on), its jid, and the sensitive-word flag. */
    public String textAction = null;
    public String textJid = null;
    public boolean containSensitive = false;
    /** Passed on when the text is sent again. */
    public boolean sendFlag = false;
    public TranslateState translateState = TranslateState.NoTranslate;
    public String sourceLang = null;
    public String targetLang = null;

    public boolean translated;
}
