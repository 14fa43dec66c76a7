package com.galtavik.happy.module.chat;

import co.weldania.core.events.a_2;
import io.reactivex.functions.Predicate;

public final class ChatEventFilter {

    /**
     * For use in an Rx filter. Only events for which isDisplayable is true pass.
     */
    public static Predicate<a_2> filter() {
        return new Predicate<a_2>() {
            @Override
            public boolean test(a_2 chatEvent) throws Exception {
                return isDisplayable(chatEvent);
            }
        };
    }

    /**
     * 判断事件是否需要显示。满足下列条件，不显示：
     * <li> 事件不完整
     * <li> 消息类型为 18
     */
    private static boolean isDisplayable(a_2 chatEvent) throws Exception {
        // Events that are null or have a null b are dropped instead of throwing.
        if (chatEvent == null || chatEvent.b == null)
            return false;
        return chatEvent.b.getType().intValue() != 18;
    }
}
