/*
 * Supplies an RxJava predicate that passes a chat event only when the event and its message are
 * both present and the message type is not 18; each call returns a new, stateless predicate.
 */
package com.galtavik.happy.module.chat;

import co.weldania.core.events.ChatEvent;
import io.reactivex.functions.Predicate;

public final class ChatEventFilter {

    public static Predicate<ChatEvent> filter() {
        return new Predicate<ChatEvent>() {
            @Override
            public boolean test(ChatEvent chatEvent) throws Exception {
                return isDisplayable(chatEvent);
            }
        };
    }

    /**
     * 判断事件是否需要显示。满足下列条件，不显示：
     * <li> 事件不完整
     * <li> 消息类型为 18
     */
    private static boolean isDisplayable(ChatEvent chatEvent) throws Exception {
        if (chatEvent == null || chatEvent.message == null)
            return false;
        // getType() is unboxed through intValue(), so the comparison is by number and not by
        // object identity.
        return chatEvent.message.getType().intValue() != 18;
    }
}
