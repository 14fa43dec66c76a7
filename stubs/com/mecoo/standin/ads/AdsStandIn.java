/*
 * Stand-in for the servers of the in-house ads SDK (com.taltevel), which can't be reached from
 * here. Plain JDK HttpServer on the loopback address:
 *   AdsStandIn ads = new AdsStandIn(); ads.start(18090); ... ads.stop();
 * The app names it through the manifest meta-data com.taltevel.ads.config_url = http://<host>/cc.
 * Every address it gives points back at the host the request named. Bodies are zlib-deflated JSON,
 * as the SDK sends and reads them:
 *   POST /cc        URL directory: {status, ttl, apiList:[{name, url}]} for affGetPolicy, affGetAds,
 *                   affGetRtb, affTrack, affAnalytics; empty when the request names no app.
 *   POST /policy    placement policy, built from the sources the SDK says it supports
 *                   (extraInfo.virgoMediation, adMobMediation): page 1 rewarded video (serial),
 *                   page 2 native (own app-install, RTB, AdMob native), page 3 interstitial.
 *   POST /ads, /rtb own ads: {status, offers} with as many offers as asked, for the page and type
 *                   asked, never the requesting app itself.
 *   POST /track     the SDK's batched events ({<category>:[...], deviceInfo, clientInfo, psDevInfo});
 *                   answers 200 and counts them per category.
 *   POST /analytics the analytics client's form upload (v, client, e, upload_time, checksum);
 *                   answers "success" when the checksum holds and counts events per type.
 *   GET  /img/<name>.png a one-colour picture (icons, banners); GET /click counts a click.
 */
package com.mecoo.standin.ads;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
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
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

import javax.imageio.ImageIO;

public class AdsStandIn {

    private static final String[] APP_NAMES = {"Puzzle Garden", "Night Runner", "Word Forest", "Pocket Chef",
            "Star Courier", "Pixel Farm", "River Quest", "Cloud Notes"};

    private HttpServer server;
    private ExecutorService executor;
    private final AtomicInteger offerCounter = new AtomicInteger();
    private final Map<String, Integer> events = new ConcurrentHashMap<>();
    private final Map<String, Integer> requests = new ConcurrentHashMap<>();

