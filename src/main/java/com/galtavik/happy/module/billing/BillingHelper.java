/*
 * Shows the products of one placement (VIP by default, or the coin store) as a list inside a
 * container, and buys the tapped one through SkuManager. A product that goes to third-party
 * payment asks the user first (SkuConfirmDialog). listener, when given, hears every SkuManager
 * event too. attach fills the container; detach empties it and lets SkuManager go.
 */
package com.galtavik.happy.module.billing;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.databinding.DataBindingUtil;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.billingclient.api.Purchase;
import com.galtavik.happy.databinding.VideoVipSubscribeItemViewBinding;
import com.galtavik.happy.databinding.ViewVipBinding;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.bi.SkuItem;
import com.galtavik.happy.module.bi.SkuListener;
import com.galtavik.happy.module.bi.SkuManager;
import com.galtavik.happy.module.bi.SkuPlacement;
import com.galtavik.happy.module.bi.iab.model.BillingResult;
import com.galtavik.happy.module.bi.iab.model.SkuType;
import com.galtavik.happy.module.dialog.SkuConfirmDialog;
import com.galtavik.happy.ui.widgets.ItemClickListener;
import com.galtavik.happy.ui.widgets.adapter.base.BaseItemAdapter;
import com.galtavik.happy.ui.widgets.adapter.base.ItemViewHolder;
import com.galtavik.happy.ui.widgets.adapter.multitype.MultiTypeAdapter;
import com.mecoo.chat.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class BillingHelper implements SkuListener {
    public int placement = SkuPlacement.SUBSCRIBE.value;

    private final SkuListener listener;
    private final String source;
    private Activity activity;
    private SkuManager skuManager;
    private ViewGroup container;
    private View view;
    private MultiTypeAdapter adapter;

    public BillingHelper(SkuListener listener, String source) {
        this.listener = listener;
        this.source = source;
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (Activity) context;
    }

    public void attach(ViewGroup container) {
        this.container = container;
        activity = activityOf(container.getContext());
        ViewVipBinding binding = DataBindingUtil.inflate(LayoutInflater.from(container.getContext()), R.layout.view_vip, container, false);
        view = binding.getRoot();
        container.addView(view);
        adapter = new MultiTypeAdapter(new ArrayList<>());
        adapter.register(SkuItem.class, new SkuRowBinder(item -> skuManager.purchase(activity, item)));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(container.getContext()));
        binding.recyclerView.setAdapter(adapter);
        skuManager = new SkuManager(activity, this);
        skuManager.source = source;
        // What an earlier screen loaded shows at once; loadSkus refreshes it.
        Map<String, SkuItem> loaded = SkuManager.getSkuItemMaps().get(placement);
        if (loaded != null) {
            adapter.setItems(new ArrayList<>(loaded.values()));
        }
        skuManager.loadSkus();
    }

    public void detach() {
        if (skuManager != null) {
            skuManager.release();
            skuManager = null;
        }
        if (container != null && view != null) {
            container.removeView(view);
        }
        container = null;
        view = null;
    }

    @Override
    public void onSkuUpdated(SkuItem skuItem) {
        if (listener != null) {
            listener.onSkuUpdated(skuItem);
        } else if (activity instanceof FragmentActivity) {
            SkuConfirmDialog.showSkuDialog(activity, ((FragmentActivity) activity).getSupportFragmentManager(), skuItem, source);
        }
    }

    @Override
    public void onSkuListLoaded(Map<Integer, List<SkuItem>> skuMap) {
        List<SkuItem> items = skuMap.get(placement);
        if (adapter != null && items != null) {
            adapter.setItems(items);
        }
        if (listener != null) {
            listener.onSkuListLoaded(skuMap);
        }
    }

    @Override
    public void onPurchaseResult(VCProto.IABVerifyResponse response, boolean purchaseCanceled, SkuType type, Purchase purchase) {
        if (listener != null) {
            listener.onPurchaseResult(response, purchaseCanceled, type, purchase);
        }
    }

    @Override
    public void onIabFailure(BillingResult billingResult) {
        if (listener != null) {
            listener.onIabFailure(billingResult);
        }
    }

    @Override
    public void onRestoreResult(BillingResult<Map<String, Purchase>> result) {
        if (listener != null) {
            listener.onRestoreResult(result);
        }
    }

    /** One product: coins (or months), price and discount; a tap on the row or the price buys it. */
    static final class SkuRowBinder extends BaseItemAdapter<SkuItem, VideoVipSubscribeItemViewBinding> {
        private final ItemClickListener<SkuItem> listener;

        SkuRowBinder(ItemClickListener<SkuItem> listener) {
            this.listener = listener;
        }

        @Override
        public int getLayoutId() {
            return R.layout.lb;
        }

        @Override
        public void bindItem(ItemViewHolder<VideoVipSubscribeItemViewBinding> holder, final SkuItem item) {
            super.bindItem(holder, item);
            VideoVipSubscribeItemViewBinding binding = holder.binding;
            binding.count.setText(String.valueOf(item.getMonths() > 0 ? item.getMonths() : item.getCounts()));
            binding.price.setText(item.getPrice());
            binding.discount.setVisibility(item.getDiscount() > 0 ? View.VISIBLE : View.GONE);
            binding.discount.setText((int) (item.getDiscount() * 100) + "%");
            View.OnClickListener click = v -> listener.onItemClick(item);
            binding.price.setOnClickListener(click);
            binding.getRoot().setOnClickListener(click);
        }
    }
}
