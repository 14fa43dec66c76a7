package com.galtavik.happy.module.chat.footer.sticker;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.galtavik.happy.model.MaterialType;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.chat.model.ChatActionListener;
import com.galtavik.happy.module.chat.model.ChatStatus;
import com.galtavik.happy.module.info.CoinManager;
import com.galtavik.happy.module.live.LiveUtils;
import com.galtavik.happy.support.mvvm.bindingadapter.ImageBindingAdapter;
import com.galtavik.happy.ui.widgets.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat's sticker panel: a grid of the emoji stickers the server offers. A tap on a sticker is
 * sent through the chat listener as a sticker (ChatStatus of type 2) at the set price, using a
 * free message while any are left (the user's chat), or handed to the coins listener (the
 * anchor's chat). A sticker of a locked category (priced, not bought) shows dimmed, and a tap on
 * it asks the unlock listener to unlock its category instead.
 */
public class EmojisView extends FrameLayout {
    private static final int COLUMNS = 4;

    /** Takes a chosen sticker (the anchor's chat, where stickers are free). */
    public interface CoinsEnoughListener {
        void onStickerSelected(VCProto.Material material);
    }

    private final List<VCProto.Material> stickers = new ArrayList<>();
    /** The category of each sticker, at the same index. */
    private final List<VCProto.MaterialCategory> categories = new ArrayList<>();
    private final StickerAdapter adapter = new StickerAdapter();
    private ChatActionListener stickerClickListener;
    private CoinsEnoughListener coinsEnoughListener;
    private ItemClickListener<VCProto.MaterialCategory> unlockClickListener;
    private int emojisPrice;

    public EmojisView(Context context) {
        this(context, null);
    }

    public EmojisView(Context context, AttributeSet attrs) {
        super(context, attrs);
        RecyclerView grid = new RecyclerView(context);
        grid.setLayoutManager(new GridLayoutManager(context, COLUMNS));
        grid.setAdapter(adapter);
        addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        loadStickers();
    }

    /** The stickers come with the main info, which may arrive after the panel is built. */
    private void loadStickers() {
        stickers.clear();
        categories.clear();
        for (VCProto.MaterialCategory category : LiveUtils.getMaterialCategories(MaterialType.EMOJI)) {
            stickers.addAll(java.util.Arrays.asList(category.materials));
            categories.addAll(java.util.Collections.nCopies(category.materials.length, category));
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == VISIBLE && stickers.isEmpty()) {
            loadStickers();
        }
    }

    public void setOnStickerClickListener(ChatActionListener listener) {
        this.stickerClickListener = listener;
    }

    public void setiCoinsEnoughSendEmojiListener(CoinsEnoughListener listener) {
        this.coinsEnoughListener = listener;
    }

    public void setEmojisPrice(int price) {
        this.emojisPrice = price;
    }

    public void setOnUnlockClickListener(ItemClickListener<VCProto.MaterialCategory> listener) {
        this.unlockClickListener = listener;
    }

    /** Shows each sticker's lock again, after the account's bought categories changed. */
    public void updateView() {
        adapter.notifyDataSetChanged();
    }

    void onStickerClick(VCProto.Material material, VCProto.MaterialCategory category) {
        if (LiveUtils.isCategoryLocked(category)) {
            if (unlockClickListener != null) {
                unlockClickListener.onItemClick(category);
            }
            return;
        }
        if (stickerClickListener != null) {
            ChatStatus.Builder builder = ChatStatus.builder();
            builder.material = material;
            builder.price = emojisPrice;
            builder.useFreeMessage = !CoinManager.getInstance().isVip()
                    && CoinManager.getInstance().getFreeMessageCount() > 0;
            stickerClickListener.onChatModelAction(builder.build());
        }
        if (coinsEnoughListener != null) {
            coinsEnoughListener.onStickerSelected(material);
        }
    }

    private final class StickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ImageView image = new ImageView(parent.getContext());
            int size = parent.getResources().getDisplayMetrics().widthPixels / COLUMNS;
            image.setLayoutParams(new RecyclerView.LayoutParams(size, size));
            int padding = size / 8;
            image.setPadding(padding, padding, padding, padding);
            return new RecyclerView.ViewHolder(image) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final VCProto.Material material = stickers.get(position);
            final VCProto.MaterialCategory category = categories.get(position);
            ImageBindingAdapter.loadImage((ImageView) holder.itemView, material.thumbUrl);
            holder.itemView.setAlpha(LiveUtils.isCategoryLocked(category) ? 0.4f : 1f);
            holder.itemView.setOnClickListener(v -> onStickerClick(material, category));
        }

        @Override
        public int getItemCount() {
            return stickers.size();
        }
    }
}
