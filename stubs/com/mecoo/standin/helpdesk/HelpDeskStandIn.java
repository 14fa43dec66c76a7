/*
 * Stand-in for the help-desk service behind com.miraro.chatbot (its FAQ sections and articles, the
 * FAQ web pages, the chatbot, the agent conversation, picture uploads, verdicts and ratings), which
 * can't be reached from here. Plain Java over the JDK's HttpServer on the loopback address, started
 * in-process at the port its caller gives:
 *   HelpDeskStandIn desk = new HelpDeskStandIn(); desk.start(18090); ... desk.stop();
 * It holds a few sections and FAQs to begin with (addSection/addFaq add more) and answers from what
 * it holds and what it is sent: the bot answers a question with the FAQ whose words match it best,
 * or offers FAQ titles to choose from; asking for an agent, or writing to the conversation, gets an
 * agent's answer; every user's messages are kept and given back when the chat opens again.
 * Requests are URL-encoded forms (pictures are raw bytes); answers are JSON or HTML pages. Links in
 * answers are built from the Host the client named, so no address is written here.
 */
package com.mecoo.standin.helpdesk;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class HelpDeskStandIn {
    private static final String AGENT = "Support agent";
    private static final Set<String> STOP_WORDS = new HashSet<>(Arrays.asList(
            "the", "and", "for", "you", "your", "how", "what", "can", "are", "does", "why", "with", "this", "that", "not"));

    private HttpServer server;
    private long lastTime;
    // All state below is guarded by this object.
    private final Map<String, Map<String, String>> sections = new LinkedHashMap<>(); // id -> section
    private final Map<String, Map<String, String>> faqs = new LinkedHashMap<>();     // id -> faq
    private final Map<String, int[]> verdicts = new HashMap<>();                       // faq id -> {helpful, unhelpful}
    private final List<Map<String, String>> reports = new ArrayList<>();               // "track" posts
    private final Map<String, List<Map<String, String>>> histories = new HashMap<>();  // uid -> messages
    private final Map<String, List<Map<String, String>>> ratings = new HashMap<>();    // uid -> feedback, ratings, logoffs
    private final Map<String, byte[]> images = new HashMap<>();                        // name -> picture

    public HelpDeskStandIn() {
        addSection("account", "Account", "");
        addSection("login", "Signing in", "account");
        addSection("blocked", "Blocked accounts", "account");
        addSection("coins", "Coins and VIP", "");
        addSection("video", "Video chat", "");
        addFaq("1", "login", "I cannot sign in",
                "<p>Check your network, then sign in again with the same Facebook, Google or phone account you used first.</p>", "", "");
        addFaq("2", "blocked", "Why was my account blocked?",
                "<p>Accounts are blocked when reports show a breach of the community rules. The block dialog shows when it ends.</p>", "", "appeal");
        addFaq("3", "coins", "I paid but received no coins",
                "<p>Coins arrive within a few minutes. If they don't, send us the order number from your store receipt.</p>", "", "order");
        addFaq("4", "coins", "What does VIP give me?",
                "<p>VIP members match faster, send free messages and see who visited them.</p>", "", "");
        addFaq("5", "video", "The other person cannot see me",
                "<p>Allow the camera and microphone for the app in the system settings, then start the call again.</p>", "", "");
    }

    /** Starts listening on the loopback address at the given port. */
    public synchronized void start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 50);
        server.createContext("/", this::serve);
        server.start();
    }

    public synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    public synchronized int getPort() {
        return server.getAddress().getPort();
    }

    /** Adds (or replaces) a section; an empty parentId makes it a top-level one. */
    public synchronized void addSection(String id, String title, String parentId) {
        Map<String, String> section = new LinkedHashMap<>();
        section.put("sectionId", id);
        section.put("title", title);
        section.put("parentId", parentId);
        sections.put(id, section);
    }

    /** Adds (or replaces) an FAQ of a section, with its HTML; a non-empty formId gives it a form. */
    public synchronized void addFaq(String id, String sectionId, String title, String html, String imageUrl, String formId) {
        Map<String, String> faq = new LinkedHashMap<>();
        faq.put("faqId", id);
        faq.put("sectionId", sectionId);
        faq.put("title", title);
        faq.put("content", html);
        faq.put("timestamp", Long.toString(time()));
        faq.put("imageUrl", imageUrl);
        faq.put("formId", formId);
        faqs.put(id, faq);
    }

    /** How many users found the FAQ helpful and unhelpful. */
    public synchronized int[] getVerdicts(String faqId) {
        int[] counts = verdicts.get(faqId);
        return counts == null ? new int[2] : counts.clone();
    }

    /** The "track" reports received (faq verdict codes, help-desk opens). */
    public synchronized List<Map<String, String>> getReports() {
        return new ArrayList<>(reports);
    }

    /** A user's kept messages, oldest first. */
    public synchronized List<Map<String, String>> getHistory(String uid) {
        return new ArrayList<>(history(uid));
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> query = parseForm(exchange.getRequestURI().getRawQuery());
            byte[] body = readAll(exchange.getRequestBody());
            String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            Map<String, String> form = contentType != null && contentType.startsWith("application/x-www-form-urlencoded")
                    ? parseForm(new String(body, StandardCharsets.UTF_8)) : new HashMap<>();
            String host = exchange.getRequestHeaders().getFirst("Host");
            String base = "http://" + host + "/";
            synchronized (this) {
                if (path.equals("/ping")) {
                    send(exchange, 200, "text/plain", "ok");
                } else if (path.equals("/faqdata")) {
                    Map<String, Object> data = new LinkedHashMap<>();
                    data.put("sections", new ArrayList<>(sections.values()));
                    data.put("faqs", new ArrayList<>(faqs.values()));
                    send(exchange, 200, "application/json", json(data));
                } else if (path.equals("/faq/helpful")) {
                    int[] counts = verdicts.computeIfAbsent(form.getOrDefault("faqId", ""), k -> new int[2]);
                    counts["1".equals(form.get("helpful")) ? 0 : 1]++;
                    Map<String, Object> answer = new LinkedHashMap<>();
                    answer.put("faqId", form.get("faqId"));
                    answer.put("helpful", counts[0]);
                    answer.put("unhelpful", counts[1]);
                    send(exchange, 200, "application/json", json(answer));
                } else if (path.equals("/track")) {
                    reports.add(form);
                    send(exchange, 200, "application/json", "{\"ok\":true}");
                } else if (path.equals("/chat/start")) {
                    send(exchange, 200, "application/json", json(start(form, base)));
                } else if (path.equals("/chat/send")) {
                    Map<String, Object> answer = new LinkedHashMap<>();
                    answer.put("replies", turn(form, base));
                    send(exchange, 200, "application/json", json(answer));
                } else if (path.equals("/upload")) {
                    String name = time() + "_" + query.getOrDefault("name", "picture").replaceAll("[^A-Za-z0-9._-]", "_");
                    images.put(name, body);
                    send(exchange, 200, "application/json", "{\"url\":\"" + escape(base + "images/" + name) + "\"}");
                } else if (path.startsWith("/images/") && images.containsKey(path.substring(8))) {
                    send(exchange, 200, "image/png", images.get(path.substring(8)));
                } else if (path.equals("/faq") && faqs.containsKey(query.get("id"))) {
                    Map<String, String> faq = faqs.get(query.get("id"));
                    send(exchange, 200, "text/html", page(faq.get("title"), faq.get("content")));
                } else if (path.equals("/faq/section") && sections.containsKey(query.get("id"))) {
                    send(exchange, 200, "text/html", sectionPage(sections.get(query.get("id")), base));
                } else if (path.equals("/faq/home") || path.equals("/faq/sections")) {
                    StringBuilder list = new StringBuilder("<ul>");
                    for (Map<String, String> section : sections.values()) {
                        if (!section.get("parentId").isEmpty()) continue;
                        list.append("<li><a href=\"").append(base).append("faq/section?id=").append(encode(section.get("sectionId")))
                                .append("\">").append(html(section.get("title"))).append("</a></li>");
                    }
                    send(exchange, 200, "text/html", page(path.equals("/faq/home") ? "Help" : "All sections", list.append("</ul>").toString()));
                } else if (path.equals("/faq/list")) {
                    send(exchange, 200, "text/html", page("All questions", faqList(faqs.values(), base)));
                } else if (path.equals("/form") || path.equals("/selfservice")) {
                    StringBuilder fields = new StringBuilder("<p>We received your request.</p><dl>");
                    for (Map.Entry<String, String> field : form.entrySet()) {
                        if (field.getKey().equals("sig")) continue;
                        fields.append("<dt>").append(html(field.getKey())).append("</dt><dd>").append(html(field.getValue())).append("</dd>");
                    }
                    send(exchange, 200, "text/html", page(path.equals("/form") ? "Form" : "Self-service", fields.append("</dl>").toString()));
                } else {
                    send(exchange, 404, "text/plain", "not found");
                }
            }
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain", String.valueOf(e));
        }
    }

    /** Opens a user's chat: the service's settings, the user's kept messages and a greeting. */
    private Map<String, Object> start(Map<String, String> form, String base) {
        Map<String, Object> evaluation = new LinkedHashMap<>();
        evaluation.put("title", "How was our service?");
        evaluation.put("hatedText", "Poor");
        evaluation.put("lovedText", "Great");
        evaluation.put("optionsMaxRating", 3);
        List<Object> options = new ArrayList<>();
        String[] texts = {"The answer was slow", "My problem is not solved", "The agent was unfriendly"};
        for (int i = 0; i < texts.length; i++) {
            Map<String, Object> option = new LinkedHashMap<>();
            option.put("id", i + 1);
            option.put("text", texts[i]);
            options.add(option);
        }
        evaluation.put("options", options);
        Map<String, Object> config = new LinkedHashMap<>();
        config.put("selfServiceEnabled", true);
        config.put("selfServiceUrl", base + "selfservice");
        config.put("storeReviewEnabled", true);
        config.put("needEvaluation", false);
        config.put("evaluationRank", 5);
        config.put("maxInputLength", 200);
        config.put("evaluation", evaluation);

        String name = form.getOrDefault("name", "");
        String entry = field(form.getOrDefault("customData", ""), "entry");
        Map<String, String> greeting = message("bot", "Hi" + (name.isEmpty() || name.equals("anonymous") ? "" : " " + name)
                + ", I am the help bot." + ("block".equals(entry) ? " I can help you with your blocked account." : "")
                + " Ask me a question or pick a topic.");
        offer(greeting, "block".equals(entry) ? faqsOf("blocked") : new ArrayList<>(faqs.values()));

        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("config", config);
        answer.put("history", history(form.getOrDefault("uid", "")));
        answer.put("replies", List.of(greeting));
        return answer;
    }

    /** One chat turn: keeps what the user sent and answers it. */
    private List<Map<String, String>> turn(Map<String, String> form, String base) {
        String uid = form.getOrDefault("uid", "");
        String kind = form.getOrDefault("kind", "");
        String msg = form.getOrDefault("msg", "");
        boolean picture = "1".equals(form.get("msgType"));
        List<Map<String, String>> replies = new ArrayList<>();
        if (kind.equals("faq")) {
            Map<String, String> asked = message("user", msg);
            if (picture) asked.put("imgFlag", "1");
            history(uid).add(asked);
            Map<String, String> reply;
            String lower = msg.toLowerCase(Locale.ROOT);
            if (picture) {
                reply = message("bot", "Thanks, we got your picture. An agent will look at it.");
            } else if (lower.contains("agent") || lower.contains("human") || lower.contains("person")) {
                reply = message("bot", "I am passing you to an agent. Open the conversation to talk to them.");
                Map<String, String> agent = agentMessage("Hello, I am taking over from the bot. How can I help you?");
                history(uid).add(reply);
                history(uid).add(agent);
                replies.add(reply);
                replies.add(agent);
                return replies;
            } else {
                Map<String, String> faq = bestMatch(lower);
                if (faq != null) {
                    reply = message("bot", "This may answer your question:");
                    reply.put("commentStatus", "1");
                    reply.put("urlTitle", faq.get("title"));
                    reply.put("urlContent", base + "faq?id=" + encode(faq.get("faqId")));
                    if (!faq.get("formId").isEmpty()) {
                        reply.put("url2Title", "Send us the details");
                        reply.put("url2Content", base + "form");
                        reply.put("url2Id", faq.get("faqId"));
                        reply.put("url2Type", faq.get("formId"));
                    }
                } else {
                    reply = message("bot", "Sorry, I don't know that yet. Pick a topic, or type \"agent\" to talk to a person.");
                    offer(reply, new ArrayList<>(faqs.values()));
                }
            }
            history(uid).add(reply);
            replies.add(reply);
        } else if (kind.equals("text")) {
            Map<String, String> visitor = message("visitor", msg);
            if (picture) visitor.put("imgFlag", "1");
            history(uid).add(visitor);
            Map<String, String> agent = agentMessage(picture ? "Thanks, we got your picture." : "Thanks, we have your message: \"" + msg + "\". We are on it.");
            history(uid).add(agent);
            replies.add(agent);
            String lower = msg.toLowerCase(Locale.ROOT);
            if (lower.contains("bye") || lower.contains("thank")) replies.add(message("waiting", ""));
        } else if (kind.equals("evaluation")) {
            ratings.computeIfAbsent(uid, k -> new ArrayList<>()).add(form);
            Map<String, String> agent = agentMessage("Thank you for rating us " + form.getOrDefault("rating", "0") + " stars.");
            history(uid).add(agent);
            replies.add(agent);
        } else if (kind.equals("feedback") || kind.equals("logoff")) {
            ratings.computeIfAbsent(uid, k -> new ArrayList<>()).add(form);
        }
        return replies;
    }

    /** The FAQ sharing the most words (3 letters or more) with the question, or null when none does. */
    private Map<String, String> bestMatch(String question) {
        Set<String> words = words(question);
        Map<String, String> best = null;
        int bestScore = 0;
        for (Map<String, String> faq : faqs.values()) {
            Set<String> faqWords = words(faq.get("title") + " " + faq.get("content").replaceAll("<[^>]*>", " "));
            int score = 0;
            for (String word : words) {
                if (faqWords.contains(word)) score++;
            }
            if (faq.get("title").toLowerCase(Locale.ROOT).equals(question.trim())) score += 100;
            if (score > bestScore) {
                best = faq;
                bestScore = score;
            }
        }
        return best;
    }

    private static Set<String> words(String text) {
        Set<String> words = new HashSet<>();
        for (String word : text.toLowerCase(Locale.ROOT).split("[^\\p{L}\\p{N}]+")) {
            if (word.length() >= 3 && !STOP_WORDS.contains(word)) words.add(word);
        }
        return words;
    }

    /** Offers up to three FAQ titles as replies; choosing one sends its title, which matches it. */
    private static void offer(Map<String, String> reply, List<Map<String, String>> choices) {
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < choices.size() && i < 3; i++) {
            if (i > 0) titles.append('|');
            titles.append(choices.get(i).get("title").replace('|', '/'));
        }
        if (titles.length() == 0) return;
        reply.put("actionStr", titles.toString());
        reply.put("replyStr", titles.toString());
    }

    private List<Map<String, String>> faqsOf(String sectionId) {
        List<Map<String, String>> found = new ArrayList<>();
        for (Map<String, String> faq : faqs.values()) {
            if (faq.get("sectionId").equals(sectionId)) found.add(faq);
        }
        return found;
    }

    private Map<String, String> agentMessage(String text) {
        Map<String, String> agent = message("agent", text);
        agent.put("GMName", AGENT);
        return agent;
    }

    private Map<String, String> message(String kind, String text) {
        Map<String, String> message = new LinkedHashMap<>();
        message.put("kind", kind);
        message.put("msg", text);
        message.put("timeStamp", Long.toString(time()));
        return message;
    }

    private List<Map<String, String>> history(String uid) {
        return histories.computeIfAbsent(uid, k -> new ArrayList<>());
    }

    /** Epoch milliseconds, never the same twice, so time stamps also serve as message ids. */
    private synchronized long time() {
        lastTime = Math.max(System.currentTimeMillis(), lastTime + 1);
        return lastTime;
    }

    private String sectionPage(Map<String, String> section, String base) {
        StringBuilder body = new StringBuilder("<ul>");
        for (Map<String, String> child : sections.values()) {
            if (child.get("parentId").equals(section.get("sectionId"))) {
                body.append("<li><a href=\"").append(base).append("faq/section?id=").append(encode(child.get("sectionId")))
                        .append("\">").append(html(child.get("title"))).append("</a></li>");
            }
        }
        body.append("</ul>").append(faqList(faqsOf(section.get("sectionId")), base));
        return page(section.get("title"), body.toString());
    }

    private static String faqList(Iterable<Map<String, String>> list, String base) {
        StringBuilder body = new StringBuilder("<ul>");
        for (Map<String, String> faq : list) {
            body.append("<li><a href=\"").append(base).append("faq?id=").append(encode(faq.get("faqId")))
                    .append("\">").append(html(faq.get("title"))).append("</a></li>");
        }
        return body.append("</ul>").toString();
    }

    private static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + html(title) + "</title></head><body><h1>"
                + html(title) + "</h1>" + body + "</body></html>";
    }

    /** One field of the chat's custom data, a flat JSON object of strings, or "". */
    private static String field(String json, String name) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("\"" + name + "\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"").matcher(json);
        return m.find() ? m.group(1) : "";
    }

    private static Map<String, String> parseForm(String text) {
        Map<String, String> form = new LinkedHashMap<>();
        if (text == null || text.isEmpty()) return form;
        for (String pair : text.split("&")) {
            String[] kv = pair.split("=", 2);
            form.put(decode(kv[0]), kv.length > 1 ? decode(kv[1]) : "");
        }
        return form;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int code, String type, String body) throws IOException {
        send(exchange, code, type + "; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String html(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** JSON text of maps, lists, strings, numbers and booleans. */
    private static String json(Object value) {
        if (value == null) return "null";
        if (value instanceof String) return "\"" + escape((String) value) + "\"";
        if (value instanceof Number || value instanceof Boolean) return value.toString();
        StringBuilder out = new StringBuilder();
        if (value instanceof Map) {
            out.append('{');
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                if (out.length() > 1) out.append(',');
                out.append(json(String.valueOf(entry.getKey()))).append(':').append(json(entry.getValue()));
            }
            return out.append('}').toString();
        }
        out.append('[');
        for (Object item : (List<?>) value) {
            if (out.length() > 1) out.append(',');
            out.append(json(item));
        }
        return out.append(']').toString();
    }

    private static String escape(String s) {
        StringBuilder out = new StringBuilder();
        for (char c : s.toCharArray()) {
            if (c == '"' || c == '\\') out.append('\\').append(c);
            else if (c < 0x20) out.append(String.format("\\u%04x", (int) c));
            else out.append(c);
        }
        return out.toString();
    }
}
