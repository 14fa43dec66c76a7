/*
 * Stand-in for com.google.android.gms.ads.VideoOptions (Google Mobile Ads / AdMob), which no
 * registry here serves. No native ad ever loads here, so the options are not kept.
 */
package com.google.android.gms.ads;

public final class VideoOptions {
    private VideoOptions() {}

    public static final class Builder {
        public Builder setStartMuted(boolean startMuted) {
            return this;
        }

        public VideoOptions build() {
            return new VideoOptions();
        }
    }
}
