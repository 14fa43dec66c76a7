package com.taltevel.ads.admob;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.taltevel.ads.AdException;
import com.taltevel.ads.AdSdk;
import com.taltevel.ads.ext.AdapterRegistry;
import com.taltevel.ads.ext.NativeAdController;
import com.taltevel.ads.formats.AdType;
import com.taltevel.ads.formats.VAd;
import com.taltevel.ads.formats.VNativeAdView;
import com.taltevel.ads.internal.client.RequestManager;
import com.taltevel.ads.internal.loader2.AdLoader2;

/**
 * Loads AdMob native ads in both the app-install and content formats. Each loaded ad is wrapped in
 * a VAd and reported through the LoadCallback.
 */
final public class AdmobNativeAdLoader implements AdLoader2<VAd> {

    private boolean mEnabled;

    public AdmobNativeAdLoader(boolean enabled) {
        this.mEnabled = enabled;
    }

    @Override
    public final void load(final Context context, final Bundle bundle, final LoadCallback<VAd> callback, final AdListener2<VAd> listener) {

        // A missing or empty placement id fails at once, on the caller's thread, and nothing is
        // posted to the main looper.
        String placementId = bundle.getString(AdMobInitializer.unitKeyName);
        if (TextUtils.isEmpty(placementId)) {
            callback.onError(bundle, new AdException("no admob placement id", 30000));
            return;
        }
        // The AdMob builder and request are created on the main looper. The posted runnable runs
        // later, so load returns before any callback fires.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new Runnable() {
            // This is shared by both loaded-listeners and onAdOpened, so a click reports the ad
            // that was delivered. It stays null until one of the loaded-listeners runs.
            private VAd loadedAd;

            @Override
            public final void run() {
                AdLoader.Builder adLoaderBuilder;
                // If building the loader throws, the failure is reported as a single onError and
                // no request is sent.
                try {

                    adLoaderBuilder = new AdLoader.Builder(context, placementId)
                            .forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
                                @Override
                                public final void onAppInstallAdLoaded(NativeAppInstallAd nativeAd) {
                                    // A null ad is reported as an error, never as a success with a
                                    // null VAd.
                                    if (nativeAd != null) {
                                        loadedAd = buildNativeAd(AdmobNativeAdLoader.this, nativeAd);
                                        callback.onSuccess(bundle, loadedAd);
                                    } else
                                        callback.onError(bundle, new AdException("admob ad error unknown reasion", 30000));
                                }
                            })
                            .forContentAd(new NativeContentAd.OnContentAdLoadedListener() {
                                @Override
                                public final void onContentAdLoaded(NativeContentAd nativeContentAd) {
                                    if (nativeContentAd != null) {
                                        loadedAd = buildNativeAd(AdmobNativeAdLoader.this, nativeContentAd);
                                        callback.onSuccess(bundle, loadedAd);
                                    } else
                                        callback.onError(bundle, new AdException("admob ad error unknown reasion", 30000));
                                }
                            })

                            .withAdListener(new AdListener() {
                                @Override
                                public final void onAdClosed() {
                                    super.onAdClosed();
                                }

                                @Override
                                public final void onAdFailedToLoad(int i) {
                                    super.onAdFailedToLoad(i);
                                    // The AdMob error code goes only into the message text. The
                                    // AdException code is 30000 here, as for every failure in this
                                    // loader.
                                    callback.onError(bundle, new AdException("admob ad error  errorCode : " + String.valueOf(i), 30000));
                                }

                                @Override
                                public final void onAdLeftApplication() {
                                    super.onAdLeftApplication();
                                }

                                @Override
                                public final void onAdOpened() {
                                    super.onAdOpened();
                                    // Opening the ad is reported to the listener as a click.
                                    listener.onClick(loadedAd);
                                }

                                @Override
                                public final void onAdLoaded() {
                                    super.onAdLoaded();
                                }
                            });
                } catch (Throwable th) {
                    th.printStackTrace();
                    callback.onError(bundle, new AdException("admob ad error unknown reasion " + th.toString(), 30000));
                    return;
                }

                // Videos start muted and only one image is requested. This matches buildNativeAd,
                // which only reads the first image.
                adLoaderBuilder.withNativeAdOptions(new NativeAdOptions.Builder()
                        .setVideoOptions(new VideoOptions.Builder()
                                .setStartMuted(true)
                                .build())
                        .setImageOrientation(2)
                        .setRequestMultipleImages(false)
                        .setAdChoicesPlacement(1)
                        .build());

