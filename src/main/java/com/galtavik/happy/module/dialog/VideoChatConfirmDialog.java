/*
 * Bottom dialog confirming a paid video chat with a user. The constructor loads the user's
 * picture, fills in the coin price and logs a show event. setConfirmClickListener wires the cancel
 * and video buttons. Cancel only closes, while video logs a click, runs the caller's listener,
 * then closes.
 */
package com.galtavik.happy.module.dialog;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.mecoo.chat.R;
import com.galtavik.happy.databinding.GoddessVideoChatConfirmBinding;
import com.galtavik.happy.model.UserProfile;
import com.galtavik.happy.module.track.EventTracker;
import com.galtavik.happy.support.image.glide.ImageRequestBuilder;
import com.galtavik.happy.ui.widgets.BaseBottomDialog;
import com.galtavik.happy.utility.UIHelper;

/**
 * 视频聊天确认弹窗
 */

public final class VideoChatConfirmDialog extends BaseBottomDialog {

    private GoddessVideoChatConfirmBinding binding;
    private UserProfile userProfile;
    private int coinPrice;

    /**
     * binding is used right after super(context), so the base constructor must already have run
     * createView.
     */
    public VideoChatConfirmDialog(Context context, UserProfile userProfile, int coinPrice) {
        super(context);
        this.userProfile = userProfile;
        this.coinPrice = coinPrice;
        baseBinding.container.setBackground(context.getResources().getDrawable(R.drawable.ms));
        if (this.userProfile != null) {
            String avatarUrl = this.userProfile.getAvatarUrl();
            // The goddess cover replaces the avatar only for an anchor who is a friend and has a
            // non-empty cover URL. Otherwise the avatar URL is used, with a placeholder shown
            // while it loads.
            String showAvatarUrl = UIHelper.isAnchor(this.userProfile.getJId()) && UIHelper.isFriend(this.userProfile.getJId()) && !TextUtils.isEmpty(this.userProfile.getGoddessCoverUrl()) ? this.userProfile.getGoddessCoverUrl() : avatarUrl;
            ImageRequestBuilder builder = (ImageRequestBuilder) Glide.with(binding.avatarImage);
            builder.load(showAvatarUrl).placeholder(R.drawable.a44).into(binding.avatarImage);
        }
        binding.priceText.setText(this.context.getResources().getString(R.string.a06, this.coinPrice));
        // Logged at construction, before any show call.
        EventTracker.trackEvent("event_video_chat_confirm_dialog_show");
    }

    public void setConfirmClickListener(View.OnClickListener onClickListener) {
        binding.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        binding.videoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventTracker.trackEvent("event_video_chat_confirm_dialog_click_video");
                // onClickListener is called without a null check, so it must be non-null. It runs
                // before dismiss.
                onClickListener.onClick(view);
                dismiss();
            }
        });
    }

    @Override
    public View createView(ViewGroup parent) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.go, parent, false);
        return binding.getRoot();
    }

    /**
     * Not cancelable, and unlike the other bottom dialogs here it sets no back-key listener.
     */
    @Override
    public boolean isCancelable() {
        return false;
    }
}
