package com.galtavik.happy.module.chat.model;

import com.galtavik.happy.module.api.protocol.nano.VCProto;

/**
 * A gift to send from the gift panel (type 3): the prop, its id and price, where the tap came
 * from, the demand-gift message it answers (if any), and for an anchor's ask-for request the
 * count asked for.
 */
public class ChatRequest implements MessageModel {
    public int type = 3;
    public VCProto.VPBProp prop;
    public String propId;
    public int gemsPrice;
    public String source;
    public String sourceMessageId;
    public boolean askForAnchor;
    public int amount = 1;

    @Override
    public int getType() {
        return type;
    }
}
