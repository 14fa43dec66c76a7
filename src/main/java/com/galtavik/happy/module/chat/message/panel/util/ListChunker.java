package com.galtavik.happy.module.chat.message.panel.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Cuts a list into pages of a given size for the sticker and gift panels; the last page may be
 * shorter. An empty or null list gives no pages.
 */
public final class ListChunker {
    private ListChunker() {
    }

    public static <T> ArrayList<List<T>> split(List<T> list, int size) {
        ArrayList<List<T>> pages = new ArrayList<>();
        if (list == null) {
            return pages;
        }
        for (int start = 0; start < list.size(); start += size) {
            pages.add(new ArrayList<>(list.subList(start, Math.min(start + size, list.size()))));
        }
        return pages;
    }
}
