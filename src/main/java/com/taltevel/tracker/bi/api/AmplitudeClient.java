package com.taltevel.tracker.bi.api;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Analytics client in the manner of Amplitude's: events are stored in a local SQLite queue on the
 * client's log thread and uploaded in batches (form fields v, client, e, upload_time, checksum) to
 * the URL set, when the queue reaches 30 events or 30 s after the last one. Events carry the user
 * and device ids and a session id; a gap of more than 30 minutes starts a new session.
 */
public class AmplitudeClient {

    private static final String TAG = "AmplitudeClient";
    private static final int UPLOAD_THRESHOLD = 30;
    private static final int UPLOAD_MAX_BATCH = 100;
    private static final long UPLOAD_PERIOD_MILLIS = 30000L;
    private static final long SESSION_TIMEOUT_MILLIS = TimeUnit.MINUTES.toMillis(30);

    protected Context context;
    protected String apiKey;
    protected String userId;
    protected String deviceId;
    protected boolean initialized = false;
    String url;

    private boolean trackingSessionEvents = false;
    private boolean flushEventsOnClose = true;
    private long sessionId = -1;
    private long lastEventTime = -1;

    private EventStore store;
    private SharedPreferences prefs;
    private HandlerThread logThread;
    private Handler logHandler;
    private final AtomicBoolean uploadScheduled = new AtomicBoolean(false);

    public AmplitudeClient initialize(Context context, String apiKey) {
        return initialize(context, apiKey, null);
    }

    public synchronized AmplitudeClient initialize(Context context, String apiKey, String userId) {
        if (context == null || TextUtils.isEmpty(apiKey)) {
            TrackerLogger.getInstance().warn(TAG, "initialize needs a context and an api key");
            return this;
        }
        if (!initialized) {
            this.context = context.getApplicationContext();
            this.apiKey = apiKey;
            this.prefs = this.context.getSharedPreferences("com.taltevel.tracker.bi." + apiKey, Context.MODE_PRIVATE);
            this.store = new EventStore(this.context, "bi_events_" + apiKey);
            this.deviceId = prefs.getString("device_id", null);
            if (TextUtils.isEmpty(deviceId)) {
                deviceId = UUID.randomUUID().toString() + "R";
                prefs.edit().putString("device_id", deviceId).apply();
            }
            this.userId = userId != null ? userId : prefs.getString("user_id", null);
            this.sessionId = prefs.getLong("session_id", -1);
            this.lastEventTime = prefs.getLong("last_event_time", -1);
            logThread = new HandlerThread("biLogThread");
            logThread.start();
            logHandler = new Handler(logThread.getLooper());
            initialized = true;
        }
        return this;
    }

    public AmplitudeClient trackSessionEvents(boolean trackingSessionEvents) {
        this.trackingSessionEvents = trackingSessionEvents;
        return this;
    }

    public AmplitudeClient setFlushEventsOnClose(boolean flushEventsOnClose) {
        this.flushEventsOnClose = flushEventsOnClose;
        return this;
    }

    public AmplitudeClient enableLogging(boolean enableLogging) {
        TrackerLogger.getInstance().setEnabled(enableLogging);
        return this;
    }

    public AmplitudeClient setLogLevel(int logLevel) {
        TrackerLogger.getInstance().setLogLevel(logLevel);
        return this;
    }

    public AmplitudeClient setUserId(String userId) {
        this.userId = userId;
        if (prefs != null) {
            prefs.edit().putString("user_id", userId).apply();
        }
        return this;
    }

