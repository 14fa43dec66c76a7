package com.taltevel.ads.formats;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.taltevel.ads.internal.client.RequestManager;

import org.virgo.volley.toolbox.ImageLoader;

/**
 * The media slot of a native ad: the network's video view when the ad has video, otherwise its
 * cover picture, fetched by URL.
 */
public class VMediaView extends FrameLayout {

    private ImageLoader.ImageContainer coverRequest;

    public VMediaView(Context context) {
        super(context);
    }

    public VMediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNativeAd(boolean hasVideo, View videoView, String coverUrl) {
        if (coverRequest != null) {
            coverRequest.cancelRequest();
            coverRequest = null;
        }
        removeAllViews();
        if (hasVideo && videoView != null) {
            if (videoView.getParent() instanceof ViewGroup) {
                ((ViewGroup) videoView.getParent()).removeView(videoView);
            }
            addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            return;
        }
        ImageView cover = new ImageView(getContext());
        cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(cover, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (!TextUtils.isEmpty(coverUrl)) {
            cover.setTag(coverUrl);
            ViewGroup.LayoutParams lp = getLayoutParams();
            int maxWidth = lp != null && lp.width > 0 ? lp.width : 0;
            int maxHeight = lp != null && lp.height > 0 ? lp.height : 0;
            coverRequest = RequestManager.getImageLoader().get(coverUrl,
                    ImageLoader.getImageListener(cover, 0, 0, maxWidth, maxHeight));
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (coverRequest != null) {
            coverRequest.cancelRequest();
            coverRequest = null;
        }
    }
}
