/*
 * Persists ad events and small key/value settings in one SQLite file through a single shared
 * helper. Strings live in store, longs in long_store, and events in adEvents with their category,
 * expire flag and timestamp. Every operation is synchronized and closes the database afterwards,
 * so each call opens it fresh. Read and delete failures return null, empty lists, 0 or -1, and a
 * failed insert deletes the database file.
 */
package com.taltevel.tracker.ads;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

final class EventDatabase extends SQLiteOpenHelper {
	static EventDatabase instance;

	/**
	 * Builds the shared helper on first use with the application context.
	 */
	static synchronized EventDatabase getInstance(Context context) {
		if (instance == null) {
			instance = new EventDatabase(context.getApplicationContext());
		}
		return instance;
	}

	private File databaseFile;

	private EventDatabase(Context context) {
		super(context, "virgo_events", null, 1);
		this.databaseFile = context.getDatabasePath("virgo_events");
	}

	@Override
	public final void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE IF NOT EXISTS store (key TEXT PRIMARY KEY NOT NULL, value TEXT);");
		db.execSQL("CREATE TABLE IF NOT EXISTS long_store (key TEXT PRIMARY KEY NOT NULL, value INTEGER);");
		// The unique timeStamp constraint replaces an existing row, so two events saved with the
		// same millisecond timestamp keep only the later one.
		db.execSQL("CREATE TABLE IF NOT EXISTS adEvents (id INTEGER PRIMARY KEY AUTOINCREMENT,event TEXT,category TEXT,expire BOOLEAN,timeStamp INTEGER,UNIQUE (timeStamp) ON CONFLICT REPLACE)");
	}

	/**
	 * A null value deletes the key instead of storing it.
	 */
	final synchronized long putString(String key, String value) {
		if (value == null) {
			return deleteRow("store", key);
		} else {
			return insertRow("store", key, value);
		}
	}

	final synchronized long putLong(String key, Long value) {
		if (value == null) {
			return deleteRow("long_store", key);
		} else {
			return insertRow("long_store", key, value);
		}
	}

	/**
	 * Insert-or-replace keyed by key; returns the row id or -1. A SQLite error removes the whole
	 * database file, stored settings and events included.
	 */
	private synchronized long insertRow(String table, String key, Object value) {
		long result = -1L;
		SQLiteDatabase database = null;
		try {
			database = getWritableDatabase();
			ContentValues values = new ContentValues();
			values.put("key", key);
			if (value instanceof Long) {
				values.put("value", (Long) value);
			} else {
				values.put("value", (String) value);
			}
			result = database.insertWithOnConflict(table, null, values,
					SQLiteDatabase.CONFLICT_REPLACE);
		} catch (SQLiteException e) {
			deleteDatabaseFile();
		} finally {
			close();
		}
		return result;
	}

	private synchronized long deleteRow(String table, String key) {
		long result = -1;
		try {
			result = getWritableDatabase().delete(table, "key=?",
					new String[] { key });
		} catch (SQLiteException e) {
		} finally {
			close();
		}
		return result;
	}

	final synchronized String getString(String key) {
		return (String) queryValue("store", key);
	}

	final synchronized Long getLongValue(String key) {
		return (Long) queryValue("long_store", key);
	}

	/**
	 * store values are read as strings and long_store values as longs. A missing key or any error
	 * gives null.
	 */
	private synchronized Object queryValue(String table, String key) {
		Object result = null;
		Cursor cursor = null;
		try {
			cursor = getReadableDatabase().query(table, new String[] { "key", "value" },
					"key = ?", new String[] { key }, null, null, null, null);
			if (cursor.moveToFirst()) {
				result = table.equals("store") ? cursor.getString(1) : cursor.getLong(1);
			}
		} catch (Throwable ignored) {
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			close();
		}
		return result;
	}

	/**
	 * Closes the helper before deleting, so the next getWritableDatabase call recreates the file
	 * and tables through onCreate.
	 */
	private void deleteDatabaseFile() {
		try {
			close();
			this.databaseFile.delete();
		} catch (SecurityException e) {
		}
	}

	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		if (oldVersion > newVersion) {
			db.execSQL("DROP TABLE IF EXISTS store");
			db.execSQL("DROP TABLE IF EXISTS long_store");
			db.execSQL("DROP TABLE IF EXISTS adEvents");
			onCreate(db);
		}
	}


	/**
	 * Returns the new row id from replace, or -1 on error.
	 */
	private synchronized long insertEvent(String category, long timestamp, String event, boolean expire) {
		long result = -1L;
		SQLiteDatabase database = null;
		try {
			database = getWritableDatabase();
			ContentValues values = new ContentValues();
			values.put("event", event);
			values.put("expire", expire);
			values.put("category", category);
			values.put("timeStamp", timestamp);
			result = database.replace("adEvents", null, values);
		} catch (SQLiteException e) {
			deleteDatabaseFile();
		} finally {
			close();
		}
		return result;
	}

	/**
	 * Returns events in ascending id order, each parsed from its JSON text with its row id added
	 * as event_id and its category as category. Example: lastEventId 42, expiredOnly true and
	 * limit 100 give "id <= 42 and expire !=0", capped at 100 rows. A negative lastEventId drops
	 * the id bound, and a negative limit drops the cap. Malformed stored JSON throws to the
	 * caller.
	 */
	final synchronized List<JSONObject> queryEvents(long lastEventId, int limit, boolean expiredOnly) throws JSONException {
		List<JSONObject> result = new LinkedList<JSONObject>();
		Cursor cursor = null;
		try {
			String[] columns = new String[] { "id", "event", "category" };
			String where = null;
			if (lastEventId >= 0) {
				where = "id <= " + lastEventId;
				if (expiredOnly) {
					where += " and expire !=0 ";
				}
			} else {
				where = expiredOnly ? "expire !=0 " : null;
			}
			String limitStr = limit >= 0 ? String.valueOf(limit) : null;
			cursor = getReadableDatabase().query("adEvents", columns, where, null, null, null, "id ASC", limitStr);
			while (cursor.moveToNext()) {
				long id = cursor.getLong(cursor.getColumnIndex("id"));
				String event = cursor.getString(cursor.getColumnIndex("event"));
				String category = cursor.getString(cursor.getColumnIndex("category"));
				JSONObject currentEvent = new JSONObject(event);
				currentEvent.put("event_id", id);
				currentEvent.put("category", category);
				result.add(currentEvent);
			}
		} catch (SQLiteException e) {
		} catch (NullPointerException e) {
		} finally {
			if (cursor != null)
				cursor.close();
			close();
		}
		return result;
	}

	final synchronized long countEvents(boolean expiredOnly) {
		long result = 0L;
		SQLiteStatement statement = null;
		try {
			String sql = expiredOnly ? "SELECT COUNT(*) FROM adEvents where expire != 0 " : "SELECT COUNT(*) FROM adEvents";
			statement = getReadableDatabase().compileStatement(sql);
			result = statement.simpleQueryForLong();
		} catch (SQLiteException e) {
		} catch (NullPointerException e) {

		} finally {
			if (statement != null) {
				statement.close();
			}
			close();
		}
		return result;
	}

	/**
	 * With expiredOnly, returns the row count of the largest category among expiring events, such
	 * as 12 when the categories hold 12 and 5. Otherwise it returns the total row count. With no
	 * matching rows the query fails and 0 is returned.
	 */
	final synchronized long countTopCategory(boolean expiredOnly) {
		long result = 0L;
		SQLiteStatement statement = null;
		try {
			String sql = expiredOnly ? "SELECT COUNT(category) FROM adEvents where expire !=0 GROUP BY category ORDER BY count ( category ) DESC limit 1" : "SELECT COUNT(*) FROM adEvents";
			statement = getReadableDatabase().compileStatement(sql);
			result = statement.simpleQueryForLong();
		} catch (SQLiteException e) {
		} catch (NullPointerException e) {

		} finally {
			if (statement != null) {
				statement.close();
			}
			close();
		}
		return result;
	}


	/**
	 * Uses the same bound as queryEvents, so rows with ids above the batch's highest id survive.
	 * Non-expiring rows also survive when expiredOnly is set.
	 */
	final synchronized void deleteEvents(long lastEventId, boolean expiredOnly) {
		try {
			String where = "id <= " + lastEventId;
			if (expiredOnly) {
				where += " and expire !=0 ";
			}
			getWritableDatabase().delete("adEvents", where, null);
		} catch (SQLiteException ignored) {

		} finally {
			close();
		}
	}


	/**
	 * Fills the columns from the event's category (default adRecords), timeStamp (missing or
	 * non-positive means now) and expire (default true) fields. Returns the row id, -1 on a
	 * database error, or 0 when the text is not valid JSON.
	 */
	public final long saveEvent(String jsonString) {
		try {
			JSONObject json = new JSONObject(jsonString);
			String category = json.optString("category", "adRecords");
			long timeStamp = json.optLong("timeStamp", System.currentTimeMillis());
            if (timeStamp <= 0) {
                timeStamp = System.currentTimeMillis();
            }
			boolean expire = json.optBoolean("expire", true);
			return insertEvent(category, timeStamp, json.toString(), expire);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}
}
