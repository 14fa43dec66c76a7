/*
 * Abstract base that holds entry handlers keyed by EntryType, an ActivityInfo and a label source;
 * subclasses must fill the protected fields, and the final getters only read them.
 */
package com.galtavik.happy.module.activities.entry;

import android.util.ArrayMap;

import com.galtavik.happy.module.activities.enums.EntryType;

public abstract class ActivityRegistry {

    protected EntryLabel labelSource;
    protected ArrayMap<EntryType, EntryHandler> entries;
    protected ActivityInfo activity;

    /**
     * Returns null for a type with no registered handler; entries itself must be non-null or the
     * lookup throws.
     */
    public final EntryHandler getEntry(EntryType type) {
        if (entries.containsKey(type)) {
            return entries.get(type);
        }
        return null;
    }

    public final ActivityInfo getActivity() {
        return activity;
    }

    public final EntryLabel getLabelSource() {
        return labelSource;
    }

}
