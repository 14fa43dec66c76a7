package com.galtavik.happy.module.live.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.galtavik.happy.databinding.VideoStickersBinding;
import com.galtavik.happy.module.chat.model.ChatMessageModel;
import com.galtavik.happy.module.chat.model.ChatStatus;
import com.galtavik.happy.module.live.adapter.GridPagerAdapter;
import com.galtavik.happy.utility.DisplayUtils;
import com.galtavik.happy.utility.UIHelper;
import com.mecoo.chat.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The sticker panel of the video call: the stickers of every category, page after page, in a
 * grid in the layout's panel content. A tap on a sticker goes to the item click listener.
 */
public class StickerView extends AbsWidgetView<ChatStatus, VideoStickersBinding> {
    private GridPagerAdapter<ChatStatus> adapter;

    public StickerView(Context context) {
        super(context);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_stickers;
    }

    @Override
    public void initView() {
        Context context = getContext();
        ViewPager pager = new ViewPager(context);
        pager.setId(View.generateViewId());
        adapter = new GridPagerAdapter<ChatStatus>(context) {
            @Override
            public RecyclerView.Adapter createAdapter(List<ChatStatus> item) {
                return new StickerAdapter(new ArrayList<>(item));
            }
        };
        pager.setAdapter(adapter);
        ((ViewGroup) binding.panelContent).addView(pager,
                new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(context, 220)));
    }

    /** Shows the stickers of these categories, page after page. */
    public void reload(List<ChatMessageModel> categories) {
        List<List<ChatStatus>> pages = new ArrayList<>();
        for (ChatMessageModel category : categories) {
            pages.addAll(category.groups);
        }
        adapter.setItems(pages);
    }

    @Override
    public boolean isVideoView() {
        return true;
    }

    /** One page of stickers: each cell shows the sticker's file, or its thumbnail until it is downloaded. */
    private final class StickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<ChatStatus> items;

        StickerAdapter(List<ChatStatus> items) {
            this.items = items;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ImageView image = new ImageView(parent.getContext());
            int size = DisplayUtils.dpToPx(parent.getContext(), 64);
            image.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, size));
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            return new RecyclerView.ViewHolder(image) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final ChatStatus sticker = items.get(position);
            UIHelper.loadUrlOrPathImage((ImageView) holder.itemView, sticker.material.thumbUrl, sticker.path);
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(sticker);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
