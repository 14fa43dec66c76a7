/*
 * Stand-in for the app's XMPP backend (chat, roster, presence, pubsub, random match, call
 * signalling and the custom vshow:/vchat: IQs), which can't be reached from here. It is a small
 * in-process XMPP server for a Smack 4.2 XMPPTCPConnection with security disabled: SASL PLAIN (any
 * user with a non-empty password), resource bind, session, roster, presence, messages between users
 * (kept for offline ones and handed over at their next login), vCards (XEP-0054, kept here and
 * answered for a user's bare JID), block lists (XEP-0191: what a user sends to someone who blocks
 * them is dropped), and the services the app talks to,
 * answered from the requests and the state held here. Upload slots (XEP-0363) point at a small HTTP
 * file store it runs on a free loopback port, keeping the PUT files in memory for GET.
 * It listens on the loopback address at the port its caller gives:
 *   XmppStandIn xmpp = new XmppStandIn(); xmpp.start(15222); ... xmpp.stop();
 * The XMPP domain is whatever the client names in its stream header; users are told apart by the
 * local part of their JID, and every address without a local part is one of this server's services
 * (told apart by the namespace of the request, not by the service's name).
 * It serves the accounts of an API stand-in (ApiStandIn): an anchor without a vCard of her own has the
 * profile the API holds (the goddess wall's), a gift message (chat type 13) has the API take the gift's
 * price from the sender, a private anchor video bought (vshow:anchorvideo Purchase) has the API take
 * its price from the buyer, a user's match request also pairs with an anchor whose API status is online
 * and free, and an anchor's work report lists the calls relayed here with the income the API holds.
 */
