/*
 * Stand-in for the app's anchor status WebSocket (the "update_goddess_status" URL of the control
 * center), which can't be reached from here. The JDK has no WebSocket server, so this is a minimal
 * RFC 6455 one over a ServerSocket on the loopback address, as far as LiveStatusSocket uses it: the
 * opening handshake with the token and user_jid the livetoken call gave, binary frames each holding
 * a wrapped ChangeGoddessStatusRequest (answered with a wrapped ChangeGoddessStatusResponse, status
 * 1 when the status is known), ping, and close.
 */
package com.mecoo.standin.api;

import com.galtavik.happy.module.api.protocol.ProtoUtils;
import com.galtavik.happy.module.api.protocol.nano.VeegoProto;
import com.google.protobuf.nano.MessageNano;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

class StatusSocket {
    private final ApiState state;
    private ServerSocket server;

    StatusSocket(ApiState state) {
        this.state = state;
    }

    /** Listens on a free loopback port and returns it. */
    int start() throws IOException {
        server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread thread = new Thread(() -> {
            while (!server.isClosed()) {
                try {
                    Socket socket = server.accept();
                    Thread connection = new Thread(() -> serve(socket), "status-socket");
                    connection.setDaemon(true);
                    connection.start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "status-socket-accept");
        thread.setDaemon(true);
        thread.start();
        return server.getLocalPort();
    }

    void stop() throws IOException {
        if (server != null) server.close();
    }

    private void serve(Socket socket) {
        try (Socket s = socket) {
            InputStream in = s.getInputStream();
            OutputStream out = s.getOutputStream();
            String requestLine = readLine(in);
            Map<String, String> headers = new HashMap<>();
            for (String line; !(line = readLine(in)).isEmpty(); ) {
                int colon = line.indexOf(':');
                if (colon > 0) headers.put(line.substring(0, colon).trim().toLowerCase(), line.substring(colon + 1).trim());
            }
            Map<String, String> query = new HashMap<>();
            String target = requestLine.split(" ")[1];
            if (target.contains("?")) {
                for (String pair : target.substring(target.indexOf('?') + 1).split("&")) {
                    String[] kv = pair.split("=", 2);
                    query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
                }
            }
            String key = headers.get("sec-websocket-key");
            String jid = query.get("user_jid");
            if (key == null || !"websocket".equalsIgnoreCase(headers.get("upgrade")) || !state.isLiveToken(jid, query.get("token"))) {
                out.write("HTTP/1.1 403 Forbidden\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                return;
            }
            String accept = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1")
                    .digest((key + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").getBytes(StandardCharsets.US_ASCII)));
            out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n"
                    + "Sec-WebSocket-Accept: " + accept + "\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
            out.flush();
            DataInputStream frames = new DataInputStream(in);
            while (true) {
                int first = frames.readUnsignedByte();
                int second = frames.readUnsignedByte();
                long length = second & 0x7f;
                if (length == 126) length = frames.readUnsignedShort();
                else if (length == 127) length = frames.readLong();
                byte[] mask = new byte[4];
                if ((second & 0x80) != 0) frames.readFully(mask);
                byte[] payload = new byte[(int) length];
                frames.readFully(payload);
                for (int i = 0; i < payload.length; i++) payload[i] ^= mask[i % 4];
                switch (first & 0x0f) {
                    case 2: {
                        VeegoProto.ChangeGoddessStatusRequest request = VeegoProto.ChangeGoddessStatusRequest
                                .parseFrom(ProtoUtils.decryptAndUnzip(payload, ApiStandIn.KEY));
                        VeegoProto.ChangeGoddessStatusResponse response = new VeegoProto.ChangeGoddessStatusResponse();
                        response.status = state.setAnchorStatus(jid, request.status) ? 1 : 0;
                        send(out, 2, ProtoUtils.zipAndEncrypt(MessageNano.toByteArray(response), ApiStandIn.KEY));
                        break;
                    }
                    case 8:
                        send(out, 8, payload.length >= 2 ? new byte[]{payload[0], payload[1]} : new byte[0]);
                        return;
                    case 9:
                        send(out, 10, payload);
                        break;
                    default:
                        break;
                }
            }
        } catch (Exception e) {
            // The client went away or sent what this socket doesn't read; the connection ends.
        }
    }

    /** One unmasked, unfragmented frame, as a server sends them. */
    private static void send(OutputStream out, int opcode, byte[] payload) throws IOException {
        ByteArrayOutputStream frame = new ByteArrayOutputStream();
        frame.write(0x80 | opcode);
        if (payload.length < 126) {
            frame.write(payload.length);
        } else if (payload.length < 65536) {
            frame.write(126);
            frame.write(payload.length >> 8);
            frame.write(payload.length & 0xff);
        } else {
            frame.write(127);
            for (int i = 7; i >= 0; i--) frame.write((int) ((long) payload.length >> (8 * i)) & 0xff);
        }
        frame.write(payload);
        out.write(frame.toByteArray());
        out.flush();
    }

    private static String readLine(InputStream in) throws IOException {
        StringBuilder line = new StringBuilder();
        for (int c; (c = in.read()) != '\n'; ) {
            if (c < 0) throw new IOException("closed");
            if (c != '\r') line.append((char) c);
        }
        return line.toString();
    }
}
