package com.galtavik.happy.ui.widgets.onerecycler;

import android.view.ViewGroup;

/**
 * Makes the rows of one kind in a OneRecyclerView: isForViewType tells which items are its kind.
 */
public interface AdapterFactory<T> {

    OneRecyclerHolder<T> createHolder(ViewGroup parent);

    boolean isForViewType(int position, T item);
}
