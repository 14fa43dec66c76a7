/*
 * Loads one app-install ad and reports it through the loader callback as a VAd. load reads the
 * page and source ids from the Bundle and attaches a result listener to a new request. It then
 * starts the request on the main thread. Only the first returned ad is converted.
 */
package com.taltevel.ads.internal.loader2;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.taltevel.ads.AdException;
import com.taltevel.ads.formats.AdType;
import com.taltevel.ads.formats.VAd;
import com.taltevel.ads.internal.server.appinstall.AppInstallAd;
import com.taltevel.ads.internal.server.appinstall.AppInstallAdListener;

import java.util.List;

public final class AppInstallAdLoader implements AdLoader2 {

    private Handler mainHandler;
    /**
     * Holds the start task of the most recent load; each call replaces it.
     */
    private Runnable pendingTask;

    public AppInstallAdLoader() {
        mainHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void load(Context ctx, final Bundle bundle, final LoadCallback callback, AdListener2 lis) {

        Context appCtx = ctx.getApplicationContext();

        final AppInstallAd request = new AppInstallAd(appCtx);
        // Bundle.getInt returns 0 when a key is absent, so both ids default to 0.
        final int pageId = bundle.getInt("pageId");
        final int adSource = bundle.getInt("adSource");
        // The listener is set before the load is posted, so no result can arrive without it.
        request.loader.listener = new AppInstallAdListener() {
            @Override
            public void onAdsLoaded(List<AppInstallAd> ads) {

                // A null or empty list ends as a "no fill" error; otherwise only the first ad is
                // used.
                if (ads != null && ads.size() > 0) {

                    VAd virgoAd = convertAppInstallAd(ads.get(0));

                    callback.onSuccess(bundle, virgoAd);

                } else {
                    callback.onError(bundle, new AdException("no fill"));
                }
            }

            @Override
            public void onError(String msg) {
                callback.onError(bundle, new AdException(msg));
            }
        };

        pendingTask = new Runnable() {
            @Override
            public void run() {
                request.loader.load(1, pageId, adSource);
            }
        };

        // Posting starts the request on the main looper, whatever thread called load.
        mainHandler.post(pendingTask);
    }

    static VAd convertAppInstallAd(AppInstallAd appInstallAd) {
        // Source 7 and type AppInstall tag the result. The description falls back to an empty
        // string when the ad has no data.
        VAd.AdBuilder virgoAd = new VAd.AdBuilder()
                .setSource(7)
                .setAdData(appInstallAd)
                .setContentId(appInstallAd.getContentId())
                .setAdType(AdType.AppInstall)
                .setCallToAction(appInstallAd.getCallToAction())
                .setDescription(appInstallAd.data != null ? appInstallAd.data.description : "")
                .setRating(appInstallAd.getRating())
                .setPackageName(appInstallAd.getPackageName())
                .setAdId(appInstallAd.getAdId());

        try {
            // Uri.parse throws NullPointerException for a null URL; the failure is logged and the
            // image URI stays unset.
            virgoAd.setImageUri(Uri.parse(appInstallAd.getImageUrl()));
        } catch (Exception e) {
            Log.w("AppInstallAdLoader", Log.getStackTraceString(e));
        }

        try {
            // The cover URI gets the same treatment: a failed parse is logged and the cover stays
            // unset.
            virgoAd.setCoverUri(Uri.parse(appInstallAd.getCoverUrl()));
        } catch (Exception e) {
            Log.w("AppInstallAdLoader", Log.getStackTraceString(e));
        }

        return virgoAd.ad;
    }
}
