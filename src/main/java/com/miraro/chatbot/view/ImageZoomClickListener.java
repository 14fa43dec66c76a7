/*
 * Opens a full-size view of a chat thumbnail when it is clicked, for whichever chat host
 * ActivityTracker holds. With a ChatMainActivity it shows the thumbnail in photoView and has
 * Universal Image Loader load the image at url over it, scaled by ImageScaleProcessor. With a
 * ChatMainFragment it scales the held bitmap itself into fullImageView. Both paths swap the host's
 * main layout for its second layout and are skipped while the full view is already visible, and
 * the nested listener replaces the held bitmap with the loaded image.
 */
package com.miraro.chatbot.view;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.View;

import com.miraro.chatbot.ChatMainActivity;
import com.miraro.chatbot.ChatMainFragment;
import com.miraro.chatbot.utils.ImageScaleProcessor;
import com.miraro.chatbot.utils.Logger;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 点击缩略图：
 * <ol>
 * <li>查找对应的自动回复或者Agent消息对应缩略图的原图存储位置</li>
 * <li>根据存储位置，加载大图</li>
 * </ol>
 */
public final class ImageZoomClickListener implements View.OnClickListener {

    /**
     * Starts as the thumbnail and is replaced by the full image once the loader finishes, so later
     * fragment-path clicks scale that image instead.
     */
    private Bitmap bitmap;
    private float scaleX;
    private float scaleY;
    private String url;

    public ImageZoomClickListener(Bitmap bitmap, float scaleX, float scaleY, String url) {
        this.bitmap = bitmap;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        ChatMainActivity activity = ActivityTracker.getChatMainActivity();
        if (null != activity && activity.photoView.getVisibility() != View.VISIBLE) {
            DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
            builder.cacheInMemory(true);
            builder.preProcessor(new ImageScaleProcessor(scaleX));
            DisplayImageOptions options = builder.build();

            ImageLoadListener listener = new ImageLoadListener();

            // The thumbnail is set directly on the same view the loader targets for the full image
            // at url, before the loader runs, so a full image already in memory replaces it.
            activity.photoView.setImageBitmap(bitmap);
            ImageLoader.getInstance().displayImage(url, activity.photoView, options, listener);

            activity.firstLayout.setVisibility(View.GONE);
            activity.secondLayout.setVisibility(View.VISIBLE);
            activity.photoView.setVisibility(View.VISIBLE);
        }

        ChatMainFragment fragment = ActivityTracker.getChatFragment();
        if (null != fragment && fragment.fullImageView.getVisibility() != View.VISIBLE) {
            Matrix matrix = new Matrix();
            // The factors map the bitmap to exactly scaleX by scaleY pixels: a 100x50 bitmap with
            // scaleX 800 and scaleY 400 gets factors 8 and 8, giving 800x400.
            matrix.postScale(scaleX / bitmap.getWidth(), scaleY / bitmap.getHeight());
            Bitmap bmp = Bitmap.createBitmap(bitmap, 0, 0,
                    bitmap.getWidth(), bitmap.getHeight(), matrix, true);

            fragment.fullImageView.setImageBitmap(bmp);

            fragment.mainLayout.setVisibility(View.GONE);
            fragment.secondaryLayout.setVisibility(View.VISIBLE);
            fragment.fullImageView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 大图加载过程的回调
     */
    final class ImageLoadListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {

        @Override
        public void onLoadingStarted(String imageUri, View view) {
            Logger.log("elvaChat", "开始加载大图,Url:" + imageUri);
        }

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            bitmap = loadedImage;
            Logger.log("elvaChat", "加载大图完成,Url:" + imageUri);
        }
    }
}