package com.mecoo.standin.xmpp;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.mecoo.standin.api.ApiStandIn;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class XmppStandIn {
    static final String SASL = "urn:ietf:params:xml:ns:xmpp-sasl";
    static final String PUBSUB = "http://jabber.org/protocol/pubsub";
    static final String MATCH = "vshow:veegomatch";
    static final String VHUB = "vshow:vhub";
    /** An anchor's daily target of calls, which her work report counts against. */
    static final int DAILY_CALLS = 10;

    /** A call the video service set up: who called whom, and when (ms) it was asked, answered and ended. */
    static final class CallRecord {
        final String caller, callee;
        final long asked = System.currentTimeMillis();
        long answered, ended;

        CallRecord(String caller, String callee) {
            this.caller = caller;
            this.callee = callee;
        }

        long seconds() {
            return answered == 0 ? 0 : ((ended == 0 ? System.currentTimeMillis() : ended) - answered) / 1000;
        }
    }

    private final ApiStandIn api;

    private ServerSocket server;
    private HttpServer files;
    private final Map<String, byte[]> stored = new ConcurrentHashMap<>();      // upload path -> bytes
    private final AtomicLong ids = new AtomicLong();
    // All state below is guarded by this object.
    private final Map<String, Conn> online = new HashMap<>();                  // local part -> connection
    private final Map<String, List<El>> offline = new HashMap<>();             // local part -> stored messages
    private final Map<String, Map<String, El>> rosters = new HashMap<>();      // local part -> bare jid -> item
    private final Map<String, Conn> matchQueue = new LinkedHashMap<>();        // waiting users, oldest first
    private final Map<String, String[]> calls = new HashMap<>();               // sid -> {caller, callee} local parts
    private final Map<String, CallRecord> callLog = new LinkedHashMap<>();     // sid -> its call, oldest first
    private final Map<String, Set<String>> subscribers = new HashMap<>();      // pubsub node -> subscriber bare jids
    private final Map<String, Map<String, El>> items = new HashMap<>();        // pubsub node -> item id -> item
    private String pubsubService;                                              // as the clients name it
    private final Map<String, Set<String>> following = new HashMap<>();        // bare jid -> bare jids it follows
    private final Map<String, El> anchorStatus = new LinkedHashMap<>();        // bare jid -> last SetStatus query
    private final Map<String, List<El>> hideTypes = new HashMap<>();           // bare jid -> its hide-type items
    private final Map<String, List<El>> videos = new HashMap<>();              // bare jid -> its video items
    private final Set<String> bought = new HashSet<>();                        // purchase(...) of each video bought
    private final Map<String, El> vcards = new HashMap<>();                    // local part -> its vCard
    private final Map<String, Set<String>> blocked = new HashMap<>();          // local part -> bare jids it blocks

    /** A server for the accounts of this API stand-in. */
    public XmppStandIn(ApiStandIn api) {
        this.api = api;
    }

    /** A server for the accounts of an API stand-in of its own, which is not started. */
    public XmppStandIn() {
        this(new ApiStandIn());
    }

    /** Starts listening on the loopback address at the given port. */
    public synchronized void start(int port) throws IOException {
        final ServerSocket server = this.server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    while (true) {
                        Thread c = new Thread(new Conn(server.accept()), "xmpp-standin-conn");
                        c.setDaemon(true);
                        c.start();
                    }
                } catch (IOException closed) {
                    // stop() closed the socket
                }
            }
        }, "xmpp-standin");
        t.setDaemon(true);
        t.start();
        files = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        files.createContext("/upload/", new HttpHandler() {
            @Override
            public void handle(HttpExchange x) throws IOException {
                String path = x.getRequestURI().getRawPath();
                byte[] body = stored.get(path);
                if (x.getRequestMethod().equals("PUT")) {
                    stored.put(path, x.getRequestBody().readAllBytes());
                    x.sendResponseHeaders(201, -1);
                } else if (body != null) {
                    x.sendResponseHeaders(200, body.length);
                    x.getResponseBody().write(body);
                } else {
                    x.sendResponseHeaders(404, -1);
                }
                x.close();
            }
        });
        files.start();
    }

    public synchronized void stop() throws IOException {
        if (server != null) server.close();
        server = null;
        if (files != null) files.stop(0);
        files = null;
        for (Conn c : new ArrayList<>(online.values())) c.close();
    }

    public int getPort() {
        return server.getLocalPort();
    }

    static String local(String jid) {
        if (jid == null || jid.indexOf('@') < 0) return null;
        return jid.substring(0, jid.indexOf('@')).toLowerCase();
    }

    static String bare(String jid) {
        return jid == null || jid.indexOf('/') < 0 ? jid : jid.substring(0, jid.indexOf('/'));
    }

    String id() {
        return "st" + ids.incrementAndGet();
    }

    /** One client stream, read on its own thread. */
    class Conn implements Runnable {
        final Socket socket;
        final Writer out;
        String domain = "localhost";
        String user;      // local part, after SASL
        String full;      // full JID, after bind
        boolean available;

        Conn(Socket socket) throws IOException {
            this.socket = socket;
            this.out = new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8);
        }

        String bareJid() {
            return user + "@" + domain;
        }

        synchronized void send(Object xml) {
            try {
                out.write(xml.toString());
                out.flush();
            } catch (IOException e) {
                close();
            }
        }

        void close() {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }

        @Override
        public void run() {
            try {
                InputStreamReader in = new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8);
                boolean restart = true;
                while (restart) {
                    restart = false;
                    XmlPullParser p = XmlPullParserFactory.newInstance().newPullParser();
                    p.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
                    p.setInput(in);
                    for (int ev = p.next(); ev != XmlPullParser.END_DOCUMENT; ev = p.next()) {
                        if (ev == XmlPullParser.END_TAG && p.getDepth() == 1) break;
                        if (ev != XmlPullParser.START_TAG) continue;
                        if (p.getDepth() == 1) {
                            if (p.getAttributeValue(null, "to") != null) domain = p.getAttributeValue(null, "to");
                            send("<?xml version='1.0' encoding='UTF-8'?><stream:stream xmlns='jabber:client'"
                                    + " xmlns:stream='http://etherx.jabber.org/streams' id='" + id() + "' from='"
                                    + El.esc(domain) + "' version='1.0' xml:lang='en'><stream:features>"
                                    + (user == null
                                    ? "<mechanisms xmlns='" + SASL + "'><mechanism>PLAIN</mechanism></mechanisms>"
                                    : "<bind xmlns='urn:ietf:params:xml:ns:xmpp-bind'/>"
                                    + "<session xmlns='urn:ietf:params:xml:ns:xmpp-session'><optional/></session>")
                                    + "</stream:features>");
                            continue;
                        }
                        El st = El.read(p);
                        if (st.name.equals("auth") && user == null) {
                            restart = auth(st);
                            if (restart) break;
                        } else if (user != null) {
                            stanza(this, st);
                        }
                    }
                }
                send("</stream:stream>");
            } catch (Exception e) {
                // the client went away or sent what this stand-in can't read
            } finally {
                gone(this);
                close();
            }
        }

        /** SASL PLAIN: authzid NUL user NUL password. Any user with a non-empty password is let in. */
        boolean auth(El st) {
            String[] parts = new String(Base64.getDecoder().decode(st.text().trim()), StandardCharsets.UTF_8)
                    .split("\u0000", -1);
            if (parts.length == 3 && !parts[1].isEmpty() && !parts[2].isEmpty()) {
                user = parts[1].indexOf('@') < 0 ? parts[1].toLowerCase() : local(parts[1]);
                send("<success xmlns='" + SASL + "'/>");
                return true;
            }
            send("<failure xmlns='" + SASL + "'><not-authorized/></failure>");
            return false;
        }
    }

    // ---- routing ------------------------------------------------------------------------------

    void stanza(Conn c, El st) {
        String to = st.attr("to");
        if (c.full != null) st.attr("from", c.full);
        if (st.name.equals("iq")) {
            El q = st.first(); // a user's vCard is kept here, so a request to their bare JID is the server's
            if (local(to) != null && !(q != null && q.ns.equals("vcard-temp") && to.equals(bare(to)))) route(c, st);
            else if ("get".equals(st.attr("type")) || "set".equals(st.attr("type"))) {
                try {
                    iq(c, st);
                } catch (RuntimeException e) { // a request without the attributes its action needs
                    c.send(error(st, "bad-request"));
                }
            }
        } else if (st.name.equals("message")) {
            if (local(to) != null) route(c, st);
        } else if (st.name.equals("presence")) {
            if (to != null) route(c, st);
            else presence(c, st);
        }
    }

    /** Hands a stanza to the user it is addressed to, or keeps a message for an offline user. */
    synchronized void route(Conn c, El st) {
        if (blocks(local(st.attr("to"))).contains(c.bareJid())) return; // the addressee blocks the sender
        El data = st.child("message-data"); // a gift (type 13): its price goes from the sender to the anchor
        if (st.name.equals("message") && data != null && "13".equals(data.attr("type"))) {
            api.giftSent(c.bareJid(), bare(st.attr("to")), giftId(data.text()));
        }
        Conn target = online.get(local(st.attr("to")));
        if (target != null && target.full != null) {
            target.send(st);
        } else if (st.name.equals("message") && !"error".equals(st.attr("type"))) {
            st.add(new El("delay", "urn:xmpp:delay").attr("from", c.domain).attr("stamp", stamp()));
            List<El> list = offline.get(local(st.attr("to")));
            if (list == null) offline.put(local(st.attr("to")), list = new ArrayList<>());
            list.add(st);
        } else if (st.name.equals("iq") && ("get".equals(st.attr("type")) || "set".equals(st.attr("type")))) {
            c.send(error(st, "service-unavailable"));
        }
    }

    /** The gift-id of a gift message's data (JSON). */
    static String giftId(String json) {
        try {
            return new JSONObject(json).optString("gift-id");
        } catch (JSONException e) {
            return null;
        }
    }

    static String urlPart(String s) {
        try {
            return URLEncoder.encode(s == null ? "file" : s, "UTF-8").replace("+", "%20");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    static String stamp() {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date());
    }

    synchronized void presence(Conn c, El st) {
        boolean avail = st.attr("type") == null;
        Map<String, El> roster = roster(c.user);
        for (String contact : roster.keySet()) {
            Conn other = online.get(local(contact));
            if (other == null || !other.available) continue;
            other.send(st);
            if (avail && !c.available) c.send(new El("presence").attr("from", other.full).attr("to", c.full));
        }
        if (avail && !c.available) {
            List<El> waiting = offline.remove(c.user);
            if (waiting != null) for (El m : waiting) c.send(m.attr("to", c.full));
        }
        c.available = avail;
    }

    synchronized void gone(Conn c) {
        if (c.user == null || online.get(c.user) != c) return;
        if (c.available) presence(c, new El("presence").attr("from", c.full).attr("type", "unavailable"));
        online.remove(c.user);
        matchQueue.remove(c.user);
    }

    Map<String, El> roster(String user) {
        Map<String, El> r = rosters.get(user);
        if (r == null) rosters.put(user, r = new LinkedHashMap<>());
        return r;
    }

    Set<String> blocks(String user) {
        Set<String> b = blocked.get(user);
        if (b == null) blocked.put(user, b = new LinkedHashSet<>());
        return b;
    }

    static El result(El req) {
        return new El("iq").attr("type", "result").attr("id", req.attr("id"))
                .attr("from", req.attr("to")).attr("to", req.attr("from"));
    }

    static El error(El req, String condition) {
        El e = new El("iq").attr("type", "error").attr("id", req.attr("id"))
                .attr("from", req.attr("to")).attr("to", req.attr("from"));
        for (Object k : req.kids) if (k instanceof El) e.add(k);
        return e.add(new El("error").attr("type", "cancel")
                .add(new El(condition, "urn:ietf:params:xml:ns:xmpp-stanzas")));
    }

    /** Sends a request (iq set) or message that this server starts, from one of its services. */
    synchronized void push(String user, String kind, String from, El payload) {
        Conn c = online.get(user);
        if (c == null || c.full == null) return;
        El st = new El(kind).attr("id", id()).attr("from", from).attr("to", c.full);
        if (kind.equals("iq")) st.attr("type", "set");
        c.send(st.add(payload));
    }

    // ---- IQs addressed to the server or one of its services ------------------------------------

    synchronized void iq(Conn c, El iq) {
        El q = iq.first();
        String ns = q == null ? "" : q.ns;
        String service = iq.attr("to") == null ? c.domain : iq.attr("to");
        El res = result(iq);
        switch (ns) {
            case "urn:ietf:params:xml:ns:xmpp-bind": {
                El r = q.child("resource");
                String resource = r == null || r.text().isEmpty() ? id() : r.text();
                Conn old = online.put(c.user, c);
                if (old != null && old != c) old.close();
                c.full = c.bareJid() + "/" + resource;
                res.add(new El("bind", ns).add(new El("jid").add(c.full)));
                break;
            }
            case "jabber:iq:roster": {
                El query = new El("query", ns);
                Map<String, El> roster = roster(c.user);
                if ("get".equals(iq.attr("type"))) {
                    for (El item : roster.values()) query.add(item);
                    res.add(query);
                    break;
                }
                El item = q.child("item");
                String jid = item == null ? null : bare(item.attr("jid"));
                if (jid == null) {
                    res = error(iq, "bad-request");
                    break;
                }
                if ("remove".equals(item.attr("subscription"))) roster.remove(jid);
                else roster.put(jid, item.attr("jid", jid).attr("subscription",
                        item.attr("subscription") == null ? "both" : item.attr("subscription")));
                push(c.user, "iq", null, query.add(item));
                break;
            }
            case "vcard-temp": {
                // A set stores the sender's own vCard; a get answers the stored one, else the API's profile
                // of an anchor, or an empty one.
                String owner = iq.attr("to") == null ? c.user : local(iq.attr("to"));
                if (!"set".equals(iq.attr("type"))) res.add(vcards.containsKey(owner) ? vcards.get(owner) : vCard(api.anchorCard(owner + "@" + c.domain)));
                else if (owner.equals(c.user)) vcards.put(owner, q);
                else res = error(iq, "forbidden");
                break;
            }
            case "urn:xmpp:blocking": {
                Set<String> list = blocks(c.user);
                if (q.name.equals("blocklist")) {
                    El blocklist = new El("blocklist", ns);
                    for (String jid : list) blocklist.add(new El("item").attr("jid", jid));
                    res.add(blocklist);
                    break;
                }
                // block, or unblock (of all when it names no one); the change is pushed to the user
                if (q.name.equals("unblock") && q.child("item") == null) list.clear();
                for (Object k : q.kids) {
                    if (!(k instanceof El)) continue;
                    if (q.name.equals("block")) list.add(bare(((El) k).attr("jid")));
                    else list.remove(bare(((El) k).attr("jid")));
                }
                push(c.user, "iq", null, q);
                break;
            }
            case "http://jabber.org/protocol/disco#info": {
                El query = new El("query", ns).attr("node", q.attr("node"));
                if (q.attr("node") != null) {
                    query.add(new El("identity").attr("category", "pubsub").attr("type", "leaf"));
                } else {
                    query.add(new El("identity").attr("category", "server").attr("type", "im"));
                    query.add(new El("feature").attr("var", "urn:xmpp:http:upload:0"));
                }
                query.add(new El("feature").attr("var", PUBSUB));
                res.add(query);
                break;
            }
            case PUBSUB:
                res = pubsub(c, iq, q, service);
                break;
            case MATCH:
                res = match(c, iq, q, service);
                break;
            case VHUB:
                res = vhub(c, iq, q, service);
                break;
            case "vshow:follow":
                res = follow(c, iq, q);
                break;
            case "vshow:anchorlist":
                res = anchors(c, iq, q);
                break;
            case "vshow:anchorvideo":
                res = anchorVideo(c, iq, q);
                break;
            case "vshow:userlist": {
                // Status: those of the asked users who are online; PaidUsers: none are kept here.
                El query = answer(q);
                for (Object k : q.kids) {
                    if (k instanceof El && online.containsKey(local(((El) k).attr("jid")))) query.add(k);
                }
                res.add(query);
                break;
            }
            case "vshow:gift-service": {
                // GiftSend: the receiver is told of the gift; the coins are the HTTP stand-in's business.
                El info = q.child("gift-info");
                if (info == null || local(info.attr("to")) == null) break;
                El msg = new El("message").attr("id", id()).attr("from", service).attr("to", info.attr("to"));
                route(c, msg.add(new El("gift-service", ns).attr("action", "GiftRecv").add(new El("gift-info")
                        .attr("from", c.bareJid()).attr("gift", info.attr("gift")))));
                break;
            }
            case "urn:xmpp:http:upload:0": {
                String url = "http://" + files.getAddress().getAddress().getHostAddress() + ":" + files.getAddress().getPort()
                        + "/upload/" + id() + "/" + urlPart(q.attr("filename"));
                res.add(new El("slot", ns).add(new El("put").attr("url", url)).add(new El("get").attr("url", url)));
                break;
            }
            case "vshow:report":
                // WorkReport: the anchor's calls and income; a report of a user ("Report") is only taken
                if ("WorkReport".equals(q.attr("action"))) res.add(workReport(c, q));
                break;
            case "vshow:report:monitor":
                // Call-quality reports are taken and dropped, so the query says reporting is off.
                if ("get".equals(iq.attr("type"))) res.add(new El("query", ns).add(new El("status").add("off")));
                break;
            default:
                // session, ping, disco#items, push registration and other requests that only
                // need to be acknowledged
                break;
        }
        if (res != null) c.send(res);
    }

    // ---- pubsub (XEP-0060): subscribe, unsubscribe, publish, items ------------------------------

    El pubsub(Conn c, El iq, El q, String service) {
        El op = q.first();
        String node = op == null ? null : op.attr("node");
        pubsubService = service;
        if (op == null || node == null) return result(iq);
        Set<String> subs = subscribers.get(node);
        if (subs == null) subscribers.put(node, subs = new LinkedHashSet<>());
        switch (op.name) {
            case "subscribe":
                subs.add(bare(op.attr("jid")));
                return result(iq).add(new El("pubsub", PUBSUB).add(new El("subscription").attr("node", node)
                        .attr("jid", op.attr("jid")).attr("subscription", "subscribed")));
            case "unsubscribe":
                if (!subs.remove(bare(op.attr("jid")))) {
                    El err = error(iq, "unexpected-request");
                    ((El) err.kids.get(err.kids.size() - 1))
                            .add(new El("not-subscribed", PUBSUB + "#errors"));
                    return err;
                }
                return result(iq);
            case "publish": {
                El item = op.child("item");
                if (item == null) return result(iq);
                if (item.attr("id") == null) item.attr("id", id());
                publish(service, node, item);
                return result(iq).add(new El("pubsub", PUBSUB).add(new El("publish").attr("node", node)
                        .add(new El("item").attr("id", item.attr("id")))));
            }
            case "items": {
                El list = new El("items").attr("node", node);
                Map<String, El> stored = items.get(node);
                if (stored != null) for (El item : stored.values()) list.add(item);
                return result(iq).add(new El("pubsub", PUBSUB).add(list));
            }
            default:
                return result(iq);
        }
    }

    /** Keeps an item on a node and sends it to the node's online subscribers as an event. */
    synchronized void publish(String service, String node, El item) {
        Map<String, El> stored = items.get(node);
        if (stored == null) items.put(node, stored = new LinkedHashMap<>());
        stored.put(item.attr("id"), item);
        Set<String> subs = subscribers.get(node);
        if (subs == null) return;
        for (String jid : subs) {
            push(local(jid), "message", service, new El("event", PUBSUB + "#event")
                    .add(new El("items").attr("node", node).add(item)));
        }
    }

    // ---- follows, anchors and their videos (the query shape XMPPIQManager sends) ----------------

    static El answer(El q) {
        return new El("query", q.ns).attr("action", q.attr("action"));
    }

    /** Each followed user has a pubsub node named by its bare JID, where its status is published. */
    El follow(Conn c, El iq, El q) {
        String me = c.bareJid(), jid = q.attr("jid");
        Set<String> mine = following.get(me);
        if (mine == null) following.put(me, mine = new LinkedHashSet<>());
        List<String> followers = new ArrayList<>();
        for (Map.Entry<String, Set<String>> f : following.entrySet()) if (f.getValue().contains(me)) followers.add(f.getKey());
        El a = answer(q);
        switch (String.valueOf(q.attr("action"))) {
            case "Follow":
                mine.add(bare(jid));
                return result(iq).add(a.attr("node", bare(jid)));
            case "UnFollow":
                mine.remove(bare(jid));
                return result(iq).add(a.attr("node", bare(jid)));
            case "Following":
            case "Follower": {
                List<String> list = q.attr("action").equals("Following") ? new ArrayList<>(mine) : followers;
                int start = Math.max(0, Integer.parseInt(q.attr("start"))), end = Math.min(list.size(), start + Integer.parseInt(q.attr("step")));
                for (int i = start; i < end; i++) a.add(new El("item").attr("jid", list.get(i)).attr("vip", "0"));
                return result(iq).add(a.attr("next", String.valueOf(Math.max(start, end)))
                        .attr("more", end < list.size() ? "1" : "0"));
            }
            case "Count":
                return result(iq).add(a.attr("following", String.valueOf(mine.size()))
                        .attr("follower", String.valueOf(followers.size())));
            case "Status":
                return result(iq).add(a.attr("following", mine.contains(bare(jid)) ? "1" : "0"));
            default:
                return result(iq);
        }
    }

    /**
     * A vCard as the app writes its own, from an API profile card (none: an empty vCard): NICKNAME,
     * and META with the profile under the keys the app's user reads.
     */
    static El vCard(VCProto.VCard card) {
        El vCard = new El("vCard", "vcard-temp");
        if (card == null) return vCard;
        Map<String, Object> meta = new LinkedHashMap<>();
        meta.put("name", card.nickName);
        meta.put("pictureURL", card.avatarUrl);
        meta.put("goddesscover", card.coverUrl);
        if (card.gender == 1 || card.gender == 2) meta.put("gender", card.gender == 1 ? "male" : "female");
        meta.put("date-of-birth", card.dateOfBirth);
        meta.put("country-code", card.countryCode);
        meta.put("about", card.about);
        meta.put("talent", card.talent);
        meta.put("welcome", card.welcome);
        meta.put("albums", String.join(",", card.albums));
        if (card.publicVideos.length > 0) {
            VCProto.VideoInfo video = card.publicVideos[0];
            meta.put("video", video.thumbnailUrl + "," + video.videoUrl + "," + video.checkSum);
        }
        return vCard.add(new El("NICKNAME").add(card.nickName)).add(new El("META").add(new JSONObject(meta).toString()));
    }

    El anchorItem(String jid) {
        El status = anchorStatus.get(jid);
        String s = status != null ? status.attr("status") : online.containsKey(local(jid)) ? "online" : "offline";
        return new El("item").attr("jid", jid).attr("status", s).attr("language", status == null ? null : status.attr("language"));
    }

    El anchors(Conn c, El iq, El q) {
        String me = c.bareJid();
        El a = answer(q);
        switch (String.valueOf(q.attr("action"))) {
            case "SetStatus":
                // Kept for the lists below and published to the followers on this user's node.
                anchorStatus.put(me, q);
                publish(pubsubService == null ? c.domain : pubsubService, me, new El("item").attr("id", id())
                        .add(new El("presence", "jabber:client").attr("from", me)
                                .add(new El("status").add(q.attr("status") == null ? "online" : q.attr("status")))
                                .add(new El("language").add(q.attr("language") == null ? "" : q.attr("language")))));
                return result(iq);
            case "SetHideType": {
                List<El> list = new ArrayList<>();
                for (Object k : q.kids) if (k instanceof El) list.add((El) k);
                hideTypes.put(me, list);
                return result(iq);
            }
            case "GetHideType":
                if (hideTypes.containsKey(me)) a.kids.addAll(hideTypes.get(me));
                return result(iq).add(a);
            case "GetList":
                for (String jid : anchorStatus.keySet()) {
                    if (!jid.equals(me) && !"offline".equals(anchorStatus.get(jid).attr("status"))) a.add(anchorItem(jid));
                }
                return result(iq).add(a);
            case "GetStatus":
                for (Object k : q.kids) if (k instanceof El) a.add(anchorItem(((El) k).attr("jid")));
                return result(iq).add(a);
            default:
                // GetExtra: no extra anchors are kept here
                return result(iq).add(a);
        }
    }

    El anchorVideo(Conn c, El iq, El q) {
        El a = answer(q);
        switch (String.valueOf(q.attr("action"))) {
            case "Update": {
                List<El> list = new ArrayList<>();
                for (Object k : q.kids) if (k instanceof El) list.add((El) k);
                videos.put(c.bareJid(), list);
                return result(iq);
            }
            case "Get":
                // A private video (public='0') comes with its url only to its anchor and its buyers.
                for (El v : videos.getOrDefault(q.attr("jid"), new ArrayList<>())) {
                    if (!"0".equals(v.attr("public")) || c.bareJid().equals(q.attr("jid")) || bought.contains(purchase(c, q, v))) {
                        a.add(v);
                    } else {
                        El locked = new El(v.name, v.ns);
                        locked.attrs.putAll(v.attrs);
                        locked.attrs.remove("url");
                        a.add(locked);
                    }
                }
                return result(iq).add(a);
            case "Purchase":
                // The video is named by its checkSum, its anchor by jid; the API takes its price from the
                // buyer once, and a buyer whose coins are short gets no url.
                for (El v : videos.getOrDefault(q.attr("jid"), new ArrayList<>())) {
                    String key = purchase(c, q, v);
                    if (String.valueOf(v.attr("checkSum")).equals(q.attr("video")) && (bought.contains(key)
                            || api.videoBought(c.bareJid(), q.attr("jid"), Integer.parseInt(v.attr("price"))))) {
                        bought.add(key);
                        a.attr("url", v.attr("url"));
                    }
                }
                return result(iq).add(a);
            default:
                return result(iq);
        }
    }

    /** The key of a video bought: the buyer, the anchor the query names, the video's checkSum. */
    static String purchase(Conn c, El q, El video) {
        return c.bareJid() + "|" + q.attr("jid") + "|" + video.attr("checkSum");
    }

    // ---- work report (vshow:report) -------------------------------------------------------------

    /**
     * The anchor's daily reports, one for each day she had calls: how many (against her daily
     * target), how long she talked, then each call with the other's name and its length ("missed"
     * when unanswered); the newest day also her income, as the API holds it.
     */
    El workReport(Conn c, El q) {
        TreeMap<Long, List<CallRecord>> days = new TreeMap<>();
        Calendar day = Calendar.getInstance();
        for (CallRecord call : callLog.values()) {
            if (!c.user.equals(call.caller) && !c.user.equals(call.callee)) continue;
            day.setTimeInMillis(call.asked);
            day.set(Calendar.HOUR_OF_DAY, 0);
            day.set(Calendar.MINUTE, 0);
            day.set(Calendar.SECOND, 0);
            day.set(Calendar.MILLISECOND, 0);
            days.computeIfAbsent(day.getTimeInMillis() / 1000, k -> new ArrayList<>()).add(call);
        }
        El a = answer(q);
        for (Map.Entry<Long, List<CallRecord>> d : days.entrySet()) {
            El report = new El("report").attr("type", "daily").attr("start", String.valueOf(d.getKey()))
                    .attr("total", String.valueOf(DAILY_CALLS));
            long talked = 0;
            for (CallRecord call : d.getValue()) talked += call.seconds();
            report.add(item("Calls", String.valueOf(d.getValue().size()), "progress")).add(item("Talk time", minutes(talked), ""));
            if (d.getKey().equals(days.lastKey())) report.add(item("Income", String.valueOf(api.income(c.bareJid())), "income"));
            report.add(item("", "", ""));
            for (CallRecord call : d.getValue()) {
                String peer = c.user.equals(call.caller) ? call.callee : call.caller;
                El card = vcards.get(peer);
                report.add(item(card != null && card.child("NICKNAME") != null ? card.child("NICKNAME").text() : peer,
                        call.answered == 0 ? "missed" : minutes(call.seconds()), ""));
            }
            a.add(report);
        }
        return a;
    }

    static El item(String name, String value, String show) {
        return new El("item").attr("name", name).attr("value", value).attr("show", show);
    }

    static String minutes(long seconds) {
        return String.format("%d:%02d", seconds / 60, seconds % 60);
    }

    // ---- random match (vshow:veegomatch) --------------------------------------------------------

    El match(Conn c, El iq, El q, String service) {
        if ("OnlineNum".equals(q.attr("action"))) {
            return result(iq).add(new El("onlineNum", MATCH).attr("num", String.valueOf(online.size())));
        }
        if (q.child("quit") != null) {
            matchQueue.remove(c.user);
            return result(iq);
        }
        // A match request: wait for, or pair with, the oldest other waiting user, or else with an
        // anchor who is online and free (her switch, through the status socket), whom the user calls.
        c.send(result(iq));
        Conn caller = null, callee = c;
        for (Conn w : matchQueue.values()) if (w != c && online.get(w.user) == w) { caller = w; break; }
        if (caller == null) {
            for (Conn a : online.values()) if (a != c && a.full != null && api.isFreeAnchor(a.bareJid())) { caller = c; callee = a; break; }
        }
        if (caller == null) {
            // A user still waiting since an earlier request is told that no one is free.
            if (matchQueue.put(c.user, c) != null) {
                push(c.user, "iq", service, new El("query", MATCH).add(new El("response").attr("mid", id())
                        .attr("action", "notifyGoddess").attr("content", "No one is free right now.").attr("expire", "30")));
            }
            return null;
        }
        matchQueue.remove(caller.user);
        matchQueue.remove(callee.user);
        String mid = id();
        for (Conn to : new Conn[]{caller, callee}) {
            Conn other = to == caller ? callee : caller;
            push(to.user, "iq", service, new El("query", MATCH).add(new El("response")
                    .attr("mid", mid).attr("mJid", other.bareJid())
                    .attr("caller", caller.bareJid()).attr("callee", callee.bareJid())
                    .attr("caller_full", caller.full).attr("callee_full", callee.full)
                    .attr("rtc", "0").attr("time", "0").attr("isAlive", "1")));
        }
        return null;
    }

    // ---- call signalling (vshow:vhub to the video service) -------------------------------------

    El vhub(Conn c, El iq, El q, String service) {
        String action = q.attr("action") == null ? "" : q.attr("action");
        String sid = q.attr("sid");
        String[] call = sid == null ? null : calls.get(sid);
        CallRecord record = callLog.get(sid);
        String other;
        if (call != null) other = c.user.equals(call[0]) ? call[1] : call[0];
        else other = c.user.equals(local(q.attr("caller"))) ? local(q.attr("callee")) : local(q.attr("caller"));
        El vhubResult = new El("vhub", VHUB + "-result").attr("action", action).attr("sid", sid);
        switch (action) {
            case "SessionRequest": {
                sid = id();
                calls.put(sid, new String[]{c.user, local(q.attr("callee"))});
                callLog.put(sid, new CallRecord(c.user, local(q.attr("callee"))));
                if (online.containsKey(local(q.attr("callee")))) {
                    push(local(q.attr("callee")), "message", service, new El("vhub", VHUB)
                            .attr("action", "CallIn").attr("sid", sid)
                            .attr("caller", q.attr("caller")).attr("callee", q.attr("callee"))
                            .attr("type", q.attr("type")).attr("streams", q.attr("streams"))
                            .attr("add_on", q.attr("add_on")).attr("transmitParam", q.attr("transmitParam")));
                } else {
                    push(c.user, "message", service, new El("vhub", VHUB).attr("action", "CallError")
                            .attr("sid", sid).add(new El("reason").add("timeout")));
                }
                return result(iq).add(vhubResult.attr("sid", sid));
            }
            case "CallCheck":
                return result(iq).add(vhubResult);
            case "CallAccept":
                if (record != null) record.answered = System.currentTimeMillis();
                push(other, "iq", service, new El("vhub", VHUB).attr("action", "PeerAnswered").attr("sid", sid)
                        .add(new El("ice-servers").attr("role", "offer")));
                return result(iq).add(vhubResult.add(new El("ice-servers").attr("role", "answer")));
            case "CallReject":
            case "CallCancel":
                calls.remove(sid);
                if (record != null && record.ended == 0) record.ended = System.currentTimeMillis();
                push(other, "message", service, new El("vhub", VHUB).attr("action", "CallError").attr("sid", sid)
                        .add(new El("reason").add(action.equals("CallReject") ? "rejected" : "canceled")));
                return result(iq).add(vhubResult);
            case "WebRTCContent": {
                El node = q.child("rtcnode");
                push(other, "iq", service, new El("vhub", VHUB).attr("action", action).attr("sid", sid)
                        .add(new El("rtcnode").attr("rtcjid", c.bareJid())
                                .attr("rtcmessage", node == null ? null : node.attr("rtcmessage"))
                                .attr("rtcmsgno", node == null ? null : node.attr("rtcmsgno"))));
                return result(iq);
            }
            case "SessionTerminate":
            case "SessionFail":
                calls.remove(sid);
                if (record != null && record.ended == 0) record.ended = System.currentTimeMillis();
                // fall through: the other side is told the same
            case "Recognition":
            case "VipChat":
            case "Transmit":
            case "RTransmit":
                if (other != null) push(other, "iq", service, q);
                return result(iq);
            default:
                // CallReady, SessionSuccess, SessionHeartbeat, RMidCheck, VipCallCharging, ...
                return result(iq);
        }
    }
}
