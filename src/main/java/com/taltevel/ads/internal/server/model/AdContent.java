package com.taltevel.ads.internal.server.model;

/**
 * What a native ad from the own ad server shows, taken from its offer: the title (kept as the ad's
 * content id, as the network adapters do), text, button, icon, cover, package and click URL.
 */
public final class AdContent {
    public String contentId;
    public String description;
    public String callToAction;
    public String imageUrl;
    public String coverUrl;
    public String packageName;
    public float rating;
    public String clickUrl;

    public static AdContent fromOffer(AdOffer offer) {
        AdContent content = new AdContent();
        content.contentId = offer.title;
        content.description = offer.appShortDesc;
        content.callToAction = offer.ctaBtn;
        content.imageUrl = offer.iconUrl;
        content.coverUrl = offer.banner;
        content.packageName = offer.pkgName;
        content.rating = offer.rating;
        if (offer.clickUrls != null && !offer.clickUrls.isEmpty()) {
            content.clickUrl = offer.clickUrls.get(0).clickUrl;
        }
        return content;
    }
}
