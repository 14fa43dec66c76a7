/*
 * Stand-in for com.google.android.gms.ads.formats.NativeAd (AdMob native ads), which no registry
 * here serves. No native ad ever loads here; the types exist for the code that would show one.
 */
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;
import android.net.Uri;

public abstract class NativeAd {
    public abstract static class Image {
        public abstract Drawable getDrawable();

        public abstract Uri getUri();
    }
}
