/*
 * Stand-in for Amplitude's event database (part of com.amplitude.api, see AmplitudeClient here):
 * a SQLite table of the events the client logged, in the file it names.
 */
package com.amplitude.api;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;

class DatabaseHelper extends SQLiteOpenHelper {

    private static final String NAME = "com.amplitude.api";

    File file;

    DatabaseHelper(Context context) {
        super(context, NAME, null, 1);
        file = context.getDatabasePath(NAME);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE events (id INTEGER PRIMARY KEY AUTOINCREMENT, event_type TEXT, user_id TEXT, timestamp INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS events");
        onCreate(db);
    }

    synchronized long addEvent(String eventType, String userId, long timestamp) {
        ContentValues values = new ContentValues();
        values.put("event_type", eventType);
        values.put("user_id", userId);
        values.put("timestamp", timestamp);
        return getWritableDatabase().insert("events", null, values);
    }
}
