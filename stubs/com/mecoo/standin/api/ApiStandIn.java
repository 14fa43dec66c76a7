/*
 * Stand-in for the app's HTTP API servers (the control center and every api name ApiProvider
 * calls), which can't be reached from here. Plain JDK HttpServer on the loopback address:
 *   ApiStandIn api = new ApiStandIn(); api.start(18080); ... api.stop();
 * GET /control_center answers the JSON table of api name to URL, each pointing back at the host the
 * request named; POST /api/<name> takes the request message wrapped by ProtoUtils and answers the
 * wrapped response, computed by ApiState from the request and the state it holds; GET /img/<x>.png
 * is a one-colour picture (avatars, gift icons). The anchor status WebSocket is StatusSocket.
 * The XMPP stand-in serves the same accounts: it reads the anchors' profiles, status and income here
 * and hands over the gifts sent in chats and calls and the private videos bought.
 */
package com.mecoo.standin.api;

import com.galtavik.happy.module.api.ApiRepository;
import com.galtavik.happy.module.api.protocol.ProtoUtils;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.google.protobuf.nano.MessageNano;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public class ApiStandIn {
    /** The key number the app wraps bodies with. */
    static final double KEY = ApiRepository.KEY;

    private final ApiState state = new ApiState();
    private final StatusSocket statusSocket = new StatusSocket(state);
    private HttpServer server;
    private ExecutorService executor;
    private int statusPort;
    private String base;

    /** Starts listening on the loopback address at the given port. */
    public synchronized void start(int port) throws IOException {
        statusPort = statusSocket.start();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        base = "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + port;
        executor = Executors.newCachedThreadPool();
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The newer build that update_version offers from now on; null for none. */
    public void putRelease(VCProto.Release release) {
        state.release = release;
    }

    public synchronized void stop() throws IOException {
        if (server != null) server.stop(0);
        if (executor != null) executor.shutdownNow();
        statusSocket.stop();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String host = exchange.getRequestHeaders().getFirst("Host");
            if (path.equals("/control_center")) {
                reply(exchange, 200, "application/json", controlCenter(host).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/api/") && exchange.getRequestMethod().equals("POST")) {
                byte[] request = ProtoUtils.decryptAndUnzip(readAll(exchange.getRequestBody()), KEY);
                MessageNano response = state.answer(path.substring(5), request, "http://" + host,
                        exchange.getRemoteAddress().getAddress().getHostAddress());
                if (response == null) {
                    reply(exchange, 404, "text/plain", ("no api " + path).getBytes(StandardCharsets.UTF_8));
                } else {
                    reply(exchange, 200, "application/octet-stream", ProtoUtils.zipAndEncrypt(MessageNano.toByteArray(response), KEY));
                }
            } else if (path.startsWith("/img/") && path.endsWith(".png")) {
                reply(exchange, 200, "image/png", picture(path));
            } else if (path.startsWith("/game/")) {
                reply(exchange, 200, "text/html", ("<html><body>" + path + "</body></html>").getBytes(StandardCharsets.UTF_8));
            } else {
                reply(exchange, 404, "text/plain", ("not found " + path).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            reply(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    // ---- for the XMPP stand-in, which serves the same accounts ---------------------------------

    /** An anchor's profile card as the goddess wall shows it, its pictures on this server; null for others. */
    public VCProto.VCard anchorCard(String jid) {
        return state.anchorCard(jid, base);
    }

    /** Whether the jid is an anchor whose status (her switch, through the status socket) is online and free. */
    public boolean isFreeAnchor(String jid) {
        return state.isFreeAnchor(jid);
    }

    /** A gift message sent from one jid to another: the gift's price goes from the sender to the anchor. */
    public void giftSent(String from, String to, String giftId) {
        state.giftSent(from, to, giftId);
    }

    /** A private video bought from an anchor: its price goes from the buyer to her; false when his coins are short. */
    public boolean videoBought(String buyer, String anchor, int price) {
        return state.videoBought(buyer, anchor, price);
    }

    /** The coins an anchor has earned. */
    public long income(String jid) {
        return state.income(jid);
    }

    /** Every api name at /api/<name> on the host the client asked; the socket and game entries. */
    private String controlCenter(String host) {
        StringBuilder table = new StringBuilder("{");
        for (String name : ApiState.NAMES) {
            table.append('"').append(name).append("\":\"http://").append(host).append("/api/").append(name).append("\",");
        }
        String hostName = host.contains(":") ? host.substring(0, host.lastIndexOf(':')) : host;
        table.append("\"update_goddess_status\":\"ws://").append(hostName).append(':').append(statusPort).append("/goddess_status\",");
        table.append("\"game_lobby\":\"http://").append(host).append("/game/lobby\",");
        table.append("\"game_apis\":{\"1\":\"http://").append(host).append("/game/1\"}}");
        return table.toString();
    }

    /** A small square in one colour taken from the name, so different names look different. */
    private static byte[] picture(String path) throws IOException {
        BufferedImage image = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        Color color = Color.getHSBColor((path.hashCode() & 0xff) / 255f, 0.5f, 0.85f);
        for (int x = 0; x < 96; x++) {
            for (int y = 0; y < 96; y++) {
                image.setRGB(x, y, color.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static void reply(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
