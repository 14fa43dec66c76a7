/*
 * Shows props as a paged grid. The base adapter builds the four-column pages, and this subclass
 * gives each page a DownloadProgressAdapter whose prop items are drawn by PropItemAdapter and
 * report taps to the given listener. The useBackground flag only picks which drawable the grid
 * decoration uses.
 */
package com.galtavik.happy.module.live.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.mecoo.chat.R;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.live.view.PropItemAdapter;
import com.galtavik.happy.ui.widgets.DrawableGridDecoration;
import com.galtavik.happy.ui.widgets.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

public final class PropPagerAdapter extends GridPagerAdapter<VCProto.VPBProp> {
    private ItemClickListener<VCProto.VPBProp> listener;
    private boolean useBackground = false;

    public PropPagerAdapter(Context context, ItemClickListener<VCProto.VPBProp> listener, boolean useBackground) {
        super(context);
        this.useBackground = useBackground;
        this.listener = listener;
    }

    @Override
    public final RecyclerView.ItemDecoration createItemDecoration() {
        return new DrawableGridDecoration(context, useBackground ? R.drawable.d9 : R.drawable.c8);
    }

    @Override
    public final RecyclerView.Adapter createAdapter(List<VCProto.VPBProp> item) {
        DownloadProgressAdapter adapter = new DownloadProgressAdapter();
        adapter.register(VCProto.VPBProp.class, new PropItemAdapter(listener, adapter));
        // The page's list is copied, so the inner adapter does not share the list held by the
        // pager.
        adapter.setItems(new ArrayList<>(item));

        return adapter;
    }
}
