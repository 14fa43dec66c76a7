/*
 * The "loading older messages" row shown at the top of the chat while a history page loads.
 */
package com.galtavik.happy.module.chat.content.adapter.model.item;

import com.galtavik.happy.module.chat.content.adapter.model.ChatMessage;

public class LoadingMessage extends ChatMessage {
}
