/*
 * Binds one purchasable prop into a grid cell sized so that two rows fill the list's height. Each
 * bind sets the lock and obtain badges, the gem price, the download and preview flags and the
 * preview image. It then routes taps to the click listener and finally reports the prop's
 * animation URL and position to the bind listener. The parent captured in createViewHolder is what
 * later binds measure against.
 */
package com.galtavik.happy.module.live.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.mecoo.chat.R;
import com.galtavik.happy.databinding.ItemPropBinding;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.download.AnimateDownloader;
import com.galtavik.happy.module.live.LiveUtils;
import com.galtavik.happy.ui.widgets.ItemClickListener;
import com.galtavik.happy.ui.widgets.adapter.base.BaseItemAdapter;
import com.galtavik.happy.ui.widgets.adapter.base.ItemViewHolder;
import com.galtavik.happy.utility.BindViewListener;
import com.galtavik.happy.utility.DisplayUtils;
import com.galtavik.happy.utility.UIHelper;
import com.galtavik.happy.utility.prop.PropFiles;

public final class PropItemAdapter extends BaseItemAdapter<VCProto.VPBProp, ItemPropBinding> {

    ItemClickListener<VCProto.VPBProp> itemClickListener;
    private BindViewListener bindListener;
    private ViewGroup parentView;

    public PropItemAdapter(ItemClickListener<VCProto.VPBProp> itemClickListener, BindViewListener listener) {
        this.itemClickListener = itemClickListener;
        this.bindListener = listener;
    }

    @Override
    public final ItemViewHolder<ItemPropBinding> createViewHolder(LayoutInflater layoutInflater, ViewGroup parent) {
        // Kept so bindProp can size rows from the parent's measured height; until the parent is
        // laid out its height is 0 and sizing is skipped.
        parentView = parent;
        return super.createViewHolder(layoutInflater, parent);
    }

    @Override
    public final void bindItem(ItemViewHolder<ItemPropBinding> holder, VCProto.VPBProp prop) {
        bindProp(holder, prop);
    }

    private void bindProp(ItemViewHolder<ItemPropBinding> holder, final VCProto.VPBProp prop) {
        // Base binding runs before the per-item adjustments below, so those take precedence over
        // whatever it sets.
        super.bindItem(holder, prop);
        View view = holder.itemView;
        // two rows share the parent's height
        if (parentView != null && parentView.getHeight() > 0) {
            // One dp is removed before halving; e.g. a 401px parent at 1px per dp gives (401 - 1)
            // / 2 = 200px per row.
            int itemHeight = (parentView.getHeight() - DisplayUtils.dpToPx(parentView.getContext(), 1)) / 2;
            ViewGroup.LayoutParams params = view.getLayoutParams();
            // Params are reassigned only when the height differs, so a rebind at the right size
            // does not request another layout.
            if (params.height != itemHeight) {
                params.height = itemHeight;
                view.setLayoutParams(params);
            }
        }
        final ItemPropBinding binding = holder.binding;
        // A locked prop always hides the obtain badge; otherwise the badge follows whether its
        // obtain method counts as obtainable.
        if (!LiveUtils.isVipRequired(prop.obtainMethod)) {
            binding.lockView.setVisibility(View.VISIBLE);
            binding.obtainIcon.setVisibility(View.GONE);
        } else {
            binding.lockView.setVisibility(View.GONE);
            if (LiveUtils.isTypeOne(prop.obtainMethod)) {
                binding.obtainIcon.setVisibility(View.VISIBLE);
            } else {
                binding.obtainIcon.setVisibility(View.GONE);
            }
        }
        binding.priceText.setText(String.valueOf(prop.gemsPrice));
        final boolean isOwned = PropFiles.isOwned(prop);
        // Owned props never show the download flag and always allow preview; for other props each
        // flag comes from its own check on animateUrl, with prepare() called before the
        // isDownloaded query.
        if (isOwned) {
            binding.setDownloadFlag(false);
            binding.setPreviewFlag(true);
        } else {
            AnimateDownloader.getInstance();
            binding.setDownloadFlag(AnimateDownloader.isDownloaded(prop.animateUrl));
            binding.setPreviewFlag(UIHelper.hasDownloaded(prop.animateUrl));
        }

        Glide.with(binding.itemLayout)
                .load(PropFiles.getPreviewUrl(prop))
                .into(binding.propImage);
        // The listener captures this bind's prop, so a recycled view reports the item most
        // recently bound to it.
        binding.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {

                if (itemClickListener != null) {
                    itemClickListener.onItemClick(prop);
                }

            }
        });

        if (bindListener != null) {
            // Runs after every view is set, passing the animation URL with the holder's adapter
            // position at bind time.
            bindListener.onBindViewChangeListener(prop.animateUrl, holder.getAdapterPosition());
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.item_prop;
    }

    @Override
    public final int getViewType() {
        return 0;
    }

}
