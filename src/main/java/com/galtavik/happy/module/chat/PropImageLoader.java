/*
 * Plays a prop's image in an ImageView and reports the outcome through an optional Callback. A
 * static prop is shown from its cache file path. An animated prop is shown from the first .webp
 * file in the directory that AnimateDownloader maps its animateUrl to. Both cases end in showFile.
 * It makes the view visible when the frame animation is ready and hides it again on finish or
 * error. Missing paths or files report onError.
 */
package com.galtavik.happy.module.chat;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.lbe.image.animated.frame.Frame;
import com.lbe.image.animated.frame.animation.AnimationListener;
import com.lbe.image.animated.frame.animation.FrameAnimation;
import com.lbe.image.animated.frame.callback._FrameCallback;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.download.AnimateDownloader;
import com.galtavik.happy.utility.prop.PropFiles;

import java.io.File;
import java.io.FileFilter;

/**
 * 加载礼物 webp 动画
 */
public final class PropImageLoader {

    public interface Callback {
        void onError();

        void onFinish();
    }

    /**
     * 加载 webp 动画，播放结束后隐藏控件。
     *
     * @param imageView 播放控件
     * @param prop      礼物
     */
    public static void load(final ImageView imageView, final VCProto.VPBProp prop, final Callback callback) {
        if (prop == null || TextUtils.isEmpty(prop.id)) {
            // A null prop or an empty id returns without calling the callback at all.
            return;
        }

        if (PropFiles.isStaticProp(prop)) {
            String fullPath = PropFiles.getCacheFilePath(prop);
            // An empty cache path counts as an error, the same as a path whose file does not
            // exist.
            if (TextUtils.isEmpty(fullPath)) {
                notifyError(callback);
                return;
            } else {
                File attachment = new File(fullPath);
                if (attachment.exists()) {
                    showFile(imageView, attachment, callback);
                } else {
                    notifyError(callback);
                }
            }
        } else {
            if (TextUtils.isEmpty(prop.animateUrl)) {
                // An empty animateUrl also returns silently, unlike an empty local directory
                // below, which reports an error.
                return;
            }

            AnimateDownloader animateDownloader = AnimateDownloader.getInstance();
            String localDir = animateDownloader.getLocalPath(prop.animateUrl);
            if (TextUtils.isEmpty(localDir)) {
                notifyError(callback);
                return;
            }

            File dir = new File(localDir);
            if (dir.exists()) {
                File[] files = dir.listFiles(new FileFilter() {
                    @Override
                    public boolean accept(File pathname) {
                        return isWebpFile(pathname);
                    }
                });
                // listFiles returns null if the path is not a readable directory, so null and an
                // empty result are both errors.
                if (files != null && files.length > 0) {
                    // listFiles does not guarantee an order, so when a directory holds several
                    // .webp files, which one plays is not fixed.
                    showFile(imageView, files[0], callback);
                } else {
                    notifyError(callback);
                }
            } else {
                notifyError(callback);
            }
        }
    }

    private static boolean isWebpFile(File file) {
        String name = file.getName();
        // The match is case-sensitive, so "gift.WEBP" is rejected.
        return name.endsWith(".webp");
    }

    /* Image loader */

    private static void showFile(final ImageView imageView, File file, final Callback callback) {
        // Frame.with is given the view's context before Frame.load is called.
        Frame.with(imageView.getContext());
        // 使用给定的 imageView 展示图片
        Frame.load(file, new _FrameCallback() {

            @Override
            public void onReady(FrameAnimation frameAnimation) {
                // The view becomes visible only once the animation is ready, so a failed load
                // never shows it.
                imageView.setVisibility(View.VISIBLE);
                frameAnimation.setAnimationListener(new AnimationListener() {

                    @Override
                    public void onFinish() {
                        // on finish
                        imageView.setVisibility(View.GONE);
                        // callback may be null; the finish notice is then skipped, but the view is
                        // still hidden.
                        if (null != callback) {
                            callback.onFinish();
                        }
                    }
                });
            }

            @Override
            public void onError() {
                // error
                imageView.setVisibility(View.GONE);
                notifyError(callback);
            }
        }).into(imageView);
    }

    /**
     * Package-private, null-safe error notice shared by every failure branch.
     */
    static void notifyError(Callback callback) {
        if (null != callback) {
            callback.onError();
        }
    }
}
