package com.galtavik.happy.module.mine;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import co.weldania.core.types.AnchorVideoInfo;

import com.galtavik.happy.utility.DisplayUtils;
import com.galtavik.happy.utility.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The anchor's private videos on the profile: a three-column grid of their covers. A tap goes to
 * the item click listener with the video's position.
 */
public class AnchorVideoListView extends GridView {
    private final List<AnchorVideoInfo> videos = new ArrayList<>();

    public AnchorVideoListView(Context context) {
        this(context, null);
    }

    public AnchorVideoListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNumColumns(3);
        setAdapter(new VideoAdapter());
    }

    public void setData(List<AnchorVideoInfo> list) {
        videos.clear();
        videos.addAll(list);
        ((BaseAdapter) getAdapter()).notifyDataSetChanged();
    }

    final class VideoAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return videos.size();
        }

        @Override
        public Object getItem(int position) {
            return videos.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView cover = (ImageView) convertView;
            if (cover == null) {
                cover = new ImageView(parent.getContext());
                cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
                cover.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(120)));
                cover.setBackgroundColor(0xFF37474F);
            }
            ImageLoader.load(cover, videos.get(position).coverUrl);
            return cover;
        }
    }
}
