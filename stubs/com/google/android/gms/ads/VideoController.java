/*
 * Stand-in for com.google.android.gms.ads.VideoController (Google Mobile Ads / AdMob), which no
 * registry here serves.
 */
package com.google.android.gms.ads;

public final class VideoController {
    public boolean hasVideoContent() {
        return false;
    }
}
