package com.galtavik.happy.ui.widgets;

/**
 * A home tab that reloads on request and may handle back itself.
 */
public interface Refreshable {

    default void refresh() {
    }

    /**
     * True when the tab handled back.
     */
    default boolean onBackPressed() {
        return false;
    }
}
