package com.galtavik.happy.module.activities.entry;

/**
 * The running activity (campaign) of a registry: the prop it features; when it is also an
 * EntryProvider, its entry data labels that prop.
 */
public interface ActivityInfo {
    String getPropId();
}
