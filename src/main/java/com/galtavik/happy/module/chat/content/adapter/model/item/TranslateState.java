/*
 * Progress of translating a message's text, from not started, through in progress, to success or
 * failure.
 */
package com.galtavik.happy.module.chat.content.adapter.model.item;

public enum  TranslateState {
    NoTranslate,
    Translating,
    TranslateSuccess,
    TranslateFailed
}
