/*
 * Supplies an EntryData object on request through its single method.
 */
package com.galtavik.happy.module.activities.entry;

import com.galtavik.happy.module.activities.base.data.EntryData;

public interface EntryProvider {
    EntryData getEntryData();
}
