package com.galtavik.happy.module.live.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtavik.happy.databinding.VideoRechargeBinding;
import com.galtavik.happy.module.bi.SkuItem;
import com.galtavik.happy.module.info.CoinManager;
import com.galtavik.happy.module.mine.vip.SelectableVipAdapter;
import com.galtavik.happy.ui.widgets.ItemClickListener;
import com.galtavik.happy.ui.widgets.adapter.selection.Selectable;
import com.galtavik.happy.utility.DisplayUtils;
import com.mecoo.chat.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The recharge panel of the video call: the user's coins, how many more coins the wanted gift or
 * call needs, and the coin packages (SKUs) in a three-column grid. A click on a package goes to
 * the item click listener, which starts the purchase.
 */
public class RechargeView extends AbsWidgetView<SkuItem, VideoRechargeBinding> {
    private TextView coinsText;
    private TextView needCoinsText;
    private SelectableVipAdapter adapter;

    public RechargeView(Context context) {
        super(context);
    }

    public RechargeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RechargeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_recharge;
    }

    @Override
    public void initView() {
        Context context = getContext();
        LinearLayout root = (LinearLayout) binding.getRoot();
        int padding = DisplayUtils.dpToPx(context, 8);
        coinsText = new TextView(context);
        coinsText.setPadding(padding, padding, padding, 0);
        root.addView(coinsText);
        needCoinsText = new TextView(context);
        needCoinsText.setPadding(padding, 0, padding, padding);
        needCoinsText.setVisibility(GONE);
        root.addView(needCoinsText);
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        adapter = new SelectableVipAdapter(new ArrayList<SkuItem>(), 0, Selectable.Mode.Single) {
        };
        adapter.register(SkuItem.class, new SkuItemAdapter(new ItemClickListener<SkuItem>() {
            @Override
            public void onItemClick(SkuItem item) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(item);
                }
            }
        }));
        recyclerView.setAdapter(adapter);
        root.addView(recyclerView);
        updateCoins(CoinManager.getInstance().getCoins(), false);
    }

    @Override
    public boolean isVideoView() {
        return true;
    }

    /** Shows these coin packages instead of the ones before. */
    public void reloadData(List<SkuItem> items) {
        adapter.setItems(new ArrayList<>(items));
    }

    public void updateCoins(long coins, boolean animate) {
        coinsText.setText(coins + " " + getContext().getString(R.string.dh));
    }

    /** The coins still missing; 0 or less hides the line. */
    public void setNeedCoins(long needCoins) {
        if (needCoins > 0) {
            needCoinsText.setText("+" + needCoins + " " + getContext().getString(R.string.dh));
            needCoinsText.setVisibility(VISIBLE);
        } else {
            needCoinsText.setVisibility(GONE);
        }
    }
}
