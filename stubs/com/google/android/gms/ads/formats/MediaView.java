/*
 * Stand-in for com.google.android.gms.ads.formats.MediaView (the view AdMob plays a native ad's
 * video or image in), which no registry here serves. It stays empty.
 */
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }
}
