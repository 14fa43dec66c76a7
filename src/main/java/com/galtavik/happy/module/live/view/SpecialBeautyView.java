package com.galtavik.happy.module.live.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.galtavik.happy.databinding.VideoBeautyBinding;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.live.adapter.DownloadProgressAdapter;
import com.galtavik.happy.ui.widgets.BeautyView;
import com.galtavik.happy.ui.widgets.ItemClickListener;
import com.galtavik.happy.utility.DisplayUtils;
import com.mecoo.chat.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The beauty panel of the video call: a slider for the beauty level, whose index goes to the
 * graduated-change listener, and a row of camera materials (stickers), each tap going to the item
 * click listener.
 */
public class SpecialBeautyView extends AbsWidgetView<VCProto.Material, VideoBeautyBinding> {
    private BeautyView beautyView;
    private RecyclerView materialList;
    private DownloadProgressAdapter adapter;

    public SpecialBeautyView(Context context) {
        super(context);
    }

    public SpecialBeautyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SpecialBeautyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_beauty;
    }

    @Override
    public void initView() {
        Context context = getContext();
        LinearLayout root = (LinearLayout) binding.getRoot();
        int padding = DisplayUtils.dpToPx(context, 8);
        beautyView = new BeautyView(context);
        beautyView.setPadding(padding * 2, padding, padding * 2, padding);
        root.addView(beautyView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        adapter = new DownloadProgressAdapter();
        adapter.register(VCProto.Material.class, new MaterialItemAdapter(new ItemClickListener<VCProto.Material>() {
            @Override
            public void onItemClick(VCProto.Material item) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(item);
                }
            }
        }, adapter));
        materialList = new RecyclerView(context);
        materialList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        materialList.setAdapter(adapter);
        root.addView(materialList, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(context, 96)));
    }

    public void setGraduatedChangedListener(BeautyView.OnIndexChangeListener listener) {
        beautyView.setOnIndexChangeListener(listener);
    }

    /** Shows these materials instead of the ones before. */
    public void reload(List<VCProto.Material> materials) {
        adapter.setItems(new ArrayList<>(materials));
    }

    /** Lets go of the material list, so its download listener goes with it. */
    public void destroy() {
        materialList.setAdapter(null);
    }

    @Override
    public boolean isVideoView() {
        return true;
    }
}
