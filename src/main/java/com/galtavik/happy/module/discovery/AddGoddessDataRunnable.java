/*
 * Appends one loaded batch of goddess models to the fragment's recycler view when run; the goddess
 * list posts it with a 500 ms delay.
 */
package com.galtavik.happy.module.discovery;

import java.util.List;

final class AddGoddessDataRunnable implements Runnable {
    final GoddessListFragment fragment;
    final List list;

    AddGoddessDataRunnable(GoddessListFragment fragment, List list) {
        this.fragment = fragment;
        this.list = list;
    }

   @Override
   public final void run() {
      this.fragment.binding.recyclerView.addData(this.list);
   }
}
