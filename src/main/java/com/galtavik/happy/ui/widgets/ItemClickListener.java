package com.galtavik.happy.ui.widgets;

/**
 * Told which item of a list or panel was tapped.
 */
public interface ItemClickListener<T> {
    void onItemClick(T item);
}
