package com.galtavik.happy.module.friends;

import android.view.View;

/**
 * Callbacks of a buddy row: a tap on the row, and the add button (payload: the request as JSON).
 */
public interface ItemActionListener<T> {

    void onItemClick(T item, View view);

    void onAddBuddy(T item, View view);
}
