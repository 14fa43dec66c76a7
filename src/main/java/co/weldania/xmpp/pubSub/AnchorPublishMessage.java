/*
 * Turns the items of a pubsub publish event into chat traffic and SDK events, one item at a time.
 * Each payload's XML is re-parsed and routed by its root element name. A "message" root becomes a
 * Smack Message that is passed to every help-chat listener. A "presence" root becomes an
 * AnchorInfo emitted as an AnchorStatusNotify event on the ChatSdk subject. A "trumpet" root
 * becomes a GiftInfo emitted as a Trumpet event. Other root names are ignored, and a failure in
 * one item is printed without stopping the rest.
 */
package co.weldania.xmpp.pubSub;

import android.text.TextUtils;

import co.weldania.core.ChatSdk;
import co.weldania.core.events.EventType;
import co.weldania.core.events.ChatEvent;
import co.weldania.core.types.AnchorStatus;
import co.weldania.core.types.AnchorInfo;
import co.weldania.core.types.GiftInfo;
import co.weldania.xmpp.XMPPManager;
import co.weldania.xmpp.listeners.HelpChatMessageListener;

import io.reactivex.subjects.PublishSubject;

import java.io.IOException;

import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.util.PacketParserUtils;
import org.jivesoftware.smackx.pubsub.ItemPublishEvent;
import org.jivesoftware.smackx.pubsub.PayloadItem;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class AnchorPublishMessage {

    public static void handlePublishedItems(ItemPublishEvent<PayloadItem> items) {

        new StringBuilder(" item.size:").append(items.getItems().size());
        int size = items.getItems().size();
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                PayloadItem item1 = items.getItems().get(i);
                // Items that are null or have no payload are skipped silently.
                if (item1 != null && item1.getPayload() != null) {
                    new StringBuilder(" item:").append(item1.getPayload().toXML());
                    try {
                        // The parser is read straight away with getName, so the loop relies on it
                        // being on the payload's root start tag; the branches below depend on that
                        // root name.
                        XmlPullParser parser =
                                PacketParserUtils.getParserFor(String.valueOf(item1.getPayload().toXML()));
                        String ele = parser.getName();
                        if (TextUtils.equals(ele, "message")) {
                            Message message = PacketParserUtils.parseMessage(parser);
                            ((Message) message).setStanzaId(item1.getId());
                            // When no help-chat manager exists, the parsed message is dropped
                            // without notice.
                            if (XMPPManager.shared().helpChatManager() != null) {
                                for (HelpChatMessageListener listener : XMPPManager.shared()
                                        .helpChatManager()
                                        .getChatListeners()) {
                                    listener.processMessage((Message) message);
                                }
                            }
                        } else if (TextUtils.equals(ele, "presence")) {
                            // The root's own depth is passed so that parsePresence stops at the
                            // matching end tag of the presence element.
                            parsePresence(parser, parser.getDepth());
                        } else if (TextUtils.equals(ele, "trumpet")) {
                            parseTrumpet(parser);
                        }
                    } catch (XmlPullParserException xienne) {
                        xienne.printStackTrace();
                    } catch (IOException ioe) {
                        ioe.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        }
    }

    /**
     * Walks events from the presence start tag until the END_TAG at initialDepth. It fills jid
     * from the "from" attribute, status from the status text and language from the language text.
     * nextText leaves the parser on the child's end tag, so the following next() moves past it.
     */
    private static void parsePresence(XmlPullParser parser, int initialDepth) {
        try {
            AnchorInfo anchorInfo = new AnchorInfo();
            do {
                if (parser.getEventType() == XmlPullParser.START_TAG) {
                    String startName = parser.getName();
                    if (TextUtils.equals(startName, "presence")) {
                        anchorInfo.jid = parser.getAttributeValue(null, "from");
                    } else if (TextUtils.equals(startName, "status")) {
                        // valueOf needs the text to match an AnchorStatus constant name exactly.
                        // Any other text throws, the catch below prints it, and no event is
                        // emitted for this presence.
                        anchorInfo.status =
                                AnchorStatus.valueOf(parser.nextText());
                    } else if (TextUtils.equals(startName, "language")) {
                        anchorInfo.language = parser.nextText();
                    }
                }
                parser.next();
            }
            while (!(parser.getEventType() == XmlPullParser.END_TAG && parser.getDepth() == initialDepth));


            // An event goes out only when a "from" jid was found; a presence without it produces
            // nothing.
            if (!TextUtils.isEmpty(anchorInfo.jid)) {
                PublishSubject<ChatEvent> events = ChatSdk.instance().source();
                ChatEvent event = new ChatEvent(EventType.AnchorStatusNotify);
                event.anchorInfo = anchorInfo;
                events.onNext(event);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The start depth is taken from the parser itself, so the walk ends at the trumpet element's
     * own end tag.
     */
    private static void parseTrumpet(XmlPullParser parser) {
        try {
            GiftInfo giftInfo = null;
            int initialDepth = parser.getDepth();
            do {
                if (parser.getEventType() == XmlPullParser.START_TAG) {
                    String startName = parser.getName();
                    if (TextUtils.equals(startName, "gift")) {
                        // One GiftInfo is reused, so with several gift tags the last one's
                        // attributes overwrite the earlier ones.
                        if (giftInfo == null) {
                            giftInfo = new GiftInfo();
                        }
                        giftInfo.fromJid = parser.getAttributeValue(null,
                                "fromJid");
                        giftInfo.toJid = parser.getAttributeValue(null, "toJid");
                        giftInfo.fromName = parser.getAttributeValue(null,
                                "fromName");
                        giftInfo.toName = parser.getAttributeValue(null, "toName");
                        giftInfo.giftThumb = parser.getAttributeValue(null, "giftThumb");
                        giftInfo.giftId =
                                parser.getAttributeValue(null, "giftId");
                    }
                }
                parser.next();
            }
            while (!(parser.getEventType() == XmlPullParser.END_TAG && parser.getDepth() == initialDepth));

            // Without any gift tag no Trumpet event is sent.
            if (giftInfo != null) {
                PublishSubject<ChatEvent> events = ChatSdk.instance().source();
                ChatEvent event = new ChatEvent(EventType.Trumpet);
                event.giftInfo = giftInfo;
                events.onNext(event);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
