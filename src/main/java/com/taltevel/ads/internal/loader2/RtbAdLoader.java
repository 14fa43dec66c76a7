/*
 * Loads one ad through an RtbAd request and reports it through the loader callback as a VAd tagged
 * with source 23. The no-fill and error paths both report AdException code 30000. The request
 * always starts on the main looper with the fixed arguments (1, 0, 0), rather than ids read from
 * the Bundle.
 */
package com.taltevel.ads.internal.loader2;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.taltevel.ads.AdException;
import com.taltevel.ads.formats.VAd;
import com.taltevel.ads.internal.server.rtb.RtbAd;
import com.taltevel.ads.internal.server.rtb.RtbAdListener;
import com.taltevel.ads.internal.utils.Logger;

import java.util.List;

public final class RtbAdLoader implements AdLoader2 {

    private Handler mainHandler;

    public RtbAdLoader() {
        mainHandler = new Handler(Looper.getMainLooper());
    }


    @Override
    public void load(Context ctx, final Bundle bundle, final LoadCallback callback, AdListener2 lis) {

        Context appCtx = ctx.getApplicationContext();

        final RtbAd request = new RtbAd(appCtx);
        // The listener must be in place before the posted load runs.
        request.loader.listener = new RtbAdListener() {
            @Override
            public void onAdsLoaded(List<RtbAd> ads) {

                if (ads != null && ads.size() > 0) {

                    Logger.debug("ad_sdk", "RTB ad loaded.");
                    VAd virgoAd = convertRtbAd(ads.get(0));

                    callback.onSuccess(bundle, virgoAd);

                } else {
                    Logger.debug("ad_sdk", "RTB ad load failed.");
                    // Same code 30000 as the error path, so callers can tell no-fill from failure
                    // only by the message.
                    callback.onError(bundle, new AdException("no fill", 30000));
                }
            }

            @Override
            public void onError(String msg) {
                Logger.debug("ad_sdk", "RTB ad load failed.");
                callback.onError(bundle, new AdException(msg, 30000));
            }
        };

        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The start is posted, so it runs on the main looper no matter which thread called
                // load.
                request.loader.load(1, 0, 0);
            }
        });
    }

    /**
     * A missing data object gives empty strings; null fields inside data pass through as null.
     */
    static VAd convertRtbAd(RtbAd rtbAd) {
        VAd.AdBuilder virgoAd = new VAd.AdBuilder();
        virgoAd
                .setSource(23)
                .setAdData(rtbAd)
                .setContentId(rtbAd.data != null ? rtbAd.data.contentId : "")
                .setCallToAction(rtbAd.data != null ? rtbAd.data.callToAction : "")
                .setDescription(rtbAd.data != null ? rtbAd.data.description : "");

        try {
            // An empty string parses to an empty URI without throwing. A null imageUrl inside data
            // makes parse throw, which is logged and leaves the URI unset.
            virgoAd.setImageUri(Uri.parse(rtbAd.data != null ? rtbAd.data.imageUrl : ""));
        } catch (Exception e) {
            Log.w("RtbAdLoader", Log.getStackTraceString(e));
        }

        try {
            virgoAd.setCoverUri(Uri.parse(rtbAd.data != null ? rtbAd.data.coverUrl : ""));
        } catch (Exception e) {
            Log.w("RtbAdLoader", Log.getStackTraceString(e));
        }

        return virgoAd.ad;
    }
}
