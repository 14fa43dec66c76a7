package co.weldania.core.handlers;

import co.weldania.core.ChatSdk;
import co.weldania.core.dao.User;
import co.weldania.xmpp.XMPPManager;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.functions.Action;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import org.jivesoftware.smackx.blocking.BlockingCommandManager;
import org.jxmpp.jid.Jid;
import org.jxmpp.jid.impl.JidCreate;

/**
 * The user's block list, kept on the server with the XEP-0191 blocking command.
 */
public class BlockingHandler {

    private BlockingCommandManager manager() {
        return BlockingCommandManager.getInstanceFor(XMPPManager.shared().getConnection());
    }

    public Observable<List<User>> getBlockList() {
        return Observable.fromCallable(new Callable<List<User>>() {
            @Override
            public List<User> call() throws Exception {
                List<User> users = new ArrayList<>();
                for (Jid jid : manager().getBlockList()) {
                    User user = ChatSdk.users().loadUserFromJid(jid.asBareJid().toString());
                    if (user != null) {
                        users.add(user);
                    }
                }
                return users;
            }
        });
    }

    public Completable blockUser(final String jid) {
        return Completable.fromAction(new Action() {
            @Override
            public void run() throws Exception {
                manager().blockContacts(Collections.<Jid>singletonList(JidCreate.bareFrom(jid)));
            }
        });
    }

    public Completable unblockUser(final String jid) {
        return Completable.fromAction(new Action() {
            @Override
            public void run() throws Exception {
                manager().unblockContacts(Collections.<Jid>singletonList(JidCreate.bareFrom(jid)));
            }
        });
    }

    /** Whether the jid is on the block list; false while not connected. */
    public boolean isBlocked(String jid) {
        if (!XMPPManager.shared().isConnectedAndAuthenticated()) {
            return false;
        }
        try {
            return manager().getBlockList().contains(JidCreate.bareFrom(jid));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
