package com.miraro.chatbot.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.miraro.chatbot.core.ChatApp;
import com.miraro.chatbot.db.model.Faq;
import com.miraro.chatbot.db.model.Section;
import com.miraro.chatbot.view.ActivityTracker;

import java.util.List;

/**
 * The local copy of the help desk's sections and FAQs, filled from the help-desk service. The
 * user's helpful/unhelpful verdicts are kept across refills.
 */
public final class ChatDatabase extends SQLiteOpenHelper {
    static final String SECTION = "section";
    static final String FAQ = "faq";
    private static ChatDatabase instance;

    private ChatDatabase(Context context) {
        super(context, "chatbot_faq.db", null, 1);
    }

    /** The database of the help desk's context (or of the last tracked screen), or null before either exists. */
    public static synchronized ChatDatabase get() {
        if (instance == null) {
            Context context = ChatApp.ChatAppHolder.getInstance().context;
            if (context == null) context = ActivityTracker.appContext;
            if (context == null) return null;
            instance = new ChatDatabase(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE section (section_id TEXT PRIMARY KEY, title TEXT, parent_id TEXT, position INTEGER)");
        db.execSQL("CREATE TABLE faq (faq_id TEXT PRIMARY KEY, section_id TEXT, title TEXT, content TEXT,"
                + " timestamp TEXT, image_url TEXT, form_id TEXT, position INTEGER, helpful INTEGER NOT NULL DEFAULT 0)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS section");
        db.execSQL("DROP TABLE IF EXISTS faq");
        onCreate(db);
    }

    /** Replaces all sections and FAQs with these, in their order; verdicts on FAQs that remain are kept. */
    public synchronized void replaceAll(List<Section> sections, List<Faq> faqs) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            db.delete(SECTION, null, null);
            for (int i = 0; i < sections.size(); i++) {
                Section s = sections.get(i);
                ContentValues values = new ContentValues();
                values.put("section_id", s.sectionId);
                values.put("title", s.title);
                values.put("parent_id", s.parentId);
                values.put("position", i);
                db.insert(SECTION, null, values);
            }
            StringBuilder ids = new StringBuilder();
            String[] keep = new String[faqs.size()];
            for (int i = 0; i < faqs.size(); i++) {
                Faq f = faqs.get(i);
                keep[i] = f.faqId;
                ids.append(i == 0 ? "?" : ",?");
                db.execSQL("INSERT OR REPLACE INTO faq (faq_id, section_id, title, content, timestamp, image_url, form_id, position, helpful)"
                                + " VALUES (?, ?, ?, ?, ?, ?, ?, ?, COALESCE((SELECT helpful FROM faq WHERE faq_id = ?), 0))",
                        new Object[]{f.faqId, f.sectionId, f.title, f.content, f.timestamp, f.imageUrl, f.formId, i, f.faqId});
            }
            db.delete(FAQ, keep.length == 0 ? null : "faq_id NOT IN (" + ids + ")", keep.length == 0 ? null : keep);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
