/*
 * Shows one native ad from AdManager as an overlay page, for the page id passed in the PAGEID
 * extra. An optional FullScreenAdListener is taken from the shared LruMemoryCache under
 * "listener". It gets onAdShown after the view is built and onAdClosed on finish. Back presses are
 * ignored, so the close button is the only in-page way out. On destroy the cached listener is
 * removed and the ad is destroyed.
 */
package com.taltevel.ads.internal;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.taltevel.ads.AdFormatUtils;
import com.taltevel.ads.AdManager;
import com.taltevel.ads.FullScreenAdListener;
import com.taltevel.ads.R;
import com.taltevel.ads.formats.VAd;
import com.taltevel.ads.formats.VMediaView;
import com.taltevel.ads.formats.VNativeAdView;
import com.taltevel.ads.internal.utils.DeviceInfoUtils;
import com.taltevel.ads.internal.utils.LruMemoryCache;

public class InsertAdActivity extends Activity {

    private VAd ad;

    private FullScreenAdListener listener;
    private FrameLayout adRoot;
    private int pageId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.insert_layout);
        // page id
        if (!getIntent().hasExtra("PAGEID")) {
            // Leaves before the listener is read, so no close callback fires for a missing extra.
            finish();
            return;
        }
        final LruMemoryCache lru = LruMemoryCache.SingletonHolder.instance;
        final Object adListenerObj = lru.get("listener");
        if (adListenerObj != null && (adListenerObj instanceof FullScreenAdListener)) {
            listener = (FullScreenAdListener) adListenerObj;
        }
        pageId = getIntent().getIntExtra("PAGEID", 0);
        final VAd tmpAd = AdManager.getAd(this, pageId);
        // Full-screen ads are rejected here. finish still calls onAdClosed on the listener already
        // read, without an earlier onAdShown.
        if (tmpAd == null || AdFormatUtils.isFullScreenAd(tmpAd)) {
            finish();
            return;
        }
        this.ad = tmpAd;
        adRoot = (FrameLayout) findViewById(R.id.ad_root);
        FrameLayout.LayoutParams adRootLayoutParams = (FrameLayout.LayoutParams) adRoot.getLayoutParams();
        adRootLayoutParams.topMargin = DeviceInfoUtils.dpToPx(this, 56);
        adRoot.setLayoutParams(adRootLayoutParams);
        // close button
        final AppCompatImageView btnDelete = (AppCompatImageView) findViewById(R.id.btn_delete);
        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        final VAd ad = this.ad;

        final Resources resources = this.getResources();
        final DisplayMetrics dm = resources.getDisplayMetrics();
        final int widthPixels = dm.widthPixels;
        final ViewGroup container = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.inset_ad_layout, null);
        final TextView title = (TextView) container.findViewById(R.id.middle_ad_name);
        final TextView description = (TextView) container.findViewById(R.id.middle_ad_desc);
        final TextView callToAction = (TextView) container.findViewById(R.id.middle_ad_action);
        final TextView rec = (TextView) container.findViewById(R.id.skin_rec);
        final VMediaView mediaView = (VMediaView) container.findViewById(R.id.middle_ad_cover);
        final View topLine =  container.findViewById(R.id.inset_top_line);
        final ViewGroup.LayoutParams mediaViewLayoutParams = mediaView.getLayoutParams();
        // The media spans the screen width minus 24 dp, and its height is 0.56 of the screen width
        // plus 16 dp. On a 1080-pixel-wide screen where 24 dp and 16 dp are 72 and 48 pixels, that
        // is 1008 by 652 (1080 × 0.56 = 604.8, truncated to 604).
        mediaViewLayoutParams.width = widthPixels - DeviceInfoUtils.dpToPx(this, 24);
        mediaViewLayoutParams.height = (int) (widthPixels  *0.56f) + DeviceInfoUtils.dpToPx(this, 16);
        mediaView.setLayoutParams(mediaViewLayoutParams);

        final VNativeAdView nav = new VNativeAdView(this);
        nav.withContainerView(container);

        nav.withTitleView(title);
        nav.withSubTitleView(rec);
        nav.withBodyView(description);
        nav.withCtaView(callToAction);
        nav.withMediaView(mediaView);

        nav.setNativeAd(ad);
        topLine.setVisibility(View.VISIBLE);
        adRoot.addView(nav);

        if (listener != null) {
            listener.onAdShown();
        }
    }

    @Override
    public void finish() {
        // onAdClosed fires on every finish call, including the early exits in onCreate.
        super.finish();
        if (listener != null) {
            listener.onAdClosed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // ad destroy
        LruMemoryCache.SingletonHolder.instance.remove("listener");
        if (ad != null) {
            // VAd.destroy only releases the ad once it has been shown or clicked or has expired.
            ad.destroy();
        }
        ad = null;
    }

    @Override
    public void onBackPressed() {
        // Back is swallowed, so the page closes only through the close button or a finish call.
        return;
    }
}
