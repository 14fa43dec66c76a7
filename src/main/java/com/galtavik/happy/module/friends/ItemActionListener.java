package com.galtavik.happy.module.friends;

import android.view.View;

/**
 * Click and long-click callbacks for a list item and its view.
 */
public interface ItemActionListener<T> {

    void onItemClick(T item, View view);

    void onItemLongClick(T item, View view);
}
