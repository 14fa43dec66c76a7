package com.miraro.chatbot.view.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.Display;
import android.view.View;
import android.widget.TextView;

import com.miraro.chatbot.model.ChatMessage;
import com.miraro.chatbot.net.task.ImageDownloadTask;
import com.miraro.chatbot.utils.ImageScaleProcessor;
import com.miraro.chatbot.utils.ResourceUtils;
import com.miraro.chatbot.view.ImageZoomClickListener;
import com.miraro.chatbot.view.ProcessImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Renders the user's own ChatMessage: the ab__msg_left row laid out right to left, so the avatar
 * sits at the right edge, with the name and the text or picture; the bot's links, options and
 * rating buttons stay hidden. A picture already on the device (being uploaded) shows at once; one
 * from the service shows its download progress the first time.
 */
public final class RightMessageView extends BaseLayoutView {
    private TextView nameText;
    private TextView contentText;
    private ProcessImageView image;

    public RightMessageView(Context context, ChatMessage model) {
        super(context, model, "ab__msg_left");
    }

    @Override
    protected final void initViews() {
        this.rootLayout.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        this.nameText = (TextView) find("ab__msg_left_name");
        this.contentText = (TextView) find("ab__msg_left_content");
        this.image = (ProcessImageView) find("ab__upload_img");
        String[] hidden = {"ab__msg_left_time_layout", "imageBotView", "ab__msg_left_url", "ab__msg_left_url2",
                "ab__msg_left_option", "ab__msg_action_area", "xzspfw", "ab__msg_critic_main", "upload_image_prog"};
        for (String name : hidden) {
            find(name).setVisibility(View.GONE);
        }
    }

    private View find(String name) {
        return this.rootLayout.findViewById(ResourceUtils.getIdentifier(this.context, "id", name));
    }

    @Override
    protected final void bindData() {
        this.nameText.setText(this.model.name);
        if (1 != this.model.imageFlag) {
            this.image.setVisibility(View.GONE);
            this.contentText.setVisibility(View.VISIBLE);
            this.contentText.setText(this.model.content);
            return;
        }
        this.contentText.setVisibility(View.GONE);
        this.image.setVisibility(View.VISIBLE);
        final Display display = ((Activity) this.context).getWindowManager().getDefaultDisplay();
        DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true)
                .preProcessor(new ImageScaleProcessor(display.getWidth() / 2)).build();
        if (!this.model.isLocalImage && this.model.firstLoad) {
            this.model.firstLoad = false;
            new Thread(new ImageDownloadTask(this.image, this.model.content)).start();
        }
        ImageLoader.getInstance().displayImage(this.model.content, this.image, options, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                image.setOnClickListener(new ImageZoomClickListener(loadedImage, display.getWidth(), display.getHeight(), model.content));
            }
        });
    }
}
