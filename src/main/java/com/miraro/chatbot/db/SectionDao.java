package com.miraro.chatbot.db;

import android.database.Cursor;

import com.miraro.chatbot.db.model.Section;

import java.util.ArrayList;
import java.util.List;

/** Reads sections from the local FAQ database, in the service's order. */
public final class SectionDao {
    private static final String QUERY = "SELECT s.section_id, s.title, s.parent_id,"
            + " (SELECT COUNT(*) FROM section c WHERE c.parent_id = s.section_id) FROM section s";
    private final ChatDatabase database;

    public SectionDao(ChatDatabase database) {
        this.database = database;
    }

    /** The primary (top-level) sections. */
    public List<Section> getSections() {
        return query(QUERY + " WHERE s.parent_id IS NULL OR s.parent_id = '' ORDER BY s.position", new String[0]);
    }

    public List<Section> getSubSections(String parentId) {
        return query(QUERY + " WHERE s.parent_id = ? ORDER BY s.position", new String[]{String.valueOf(parentId)});
    }

    public int count() {
        Cursor cursor = database.getReadableDatabase().rawQuery("SELECT COUNT(*) FROM section", null);
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
        }
    }

    /** The section with this id, or null. */
    public Section getSection(String sectionId) {
        List<Section> found = query(QUERY + " WHERE s.section_id = ?", new String[]{String.valueOf(sectionId)});
        return found.isEmpty() ? null : found.get(0);
    }

    private List<Section> query(String sql, String[] args) {
        List<Section> sections = new ArrayList<>();
        Cursor cursor = database.getReadableDatabase().rawQuery(sql, args);
        try {
            while (cursor.moveToNext()) {
                Section section = new Section();
                section.sectionId = cursor.getString(0);
                section.title = cursor.getString(1);
                section.parentId = cursor.getString(2);
                section.childCount = cursor.getInt(3);
                sections.add(section);
            }
        } finally {
            cursor.close();
        }
        return sections;
    }
}
