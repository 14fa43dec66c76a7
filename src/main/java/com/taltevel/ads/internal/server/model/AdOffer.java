package com.taltevel.ads.internal.server.model;

import java.util.List;

/**
 * One ad offered by the SDK's own ad server, as AdResponseParser reads it.
 */
public final class AdOffer {
    public String appId;
    public String appIdPs;
    public String appShortDesc;
    public String banner;
    public boolean checked;
    public List<ClickUrlInfo> clickUrls;
    public List<ClickUrlInfo> clickUrlsPs;
    public String ctaBtn;
    public String iconUrl;
    public long offerConnectTimeout;
    public long offerReadTimeout;
    public int offerResolveTimeout;
    public String pkgName;
    public long psCid;
    public float rating;
    public long ratingNum;
    public String reasonApp;
    public String reasonDes;
    public String reasonTitle;
    public String tips;
    public String title;
    public long twoUrlSpan;
    public AdChoices adChoices;
    public List<String> clickBeacons;
    public List<String> impBeacons;
}
