package com.miraro.chatbot.protocol;

import java.util.LinkedHashMap;
import java.util.Map;

/** Something the chat sends to the help-desk service: its kind and its fields, as a form. */
public abstract class ChatPacket {
    private final Map<String, String> fields = new LinkedHashMap<>();

    protected ChatPacket(String kind) {
        fields.put("kind", kind);
    }

    protected final void put(String name, String value) {
        fields.put(name, value == null ? "" : value);
    }

    public final Map<String, String> getFields() {
        return fields;
    }
}
