package co.weldania.xmpp;

import android.content.Context;

import co.weldania.core.ChatSdk;

/**
 * Switches the chat SDK's XMPP side on: XMPPManager takes the server's address from the manifest,
 * and help-chat messages from the help pubsub node go to the thread handler like any chat message.
 */
public class XMPPModule {

    public static void activate(Context context) {
        XMPPManager.shared().init(context);
        XMPPManager.shared().helpChatManager().getChatListeners()
                .add(message -> ChatSdk.threadManager().messageReceived(message));
    }
}