    public AmplitudeClient setUrl(String url) {
        this.url = url;
        return this;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void identify(EventProperties properties) {
        if (properties == null || properties.getUserPropertiesOperations().length() == 0) {
            return;
        }
        logEvent("$identify", null, properties.getUserPropertiesOperations(), System.currentTimeMillis());
    }

    public void logEvent(String eventType) {
        logEvent(eventType, null);
    }

    public void logEvent(String eventType, JSONObject eventProperties) {
        logEvent(eventType, eventProperties, null, System.currentTimeMillis());
    }

    /**
     * The app came to the front at timestamp: a new session starts when the last event is older
     * than the session timeout.
     */
    public void onEnterForeground(final long timestamp) {
        runOnLogThread(new Runnable() {
            @Override
            public void run() {
                startNewSessionIfNeeded(timestamp);
            }
        });
    }

    /**
     * The app left the front: with flush on close, the queue is uploaded now.
     */
    public void onExitForeground(final long timestamp) {
        runOnLogThread(new Runnable() {
            @Override
            public void run() {
                setLastEventTime(timestamp);
                if (flushEventsOnClose) {
                    uploadEvents();
                }
            }
        });
    }

    private void logEvent(final String eventType, final JSONObject eventProperties, final JSONObject userProperties, final long timestamp) {
        if (!initialized || TextUtils.isEmpty(eventType)) {
            TrackerLogger.getInstance().warn(TAG, "event '" + eventType + "' not logged: client not initialized or no event type");
            return;
        }
        runOnLogThread(new Runnable() {
            @Override
            public void run() {
                startNewSessionIfNeeded(timestamp);
                saveEvent(eventType, eventProperties, userProperties, timestamp);
            }
        });
    }

    private void startNewSessionIfNeeded(long timestamp) {
        if (sessionId >= 0 && lastEventTime >= 0 && timestamp - lastEventTime < SESSION_TIMEOUT_MILLIS) {
            setLastEventTime(timestamp);
            return;
        }
        if (trackingSessionEvents && sessionId >= 0) {
            saveEvent("session_end", null, null, lastEventTime);
        }
        sessionId = timestamp;
        prefs.edit().putLong("session_id", sessionId).apply();
        setLastEventTime(timestamp);
        if (trackingSessionEvents) {
            saveEvent("session_start", null, null, timestamp);
        }
    }

    private void setLastEventTime(long timestamp) {
        lastEventTime = timestamp;
        prefs.edit().putLong("last_event_time", timestamp).apply();
    }

    private void saveEvent(String eventType, JSONObject eventProperties, JSONObject userProperties, long timestamp) {
        try {
            JSONObject event = new JSONObject();
            event.put("event_type", eventType);
            event.put("timestamp", timestamp);
            event.put("user_id", userId != null ? userId : JSONObject.NULL);
            event.put("device_id", deviceId);
            event.put("session_id", sessionId);
            event.put("platform", "Android");
            event.put("os_name", "android");
            event.put("os_version", Build.VERSION.RELEASE);
            event.put("device_model", Build.MODEL);
            event.put("event_properties", eventProperties != null ? eventProperties : new JSONObject());
            event.put("user_properties", userProperties != null ? userProperties : new JSONObject());
            long count = store.addEvent(event.toString());
            if (count >= UPLOAD_THRESHOLD) {
                uploadEvents();
            } else if (!uploadScheduled.getAndSet(true)) {
                logHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        uploadScheduled.set(false);
                        uploadEvents();
                    }
                }, UPLOAD_PERIOD_MILLIS);
            }
        } catch (JSONException e) {
            TrackerLogger.getInstance().warn(TAG, e.toString());
        }
    }

    /**
     * Runs on the log thread: sends the oldest events and removes them once the server took them.
     */
    private void uploadEvents() {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        List<JSONObject> events;
        try {
            events = store.getEvents(UPLOAD_MAX_BATCH);
        } catch (CursorWindowAllocationException e) {
            TrackerLogger.getInstance().warn(TAG, e.getMessage());
            return;
        }
        if (events.isEmpty()) {
            return;
        }
        long maxId = -1;
        JSONArray array = new JSONArray();
        for (JSONObject event : events) {
            maxId = Math.max(maxId, event.optLong("event_id"));
            array.put(event);
        }
        if (post(array.toString())) {
            store.removeEvents(maxId);
            if (store.count() >= UPLOAD_THRESHOLD) {
                uploadEvents();
            }
        }
    }

    private boolean post(String events) {
        HttpURLConnection conn = null;
        try {
            String uploadTime = String.valueOf(System.currentTimeMillis());
            String checksum = md5Hex("2" + apiKey + events + uploadTime);
            String body = "v=2&client=" + URLEncoder.encode(apiKey, "UTF-8")
                    + "&e=" + URLEncoder.encode(events, "UTF-8")
                    + "&upload_time=" + uploadTime
                    + "&checksum=" + checksum;
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(30000);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream out = conn.getOutputStream();
            out.write(body.getBytes(StandardCharsets.UTF_8));
            out.close();
            int code = conn.getResponseCode();
            String answer = code == 200 ? read(conn.getInputStream()) : "";
            if (code == 200 && "success".equals(answer.trim())) {
                return true;
            }
            TrackerLogger.getInstance().warn(TAG, "upload refused: " + code + " " + answer);
        } catch (Exception e) {
            TrackerLogger.getInstance().warn(TAG, "upload failed: " + e);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return false;
    }

    private static String read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        in.close();
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static String md5Hex(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        StringBuilder sb = new StringBuilder();
        for (byte b : digest) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    private void runOnLogThread(Runnable r) {
        if (Thread.currentThread() == logThread) {
            r.run();
        } else {
            logHandler.post(r);
        }
    }

    /**
     * The event queue: one row per event, as JSON text.
     */
    static final class EventStore extends SQLiteOpenHelper {

        EventStore(Context context, String name) {
            super(context, name, null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE events (id INTEGER PRIMARY KEY AUTOINCREMENT, event TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            db.execSQL("DROP TABLE IF EXISTS events");
            onCreate(db);
        }

        /** Adds one event and returns how many are queued. */
        synchronized long addEvent(String event) {
            ContentValues values = new ContentValues();
            values.put("event", event);
            getWritableDatabase().insert("events", null, values);
            return count();
        }

        synchronized long count() {
            Cursor cursor = getReadableDatabase().rawQuery("SELECT COUNT(*) FROM events", null);
            try {
                return cursor.moveToFirst() ? cursor.getLong(0) : 0;
            } finally {
                cursor.close();
            }
        }

        /** The oldest events, each with its row id as event_id. */
        synchronized List<JSONObject> getEvents(int limit) {
            List<JSONObject> events = new ArrayList<>();
            Cursor cursor = getReadableDatabase().rawQuery("SELECT id, event FROM events ORDER BY id ASC LIMIT ?",
                    new String[]{String.valueOf(limit)});
            try {
                while (cursor.moveToNext()) {
                    try {
                        JSONObject event = new JSONObject(cursor.getString(1));
                        event.put("event_id", cursor.getLong(0));
                        events.add(event);
                    } catch (JSONException e) {
                        TrackerLogger.getInstance().warn(TAG, "unreadable event " + cursor.getLong(0) + ": " + e);
                    }
                }
            } catch (IllegalStateException e) {
                throw new CursorWindowAllocationException(e.getMessage());
            } finally {
                cursor.close();
            }
            return events;
        }

        synchronized void removeEvents(long maxId) {
            getWritableDatabase().delete("events", "id <= ?", new String[]{String.valueOf(maxId)});
        }
    }
}
