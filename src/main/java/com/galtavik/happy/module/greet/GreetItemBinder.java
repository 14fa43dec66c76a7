/*
 * Binds one GreetItem into a grid cell of the greet screen. Both of RecyclerView's bind entry
 * points lead into bindItem. That method shows the user's avatar, country and anchor data, or
 * hides those sections when the model has no user. It then forces the cell height for a
 * three-column grid. The binding and item fields are overwritten on each bind, so they only ever
 * refer to the most recently bound cell.
 */
package com.galtavik.happy.module.greet;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.weldania.core.dao.User;

import com.mecoo.chat.R;
import com.galtavik.happy.databinding.ItemGreetAnchorInfoBinding;
import com.galtavik.happy.module.discovery.adapter.UserSizeProvider;
import com.galtavik.happy.module.discovery.model.GreetItem;
import com.galtavik.happy.module.mine.edit.CountryFlagHelper;
import com.galtavik.happy.module.mine.edit.CountryNameHelper;
import com.galtavik.happy.ui.widgets.adapter.base.BaseItemAdapter;
import com.galtavik.happy.ui.widgets.adapter.base.ItemViewHolder;
import com.galtavik.happy.utility.ImageLoader;

public final class GreetItemBinder extends BaseItemAdapter {

    /**
     * This field is shared by every cell this binder handles, so it points at the last cell bound,
     * not at any particular one.
     */
    private ItemGreetAnchorInfoBinding binding;
    private GreetItem item;

    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder holder, Object item) {
        // The cast relies on holders coming from createViewHolder, which inflates getLayoutRes
        // into a ItemGreetAnchorInfoBinding.
        final ItemViewHolder<ItemGreetAnchorInfoBinding> holder2 = (ItemViewHolder<ItemGreetAnchorInfoBinding>) holder;
        bindItem(holder2, (GreetItem) item);
    }

    @Override
    public final void bindItem(ItemViewHolder holder, Object item) {
        bindItem(holder, (GreetItem) item);
    }

    private void bindItem(ItemViewHolder<ItemGreetAnchorInfoBinding> holder, GreetItem item) {
        super.bindItem(holder, item);
        binding = holder.binding;
        this.item = item;
        if (this.item != null) {
            User user = this.item.model.user;
            // With no user, the info and detail sections are removed, while the badge is only made
            // invisible so it keeps its space. Loading a null URL clears an avatar left in a
            // recycled cell.
            if (user == null) {
                binding.infoLayout.setVisibility(View.GONE);
                binding.detailLayout.setVisibility(View.GONE);
                binding.badgeLayout.setVisibility(View.INVISIBLE);
                ImageLoader.loadImage(binding.avatarImage, null);
            } else {
                binding.infoLayout.setVisibility(View.VISIBLE);
                binding.detailLayout.setVisibility(View.VISIBLE);
                binding.badgeLayout.setVisibility(View.VISIBLE);
                binding.bindUser(user);
                binding.bindAnchor(this.item.model);
                // The first album photo is preferred, then the avatar URL, then null. For example,
                // albums [a, b] give a, and empty albums with avatar x give x.
                String url = user.getAlbums() != null && !user.getAlbums().isEmpty() ? user.getAlbums().get(0) : (user.getAvatarURL() != null ? user.getAvatarURL() : null);
                ImageLoader.loadImage(binding.avatarImage, url);

                binding.placeholderImage.setImageResource(R.drawable.io);
                binding.titleView.setText(R.string.y5);

                String countryCode = user.getCountryCode();
                binding.countryNameView.setText(CountryNameHelper.getCountryName(countryCode));
                binding.countryFlagView.setImageResource(CountryFlagHelper.getFlagResId(user.getCountryCode()));
            }

        }

        // The height is applied even when the item is null, so every cell gets the same photo
        // height sized for three spans.
        View itemView = holder.itemView;
        if (itemView != null) {
            ViewGroup.LayoutParams lp = itemView.getLayoutParams();
            if (lp != null) {
                lp.height = UserSizeProvider.getInstance().computerUserItemPhotoHeightWith3Span();
                itemView.setLayoutParams(lp);
            }
        }
    }

    @Override
    public final ItemViewHolder<ItemGreetAnchorInfoBinding> createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return super.createViewHolder(inflater, parent);
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolderCompat(LayoutInflater inflater, ViewGroup parent) {
        // Both factory methods build the same holder through the base class, so they behave
        // identically.
        return super.createViewHolder(inflater, parent);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.hj;
    }

    @Override
    public final int getViewType() {
        // There is only one view type, because the adapter registers this binder for GreetItem
        // alone.
        return 0;
    }
}
