/*
 * Pages a list of item groups, one page per inner list, each page an inflated layout holding a
 * RecyclerView in a four-column grid. setItems replaces all pages and notifies the pager, and
 * instantiateItem then builds each page on demand. Subclasses supply each grid's adapter through
 * createAdapter and may replace createItemDecoration. Because getItemPosition always answers
 * POSITION_NONE, every notifyDataSetChanged makes the pager destroy and rebuild its live pages.
 */
package com.galtavik.happy.module.live.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mecoo.chat.R;
import com.galtavik.happy.MiApp;
import com.galtavik.happy.databinding.ViewRecyclerBinding;
import com.galtavik.happy.ui.widgets.GridSpacingDecoration;
import com.galtavik.happy.utility.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class GridPagerAdapter<D> extends PagerAdapter {
    List<List<D>> items = new ArrayList<>();
    protected Context context;

    /**
     * A null list is ignored and the current pages stay. Otherwise the references are copied into
     * this adapter's own list, so later changes to the caller's outer list do not change the page
     * count.
     */
    public final void setItems(List<List<D>> list) {
        if (list != null) {
            items.clear();
            items.addAll(list);
            notifyDataSetChanged();
        }
    }

    public GridPagerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated without a parent so the root can be added to the container below. That same
        // root is returned as the page key, which isViewFromObject matches by identity.
        final ViewRecyclerBinding binding = (ViewRecyclerBinding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.m2, null, false);
        binding.recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        binding.recyclerView.addItemDecoration(createItemDecoration());
        binding.recyclerView.setAdapter(createAdapter(items.get(position)));
        container.addView(binding.rootLayout);

        return binding.rootLayout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (object instanceof View) {
            container.removeView((View) object);
        }
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public RecyclerView.ItemDecoration createItemDecoration() {
        // The span count of 4 matches the GridLayoutManager set in instantiateItem, and both
        // spacings are converted from dp with the application context.
        return new GridSpacingDecoration(4,
                DisplayUtils.dpToPx(MiApp.getInstance(), 0),
                DisplayUtils.dpToPx(MiApp.getInstance(), 20), true);
    }

    public abstract RecyclerView.Adapter createAdapter(List<D> item);
}
