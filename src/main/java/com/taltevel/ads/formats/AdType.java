package com.taltevel.ads.formats;

/**
 * Kind of a native ad; ordinal is the code reported with it.
 */
public enum AdType {
    AppInstall(0),
    Content(1);

    public final int ordinal;

    AdType(int ordinal) {
        this.ordinal = ordinal;
    }
}
