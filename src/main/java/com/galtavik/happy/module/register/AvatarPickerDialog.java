/*
 * Shows a dialog with a three-column grid of avatar URLs and reports the one the user taps. The
 * constructor picks the URL list, either from InfoManager or from resources, and hands it to the
 * grid adapter. AvatarViewBinder binds each URL as a String item, and a tap calls the listener and
 * then dismisses the dialog. GridSpacingDecoration spaces the cells, and show records a tracking
 * event with the source tag given at construction.
 */
package com.galtavik.happy.module.register;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mecoo.chat.R;
import com.galtavik.happy.databinding.HeadLayoutBinding;
import com.galtavik.happy.databinding.HeadItemBinding;
import com.galtavik.happy.module.info.InfoManager;
import com.galtavik.happy.module.track.EventTracker;
import com.galtavik.happy.ui.widgets.BaseBottomDialog;
import com.galtavik.happy.ui.widgets.adapter.base.BaseItemAdapter;
import com.galtavik.happy.ui.widgets.adapter.base.ItemViewHolder;
import com.galtavik.happy.ui.widgets.adapter.multitype.MultiTypeAdapter;
import com.galtavik.happy.utility.DisplayUtils;

import java.util.Arrays;
import java.util.List;

public final class AvatarPickerDialog extends BaseBottomDialog {
    /**
     * Must be set through setListener before an avatar is tapped, because the click handler calls
     * it directly.
     */
    OnAvatarSelectedListener listener;
    private List avatarUrls;
    private MultiTypeAdapter adapter;
    private String source;

    private HeadLayoutBinding binding;

    public AvatarPickerDialog(Context context, boolean isMan, String fromWhere) {
        super(context);

        // The resource arrays are used when the info object is missing, or when either the male or
        // the female list is null or empty, even if only the other gender's list is affected;
        // otherwise the InfoManager list for the given gender is used. For example, isMan true
        // with four male URLs but no female URLs still falls back to the resource array.
        avatarUrls = Arrays.asList(InfoManager.getInstance().getVeegoInfo() == null ||
                        InfoManager.getInstance().getVeegoInfo().maleAvatarUrls == null ||
                        InfoManager.getInstance().getVeegoInfo().maleAvatarUrls.length <= 0 ||
                        InfoManager.getInstance().getVeegoInfo().femaleAvatarUrls == null ||
                        InfoManager.getInstance().getVeegoInfo().femaleAvatarUrls.length <= 0 ?
                        context.getResources().getStringArray(isMan ? R.array.g : R.array.e) :
                        (isMan && InfoManager.getInstance().getVeegoInfo() != null ?
                                InfoManager.getInstance().getVeegoInfo().maleAvatarUrls : InfoManager.getInstance().getVeegoInfo().femaleAvatarUrls)
        );

        source = fromWhere;
        // adapter is assigned only in createView, so this relies on that having run
        // during super(context). adapter and binding have no field initializers, so values set
        // then are kept.
        adapter.setItems(avatarUrls);
    }

    public final void setListener(OnAvatarSelectedListener listener) {
        this.listener = listener;

        // Besides storing the listener, this replaces the content layout background with a
        // drawable resource.
        Drawable transparent = context.getResources().getDrawable(R.drawable.dk);
        baseBinding.contentLayout.setBackground(transparent);
    }

    @Override
    public View createView(ViewGroup parent) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.gr, parent, false);
        binding.avatarList.setLayoutManager(new GridLayoutManager(context, 3));
        binding.avatarList.addItemDecoration(new GridSpacingDecoration());
        adapter = new MultiTypeAdapter();
        // Only String items are registered, which matches the URL list passed in the constructor.
        adapter.register(String.class, new AvatarViewBinder());
        binding.avatarList.setAdapter(adapter);
        binding.setDialog(this);
        return binding.contentRoot;
    }

    @Override
    public void show() {
        super.show();
        EventTracker.trackEventWithSource("event_new_personal_information_portrait_show", source);
    }

    public interface OnAvatarSelectedListener {
        void onAvatarSelected(String avatarUrl);
    }

    public final class AvatarViewBinder extends BaseItemAdapter {
        @Override
        public void bindViewHolder(RecyclerView.ViewHolder holder, Object item) {
            // Both bind entry points go to bindAvatar, casting the item to a String URL.
            bindAvatar((ItemViewHolder) holder, (String) item);
        }

        @Override
        public void bindItem(ItemViewHolder holder, Object item) {
            bindAvatar(holder, (String) item);
        }

        private void bindAvatar(ItemViewHolder<HeadItemBinding> holder, String item) {
            super.bindItem(holder, item);
            final String url = item;
            holder.binding.setAvatarUrl(url);
            // The URL is captured on each bind, so a recycled cell reports the URL it currently
            // shows.
            holder.binding.avatarView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AvatarPickerDialog.this.listener.onAvatarSelected(url);
                    AvatarPickerDialog.this.dismiss();
                }
            });
        }

        @Override
        public final int getLayoutId() {
            return R.layout.gq;
        }
    }

    /**
     * Gives each cell half the spacing above and below. The horizontal spacing is split so
     * adjacent columns end up one full spacing apart, while the outer edges get none.
     */
    public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {
        private int spacing = DisplayUtils.dp2px(10);

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);

            int position = parent.getChildAdapterPosition(view);

            outRect.top = spacing / 2;
            outRect.bottom = spacing / 2;

            // The column index assumes the three spans set on the GridLayoutManager in createView.
            // Example: position 4 gives 4 % 3 = 1, a middle cell, which gets half the spacing on
            // both sides. Position 0 gets only a right inset and position 2 only a left inset.
            int spanIndex = position % 3;
            if (spanIndex == 0) {
                outRect.right = spacing / 2;
            } else if (spanIndex == 2) {
                outRect.left = spacing / 2;
            } else {
                outRect.left = spacing / 2;
                outRect.right = spacing / 2;
            }
        }
    }
}
