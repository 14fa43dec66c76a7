package com.miraro.chatbot.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.miraro.chatbot.db.model.Faq;

import java.util.ArrayList;
import java.util.List;

/** Reads FAQs from the local FAQ database and keeps the user's verdicts on them. */
public final class FaqDao {
    private static final String QUERY = "SELECT faq_id, section_id, title, content, timestamp, image_url, form_id, helpful FROM faq";
    private final ChatDatabase database;

    public FaqDao(ChatDatabase database) {
        this.database = database;
    }

    /** The FAQ with this id, or null. */
    public Faq getFaq(String faqId) {
        List<Faq> found = getFaqsById(faqId);
        return found.isEmpty() ? null : found.get(0);
    }

    /** The FAQs with this id: one, or none. */
    public List<Faq> getFaqsById(String faqId) {
        return query(QUERY + " WHERE faq_id = ?", new String[]{String.valueOf(faqId)});
    }

    /** The FAQs of one section and of its subsections, in the service's order. */
    public List<Faq> loadChatFAQ(String sectionId) {
        String id = String.valueOf(sectionId);
        return query(QUERY + " WHERE section_id = ? OR section_id IN (SELECT section_id FROM section WHERE parent_id = ?) ORDER BY position",
                new String[]{id, id});
    }

    /** Stores the verdict: 1 helpful, -1 unhelpful. */
    public void setHelpfulState(String faqId, int state) {
        ContentValues values = new ContentValues();
        values.put("helpful", state);
        database.getWritableDatabase().update(ChatDatabase.FAQ, values, "faq_id = ?", new String[]{String.valueOf(faqId)});
    }

    private List<Faq> query(String sql, String[] args) {
        List<Faq> faqs = new ArrayList<>();
        Cursor cursor = database.getReadableDatabase().rawQuery(sql, args);
        try {
            while (cursor.moveToNext()) {
                Faq faq = new Faq();
                faq.faqId = cursor.getString(0);
                faq.sectionId = cursor.getString(1);
                faq.title = cursor.getString(2);
                faq.content = cursor.getString(3);
                faq.timestamp = cursor.getString(4);
                faq.imageUrl = cursor.getString(5);
                faq.formId = cursor.getString(6);
                faq.helpfulState = cursor.getInt(7);
                faqs.add(faq);
            }
        } finally {
            cursor.close();
        }
        return faqs;
    }
}
