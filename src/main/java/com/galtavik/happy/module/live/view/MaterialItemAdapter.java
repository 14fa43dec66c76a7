/*
 * Binds one sticker material into a list cell: a selected or normal background, downloaded and
 * applied flags, and a thumbnail. A tap forwards the material to the click listener and then shows
 * the cell's progress indicator. After binding, the download URL and adapter position go to the
 * bind listener.
 */
package com.galtavik.happy.module.live.view;

import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.mecoo.chat.R;
import com.galtavik.happy.MiApp;
import com.galtavik.happy.databinding.ItemMaterialBinding;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.download.AnimateDownloader;
import com.galtavik.happy.module.live.StickerUtils;
import com.galtavik.happy.ui.widgets.ItemClickListener;
import com.galtavik.happy.ui.widgets.adapter.base.BaseItemAdapter;
import com.galtavik.happy.ui.widgets.adapter.base.ItemViewHolder;
import com.galtavik.happy.utility.BindViewListener;
import com.galtavik.happy.utility.UIHelper;

public final class MaterialItemAdapter extends BaseItemAdapter<VCProto.Material, ItemMaterialBinding> {

    ItemClickListener<VCProto.Material> clickListener;
    private BindViewListener bindListener;

    public MaterialItemAdapter(ItemClickListener<VCProto.Material> listener, BindViewListener bindListener) {
        this.clickListener = listener;
        this.bindListener = bindListener;
    }

    @Override
    public final void bindItem(ItemViewHolder<ItemMaterialBinding> holder, VCProto.Material material) {
        bindMaterial(holder, material);
    }

    private void bindMaterial(ItemViewHolder<ItemMaterialBinding> holder, final VCProto.Material material) {
        super.bindItem(holder, material);

        final ItemMaterialBinding binding = holder.binding;

        // Selection is decided by the sticker path resolved from the download URL, not by
        // position.
        boolean isSelect = StickerUtils.isSelectedSticker(StickerUtils.resolveStickerPath(material.downloadUrl));
        if (isSelect) {
            binding.itemLayout.setBackground(MiApp.getInstance().getResources().getDrawable(R.drawable.bg_sticker_selected));
        } else {
            binding.itemLayout.setBackground(MiApp.getInstance().getResources().getDrawable(R.drawable.bg_sticker_normal));

        }

        // prepare() runs before each isDownloaded check, as in PropItemAdapter.
        AnimateDownloader.getInstance();
        binding.setDownloaded(AnimateDownloader.isDownloaded(material.downloadUrl));
        // the default sticker is bundled as a drawable
        binding.setApplied(UIHelper.hasDownloaded(material.downloadUrl) || TextUtils.equals(material.downloadUrl, "2131231815"));
        // The same literal URL also picks a local image resource here instead of a Glide load.
        if (TextUtils.equals(material.downloadUrl, "2131231815")) {
            binding.thumbImage.setImageResource(R.drawable.ic_sticker_default);
        } else {
            // Clearing the image first keeps a recycled cell from showing its previous thumbnail
            // while Glide loads.
            binding.thumbImage.setImageResource(0);
            Glide.with(binding.itemLayout)
                    .load(material.thumbUrl)
                    .into(binding.thumbImage);
        }
        binding.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onItemClick(material);
                }
                // Progress shows on every tap, even when no click listener is set.
                binding.showProgress();
            }
        });

        if (bindListener != null) {
            bindListener.onBindViewChangeListener(material.downloadUrl, holder.getAdapterPosition());
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.item_material;
    }

    @Override
    public final int getViewType() {
        return 79;
    }
}
