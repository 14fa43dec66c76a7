/*
 * Third-party payment for a coin product (BiTracker.startPayment decides when): a dialog listing
 * the CodaPay offers for that product from CoinPreloader's channels. A tap creates the CodaPay
 * order (codapay_create_orders) and opens its payment page (MiCoDaWebPayActivity); the coins come
 * only from the server once CodaPay reports the payment.
 */
package com.galtavik.happy.module.billing.coin;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.galtavik.happy.base.BaseDialogFragment;
import com.galtavik.happy.databinding.DialogMultiPaymentBinding;
import com.galtavik.happy.databinding.LayoutMultiPaymentItemBinding;
import com.galtavik.happy.module.api.ApiProvider;
import com.galtavik.happy.module.api.RequestParams;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.bi.SkuItem;
import com.galtavik.happy.module.billing.MiCoDaWebPayActivity;
import com.galtavik.happy.module.billing.coin.pre.CoinPreloader;
import com.galtavik.happy.module.track.EventTracker;
import com.galtavik.happy.support.rx.RxHelper;
import com.galtavik.happy.ui.widgets.ItemClickListener;
import com.galtavik.happy.ui.widgets.adapter.base.BaseItemAdapter;
import com.galtavik.happy.ui.widgets.adapter.base.ItemViewHolder;
import com.galtavik.happy.ui.widgets.adapter.multitype.MultiTypeAdapter;
import com.mecoo.chat.R;

import java.util.ArrayList;
import java.util.List;

public class CoinPayment extends BaseDialogFragment<DialogMultiPaymentBinding> {
    private String sku;
    private String source;

    public static void start(FragmentManager fragmentManager, SkuItem skuItem, String source) {
        CoinPayment dialog = new CoinPayment();
        Bundle args = new Bundle();
        args.putString("sku", skuItem.getProductId());
        args.putString("source", source);
        dialog.setArguments(args);
        dialog.show(fragmentManager, CoinPayment.class.getSimpleName());
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.dialog_multi_payment;
    }

    @Override
    public void initContent() {
        sku = getArguments().getString("sku");
        source = getArguments().getString("source");
        List<VCProto.CodaPInfo> offers = new ArrayList<>();
        VCProto.NewPaymentChannelsResponse channels = CoinPreloader.getInstance().paymentChannels;
        if (channels != null && channels.codaPayInfos != null) {
            for (VCProto.CodaPInfo info : channels.codaPayInfos) {
                if (info.iabSku != null && TextUtils.equals(info.iabSku.sku, sku)) {
                    offers.add(info);
                }
            }
        }
        MultiTypeAdapter adapter = new MultiTypeAdapter(offers);
        adapter.register(VCProto.CodaPInfo.class, new OfferBinder(this::createOrder));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(adapter);
        binding.closeButton.setOnClickListener(v -> dismissAllowingStateLoss());
    }

    private void createOrder(final VCProto.CodaPInfo item) {
        if (binding.loadingView.getVisibility() == View.VISIBLE) {
            return;
        }
        binding.loadingView.setVisibility(View.VISIBLE);
        EventTracker.trackMultiPaymentItemClick(source, "coda", sku);
        RxHelper.subscribe(ApiProvider.requestCodaPayOrder(RequestParams.create()
                        .put("type", item.iabSku.type)
                        .put("price", item.price)
                        .put("currency", item.currency)
                        .put("product_id", item.iabSku.sku)),
                response -> {
                    binding.loadingView.setVisibility(View.GONE);
                    if (response != null && response.status == 1 && getActivity() != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("EXTRA_URL", response.link);
                        bundle.putString("sku", item.iabSku.sku);
                        bundle.putString("extra_order_id", response.orderId);
                        bundle.putString("source", source);
                        bundle.putString("extra_currency", item.currency);
                        bundle.putString("extra_price_micros", String.valueOf(item.price));
                        bundle.putString("extra_payment", "CODA");
                        MiCoDaWebPayActivity.start(getActivity(), bundle);
                        dismissAllowingStateLoss();
                    }
                    EventTracker.trackCodaPayOrderResult(response, source, item.iabSku.sku, "");
                },
                throwable -> {
                    binding.loadingView.setVisibility(View.GONE);
                    EventTracker.trackCodaPayOrderResult(null, source, item.iabSku.sku, throwable.getMessage());
                });
    }

    /** One CodaPay offer: its price and currency; a tap orders it. */
    static final class OfferBinder extends BaseItemAdapter<VCProto.CodaPInfo, LayoutMultiPaymentItemBinding> {
        private final ItemClickListener<VCProto.CodaPInfo> listener;

        OfferBinder(ItemClickListener<VCProto.CodaPInfo> listener) {
            this.listener = listener;
        }

        @Override
        public int getLayoutId() {
            return R.layout.layout_multi_payment_item;
        }

        @Override
        public void bindItem(ItemViewHolder<LayoutMultiPaymentItemBinding> holder, final VCProto.CodaPInfo item) {
            super.bindItem(holder, item);
            holder.binding.nameText.setText("CodaPay");
            holder.binding.priceText.setText(item.price + " " + item.currency);
            holder.binding.getRoot().setOnClickListener(v -> listener.onItemClick(item));
        }
    }
}
