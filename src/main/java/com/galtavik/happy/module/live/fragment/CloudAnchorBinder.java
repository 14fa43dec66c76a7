/*
 * Item binder for a cloud anchor card. It sizes the card to a fixed width with an image area about
 * 1.147 times as tall, forwards card taps to the supplied listener, and fills picture, name, flag,
 * country and charms from the model's user. CloudAnchorDialog registers it on its MultiTypeAdapter
 * once the card width is known.
 */
package com.galtavik.happy.module.live.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import co.weldania.core.dao.User;

import com.mecoo.chat.R;
import com.galtavik.happy.databinding.ViewItemCloudAnchorBinding;
import com.galtavik.happy.module.discovery.model.CloudAnchorModel;
import com.galtavik.happy.module.mine.edit.CountryFlagHelper;
import com.galtavik.happy.module.mine.edit.CountryNameHelper;
import com.galtavik.happy.ui.widgets.ItemClickListener;
import com.galtavik.happy.ui.widgets.adapter.base.BaseItemAdapter;
import com.galtavik.happy.ui.widgets.adapter.base.ItemViewHolder;
import com.galtavik.happy.utility.ImageLoader;

/**
 * Binds a cloud anchor card: its size, picture, name, country and charms.
 */

final class CloudAnchorBinder extends BaseItemAdapter {

    /**
     * Receives the model of a tapped card; when it is null, taps are ignored.
     */
    ItemClickListener<CloudAnchorModel> clickListener;

    /**
     * Card and image width in pixels, fixed for the binder's life; the dialog derives it from the
     * measured content width.
     */
    private int itemWidth;

    public CloudAnchorBinder(int width, ItemClickListener<CloudAnchorModel> clickListener) {
        itemWidth = width;
        this.clickListener = clickListener;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.ls;
    }

    @Override
    public final int getSpanSize() {
        return 0;
    }

    @Override
    public final void bindItem(ItemViewHolder holder, Object item) {
        bindAnchor(holder, (CloudAnchorModel) item);
    }

    /**
     * Layout params are reused when present and created otherwise, so recycled views keep their
     * other settings. Example: itemWidth 300 gives an image container 300 by 344, since 300 ×
     * 1.147 = 344.1 truncates to 344.
     */
    private void bindAnchor(ItemViewHolder<ViewItemCloudAnchorBinding> holder, final CloudAnchorModel model) {
        super.bindItem(holder, model);
        final ViewItemCloudAnchorBinding binding = holder.binding;
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) binding.rootView.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new RecyclerView.LayoutParams(itemWidth, RecyclerView.LayoutParams.WRAP_CONTENT);
        } else {
            layoutParams.width = itemWidth;
        }
        binding.rootView.setLayoutParams(layoutParams);

        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) binding.imageContainer.getLayoutParams();
        if (layoutParams2 == null) {
            layoutParams2 = new RelativeLayout.LayoutParams(itemWidth, (int) (itemWidth * 1.147));
        } else {
            layoutParams2.width = itemWidth;
            layoutParams2.height = (int) (itemWidth * 1.147);
        }
        binding.imageContainer.setLayoutParams(layoutParams2);

        // The listener captures this model, so each rebind replaces it with the current item.
        binding.cardLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) clickListener.onItemClick(model);
            }
        });

        User anchor = model.user;
        // A model with no user yet keeps its sized card and click listener, but its picture and
        // texts are left unchanged.
        if (anchor == null) return;

        // first album picture if there is one, else the avatar
        ImageLoader.loadImage(binding.avatarImage,
                anchor == null ? ""
                : anchor.getAlbums() != null && anchor.getAlbums().size() > 0 ? (String) anchor.getAlbums().get(0) : anchor.getAvatarURL());
        // String.valueOf keeps a null name from throwing; it shows as the text null.
        binding.nameText.setText(String.valueOf(anchor.getName()));
        binding.flagImage.setImageResource(CountryFlagHelper.getFlagResId(anchor.getCountryCode()));
        binding.countryText.setText(CountryNameHelper.getCountryName(anchor.getCountryCode()));
        // Charms come from the model, which AccountInfoConsumer updates after the account query;
        // until then the model's initial value shows.
        binding.charmsText.setText(String.valueOf(model.charms));
    }
}
