/*
 * Queues ad events in a local SQLite store and uploads them in batches to a configured URL. The
 * shared instance owns two looper threads. The log thread records events, runs scheduled flushes
 * and deletes rows after an upload, while the HTTP thread makes the network call. A flush runs at
 * once when the largest category of expiring events reaches a multiple of flushThreshold;
 * otherwise a single pending delayed task does it. The uploading flag is held from flush2 until
 * FlushTask deletes the sent rows or the upload fails, so one batch at a time is in flight. init
 * must run first, since it sets the database.
 */
package com.taltevel.tracker.ads;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import com.taltevel.tracker.InfoProvider;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.zip.DeflaterOutputStream;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AdTracker {
    protected Context context;
    private String requestMethod;
    private String contentType;
    private String acceptType;
    protected EventDatabase database;
    /**
     * These JSON object strings go with every default-path upload. Each stays null until filled
     * from the provider, and the setters never overwrite one with an empty value.
     */
    String deviceInfo = null;
    String clientInfo = null;
    String psDeviceInfo = null;
    /**
     * Batch size that triggers an immediate flush in recordEvent and a follow-up flush in
     * FlushTask.
     */
    int flushThreshold = 30;
    private long intervalMillis = 30000L;
    /**
     * True while a delayed flush is queued on the log thread, so scheduleFlush does not queue a
     * second one.
     */
    private AtomicBoolean flushScheduled = new AtomicBoolean(false);
    Sender options;
    /**
     * Set by flush2 before it builds a batch, and cleared on failure or by FlushTask after the
     * sent rows are deleted. While it is true, further flush2 calls return at once.
     */
    AtomicBoolean uploading = new AtomicBoolean(false);
    InfoProvider provider = null;
    LooperThread logThread = new LooperThread("adLogThread");
    LooperThread httpThread = new LooperThread("adHttpThread");
    String uploadUrl = null;
    private boolean started = false;
    /**
     * Highest event row id known to this tracker, persisted in long_store. Queries and deletes
     * only touch rows with an id up to this bound; -1 means no bound.
     */
    long lastEventId = -1L;
    protected static AdTracker instance = new AdTracker();
    private boolean disabled = false;

    public static AdTracker getInstance() {
        return instance;
    }

    /**
     * Both threads start here so their loopers exist before anything is posted to them.
     */
    public AdTracker() {
        this.logThread.start();
        this.httpThread.start();
    }

    /**
     * A null context leaves the tracker uninitialized and returns it unchanged. Restoring the last
     * event id and scheduling the first expired-only flush both happen on the log thread, so these
     * database reads stay off the caller's thread.
     */
    public final synchronized AdTracker init(Context context, String url) {
        if (context == null) {
            return this;
        }
        uploadUrl = url;
        this.context = context.getApplicationContext();
        this.database = EventDatabase.getInstance(this.context);
        final AdTracker self = this;
        this.runOnLogThread(new Runnable() {
            public final void run() {
                AdTracker.this.lastEventId = AdTracker.this.getLong(EventKeys.lastEventIdKey, -1L);
                self.scheduleFlush(AdTracker.this.intervalMillis, false);
            }
        });
        return this;
    }

    /**
     * Normalizes the event's timestamp, expire flag, steps and clickPos fields, saves the event,
     * and then either flushes at once or schedules a flush. The name, index, statistics, merge and
     * default arguments are not read here. Returns the current highest event id.
     */
    protected final long recordEvent(String eventName, JSONObject event,
                               JSONObject indexes, JSONObject statistics, JSONObject merges, long defaultTimeStamp, boolean defaultExpire) {
        JSONObject eventJson = new JSONObject();
        try {
            long timeStamp;
            try {
                // setFieldNames configures the name of the timestamp field, which is read here
                // from the store; the field is removed and re-added below as timeStamp. A missing,
                // non-string or unparsable value falls back to the current time.
                timeStamp = Long.parseLong((String) event.remove(this.database.getString(EventKeys.timeStampKey)));
            } catch (Exception e) {
                timeStamp = System.currentTimeMillis();
            }
            boolean expire;
            try {
                String effective = (String) event.remove(this.database.getString(EventKeys.expireKey));
                // A non-empty value that does not parse as true turns expiry off: "false" or "no"
                // give false. A missing field, "" or "TRUE" give true.
                if (!TextUtils.isEmpty(effective) && !Boolean.parseBoolean(effective)) {
                    expire = false;
                } else {
                    expire = true;
                }
            } catch (Exception e) {
                expire = true;
            }
            String clickPos = null;
            String steps = null;
            try {
                steps = (String) event.remove("steps");
            } catch (Exception e) {
            }
            // steps and clickPos arrive as JSON text and are stored as a nested array and object.
            // If that text fails to parse, the JSONException handler is reached and an empty
            // object is saved in place of the event.
            if (!TextUtils.isEmpty(steps)) {
                event.put("steps", new JSONArray(steps));
            }

            try {
                clickPos = (String) event.remove("clickPos");
            } catch (Exception e) {
            }
            if (!TextUtils.isEmpty(clickPos)) {
                event.put("clickPos", new JSONObject(clickPos));
            }
            // Stored under these fixed names, which saveEvent reads back to fill the timeStamp and
            // expire columns.
            event.put("timeStamp", timeStamp);
            event.put("expire", expire);
            eventJson = event;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Taking the max with the persisted value keeps the bound from moving backwards. A failed
        // save returns -1 or 0, which leaves the bound unchanged.
        this.lastEventId = Math.max(this.getLong(EventKeys.lastEventIdKey, -1L), this.database.saveEvent(eventJson.toString()));
        this.database.putLong(EventKeys.lastEventIdKey, this.lastEventId);
        long count = this.database.countTopCategory(true);
        // Upload right away each time the largest category reaches a multiple of the threshold
        if (count % (long) this.flushThreshold == 0L && count >= (long) this.flushThreshold) {
            // Example with threshold 30: counts 30 and 60 flush now, while 31 or 0 go to the
            // delayed flush. Clearing flushScheduled lets the next event queue a new delayed
            // flush.
            this.flushScheduled.set(false);
            this.flush2(true);
        } else {
            this.scheduleFlush(this.intervalMillis, true);
        }
        return this.lastEventId;
    }

    private long getLong(String key, long defaultValue) {
        Long v = this.database.getLongValue(key);
        return v == null ? defaultValue : v.longValue();
    }

    public final synchronized boolean isInitialized(String block) {
        return this.context != null;
    }

    /**
     * Asks the provider only while a cached value is empty, so later flushes query it again until
     * it returns something non-empty.
     */
    private void fillMissingInfo() {
        if (this.provider != null) {
            if (TextUtils.isEmpty((CharSequence) this.deviceInfo)) {
                this.setDeviceInfo(this.provider.getDeviceInfo());
            }
            if (TextUtils.isEmpty((CharSequence) this.clientInfo)) {
                this.setClientInfo(this.provider.getClientInfo());
            }
            if (TextUtils.isEmpty((CharSequence) this.psDeviceInfo)) {
                this.setPsDeviceInfo(null);
            }
        }
    }


    /**
     * Posts one delayed flush to the log thread. Calls made while one is pending have no effect,
     * even with a different delay or expiredOnly value.
     */
    public final void scheduleFlush(long delayMillis, final boolean expiredOnly) {
        if (this.flushScheduled.getAndSet(true)) {
            return;
        }
        this.logThread.postDelayed(new Runnable() {
            @Override
            public final void run() {
                AdTracker.this.flushScheduled.set(false);
                AdTracker.this.flush2(expiredOnly);
            }
        }, delayMillis);
    }

    /**
     * Reads up to 100 stored events on the calling thread, groups them by category and hands the
     * batch to the HTTP thread.
     */
    protected final void flush2(final boolean expiredOnly) {
        if (this.disabled) {
            return;
        }
        if (this.uploading.getAndSet(true)) {
            return;
        }
        this.fillMissingInfo();
        try {
            // An exception while querying or grouping releases the uploading flag in the catch
            // below, so a later flush can retry.
            final Pair events = AdTracker.groupByCategory(database.queryEvents(lastEventId, 100, expiredOnly));
            this.httpThread.post(new Runnable() {
                public final void run() {
                    AdTracker tracker = AdTracker.this;
                    Pair result = events;
                    boolean success;
                    // A batch that is empty, or whose events all lack a category, is treated like
                    // a failed upload and only clears the uploading flag.
                    if (result != null && (Long)result.first >= 0 && result.second != null && ((Map)result.second).size() > 0){
                        long lastEventId = (Long) result.first;
                        success = false;
                        if (tracker.options != null){
                            try {
                                Pair response = tracker.options.send((Map)result.second);
                                success = response != null && (Integer) response.first == 200;
                            } catch (RuntimeException e) {
                                e.printStackTrace();
                                success = false;
                            }
                        }else {
                            try {
                                Map<String, Object> sendEvents = (Map) result.second;
                                // The body is one JSON object with a key per category holding its
                                // event array. It also carries deviceInfo, clientInfo and
                                // psDevInfo objects, each empty when its cached string is null.
                                JSONObject eventFirstWrapper = new JSONObject();
                                for (String key : sendEvents.keySet()) {
                                    Object value = sendEvents.get(key);
                                    if (value == null) value = new JSONObject();
                                    eventFirstWrapper.put(key, value);
                                }
                                eventFirstWrapper.put("deviceInfo", tracker.deviceInfo == null ? new JSONObject() : new JSONObject(tracker.deviceInfo));
                                eventFirstWrapper.put("clientInfo", tracker.clientInfo == null ? new JSONObject() : new JSONObject(tracker.clientInfo));
                                eventFirstWrapper.put("psDevInfo", tracker.psDeviceInfo == null ? new JSONObject() : new JSONObject(tracker.psDeviceInfo));
                                byte[] postDataBytes = eventFirstWrapper.toString().getBytes("UTF-8");
                                success = tracker.post(tracker.uploadUrl, postDataBytes) == 200;
                            } catch (Exception e) {
                                e.printStackTrace();
                                success = false;
                            }
                        }
                        // Deletion runs on the log thread, which also clears uploading; returning
                        // here keeps the flag set until then.
                        if (success){
                            tracker.logThread.post(new FlushTask(tracker,lastEventId, expiredOnly));
                            return;
                        }
                    }
                    tracker.uploading.set(false);
                }
            });
        } catch (Exception e) {
            this.uploading.set(false);
        }
    }

    /**
     * Returns the highest event_id paired with the events bucketed by category, or -1 and an empty
     * map for a null or empty list. event_id and category are removed so they are not uploaded.
     * Events with an empty category are left out of the map but still raise the id, so a
     * successful upload deletes them too.
     */
    private static Pair<Long, Map<String, JSONArray>> groupByCategory(List<JSONObject> events) throws JSONException {
        long lastEventId = -1;
        Map<String, JSONArray> result = new HashMap<String, JSONArray>();
        if (events != null && events.size() > 0) {
            for (JSONObject event : events) {
                lastEventId = Math.max(lastEventId, (Long) event.remove("event_id"));
                String category = (String) event.remove("category");
                if (!TextUtils.isEmpty(category)) {
                    JSONArray array = result.get(category);
                    if (array == null) array = new JSONArray();
                    array.put(event);
                    result.put(category, array);
                }
            }
        }
        return new Pair<Long, Map<String, JSONArray>>(lastEventId, result);
    }


    /**
     * Runs block inline when already on the log thread, so work posted from that thread does not
     * wait behind its own queue.
     */
    public final void runOnLogThread(Runnable block) {
        if (Thread.currentThread() != this.logThread) {
            this.logThread.post(block);
        } else {
            block.run();
        }
    }

    /**
     * Returns 200 only for an HTTP 200 response. Empty url or data, any other status and any
     * exception all give -1, and the connection is disconnected in every case.
     */
    public final int post(String url, byte[] data) {
        if (TextUtils.isEmpty(url) || data == null || data.length <= 0) {
            return -1;
        }
        HttpURLConnection conn = null;
        OutputStream os = null;
        try {
            URL postUrl = new URL(url.trim());
            conn = (HttpURLConnection) postUrl.openConnection();
            // For https the provider may supply its own socket factory. Without a provider or
            // factory, the connection keeps its default.
            if (TextUtils.equals("https", postUrl.getProtocol()) && provider != null) {
                SSLSocketFactory factory = provider.getSocketFactory();
                if (factory != null) {
                    ((HttpsURLConnection)conn).setSSLSocketFactory(factory);
                }
            }

            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            // Method and content type fall back to POST and UTF-8 when unset, and Accept is sent
            // only when configured.
            conn.setRequestMethod(TextUtils.isEmpty(requestMethod) ? "POST" : this.requestMethod);
            conn.setRequestProperty("Content-Type", TextUtils.isEmpty(contentType) ? "UTF-8" :this.contentType);
            conn.setRequestProperty("Connection", "Keep-Alive");
            conn.setRequestProperty("Charset", "UTF-8");
            if (!TextUtils.isEmpty(acceptType)) {
                conn.setRequestProperty("Accept", acceptType);
            }
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(30000);
            os = conn.getOutputStream();
            // The body is sent deflate-compressed
            if (data != null && data.length != 0) {
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                DeflaterOutputStream dos = new DeflaterOutputStream(bos);
                dos.write(data);
                bos.close();
                // Closing the deflater finishes the compressed stream before its bytes are taken.
                dos.close();
                data = bos.toByteArray();
            } else {
                data = null;
            }
            os.write(data);
            os.flush();
            os.close();
            os = null;
            conn.connect();
            int code = conn.getResponseCode();
            return code == 200 ? code : -1;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The stream is still non-null here only when writing failed, because os is nulled
            // after a successful close.
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
        return -1;
    }

    private synchronized void setDeviceInfo(String info) {
        if (!TextUtils.isEmpty(info)) {
            this.deviceInfo = info;
        }

    }

    private synchronized void setClientInfo(String info) {
        if (!TextUtils.isEmpty(info)) {
            this.clientInfo = info;
        }

    }

    private synchronized void setPsDeviceInfo(String info) {
        if (!TextUtils.isEmpty(info)) {
            this.psDeviceInfo = info;
        }

    }

    /**
     * Other way to send a grouped batch; when options is set, flush2 calls it in place of the
     * built-in JSON post. The pair's first value is the HTTP status, and only 200 marks the batch
     * as sent.
     */
    public interface Sender {
        Pair<Integer, String> send(Map<String, JSONArray> events);
    }

    /**
     * Names the incoming event fields that recordEvent reads as the timestamp and the expire flag.
     * The names persist in the store table, and an empty name keeps the previous setting. Needs
     * init first, because it writes to the database.
     */
    public final void setFieldNames(String timeStampKey, String expireKey) {
        if (!TextUtils.isEmpty(timeStampKey)) {
            this.database.putString(EventKeys.timeStampKey, timeStampKey);
        }

        if (!TextUtils.isEmpty(expireKey)) {
            this.database.putString(EventKeys.expireKey, expireKey);
        }

    }
}
