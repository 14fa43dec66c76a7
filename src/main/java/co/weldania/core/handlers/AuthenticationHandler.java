package co.weldania.core.handlers;

import android.content.SharedPreferences;

import co.weldania.core.ChatSdk;
import co.weldania.core.types.AccountDetails;
import co.weldania.xmpp.XMPPManager;
import co.weldania.xmpp.iq.GiftMessageExtensionElement;

import io.reactivex.Completable;
import io.reactivex.functions.Action;

import org.jivesoftware.smack.StanzaListener;
import org.jivesoftware.smack.filter.MessageTypeFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Stanza;

/**
 * Logs the user in and out. The current user's jid is kept in the chat preferences, so it is
 * known before the next login.
 */
public class AuthenticationHandler {

    private static final String KEY_CURRENT_USER = "current_user_entity_id";

    public String getCurrentUserEntityID() {
        return preferences().getString(KEY_CURRENT_USER, null);
    }

    /**
     * Logs in as b@d with password c. Once in, the user becomes the current user and chat
     * messages arriving on the new connection go to the thread handler.
     */
    public Completable authenticate(AccountDetails details) {
        final String jid = details.d == null ? details.b : details.b + "@" + details.d;
        return XMPPManager.shared().login(jid, details.c).andThen(Completable.fromAction(new Action() {
            @Override
            public void run() throws Exception {
                preferences().edit().putString(KEY_CURRENT_USER, jid).apply();
                XMPPManager.shared().getConnection().addAsyncStanzaListener(new StanzaListener() {
                    @Override
                    public void processStanza(Stanza stanza) {
                        Message message = (Message) stanza;
                        if (message.getExtension(GiftMessageExtensionElement.ELEMENT,
                                GiftMessageExtensionElement.NAMESPACE) == null) {
                            ChatSdk.threadManager().messageReceived(message);
                        }
                    }
                }, MessageTypeFilter.CHAT);
                // Fetched here, off Smack's reader thread, so isBlocked reads the cached list.
                ChatSdk.blocking().isBlocked(jid);
            }
        }));
    }

    public Completable logout() {
        return XMPPManager.shared().logout().andThen(Completable.fromAction(new Action() {
            @Override
            public void run() throws Exception {
                preferences().edit().remove(KEY_CURRENT_USER).apply();
            }
        }));
    }

    private static SharedPreferences preferences() {
        return co.weldania.core.e.a_2.a().b();
    }
}
