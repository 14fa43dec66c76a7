package com.taltevel.ads.formats;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltevel.ads.internal.client.RequestManager;
import com.taltevel.ads.internal.server.appinstall.AppInstallAd;
import com.taltevel.ads.internal.server.rtb.RtbAd;
import com.taltevel.ads.internal.utils.Logger;

import org.virgo.volley.toolbox.ImageLoader;

/**
 * Host of a native ad. The app hands it its own views (with* setters), and setNativeAd fills them:
 * an ad network's ad through the controller registered for its source, the SDK's own ads (app
 * install, RTB) here, which then count their impression and open their click URL on a tap.
 */
public class VNativeAdView extends FrameLayout {

    private View containerView;
    private TextView titleView;
    private TextView subTitleView;
    private TextView bodyView;
    private TextView ctaView;
    private ImageView iconView;
    private ImageView imageView;
    private View ratingView;
    private VMediaView mediaView;

    private VAd nativeAd;
    private ImageLoader.ImageContainer iconImageContainer;

    public VNativeAdView(Context context) {
        super(context);
    }

    public VNativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VNativeAdView withContainerView(View view) {
        containerView = view;
        return this;
    }

    public VNativeAdView withTitleView(TextView view) {
        titleView = view;
        return this;
    }

    public VNativeAdView withSubTitleView(TextView view) {
        subTitleView = view;
        return this;
    }

    public VNativeAdView withBodyView(TextView view) {
        bodyView = view;
        return this;
    }

    public VNativeAdView withCtaView(TextView view) {
        ctaView = view;
        return this;
    }

    public VNativeAdView withIconView(ImageView view) {
        iconView = view;
        return this;
    }

    public VNativeAdView withImageView(ImageView view) {
        imageView = view;
        return this;
    }

    public VNativeAdView withRatingView(View view) {
        ratingView = view;
        return this;
    }

    public VNativeAdView withMediaView(VMediaView view) {
        mediaView = view;
        return this;
    }

    public View getContainerView() {
        return containerView;
    }

    public TextView getTitleView() {
        return titleView;
    }

    public TextView getSubTitleView() {
        return subTitleView;
    }

    public TextView getBodyView() {
        return bodyView;
    }

    public TextView getCtaView() {
        return ctaView;
    }

    public ImageView getIconView() {
        return iconView;
    }

    public ImageView getImageView() {
        return imageView;
    }

    public View getRatingView() {
        return ratingView;
    }

    public VMediaView getMediaView() {
        return mediaView;
    }

    /** Width of the image view as laid out or asked for, 0 when unknown. */
    public int getImageWidth() {
        if (imageView == null) return 0;
        if (imageView.getWidth() > 0) return imageView.getWidth();
        ViewGroup.LayoutParams lp = imageView.getLayoutParams();
        return lp != null && lp.width > 0 ? lp.width : 0;
    }

    public int getImageHeight() {
        if (imageView == null) return 0;
        if (imageView.getHeight() > 0) return imageView.getHeight();
        ViewGroup.LayoutParams lp = imageView.getLayoutParams();
        return lp != null && lp.height > 0 ? lp.height : 0;
    }

    /**
     * Keeps the latest image request so it is dropped when the view leaves the window.
     */
    public void setIconImageContainer(ImageLoader.ImageContainer container) {
        iconImageContainer = container;
    }

    public void setNativeAd(VAd ad) {
        nativeAd = ad;
        if (ad == null) {
            return;
        }
        if (ad.extAdListener != null) {
            ad.extAdListener.bindView(this, ad);
            if (isAttachedToWindow()) {
                ad.extAdListener.onRendered(ad);
            }
            return;
        }
        bindOwnAd(ad);
        ad.recordImpression();
    }

    private void bindOwnAd(final VAd ad) {
        if (containerView != null && containerView.getParent() != this) {
            if (containerView.getParent() instanceof ViewGroup) {
                ((ViewGroup) containerView.getParent()).removeView(containerView);
            }
            addView(containerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        if (titleView != null) titleView.setText(ad.contentId);
        if (subTitleView != null) subTitleView.setText(ad.packageName);
        if (bodyView != null) bodyView.setText(ad.description);
        if (ctaView != null) ctaView.setText(ad.callToAction);
        if (iconView != null && ad.imageUri != null && !TextUtils.isEmpty(ad.imageUri.toString())) {
            iconView.setTag(ad.imageUri.toString());
            setIconImageContainer(RequestManager.getImageLoader().get(ad.imageUri.toString(),
                    ImageLoader.getImageListener(iconView, 0, 0, 0, 0)));
        }
        String cover = ad.coverUri != null ? ad.coverUri.toString() : "";
        if (mediaView != null) mediaView.setNativeAd(false, null, cover);
        if (imageView != null && !TextUtils.isEmpty(cover)) {
            imageView.setTag(cover);
            setIconImageContainer(RequestManager.getImageLoader().get(cover,
                    ImageLoader.getImageListener(imageView, 0, 0, getImageWidth(), getImageHeight())));
        }
        OnClickListener click = new OnClickListener() {
            @Override
            public void onClick(View v) {
                ad.onClick();
                openClickUrl(ad);
            }
        };
        if (containerView != null) containerView.setOnClickListener(click);
        if (ctaView != null) ctaView.setOnClickListener(click);
    }

    private void openClickUrl(VAd ad) {
        String url = null;
        if (ad.adData instanceof AppInstallAd) {
            url = ((AppInstallAd) ad.adData).getExtraInfo();
        } else if (ad.adData instanceof RtbAd && ((RtbAd) ad.adData).data != null) {
            url = ((RtbAd) ad.adData).data.clickUrl;
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext().startActivity(intent);
        } catch (Exception e) {
            Logger.debug("ad_sdk", "can not open click url " + url + ": " + e);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (nativeAd != null && nativeAd.extAdListener != null) {
            nativeAd.extAdListener.onRendered(nativeAd);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (nativeAd != null && nativeAd.extAdListener != null) {
            nativeAd.extAdListener.onHidden(nativeAd);
        }
        if (iconImageContainer != null) {
            iconImageContainer.cancelRequest();
            iconImageContainer = null;
        }
    }
}
