package com.galtavik.happy.module.chat.message;

import com.galtavik.happy.module.chat.content.adapter.model.ChatMessage;

import java.util.Comparator;

/**
 * Orders items by message date, oldest first.
 */
final class MessageLoader$5 implements Comparator<ChatMessage> {
    final MessageLoader loader;

    MessageLoader$5(final MessageLoader loader) {
        this.loader = loader;
    }

    @Override
    public final int compare(final ChatMessage first, final ChatMessage second) {
        // For example, first at 100 and second at 250 gives diff 150, so -1 is returned and first
        // sorts ahead. Only the sign of the long difference is returned, so no int narrowing
        // occurs.
        final long diff = second.getMessage().getDate().getMillis() - first.getMessage().getDate().getMillis();
        if (diff > 0L) {
            return -1;
        }
        if (diff < 0L) {
            return 1;
        }
        return 0;
    }
}
