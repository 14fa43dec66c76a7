/*
 * Shows one image at full size. newInstance stores the URL in the arguments under imageUrl, and
 * initView reads it back and passes it to ImageLoader along with the bound image view. The
 * fragment must be created through newInstance, because initView reads the arguments without a
 * null check.
 */
package com.galtavik.happy.module.live;

import android.os.Bundle;

import com.mecoo.chat.R;
import com.galtavik.happy.base.BaseBindingFragment;
import com.galtavik.happy.databinding.ImageBinding2;
import com.galtavik.happy.utility.ImageLoader;

/**
 * - 展示大图
 */
public final class ImageViewerFragment extends BaseBindingFragment<ImageBinding2> {

    public static ImageViewerFragment newInstance(String imageUrl) {
        Bundle args = new Bundle();
        args.putString("imageUrl", imageUrl);
        ImageViewerFragment fragment = new ImageViewerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initContent() {
        final String imageUrl = getArguments().getString("imageUrl");
        ImageLoader.loadImage(((ImageBinding2) binding).imageView, imageUrl);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fx;
    }
}
