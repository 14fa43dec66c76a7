package co.weldania.core.handlers;

import co.weldania.core.ChatSdk;
import co.weldania.core.DatabaseManager;
import co.weldania.core.dao.DaoCore;
import co.weldania.core.dao.User;
import co.weldania.xmpp.XMPPManager;
import co.weldania.xmpp.XMPPReconnectionManager;

import io.reactivex.Completable;
import io.reactivex.functions.Action;

import org.jivesoftware.smackx.vcardtemp.VCardManager;
import org.jivesoftware.smackx.vcardtemp.packet.VCard;
import org.jxmpp.jid.impl.JidCreate;

/**
 * Users and the connection's state. A user's profile travels in their vCard: NICKNAME holds the
 * name, META the whole profile map as JSON (User's meta data).
 */
public class CoreHandler {

    static final String VCARD_META = "META";

    /**
     * The user with this jid, stored in the database. While connected the profile is refreshed
     * from the user's vCard first; otherwise (or if that fails) the stored one is returned.
     */
    public User loadUserFromJid(String jid) {
        User user = DatabaseManager.a(jid);
        if (user == null) {
            user = new User();
            user.setEntityID(jid);
            DaoCore.createEntity(user);
        }
        if (XMPPManager.shared().isConnectedAndAuthenticated()) {
            try {
                VCard vCard = VCardManager.getInstanceFor(XMPPManager.shared().getConnection())
                        .loadVCard(JidCreate.entityBareFrom(jid));
                String meta = vCard.getField(VCARD_META);
                if (meta != null) {
                    user.setMetaData(meta);
                    DaoCore.updateEntity(user);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return user;
    }

    /** Saves the current user and publishes their profile as their vCard. */
    public Completable pushUser() {
        return Completable.fromAction(new Action() {
            @Override
            public void run() throws Exception {
                User user = ChatSdk.currentUser();
                DaoCore.updateEntity(user);
                VCard vCard = new VCard();
                vCard.setNickName(user.getName());
                vCard.setField(VCARD_META, user.getMetaData());
                VCardManager.getInstanceFor(XMPPManager.shared().getConnection()).saveVCard(vCard);
            }
        });
    }

    public void reconnect() {
        XMPPReconnectionManager.share().forceDoReconnect();
    }

    public boolean isAuthenticated() {
        return XMPPManager.shared().isConnectedAndAuthenticated();
    }

    public User currentUserModel() {
        return ChatSdk.currentUser();
    }
}
