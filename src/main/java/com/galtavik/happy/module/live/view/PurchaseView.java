/*
 * Contract for a purchase bar that is shown, hidden, titled, enabled and reset.
 */
package com.galtavik.happy.module.live.view;

public interface PurchaseView {

    void setEnabled(boolean enabled);

    void showBar();

    void hideBar();

    void setTitle(String title);

    void resetView();
}
