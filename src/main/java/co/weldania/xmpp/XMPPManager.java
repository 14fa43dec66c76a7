package co.weldania.xmpp;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import co.weldania.core.ChatSdk;
import co.weldania.core.dao.User;
import co.weldania.core.events.ChatEvent;
import co.weldania.core.events.EventType;
import co.weldania.xmpp.iq.GiftMessage;
import co.weldania.xmpp.iq.GiftMessageExtensionElement;
import co.weldania.xmpp.iq.LikeIQ;
import co.weldania.xmpp.iq.LikeIQProvider;
import co.weldania.xmpp.iq.MatchExIQ;
import co.weldania.xmpp.iq.MatchExIQProvider;
import co.weldania.xmpp.iq.MatchIQ;
import co.weldania.xmpp.iq.MatchIQProvider;
import co.weldania.xmpp.iq.MatchIQRequestHandler;
import co.weldania.xmpp.iq.OnlineNumIQ;
import co.weldania.xmpp.iq.OnlineNumIQProvider;
import co.weldania.xmpp.iq.QueryReportMonitorIQ;
import co.weldania.xmpp.iq.QueryReportMonitorIQProvider;
import co.weldania.xmpp.listeners.HelpChatMessageListener;
import co.weldania.xmpp.pubSub.AnchorPublishMessage;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.jivesoftware.smack.AbstractConnectionListener;
import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.filter.StanzaExtensionFilter;
import org.jivesoftware.smack.packet.Stanza;
import org.jivesoftware.smack.packet.StreamError;
import org.jivesoftware.smack.provider.ProviderManager;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.jivesoftware.smack.util.Async;
import org.jivesoftware.smackx.pubsub.EventElement;
import org.jivesoftware.smackx.pubsub.ItemPublishEvent;
import org.jivesoftware.smackx.pubsub.ItemsExtension;
import org.jivesoftware.smackx.pubsub.PayloadItem;
import org.jivesoftware.smackx.pubsub.PubSubManager;
import org.jxmpp.jid.EntityBareJid;
import org.jxmpp.jid.Jid;
import org.jxmpp.jid.impl.JidCreate;

/**
 * Owns the app's one XMPP connection (Smack's XMPPTCPConnection). It connects to the manifest's
 * xmpp_host and xmpp_port, for the domain of the user's jid, and logs in with the jid and the
 * vcToken as password. Every new connection gets the IQ request handler and the listeners of
 * co.weldania.xmpp; the providers are registered once. It also names the service JIDs that
 * main_info's component domains give (the config's xmpp_* settings).
 */
public class XMPPManager {

    // The settings under which InfoManager.saveComponentConfig hands over main_info's domains.
    public static final String VIDEO_SERVICE = "xmpp_video_service";
    public static final String PUSH_SERVICE = "xmpp_push_service";
    public static final String FOLLOW_SERVICE = "xmpp_follow_service";
    public static final String REPORT_SERVICE = "xmpp_report_service";
    public static final String UPLOAD_SERVICE = "xmpp_upload_service";
    public static final String ANCHOR_LIST_SERVICE = "xmpp_anchorlist_service";
    public static final String ANCHOR_VIDEO_SERVICE = "xmpp_anchorvideo_service";
    public static final String PUBSUB_SERVICE = "xmpp_pubsub_service";
    public static final String HELP_NODE = "xmpp_pubsub_node";
    public static final String GIFT_SERVICE = "xmpp_gift_service";
    public static final String PAY_HELP_SERVICE = "xmpp_pay_help_service";
    public static final String USER_LIST_SERVICE = "xmpp_user_list_service";
    public static final String TRUMPET_NODE = "xmpp_trumpet_node";
    public static final String MATCH_SERVICE = "xmpp_match_service";

    /** The resource this client binds. */
    public static final String RESOURCE = "android";

    private static final XMPPManager instance = new XMPPManager();

    /** Users by jid, for the listeners. */
    public final UserManager userManager = new UserManager();

    private final HelpChatManager helpChatManager = new HelpChatManager();

    /** The application context, for the reconnect service. */
    Context context;

