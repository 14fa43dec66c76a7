package com.galtavik.happy.module.discovery.model;

/**
 * One anchor on the say-hi (greet) screen: the anchor and the greeting text the server offers for
 * it, with the text's id (reported when the greeting is sent).
 */
public class GreetItem {
    public final CloudAnchorModel model;
    public final String msgId;
    public final String msgContent;

    public GreetItem(CloudAnchorModel model, String msgId, String msgContent) {
        this.model = model;
        this.msgId = msgId;
        this.msgContent = msgContent;
    }
}
