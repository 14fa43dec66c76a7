/*
 * Source of a display label string, exposed by ActivityRegistry.getLabelSource.
 */
package com.galtavik.happy.module.activities.entry;

public interface EntryLabel {
    String getLabel();
}
