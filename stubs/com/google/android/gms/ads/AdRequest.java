/*
 * Stand-in for com.google.android.gms.ads.AdRequest (Google Mobile Ads / AdMob), which no registry
 * here serves. Ads are a network service not present here: every load made with a request fails
 * with ERROR_CODE_NO_FILL.
 */
package com.google.android.gms.ads;

public final class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {}

    public static final class Builder {
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
