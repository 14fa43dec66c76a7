/*
 * Parses an incoming gift-service extension from an XMPP stanza and, when it names both a sender
 * and a gift id, records the gift as a chat message. parse walks the element with the pull parser
 * and fills a GiftMessageExtensionElement. It then reduces the sender to a bare JID and looks up
 * any existing thread in DatabaseManager. getGiftMessage loads the sender as a User
 * asynchronously, falling back to the local database, and creates the thread if none exists. It
 * adds a message built by newFriendsMessage and posts ChatEvents on the SDK event bus. parse
 * returns the parsed element without waiting for that follow-up.
 */
package co.weldania.xmpp.iq;

import android.text.TextUtils;

import co.weldania.core.ChatSdk;
import co.weldania.core.DatabaseManager;
import co.weldania.core.dao.DaoCore;
import co.weldania.core.dao.Message;
import co.weldania.core.dao.User;
import co.weldania.core.events.ChatEvent;
import co.weldania.xmpp.XMPPManager;

import io.reactivex.functions.BiConsumer;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.jivesoftware.smack.packet.Element;
import org.jivesoftware.smack.provider.ExtensionElementProvider;
import org.joda.time.DateTime;
import org.jxmpp.jid.impl.JidCreate;
import org.jxmpp.stringprep.XmppStringprepException;
import org.xmlpull.v1.XmlPullParser;

public class GiftMessage extends ExtensionElementProvider {

    @Override
    public Element parse(XmlPullParser xmlPullParser, int i) throws Exception {
        String elementName = xmlPullParser.getName();
        // Only a gift-service start tag is handled; for any other element null is returned and the
        // parser is not advanced.
        if (!TextUtils.equals(elementName, GiftMessageExtensionElement.ELEMENT)) {
            return null;
        }

        GiftMessageExtensionElement giftME = new GiftMessageExtensionElement();
        // Reads every event until the END_TAG at the starting depth i, so the outer element's
        // attributes and those of any nested gift-info element are collected, and the parser ends
        // on the closing tag.
        do {
            int eventType = xmlPullParser.getEventType();
            if (eventType == XmlPullParser.START_TAG) {
                elementName = xmlPullParser.getName();
                if (TextUtils.equals(elementName, GiftMessageExtensionElement.ELEMENT)) {
                    String action = xmlPullParser.getAttributeValue(null,
                            GiftMessageExtensionElement.ATTRIBUTE_ACTION);
                    if (action != null) {
                        // valueOf needs the attribute to match a GiftIQ.ActionType constant name
                        // exactly; any other string throws IllegalArgumentException out of parse.
                        giftME.setActionType(GiftIQ.ActionType.valueOf(action));
                    }
                } else if (TextUtils.equals(elementName, GiftMessageExtensionElement.ELEMENT_GIFT_INFO)) {
                    String giftFrom = xmlPullParser.getAttributeValue(null,
                            GiftMessageExtensionElement.ATTRIBUTE_GIFT_FROM);
                    String giftId = xmlPullParser.getAttributeValue(null,
                            GiftMessageExtensionElement.ATTRIBUTE_GIFT_ID);
                    // Sender and gift id are stored only as a pair; a gift-info carrying just one
                    // of them leaves both unset, which later skips the database work entirely.
                    if (giftFrom != null && giftId != null) {
                        giftME.setGiftFrom(giftFrom);
                        giftME.setGiftId(giftId);
                    }
                }
            }

            xmlPullParser.next();
        } while (!(xmlPullParser.getEventType() == XmlPullParser.END_TAG && xmlPullParser.getDepth() == i));

        new StringBuilder("jdoe giftME:").append(giftME.toXML());
        if (giftME.getGiftFrom() != null && giftME.getGiftId() != null) {
            // The sender is reduced to its bare JID, so a full JID loses its resource part and
            // matches the key used for threads and users; an invalid JID throws here, outside the
            // try below.
            final String jid = JidCreate.bareFrom(giftME.getGiftFrom()).toString();
            final String id = giftME.getGiftId();
            DatabaseManager.init();
            // A null thread means no conversation with this sender exists yet; getGiftMessage then
            // creates one.
            final co.weldania.core.dao.Thread thread = DatabaseManager.threadForJid(jid);
            // Only failures raised while starting the user load are caught and printed; the lookup
            // completes later in its own callback, so parse can return before the message is
            // stored.
            try {
                // load user data
                getGiftMessage(jid, id, thread);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
        return giftME;
    }

    /**
     * Builds a message from the given sender with the gift id stored under the "gift-id" key, a
     * random UUID entity ID and the current time; it is not attached to any thread, so callers
     * pass it to Thread.addMessage.
     */
    private Message newFriendsMessage(User user, int type, String giftId) {
        Message message = new Message();
        DaoCore.createEntity(message);

        message.setSender(user);
        message.setStatus(2);
        message.setDelivered(0);
        message.setDate(new DateTime(System.currentTimeMillis()));
        message.setEntityID(UUID.randomUUID().toString());
        message.setType(type);
        message.setValueForKey(giftId, "gift-id");

        return message;
    }

    private void getGiftMessage(final String jid, final String id, final co.weldania.core.dao.Thread thread) throws XmppStringprepException {
        // The BiConsumer receives either the loaded user with a null throwable or a null user with
        // the error, so a null user1 also covers a failed load.
        XMPPManager.shared().userManager.loadUserFromJid(JidCreate.bareFrom(jid)).subscribe(new BiConsumer<User, Throwable>() {
            @Override
            public void accept(User user1, Throwable throwable) throws Exception {
                List<User> users = new ArrayList<>();
                final User otherUser;
                if (user1 == null) {
                    DatabaseManager.init();
                    // Falls back to the locally stored User whose entity ID is the bare JID; if
                    // that is missing too, nothing is recorded.
                    otherUser = DatabaseManager.fetchEntity(User.class, jid);
                } else {
                    otherUser = user1;
                }

                if (otherUser == null) {
                    return;
                }

                users.add(otherUser);

                // 联系人不存在，新增联系人
                if (thread == null) {
                    ChatSdk.threadManager().createThread(otherUser.getEntityID(), users)
                            .subscribe(new Consumer<co.weldania.core.dao.Thread>() {
                                @Override
                                public void accept(co.weldania.core.dao.Thread thread) throws Exception {
                                    if (null != thread) {

                                        Message msg = newFriendsMessage(otherUser, 13, id);
                                        thread.addMessage(msg);

                                        ChatEvent event = ChatEvent.messageAdded(msg.getThread(), msg);

                                        ChatSdk.eventBus().source().onNext(event);

                                        // A new thread is announced with threadAdded, while an
                                        // existing one gets threadUpdated below; in both cases the
                                        // messageAdded event is posted first.
                                        ChatEvent friendEvent = ChatEvent.threadAdded(thread);

                                        ChatSdk.eventBus().source().onNext(friendEvent);
                                    }
                                }
                            }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // errors are ignored
                        }
                    });
                } else {
                    Message msg = newFriendsMessage(otherUser, 13, id);
                    thread.addMessage(msg);

                    ChatEvent event = ChatEvent.messageAdded(msg.getThread(), msg);

                    ChatSdk.eventBus().source().onNext(event);

                    ChatEvent friendEvent = ChatEvent.threadUpdated(thread);
                    ChatSdk.eventBus().source().onNext(friendEvent);

                }
            }
        });
    }
}
