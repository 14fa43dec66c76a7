package com.galtavik.happy.ui.widgets;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A titled strip of thumbnails with an add tile at its end. A thumbnail is dragged to reorder the
 * strip and swiped up to remove it; the listener hears the add taps and the changed lists.
 */
public class AlbumViewBase<T> extends LinearLayout {

    protected final TextView titleView;
    private final List<String> images = new ArrayList<>();
    private final List<T> dataList = new ArrayList<>();
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;
    private OnAddItemListener<T> listener;

    public AlbumViewBase(Context context) {
        this(context, null);
    }

    public AlbumViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        titleView = new TextView(context);
        addView(titleView);
        final int size = (int) (72 * getResources().getDisplayMetrics().density);
        final int margin = size / 12;
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                ImageView image = new ImageView(parent.getContext());
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                LayoutParams params = new LayoutParams(size, size);
                params.setMargins(margin, margin, margin, margin);
                image.setLayoutParams(new RecyclerView.LayoutParams(params));
                return new RecyclerView.ViewHolder(image) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ImageView image = (ImageView) holder.itemView;
                if (position == images.size()) {
                    image.setScaleType(ImageView.ScaleType.CENTER);
                    image.setImageResource(android.R.drawable.ic_input_add);
                    image.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.darker_gray));
                    image.setOnClickListener(v -> {
                        if (listener != null) {
                            listener.onAddClick();
                        }
                    });
                } else {
                    image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    image.setBackground(null);
                    image.setOnClickListener(null);
                    Glide.with(image).load(images.get(position)).into(image);
                }
            }

            @Override
            public int getItemCount() {
                return images.size() + 1;
            }
        };
        list.setAdapter(adapter);
        new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder holder) {
                if (holder.getAdapterPosition() >= images.size()) {
                    return 0;
                }
                return makeMovementFlags(ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, ItemTouchHelper.UP);
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder from, RecyclerView.ViewHolder to) {
                int a = from.getAdapterPosition();
                int b = to.getAdapterPosition();
                if (b >= images.size()) {
                    return false;
                }
                Collections.swap(images, a, b);
                Collections.swap(dataList, a, b);
                adapter.notifyItemMoved(a, b);
                if (listener != null) {
                    listener.onItemsReordered(dataList);
                }
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder holder, int direction) {
                int position = holder.getAdapterPosition();
                images.remove(position);
                dataList.remove(position);
                adapter.notifyItemRemoved(position);
                if (listener != null) {
                    listener.onItemRemoved(dataList);
                }
            }
        }).attachToRecyclerView(list);
        addView(list, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        titleView.setGravity(Gravity.START);
    }

    public void setOnAddItemListener(OnAddItemListener<T> listener) {
        this.listener = listener;
    }

    /**
     * The items shown, in order; the same list the strip edits.
     */
    public List<T> getDataList() {
        return dataList;
    }

    /**
     * Adds an item at the end, shown by the image at imageUrl.
     */
    public void addBitmap(String imageUrl, T data) {
        images.add(imageUrl);
        dataList.add(data);
        adapter.notifyItemInserted(images.size() - 1);
    }

    public void setTitleColor(int colorRes) {
        titleView.setTextColor(ContextCompat.getColor(getContext(), colorRes));
    }

    public interface OnAddItemListener<T> {
        void onAddClick();

        void onItemRemoved(List<T> modified);

        void onItemsReordered(List<T> modified);
    }
}
