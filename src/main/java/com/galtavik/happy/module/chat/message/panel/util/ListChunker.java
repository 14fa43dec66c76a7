package com.galtavik.happy.module.chat.message.panel.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Cuts a list into pages of at most size items, in order; the last page holds the rest. An empty
 * list gives no page.
 */
public final class ListChunker {

    private ListChunker() {
    }

    public static <T> List<List<T>> split(List<T> items, int size) {
        List<List<T>> pages = new ArrayList<>();
        for (int i = 0; i < items.size(); i += size) {
            pages.add(new ArrayList<>(items.subList(i, Math.min(items.size(), i + size))));
        }
        return pages;
    }
}