    private String host;
    private int port;
    private ConnectionConfiguration.SecurityMode securityMode;
    private volatile XMPPTCPConnection connection;

    public static XMPPManager shared() {
        return instance;
    }

    private XMPPManager() {
        ProviderManager.addIQProvider(MatchIQ.ELEMENT, MatchIQ.NAMESPACE, new MatchIQProvider());
        ProviderManager.addIQProvider(MatchIQ.ELEMENT_ERROR, MatchIQ.NAMESPACE, new MatchIQProvider());
        ProviderManager.addIQProvider(MatchExIQ.ELEMENT_EXTRA_USERS, MatchExIQ.NAMESPACE, new MatchExIQProvider());
        ProviderManager.addIQProvider(OnlineNumIQ.ELEMENT, OnlineNumIQ.NAMESPACE, new OnlineNumIQProvider());
        ProviderManager.addIQProvider(QueryReportMonitorIQ.ELEMENT, QueryReportMonitorIQ.NAMESPACE,
                new QueryReportMonitorIQProvider());
        ProviderManager.addIQProvider(LikeIQ.ELEMENT, LikeIQ.NAMESPACE, new LikeIQProvider());
        ProviderManager.addExtensionProvider(GiftMessageExtensionElement.ELEMENT, GiftMessageExtensionElement.NAMESPACE,
                new GiftMessage());
    }

