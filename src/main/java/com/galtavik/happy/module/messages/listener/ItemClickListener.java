/*
 * Callbacks for a tap on a whole list row and on a view inside it.
 */
package com.galtavik.happy.module.messages.listener;

import android.view.View;

public interface ItemClickListener {

    void onItemClicked(Object object);

    void onItemViewClicked(Object object, View clickedView);
}
