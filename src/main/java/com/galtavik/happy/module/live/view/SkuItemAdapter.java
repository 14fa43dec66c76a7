/*
 * Binds one purchasable SKU into a selectable grid cell: priority icon, count with an optional
 * highlighted reward, price, discount or special tag, selection background and VIP reward text.
 * Selection is read from the enclosing adapter's selector by adapter position. Taps on the cell
 * and on the price go to the same click listener, and each bind ends by resizing the cell so that
 * two rows fit the parent.
 */
package com.galtavik.happy.module.live.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import com.mecoo.chat.R;
import com.galtavik.happy.MiApp;
import com.galtavik.happy.databinding.ItemSkuBinding;
import com.galtavik.happy.module.bi.SkuItem;
import com.galtavik.happy.module.mine.vip.SelectableVipAdapter;
import com.galtavik.happy.ui.widgets.ItemClickListener;
import com.galtavik.happy.ui.widgets.adapter.base.BaseItemAdapter;
import com.galtavik.happy.ui.widgets.adapter.base.ItemViewHolder;
import com.galtavik.happy.utility.DisplayUtils;

public final class SkuItemAdapter extends BaseItemAdapter<SkuItem, ItemSkuBinding> {

    ItemClickListener<SkuItem> clickListener;
    ViewGroup parentView;

    @Override
    public final ItemViewHolder<ItemSkuBinding> createViewHolder(LayoutInflater layoutInflater, ViewGroup parent) {
        // Stored for fixItemHeight; the parent most recently passed here is the one used for
        // sizing.
        parentView = parent;
        return super.createViewHolder(layoutInflater, parent);
    }

    public SkuItemAdapter(ItemClickListener<SkuItem> listener) {
        this.clickListener = listener;
    }

    @Override
    public final void bindItem(ItemViewHolder<ItemSkuBinding> holder, SkuItem sku) {
        bindSku(holder, sku);
    }

    private void bindSku(final ItemViewHolder<ItemSkuBinding> holder, final SkuItem sku) {
        super.bindItem(holder, sku);
        final int position = holder.getAdapterPosition();
        // The cast is unchecked, so this adapter must sit inside a SelectableVipAdapter or binding
        // throws ClassCastException.
        boolean select = ((SelectableVipAdapter) getAdapter()).selector.isSelected(position);
        ItemSkuBinding binding = holder.binding;
        // Priorities 1 to 4 get their own icon; any other value, including 0 or negatives, falls
        // back to the default icon.
        switch (sku.getPriority()) {
            case 1:
                binding.priorityIcon.setImageResource(R.drawable.ic_sku_priority_1);
                break;
            case 2:
                binding.priorityIcon.setImageResource(R.drawable.ic_sku_priority_2);
                break;
            case 3:
                binding.priorityIcon.setImageResource(R.drawable.ic_sku_priority_3);
                break;
            case 4:
                binding.priorityIcon.setImageResource(R.drawable.ic_sku_priority_4);
                break;
            default:
                binding.priorityIcon.setImageResource(R.drawable.ic_sku_priority_default);
                break;
        }
        CharSequence text;
        // A reward of zero or less shows only the bare count.
        if (sku.getRewardCounts() <= 0) {
            text = String.valueOf(sku.getCounts());
        } else {
            // The span starts one character past the count's digits, so the format string must
            // begin with the count and a single separator; e.g. counts 100 with reward 20 is
            // coloured from index 4 to the end.
            SpannableString textString = new SpannableString(MiApp.getInstance().getString(R.string.sku_counts_with_reward,
                    String.valueOf(sku.getCounts()),
                    String.valueOf(sku.getRewardCounts())));
            // highlight everything after the base count
            textString.setSpan(new ForegroundColorSpan(MiApp.getInstance().getResources().getColor(R.color.sku_reward_highlight)), String.valueOf(sku.getCounts()).length() + 1, textString.length(), 0);
            text = textString;
        }
        binding.countText.setText(text);
        binding.priceText.setText(sku.getPrice());
        // Discount is a fraction shown as a truncated percentage, e.g. 0.25 gives "25%"; exactly
        // -1 selects the special tag, and 0 or any other negative hides the tag.
        if (sku.getDiscount() > 0) {
            binding.tagLayout.setBackgroundResource(R.drawable.bg_sku_discount);
            binding.tagLayout.setVisibility(View.VISIBLE);
            binding.specialIcon.setVisibility(View.GONE);
            binding.discountText.setVisibility(View.VISIBLE);
            binding.discountLabel.setVisibility(View.VISIBLE);
            binding.discountText.setText((int) (sku.getDiscount() * 100) + "%");
        } else if (sku.getDiscount() == -1) {
            binding.tagLayout.setBackgroundResource(R.drawable.bg_sku_special);
            binding.tagLayout.setVisibility(View.VISIBLE);
            binding.specialIcon.setVisibility(View.VISIBLE);
            binding.discountText.setVisibility(View.GONE);
            binding.discountLabel.setVisibility(View.GONE);
        } else {
            binding.tagLayout.setVisibility(View.GONE);
        }
        if (select) {
            binding.selectLayout.setBackgroundResource(R.drawable.bg_sku_selected);
        } else {
            binding.selectLayout.setBackgroundResource(R.drawable.bg_sku_normal);
        }
        // Months from 1 to 1199 use the months string, and 1200 or more shows unlimited. Otherwise
        // the days are shown, e.g. months 0 with days 7 gives the days text.
        if (sku.getRewardVipMonths() > 0 || sku.getRewardVipDays() > 0) {
            binding.vipRewardText.setVisibility(View.VISIBLE);
            if (sku.getRewardVipMonths() > 0 && sku.getRewardVipMonths() < 1200) {
                binding.vipRewardText.setText(MiApp.getInstance().getString(R.string.sku_reward_vip_months, sku.getRewardVipMonths()));
            } else if (sku.getRewardVipMonths() >= 1200) {
                binding.vipRewardText.setText(MiApp.getInstance().getString(R.string.sku_reward_vip_unlimited));
            } else {
                binding.vipRewardText.setText(MiApp.getInstance().getString(R.string.sku_reward_vip_days, sku.getRewardVipDays()));
            }
        } else {
            binding.vipRewardText.setVisibility(View.GONE);
        }
        binding.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onItemClick(sku);
                }
            }
        });
        // The price text has its own listener with the same action, so a tap there reports the SKU
        // like a tap anywhere else on the cell.
        binding.priceText.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onItemClick(sku);
                }
            }
        });
        // Sizing runs last, after all content is set.
        fixItemHeight(holder.itemView);
    }

    // two rows share the parent's height minus the spacing
    private void fixItemHeight(View view) {
        // Skipped until the parent has a height, so early binds keep the layout's own height.
        if (parentView != null && parentView.getHeight() > 0) {
            int parentHeight = parentView.getHeight();
            ViewGroup.LayoutParams params = view.getLayoutParams();
            // Three 8dp gaps are removed before halving; e.g. a 600px parent at 3px per dp gives
            // (600 - 72) / 2 = 264px. Unlike PropItemAdapter, the params are reassigned on every
            // bind.
            params.height = (parentHeight - DisplayUtils.dpToPx(8) * 3) / 2 ;
            view.setLayoutParams(params);
            String result = "fixItemHeight:" + params.height;
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.item_sku;
    }

    @Override
    public final int getViewType() {
        return 0;
    }

}