    public synchronized void start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "ads-standin");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
        if (executor != null) {
            executor.shutdownNow();
            executor = null;
        }
    }

    /** Events received so far, by category (SDK uploads) or event type (analytics uploads). */
    public Map<String, Integer> events() {
        return new HashMap<>(events);
    }

    /** Requests received so far, by path. */
    public int requests(String path) {
        return requests.getOrDefault(path, 0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        requests.merge(path, 1, Integer::sum);
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host");
        try {
            byte[] body = readAll(exchange.getRequestBody());
            switch (path) {
                case "/cc":
                    replyDeflated(exchange, directory(json(inflate(body)), base));
                    return;
                case "/policy":
                    replyDeflated(exchange, policy(json(inflate(body))));
                    return;
                case "/ads":
                    replyDeflated(exchange, offers(json(inflate(body)), base, false));
                    return;
                case "/rtb":
                    replyDeflated(exchange, offers(json(inflate(body)), base, true));
                    return;
                case "/track":
                    reply(exchange, 200, "application/json", track(json(inflate(body))).toString().getBytes(StandardCharsets.UTF_8));
                    return;
                case "/analytics":
                    analytics(exchange, new String(body, StandardCharsets.UTF_8));
                    return;
                case "/click":
                    events.merge("click", 1, Integer::sum);
                    reply(exchange, 200, "text/plain", "ok".getBytes(StandardCharsets.UTF_8));
                    return;
                default:
                    if (path.startsWith("/img/") && path.endsWith(".png")) {
                        reply(exchange, 200, "image/png", picture(path.substring(5, path.length() - 4)));
                        return;
                    }
                    reply(exchange, 404, "text/plain", ("no " + path).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException | DataFormatException e) {
            reply(exchange, 400, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    // ---------------------------------------------------------------- answers

    static JsonObject directory(JsonObject request, String base) {
        JsonObject answer = new JsonObject();
        JsonArray apis = new JsonArray();
        JsonObject client = obj(request, "clientInfo");
        boolean known = client != null && !str(client, "pkgName").isEmpty();
        if (known) {
            apis.add(api("affGetPolicy", base + "/policy"));
            apis.add(api("affGetAds", base + "/ads"));
            apis.add(api("affGetRtb", base + "/rtb"));
            apis.add(api("affTrack", base + "/track"));
            apis.add(api("affAnalytics", base + "/analytics"));
        }
        answer.addProperty("status", known ? 1 : 0);
        answer.addProperty("ttl", 6);
        answer.add("apiList", apis);
        return answer;
    }

    static JsonObject policy(JsonObject request) {
        JsonObject extra = obj(request, "extraInfo");
        TreeSet<Integer> own = ints(extra, "virgoMediation");
        TreeSet<Integer> admob = ints(extra, "adMobMediation");
        TreeSet<Integer> all = new TreeSet<>(own);
        all.addAll(admob);

        JsonArray pages = new JsonArray();
        JsonObject cacheTtl = new JsonObject();

        List<JsonObject> reward = new ArrayList<>();
        if (all.contains(15)) reward.add(placement("reward-1-15", 15, 0, 15000));
        pages.add(page(1, 1, "30s", reward, cacheTtl));

        List<JsonObject> nativeAds = new ArrayList<>();
        if (own.contains(7)) nativeAds.add(placement("native-2-7", 7, 0, 8000));
        if (all.contains(23)) nativeAds.add(placement("native-2-23", 23, 200, 8000));
        if (admob.contains(4)) nativeAds.add(placement("native-2-4", 4, 400, 8000));
        pages.add(page(2, 0, "0s", nativeAds, cacheTtl));

        List<JsonObject> interstitial = new ArrayList<>();
        if (all.contains(11)) interstitial.add(placement("interstitial-3-11", 11, 0, 8000));
        pages.add(page(3, 0, "60s", interstitial, cacheTtl));

        JsonObject answer = new JsonObject();
        answer.addProperty("status", 1);
        answer.addProperty("ttl", 12);
        answer.addProperty("policyId", Math.abs(all.toString().hashCode()) % 100000);
        answer.addProperty("adsInterval", "30s");
        JsonArray intervalPages = new JsonArray();
        intervalPages.add(1);
        answer.add("adsIntervalPageIds", intervalPages);
        answer.addProperty("adsMaxShowDaily", 20);
        answer.add("cacheTTL", cacheTtl);
        answer.add("policy", pages);
        return answer;
    }

    private static JsonObject page(int pageId, int loadType, String interval, List<JsonObject> ads, JsonObject cacheTtl) {
        JsonObject page = new JsonObject();
        page.addProperty("pageId", pageId);
        page.addProperty("enable", !ads.isEmpty());
        page.addProperty("interval", interval);
        page.addProperty("newUserNoAdDelay", 0);
        page.addProperty("countInterval", 1);
        page.addProperty("adRefreshInterval", 1);
        page.addProperty("loadType", loadType);
        JsonArray array = new JsonArray();
        for (JsonObject ad : ads) {
            array.add(ad);
            cacheTtl.addProperty(String.valueOf(ad.get("adSource").getAsInt()), 30);
        }
        page.add("ads", array);
        return page;
    }

    private static JsonObject placement(String id, int source, long getDelay, long waitDelay) {
        JsonObject ad = new JsonObject();
        ad.addProperty("placementId", id);
        ad.addProperty("adSource", source);
        ad.addProperty("adGetDelay", getDelay);
        ad.addProperty("adWaitDelay", waitDelay);
        ad.addProperty("rewardInterval", 30);
        ad.addProperty("rewardDailyMaxCount", 10);
        return ad;
    }

    JsonObject offers(JsonObject request, String base, boolean rtb) {
        JsonObject app = obj(request, "appInfo");
        String asker = app != null ? str(app, "pkgName") : "";
        int count = Math.max(0, request.has("count") ? request.get("count").getAsInt() : 1);
        int adType = request.has("adType") ? request.get("adType").getAsInt() : 0;
        int index = request.has("index") ? request.get("index").getAsInt() : 0;
        JsonArray offers = new JsonArray();
        while (offers.size() < count) {
            int n = offerCounter.getAndIncrement();
            String name = APP_NAMES[n % APP_NAMES.length];
            String pkg = rtb ? "" : "com.example.standin." + name.toLowerCase().replace(' ', '.');
            if (!pkg.isEmpty() && pkg.equals(asker)) {
                continue;
            }
            String query = "n=" + n + "&page=" + index + "&type=" + adType + (rtb ? "&rtb=1" : "");
            JsonObject offer = new JsonObject();
            offer.addProperty("appId", (rtb ? "rtb-" : "app-") + n);
            offer.addProperty("title", name);
            offer.addProperty("appShortDesc", name + (rtb ? " - sponsored" : " - free to install"));
            offer.addProperty("ctaBtn", rtb ? "Open" : "Install");
            offer.addProperty("pkgName", pkg);
            offer.addProperty("iconUrl", base + "/img/icon-" + n + ".png");
            offer.addProperty("banner", base + "/img/banner-" + n + ".png");
            offer.addProperty("rating", 3.5 + (n % 4) * 0.5);
            offer.addProperty("ratingNum", 100 + n);
            JsonArray clicks = new JsonArray();
            JsonObject click = new JsonObject();
            click.addProperty("clickUrl", base + "/click?" + query);
            click.addProperty("impressionUrl", base + "/click?" + query + "&imp=1");
            click.addProperty("preClickable", false);
            clicks.add(click);
            offer.add("clickUrls", clicks);
            offers.add(offer);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "1");
        answer.add("offers", offers);
        return answer;
    }

    JsonObject track(JsonObject upload) {
        int received = 0;
        for (Map.Entry<String, JsonElement> entry : upload.entrySet()) {
            String key = entry.getKey();
            if (key.equals("deviceInfo") || key.equals("clientInfo") || key.equals("psDevInfo")) {
                continue;
            }
            if (entry.getValue().isJsonArray()) {
                int n = entry.getValue().getAsJsonArray().size();
                events.merge(key, n, Integer::sum);
                received += n;
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("status", 1);
        answer.addProperty("received", received);
        return answer;
    }

    private void analytics(HttpExchange exchange, String form) throws IOException {
        Map<String, String> fields = new HashMap<>();
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        String e = fields.getOrDefault("e", "");
        String expected = md5Hex(fields.getOrDefault("v", "") + fields.getOrDefault("client", "") + e
                + fields.getOrDefault("upload_time", ""));
        if (fields.get("client") == null || !expected.equals(fields.get("checksum"))) {
            reply(exchange, 400, "text/plain", "invalid_checksum".getBytes(StandardCharsets.UTF_8));
            return;
        }
        for (JsonElement event : JsonParser.parseString(e).getAsJsonArray()) {
            events.merge(str(event.getAsJsonObject(), "event_type"), 1, Integer::sum);
        }
        reply(exchange, 200, "text/plain", "success".getBytes(StandardCharsets.UTF_8));
    }

    private static byte[] picture(String name) throws IOException {
        boolean banner = name.startsWith("banner");
        BufferedImage image = new BufferedImage(banner ? 320 : 64, banner ? 180 : 64, BufferedImage.TYPE_INT_RGB);
        Color color = Color.getHSBColor((Math.abs(name.hashCode()) % 360) / 360f, 0.55f, 0.85f);
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                image.setRGB(x, y, color.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    // ---------------------------------------------------------------- helpers

    private static JsonObject api(String name, String url) {
        JsonObject api = new JsonObject();
        api.addProperty("name", name);
        api.addProperty("url", url);
        return api;
    }

    private static JsonObject json(byte[] body) {
        return JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private static JsonObject obj(JsonObject parent, String key) {
        return parent != null && parent.has(key) && parent.get(key).isJsonObject() ? parent.getAsJsonObject(key) : null;
    }

    private static String str(JsonObject parent, String key) {
        return parent.has(key) && parent.get(key).isJsonPrimitive() ? parent.get(key).getAsString() : "";
    }

    private static TreeSet<Integer> ints(JsonObject parent, String key) {
        TreeSet<Integer> set = new TreeSet<>();
        if (parent != null && parent.has(key) && parent.get(key).isJsonArray()) {
            for (JsonElement e : parent.getAsJsonArray(key)) {
                set.add(e.getAsInt());
            }
        }
        return set;
    }

    static byte[] inflate(byte[] data) throws DataFormatException {
        Inflater inflater = new Inflater();
        try {
            inflater.setInput(data);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            while (!inflater.finished()) {
                int n = inflater.inflate(buffer);
                if (n == 0 && inflater.needsInput()) {
                    throw new DataFormatException("truncated body");
                }
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            inflater.end();
        }
    }

    static byte[] deflate(byte[] data) {
        Deflater deflater = new Deflater();
        try {
            deflater.setInput(data);
            deflater.finish();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            while (!deflater.finished()) {
                out.write(buffer, 0, deflater.deflate(buffer));
            }
            return out.toByteArray();
        } finally {
            deflater.end();
        }
    }

    private static String md5Hex(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void replyDeflated(HttpExchange exchange, JsonObject answer) throws IOException {
        reply(exchange, 200, "application/octet-stream", deflate(answer.toString().getBytes(StandardCharsets.UTF_8)));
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
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
