/*
 * Appends one loaded batch of anchor items to the fragment's recycler view when run; the anchor
 * list posts it with a delay.
 */
package com.galtavik.happy.module.discovery;

import java.util.List;

final class AddAnchorDataRunnable implements Runnable {
    final AnchorListFragment fragment;
    final List list;

    AddAnchorDataRunnable(AnchorListFragment fragment, List list) {
        this.fragment = fragment;
        this.list = list;
    }

   @Override
   public final void run() {
      this.fragment.binding.recyclerView.addData(this.list);
   }
}
