/*
 * Plain holder of four strings with no behavior of its own.
 */
package com.taltevel.ads.internal.model;

public final class ExtraInfo {

    public String key;

    public String value;

    public String label;

    public String extra;
}