                // Each load builds a new AdLoader, and no reference to it is kept after loadAd.
                AdLoader adLoader = adLoaderBuilder.build();
                AdRequest request = new AdRequest.Builder()
                        .addTestDevice("YOUR_TEST_DEVICE_ID")
                        .build();
                adLoader.loadAd(request);
            }
        });
    }

    /**
     * Copies an AdMob native ad into a VAd and returns null for any other NativeAd type. A field
     * is only set when AdMob supplies that asset, so missing assets keep the builder's defaults.
     * The renderer reads its text from adData, not from these copied fields.
     */
    static VAd buildNativeAd(AdmobNativeAdLoader loader, NativeAd nativeAd) {
        VAd.AdBuilder builder = new VAd.AdBuilder().setSource(4);
        // The controller is looked up with the same source id that was just set, and it later
        // binds and destroys this ad. The two ids must stay equal.
        builder.setExtAdListener(AdapterRegistry.instance.getNativeAdController(4));
        if (nativeAd instanceof NativeAppInstallAd) {
            NativeAppInstallAd adData = (NativeAppInstallAd) nativeAd;
            // The value from getClickId is stored as the package name. Content ads never get one.
            String pkg = AppInstallClickParser.getClickId(adData);
            builder.setAdType(AdType.AppInstall).setAdData(adData);
            if (adData.getCallToAction() != null)
                builder.setDescription(adData.getCallToAction().toString());
            if (adData.getBody() != null)
                builder.setCallToAction(adData.getBody().toString());
            if (adData.getHeadline() != null)
                builder.setContentId(adData.getHeadline().toString());
            // The icon is taken only when it has a URI. bindView prefers the already decoded
            // drawable and falls back to this URI.
            if (adData.getIcon() != null && adData.getIcon().getUri() != null)
                builder.setImageUri(adData.getIcon().getUri());
            // Only the first image becomes the cover. A null or empty list leaves the cover unset.
            if (adData.getImages() != null && adData.getImages().size() > 0)
                builder.setCoverUri(adData.getImages().get(0).getUri());
            builder.setPackageName(pkg);
            return builder.ad;
        } else if (nativeAd instanceof NativeContentAd) {
            NativeContentAd contentAd = (NativeContentAd) nativeAd;
            builder.setAdType(AdType.Content).setAdData(contentAd);
            if (contentAd.getCallToAction() != null)
                builder.setDescription(contentAd.getCallToAction().toString());
            if (contentAd.getBody() != null)
                builder.setCallToAction(contentAd.getBody().toString());
            if (contentAd.getHeadline() != null)
                builder.setContentId(contentAd.getHeadline().toString());
            // Content ads put the advertiser logo in the icon slot.
            if (contentAd.getLogo() != null && contentAd.getLogo().getUri() != null)
                builder.setImageUri(contentAd.getLogo().getUri());
            if (contentAd.getImages() != null && contentAd.getImages().size() > 0)
                builder.setCoverUri(contentAd.getImages().get(0).getUri());
            return builder.ad;
        }
        return null;
    }

    /**
     * Wraps the host's container view inside the matching AdMob ad view, so the asset views
     * registered here belong to that ad.
     */
    final static class AdmobNativeAdRenderer implements NativeAdController {
        @Override
        public final void bindView(VNativeAdView nativeAdView, VAd ad) {
            // Ads that do not carry AdMob native data are ignored without error.
            if (ad != null && ad.adData instanceof NativeAd) {
                NativeAd nativeAd = (NativeAd) ad.adData;
                if ((nativeAd instanceof NativeAppInstallAd)) {
                    try {
                        // The AdMob view is built with the SDK-wide context from AdSdk, not the
                        // host view's context.
                        NativeAppInstallAdView adView = new NativeAppInstallAdView(AdSdk.getContext());
                        adView.setClickable(false);
                        // Without a container nothing is attached, and the AdMob view created
                        // above is discarded.
                        if (nativeAdView.getContainerView() == null) {
                            return;
                        }
                        // The container is detached from its current parent first. A view can have
                        // only one parent, and addView would throw otherwise.
                        android.view.ViewParent containerParent = nativeAdView.getContainerView().getParent();
                        if (containerParent != null) {
                            ((ViewGroup) containerParent).removeView(nativeAdView.getContainerView());
                        }

                        // The resulting hierarchy is nativeAdView, then the AdMob view, then the
                        // container. Both levels fill their parent (-1).
                        nativeAdView.addView(adView, new FrameLayout.LayoutParams(-1, -1));
                        adView.addView(nativeAdView.getContainerView(), new ViewGroup.LayoutParams(-1, -1));

                        if (nativeAdView.getRatingView() != null) adView.setStarRatingView(nativeAdView.getRatingView());

                        NativeAppInstallAd adData = (NativeAppInstallAd) nativeAd;
                        if (nativeAdView.getTitleView() != null) {
                            nativeAdView.getTitleView().setText(adData.getHeadline());

                            // Asset views are registered with AdMob only while the ad is neither
                            // valid nor loaded. Otherwise only text and images are refreshed. The
                            // call-to-action view is always registered.
                            if (!ad.valid && !ad.loaded)
                                adView.setHeadlineView(nativeAdView.getTitleView());
                        }

                        if (nativeAdView.getSubTitleView() != null) {
                            // The subtitle shows the headline too.
                            nativeAdView.getSubTitleView().setText(adData.getHeadline());
                        }
                        if (nativeAdView.getIconView() != null) {
                            if (adData.getIcon() != null) {
                                // A drawable AdMob has already loaded is used directly. Otherwise
                                // the icon is fetched by URL, and the URL is stored as the view's
                                // tag.
                                if (adData.getIcon().getDrawable() != null) {
                                    nativeAdView.getIconView().setImageDrawable(adData.getIcon().getDrawable());
                                } else if (ad.imageUri != null) {
                                    nativeAdView.getIconView().setTag(ad.imageUri.toString());
                                    nativeAdView.setIconImageContainer(RequestManager.getImageLoader().get(ad.imageUri.toString(),
                                            org.virgo.volley.toolbox.ImageLoader.getImageListener(nativeAdView.getIconView(), 0, 0, 0,
                                                    0)));
                                }
                            }
                            if (!ad.valid && !ad.loaded)
                                adView.setIconView(nativeAdView.getIconView());
                        }
                        if (nativeAdView.getMediaView() != null) {
                            // Passes whether AdMob reports video content, together with the cover
                            // URL.
                            nativeAdView.getMediaView().setNativeAd(hasVideo(ad), new MediaView(nativeAdView.getContext()), ad.coverUri.toString());
                            if (!ad.valid && !ad.loaded)
                                adView.setMediaView(new MediaView(nativeAdView.getContext()));
                        }
                        if (nativeAdView.getImageView() != null) {
                            if (adData.getImages() != null && adData.getImages().size() > 0) {
                                // The cover uses the first AdMob image's drawable when present.
                                // Otherwise it is fetched by URL at the host's image size.
                                if (adData.getImages().get(0).getDrawable() != null) {
                                    nativeAdView.getImageView().setImageDrawable(adData.getImages().get(0).getDrawable());
                                } else if (ad.coverUri != null) {
                                    nativeAdView.getImageView().setTag(ad.coverUri.toString());
                                    nativeAdView.setIconImageContainer(RequestManager.getImageLoader().get(ad.coverUri.toString(),
                                            org.virgo.volley.toolbox.ImageLoader.getImageListener(nativeAdView.getImageView(), 0, 0,
                                                    nativeAdView.getImageWidth(),
                                                    nativeAdView.getImageHeight())));
                                }
                            }
                            if (!ad.valid && !ad.loaded)
                                adView.setImageView(nativeAdView.getImageView());
                        }
                        if (nativeAdView.getBodyView() != null) {
                            nativeAdView.getBodyView().setText(adData.getBody());
                            if (!ad.valid && !ad.loaded)
                                adView.setBodyView(nativeAdView.getBodyView());
                        }
                        if (nativeAdView.getCtaView() != null) {
                            nativeAdView.getCtaView().setText(adData.getCallToAction());
                            adView.setCallToActionView(nativeAdView.getCtaView());
                        }
                        // The ad is attached only after all asset views have been registered.
                        adView.setNativeAd(adData);
                    } catch (Exception ex) {
                        // An exception here leaves whatever part of the hierarchy was already
                        // built. The content-ad branch below has no such catch, so its exceptions
                        // reach the caller.
                        ex.printStackTrace();
                        return;
                    }
                } else if ((nativeAd instanceof NativeContentAd)) {

                    NativeContentAd adData = (NativeContentAd) nativeAd;
                    NativeContentAdView adView = new NativeContentAdView(AdSdk.getContext());
                    adView.setClickable(false);
                    if (nativeAdView.getContainerView() == null) {
                        return;
                    }
                    android.view.ViewParent containerParent = nativeAdView.getContainerView().getParent();
                    if (containerParent != null) {
                        ((ViewGroup) containerParent).removeView(nativeAdView.getContainerView());
                    }
                    nativeAdView.addView(adView, new FrameLayout.LayoutParams(-1, -1));
                    adView.addView(nativeAdView.getContainerView(), new ViewGroup.LayoutParams(-1, -1));
                    if (nativeAdView.getTitleView() != null) {
                        nativeAdView.getTitleView().setText(adData.getHeadline());

                        if (!ad.valid && !ad.loaded)
                            adView.setHeadlineView(nativeAdView.getTitleView());
                    }
                    if (nativeAdView.getSubTitleView() != null) {
                        nativeAdView.getSubTitleView().setText(adData.getHeadline());
                    }
                    if (nativeAdView.getIconView() != null) {
                        if (adData.getLogo() != null) {
                            if (adData.getLogo().getDrawable() != null) {
                                nativeAdView.getIconView().setImageDrawable(adData.getLogo().getDrawable());
                            } else if (ad.imageUri != null) {
                                nativeAdView.getIconView().setTag(ad.imageUri.toString());
                                nativeAdView.setIconImageContainer(RequestManager.getImageLoader().get(ad.imageUri.toString(),
                                        org.virgo.volley.toolbox.ImageLoader.getImageListener(nativeAdView.getIconView(), 0, 0, 0, 0)));
                            }
                        }
                        // In content ads the icon view is registered as the logo view.
                        if (!ad.valid && !ad.loaded)
                            adView.setLogoView(nativeAdView.getIconView());
                    }
                    if (nativeAdView.getMediaView() != null) {
                        nativeAdView.getMediaView().setNativeAd(hasVideo(ad), new MediaView(nativeAdView.getContext()), ad.coverUri.toString());
                        if (!ad.valid && !ad.loaded)
                            adView.setMediaView(new MediaView(nativeAdView.getContext()));
                    }
                    if (nativeAdView.getImageView() != null) {
                        if (adData.getImages() != null && adData.getImages().size() > 0) {
                            if (adData.getImages().get(0).getDrawable() != null) {
                                nativeAdView.getImageView().setImageDrawable(adData.getImages().get(0).getDrawable());
                            } else if (ad.coverUri != null) {
                                nativeAdView.getImageView().setTag(ad.coverUri.toString());
                                nativeAdView.setIconImageContainer(RequestManager.getImageLoader().get(ad.coverUri.toString(),
                                        org.virgo.volley.toolbox.ImageLoader.getImageListener(nativeAdView.getImageView(), 0, 0, nativeAdView.getImageWidth(),
                                                nativeAdView.getImageHeight())));
                            }
                        }
                        if (!ad.valid && !ad.loaded)
                            adView.setImageView(nativeAdView.getImageView());
                    }
                    if (nativeAdView.getBodyView() != null) {
                        nativeAdView.getBodyView().setText(adData.getBody());
                        if (!ad.valid && !ad.loaded)
                            adView.setBodyView(nativeAdView.getBodyView());
                    }
                    if (nativeAdView.getCtaView() != null) {
                        nativeAdView.getCtaView().setText(adData.getCallToAction());
                        adView.setCallToActionView(nativeAdView.getCtaView());
                    }
                    adView.setNativeAd(adData);
                }
            }
        }

        /**
         * Returns false for a null ad or for data that is not an AdMob native ad.
         */
        private static boolean hasVideo(VAd vAd) {
            if (vAd != null) {
                if (vAd.adData instanceof NativeContentAd) {
                    NativeContentAd aD = ((NativeContentAd) vAd.adData);
                    if (aD != null) {
                        return aD.getVideoController().hasVideoContent();
                    }
                } else if (vAd.adData instanceof NativeAppInstallAd) {
                    NativeAppInstallAd aD = ((NativeAppInstallAd) vAd.adData);
                    if (aD != null) {
                        return aD.getVideoController().hasVideoContent();
                    }
                }
            }
            return false;
        }

        @Override
        public final void destroy(VAd nativeAd) {
            if (nativeAd != null && nativeAd.adData instanceof NativeAd) {
                if (nativeAd.adData instanceof NativeContentAd) {
                    NativeContentAd native_ad = ((NativeContentAd) nativeAd.adData);
                    native_ad.destroy();
                } else if (nativeAd.adData instanceof NativeAppInstallAd) {
                    ((NativeAppInstallAd) nativeAd.adData).destroy();
                }
            }
        }

        @Override
        public final void onRendered(VAd nativeAd) {
        }

        @Override
        public final void onHidden(VAd nativeAd) {
        }
    }
}