    /**
     * Keeps the application context and reads the server's address from the manifest meta-data
     * xmpp_host and xmpp_port, and the TLS setting from xmpp_security_mode (Smack's SecurityMode:
     * required, ifpossible or disabled; Smack's default, ifpossible, when absent).
     */
    public void init(Context context) {
        this.context = context.getApplicationContext();
        try {
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            if (metaData != null) {
                host = metaData.getString("xmpp_host");
                Object value = metaData.get("xmpp_port");
                if (value != null) {
                    port = Integer.parseInt(String.valueOf(value));
                }
                String security = metaData.getString("xmpp_security_mode");
                if (security != null) {
                    securityMode = ConnectionConfiguration.SecurityMode.valueOf(security);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    public XMPPTCPConnection getConnection() {
        return connection;
    }

    public boolean isConnectedAndAuthenticated() {
        XMPPTCPConnection connection = this.connection;
        return connection != null && connection.isConnected() && connection.isAuthenticated();
    }

    /** A service JID from the config (one of the *_SERVICE settings above), or null. */
    public String serviceName(String key) {
        Bundle settings = co.weldania.core.a_2.a().b;
        return settings == null ? null : settings.getString(key);
    }

    public String getPubSubServiceName() {
        return serviceName(PUBSUB_SERVICE);
    }

    public String getVideoServiceName() {
        return serviceName(VIDEO_SERVICE);
    }

    public String getPayHelpServiceName() {
        return serviceName(PAY_HELP_SERVICE);
    }

    public HelpChatManager helpChatManager() {
        return helpChatManager;
    }

    /**
     * Drops the old connection, then connects a new one for the jid's domain and logs in with the
     * jid's local part and the password. Runs on the subscribing thread.
     */
    public Completable login(final String jid, final String password) {
        return Completable.fromAction(() -> {
            disconnect();
            EntityBareJid user = JidCreate.entityBareFrom(jid);
            XMPPTCPConnectionConfiguration.Builder config = XMPPTCPConnectionConfiguration.builder()
                    .setXmppDomain(user.asDomainBareJid())
                    .setResource(RESOURCE);
            if (!TextUtils.isEmpty(host)) {
                config.setHost(host);
            }
            if (port > 0) {
                config.setPort(port);
            }
            if (securityMode != null) {
                config.setSecurityMode(securityMode);
            }
            XMPPTCPConnection connection = new XMPPTCPConnection(config.build());
            listen(connection);
            this.connection = connection;
            connection.connect();
            connection.login(user.getLocalpart(), password);
        });
    }

    /** Closes the connection; after it there is none. */
    public Completable logout() {
        return Completable.fromAction(this::disconnect);
    }

    private void disconnect() {
        XMPPTCPConnection connection = this.connection;
        this.connection = null;
        if (connection != null) {
            connection.disconnect();
        }
    }

    /**
     * Connects the existing connection again and logs it in with the credentials of the last login.
     * Blocks; a login the server refuses posts ReconnectNotAuthorized.
     */
    public void reconnect() throws Exception {
        XMPPTCPConnection connection = this.connection;
        if (connection == null) {
            return;
        }
        if (!connection.isConnected()) {
            connection.connect();
        }
        if (!connection.isAuthenticated()) {
            try {
                connection.login();
            } catch (org.jivesoftware.smack.sasl.SASLErrorException e) {
                post(EventType.ReconnectNotAuthorized);
                throw e;
            }
        }
    }

    private static void post(EventType type) {
        ChatSdk.events().source().onNext(new ChatEvent(type));
    }

    /** The match handler, the pubsub events and the connection events, on a new connection. */
    private void listen(XMPPTCPConnection connection) {
        connection.registerIQRequestHandler(new MatchIQRequestHandler());
        connection.addAsyncStanzaListener(this::processPubSubEvent,
                new StanzaExtensionFilter(EventElement.ELEMENT, EventElement.NAMESPACE));
        connection.addConnectionListener(new AbstractConnectionListener() {
            @Override
            public void authenticated(XMPPConnection connection, boolean resumed) {
                XMPPIQManager.share().initFullJId();
                post(EventType.Authenticated);
                Async.go(XMPPManager.this::subscribeNodes);
            }

            @Override
            public void connectionClosedOnError(Exception e) {
                if (e instanceof XMPPException.StreamErrorException && ((XMPPException.StreamErrorException) e)
                        .getStreamError().getCondition() == StreamError.Condition.conflict) {
                    post(EventType.ConnectConflict);
                } else {
                    post(EventType.Disconnected);
                }
            }
        });
        connection.addConnectionListener(XMPPReconnectionManager.share());
    }

    /** Items published on a subscribed node go to AnchorPublishMessage. */
    @SuppressWarnings("unchecked")
    private void processPubSubEvent(Stanza stanza) {
        EventElement event = EventElement.from(stanza);
        if (event == null || !(event.getEvent() instanceof ItemsExtension)) {
            return;
        }
        ItemsExtension items = (ItemsExtension) event.getEvent();
        List<PayloadItem> payloadItems = new ArrayList<>();
        for (Object item : items.getItems()) {
            if (item instanceof PayloadItem) {
                payloadItems.add((PayloadItem) item);
            }
        }
        AnchorPublishMessage.handlePublishedItems(new ItemPublishEvent<>(items.getNode(), payloadItems));
    }

    /**
     * Subscribes this user to the help node and the trumpet node that main_info names; runs when the
     * connection authenticates and when InfoManager.saveComponentConfig hands the nodes over. Blocks.
     */
    public void subscribeNodes() {
        XMPPTCPConnection connection = this.connection;
        String service = getPubSubServiceName();
        if (connection == null || connection.getUser() == null || TextUtils.isEmpty(service)) {
            return;
        }
        for (String key : new String[]{HELP_NODE, TRUMPET_NODE}) {
            String node = serviceName(key);
            if (TextUtils.isEmpty(node)) {
                continue;
            }
            try {
                PubSubManager.getInstance(connection, JidCreate.bareFrom(service)).getNode(node)
                        .subscribe(connection.getUser().asEntityBareJidIfPossible().toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /** The help-chat listeners that AnchorPublishMessage hands the help node's messages to. */
    public static class HelpChatManager {
        private final List<HelpChatMessageListener> chatListeners = new CopyOnWriteArrayList<>();

        public List<HelpChatMessageListener> getChatListeners() {
            return chatListeners;
        }
    }

    /**
     * Users by jid, from the chat SDK's user handler (the vCard, else the database). The lookup
     * waits for the server, so it runs on the io scheduler, never on the caller's (the stanza
     * reader's) thread.
     */
    public static class UserManager {
        public Single<User> loadUserFromJid(final Jid jid) {
            return Single.fromCallable(() -> ChatSdk.users().loadUserFromJid(jid.asBareJid().toString()))
                    .subscribeOn(Schedulers.io());
        }
    }
}
