/*
 * Plain mutable holder carrying one public label string, returned by EntryProvider.
 */
package com.galtavik.happy.module.activities.base.data;

public final class EntryData {

    public String label;
}
