/*
 * Abstract base for per-type entry handlers; subclasses supply only isEnabled.
 */
package com.galtavik.happy.module.activities.entry;

public abstract class EntryHandler<ICallback> {

    public abstract boolean isEnabled();
}
