package co.weldania.xmpp.listeners;

import org.jivesoftware.smack.packet.Message;

/**
 * Receives the help-chat messages that arrive as items on the help pubsub node
 * (AnchorPublishMessage hands each one over).
 */
public interface HelpChatMessageListener {
    void processMessage(Message message);
}
