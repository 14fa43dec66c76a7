/*
 * Abstract holder of a name: getName is final, and subclasses define setName.
 */
package com.galtavik.happy.module.friends;

public abstract class NameHolder {
    protected String name = null;

    public NameHolder(String name) {
        this.name = name;
    }

    public final String getName() {
        return name;
    }

    public abstract void setName(String name);
}
