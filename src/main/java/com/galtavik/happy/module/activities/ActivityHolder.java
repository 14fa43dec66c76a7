/*
 * Static holder exposing one shared ActivityRegistry through getInstance, returning whatever the
 * field currently holds.
 */
package com.galtavik.happy.module.activities;

import com.galtavik.happy.module.activities.entry.ActivityRegistry;

public final class ActivityHolder {

    private static ActivityRegistry instance;

    public static ActivityRegistry getInstance() {
        return instance;
    }

}
