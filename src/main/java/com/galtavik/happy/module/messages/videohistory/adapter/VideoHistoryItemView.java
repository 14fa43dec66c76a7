/*
 * A standalone FrameLayout form of a video history row. The constructor sizes the view to full
 * width and DisplayHelper's item height, inflates R.layout.i7 into itself and keeps the click
 * listener. bindData draws an item that already carries its user; it fetches nothing, so an item
 * without a user leaves the view unchanged. Anchor users see the item's expireTime instead of
 * friend or paid controls. clearRequestInner cancels the avatar's Glide load.
 */
package com.galtavik.happy.module.messages.videohistory.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bumptech.glide.Glide;
import com.mecoo.chat.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.galtavik.happy.MiApp;
import com.galtavik.happy.databinding.ItemVideoHistoryBinding;
import com.galtavik.happy.module.info.InfoManager;
import com.galtavik.happy.module.messages.listener.ItemClickListener;
import com.galtavik.happy.module.messages.videohistory.VideoHistoryItem;
import com.galtavik.happy.support.mvvm.utility.DisplayHelper;
import com.galtavik.happy.utility.AgeCalculator;
import com.galtavik.happy.utility.ImageLoader;
import com.galtavik.happy.utility.UIHelper;

public class VideoHistoryItemView extends FrameLayout {
    /**
     * Binding for the layout inflated into this view in init; every view it holds belongs to this
     * row.
     */
    protected ItemVideoHistoryBinding mDataBinding;

    private ItemClickListener onMessageClickActionListener;

    public VideoHistoryItemView(Context context, ItemClickListener onMessageClickActionListener) {
        super(context);
        init(onMessageClickActionListener);
    }

    private void init(ItemClickListener onMessageClickActionListener) {
        this.onMessageClickActionListener = onMessageClickActionListener;
        // The height comes from DisplayHelper and not from the layout XML. The params type is
        // SmartRefreshLayout's.
        SmartRefreshLayout.LayoutParams layoutParams = new SmartRefreshLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayHelper.getInstance().getItemHeight());
        this.setLayoutParams(layoutParams);
        // attachToParent is true, so the inflated layout becomes a child of this FrameLayout and
        // fills it.
        mDataBinding = (ItemVideoHistoryBinding) DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.i7, this, true);
    }

    public void bindData(final VideoHistoryItem item) {
        if (item != null && item.user != null) {
            int videoType = item.videoHistoryInfo.getVideoType();
            // Visibility is set on every call, so reusing the view for a non-VIP item hides an
            // icon left by a VIP item.
            mDataBinding.ivVip.setVisibility(item.isVip ? View.VISIBLE : View.GONE);
            if (item.user != null) {
                // Same rule as the list holder: the goddess URL is used only for an anchor who is
                // a friend and has a non-empty URL.
                if (UIHelper.isAnchor(item.user.getEntityID()) && UIHelper.isFriend(item.user.getEntityID())
                        && !TextUtils.isEmpty(item.user.getGoddnessUrl())) {
                    ImageLoader.load(mDataBinding.ivAvatar, item.user.getGoddnessUrl());
                } else {
                    ImageLoader.load(mDataBinding.ivAvatar, item.user.getAvatarURL());
                }
            }
            int screenWidth = UIHelper.getScreenWidth(MiApp.getInstance());
            // let text not overload view
            int padding = DensityUtil.dp2px(220.0F);
            // Example: a 1080 px screen at density 3 leaves 1080 − 660 = 420 px for the name.
            int maxWidth = screenWidth - padding;
            mDataBinding.tvName.setMaxWidth(maxWidth);
            mDataBinding.tvName.setTextColor(getContext().getResources().getColor(item.isVip ? R.color.ib : R.color.em));
            mDataBinding.tvName.setText(item.user.getName());
            mDataBinding.tvTime.setText(AgeCalculator.formatTime(item.videoHistoryInfo.getVideoStartTime(), AgeCalculator.DATE_FORMAT));

            // Both listeners capture this item, so rebinding replaces the callbacks of the
            // previous item.
            mDataBinding.itemContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    if (onMessageClickActionListener != null) {
                        onMessageClickActionListener.onItemClicked(item.videoHistoryInfo);
                    }
                }
            });

            mDataBinding.itemContainer.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public final boolean onLongClick(View v) {
                    if (onMessageClickActionListener != null) {
                        onMessageClickActionListener.onItemViewClicked(item, mDataBinding.itemContainer);
                    }
                    // Returning false leaves the long press unconsumed.
                    return false;
                }
            });

            if (InfoManager.isAnchorUser()) {
                long strangerDate = item.expireTime;
                // A negative expireTime hides the label, and zero or more shows the raw number.
                // Example: 5 shows "5", and −1 hides the view.
                mDataBinding.tvExpireTime.setVisibility(strangerDate >= 0L ? View.VISIBLE : View.GONE);
                if (strangerDate >= 0L) {
                    mDataBinding.tvExpireTime.setText(String.valueOf(strangerDate));
                }
                // Types 3 and 4 share a label for anchors. Types 1 and 2 show the duration, taken
                // as the absolute difference of start and end. Other types keep the earlier text.
                switch (videoType) {
                    case 3:
                    case 4:
                        mDataBinding.tvCallStatus.setText(getContext().getResources().getString(R.string.ri));
                        mDataBinding.tvCallStatus.setTextColor(getContext().getResources().getColor(R.color.cq));
                        break;
                    // these call types show the call's length
                    case 1:
                    case 2:
                        long duration = Math.abs(item.videoHistoryInfo.getVideoStartTime() - item.videoHistoryInfo.getVideoEndTime());
                        mDataBinding.tvCallStatus.setText(getContext().getResources().getString(R.string.gj) + AgeCalculator.formatDuration(duration));
                        mDataBinding.tvCallStatus.setTextColor(getContext().getResources().getColor(R.color.ei));
                        break;
                }
            } else {
                // Non-anchors see separate labels for types 3 and 4, all in the same colour.
                switch (videoType) {
                    case 3:
                        mDataBinding.tvCallStatus.setText(getContext().getResources().getString(R.string.sf));
                        mDataBinding.tvCallStatus.setTextColor(getContext().getResources().getColor(R.color.ei));
                        break;
                    case 4:
                        mDataBinding.tvCallStatus.setText(getContext().getResources().getString(R.string.cs));
                        mDataBinding.tvCallStatus.setTextColor(getContext().getResources().getColor(R.color.ei));
                        break;
                    // these call types show the call's length
                    case 1:
                    case 2:
                        long duration = Math.abs(item.videoHistoryInfo.getVideoStartTime() - item.videoHistoryInfo.getVideoEndTime());
                        mDataBinding.tvCallStatus.setText(getContext().getResources().getString(R.string.gj) + AgeCalculator.formatDuration(duration));
                        mDataBinding.tvCallStatus.setTextColor(getContext().getResources().getColor(R.color.ei));
                        break;
                }
            }
        }
    }

    /**
     * Looks up Glide's request manager for the avatar view and clears it, which cancels a pending
     * load for that view. Any exception is swallowed, so callers never fail here.
     */
    void clearRequestInner() {
        try {
            Glide.get(mDataBinding.ivAvatar.getContext()).getRequestManagerRetriever().get(mDataBinding.ivAvatar).clear(mDataBinding.ivAvatar);
        } catch (Exception ignored) {
        }
    }
}
