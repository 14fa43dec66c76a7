package com.taltevel.ads.internal.track;

/**
 * Names of the ad events the SDK reports.
 */
public final class TrackKeys {
    public static final String IMPRESSION = "ad_impression";
    public static final String CLICK = "ad_click";
    public static final String AD_LOAD = "ad_load";
    public static final String LOAD_RESULT = "ad_load_result";
    public static final String LOAD_EXCEPTIONS = "ad_load_exceptions";
    public static final String CLOSED = "ad_closed";

    private TrackKeys() {
    }
}
