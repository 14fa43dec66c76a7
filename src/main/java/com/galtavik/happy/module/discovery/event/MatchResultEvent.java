package com.galtavik.happy.module.discovery.event;

import co.weldania.core.dao.User;
import co.weldania.core.events.EventType;
import co.weldania.core.types.WebIQResult;

/**
 * A match result as the match screen handles it: the server's WebIQResult and the matched user
 * it came with (null when the user was not loaded yet). Made from the chat bus's MatchResult
 * event, or by the match screen itself for a payment-required answer.
 */
public class MatchResultEvent {
    public EventType type;
    public WebIQResult result;
    public User userData;

    public MatchResultEvent(EventType type) {
        this.type = type;
    }

    public MatchResultEvent(EventType type, WebIQResult result, User userData) {
        this(type);
        this.result = result;
        this.userData = userData;
    }
}
