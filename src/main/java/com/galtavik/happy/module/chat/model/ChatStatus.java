package com.galtavik.happy.module.chat.model;

import com.galtavik.happy.module.api.protocol.nano.VCProto;

/**
 * A sticker or material (type 2 for a sticker): the material, its local file, its category's
 * package and order, whether it is free, and when sent in a chat its price, whether it uses a
 * free message and whether the sender has coins. Built with builder().
 */
public class ChatStatus implements MessageModel {
    public final int type;
    public final VCProto.Material material;
    public final String path;
    public final String packageUrl;
    public final boolean free;
    public final int priority;
    public final int price;
    public boolean useFreeMessage;
    public boolean hasCoins;

    ChatStatus(Builder builder) {
        type = builder.type;
        material = builder.material;
        path = builder.path;
        packageUrl = builder.packageUrl;
        free = builder.free;
        priority = builder.priority;
        price = builder.price;
        useFreeMessage = builder.useFreeMessage;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public int getType() {
        return type;
    }

    public static final class Builder {
        public int type = 2;
        public VCProto.Material material;
        public String path;
        public String packageUrl;
        public boolean free;
        public int priority;
        public int price;
        public boolean useFreeMessage;

        public ChatStatus build() {
            return new ChatStatus(this);
        }
    }
}
