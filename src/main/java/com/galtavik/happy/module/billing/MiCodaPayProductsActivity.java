/*
 * Lists Coda Pay products from the payment channels already held by CoinPreloader, creates an
 * order for the tapped product and opens the web payment page with that order. initViews reads the
 * source and country extras that start wrote, fills the list and registers an account listener and
 * a recharge receiver, and onDestroy removes both. A tap goes from ProductViewBinder.notifyClick
 * to itemClickListener, which shows the loading view and sends the order request. onOrderCreated
 * or onOrderError then hides the loading view and tracks the outcome. Account changes animate the
 * coin balance through refreshPrice.
 */
package com.galtavik.happy.module.billing;

import android.animation.Animator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.mecoo.chat.R;
import com.galtavik.happy.base.MiVideoChatActivity;
import com.galtavik.happy.databinding.ActivityFortumoProductsBinding;
import com.galtavik.happy.databinding.ItemViewCodaPayProductBinding;
import com.galtavik.happy.module.api.ApiProvider;
import com.galtavik.happy.module.api.RequestParams;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.bi.BiTracker;
import com.galtavik.happy.module.billing.coin.pre.CoinPreloader;
import com.galtavik.happy.module.info.AccountInfoListener;
import com.galtavik.happy.module.info.CoinManager;
import com.galtavik.happy.module.info.InfoManager;
import com.galtavik.happy.module.live.LiveUtils;
import com.galtavik.happy.module.track.EventTracker;
import com.galtavik.happy.support.rx.RxHelper;
import com.galtavik.happy.ui.widgets.ItemClickListener;
import com.galtavik.happy.ui.widgets.adapter.base.BaseItemAdapter;
import com.galtavik.happy.ui.widgets.adapter.base.ItemViewHolder;
import com.galtavik.happy.ui.widgets.adapter.multitype.MultiTypeAdapter;
import com.galtavik.happy.utility.ViewAnimations;

import java.util.ArrayList;
import java.util.Arrays;

public class MiCodaPayProductsActivity extends MiVideoChatActivity<ActivityFortumoProductsBinding> implements View.OnClickListener, AccountInfoListener {
    /**
     * The running coin-text animator, kept so that the next account change or onDestroy can cancel
     * it before it is replaced.
     */
    private Animator priceAnimator;
    private String source;
    private String countryCode;
    /**
     * Shared with every ProductViewBinder row; the loading view's visibility doubles as the busy
     * flag that blocks a second order while one is pending.
     */
    private ItemClickListener<VCProto.CodaPInfo> itemClickListener = new ItemClickListener<VCProto.CodaPInfo>() {
        @Override
        public void onItemClick(final VCProto.CodaPInfo item) {
            // Taps are ignored while an order request is still running
            if (MiCodaPayProductsActivity.this.binding.loadingView.getVisibility() != View.VISIBLE) {
                // Shown before the request goes out so that further taps are ignored; it is hidden
                // again only in onOrderCreated or onOrderError.
                ViewAnimations.fadeVisibility(MiCodaPayProductsActivity.this.binding.loadingView, true);
                // The order is described entirely by the tapped item's SKU type, SKU id, price and
                // currency.
                final RequestParams create = RequestParams.create()
                        .put("type", item.iabSku.type)
                        .put("price", item.price)
                        .put("currency", item.currency)
                        .put("product_id", item.iabSku.sku);
                // Both callbacks capture the tapped item so the result handlers know which SKU the
                // response belongs to.
                RxHelper.subscribe(ApiProvider.requestCodaPayOrder(create),
                        response -> MiCodaPayProductsActivity.this.onOrderCreated(item, response),
                        throwable -> MiCodaPayProductsActivity.this.onOrderError(item, throwable));
                EventTracker.trackCodaItemClick(item, MiCodaPayProductsActivity.this.source, MiCodaPayProductsActivity.this.countryCode);
            }
        }
    };

    /**
     * Puts an empty country code next to the source, so pages opened this way track with an empty
     * country.
     */
    public static void start(final Context context, final String s) {
        final Intent intent = new Intent(context, MiCodaPayProductsActivity.class);
        intent.putExtra("source", s);
        intent.putExtra("country_code", "");
        context.startActivity(intent);
    }

    @Override
    public final int getContentLayoutId() {
        return R.layout.ak;
    }

    @Override
    public final void initContent() {
        // Reads back the extras written by start; these two values tag every tracking event on
        // this page.
        this.source = LiveUtils.getSourceFromIntent(this.getIntent());
        this.countryCode = LiveUtils.getIntentString(this.getIntent(), "country_code");
        this.binding.toolbar.tvTitle.setText(R.string.ua);
        this.binding.toolbar.ivBack.setOnClickListener((View.OnClickListener) this);
        this.binding.toolbar.rightView.setVisibility(View.INVISIBLE);
        this.binding.toolbar.tvTitle.setTextColor(this.getResources().getColor(R.color.an));
        this.binding.toolbar.ivBack.setImageResource(R.drawable.a3v);
        this.binding.toolbar.toolbarLayout.setBackgroundColor(this.getResources().getColor(R.color.hy));
        final RecyclerView recyclerView = this.binding.recyclerView;
        // MultiTypeAdapter picks the binder by item class, so only CodaPInfo entries can be shown
        // in this list.
        final MultiTypeAdapter adapter = new MultiTypeAdapter(new ArrayList());
        adapter.register(VCProto.CodaPInfo.class, new ProductViewBinder(this.itemClickListener));
        final ArrayList list = new ArrayList();
        final VCProto.NewPaymentChannelsResponse channels = CoinPreloader.getInstance().paymentChannels;
        // If the preloader has no channels, a null Coda list or an empty one, the list stays empty
        // and the page shows no products.
        if (channels != null && channels.codaPayInfos != null && channels.codaPayInfos.length > 0) {
            list.addAll(Arrays.asList(channels.codaPayInfos));
        }
        adapter.setItems(list);
        recyclerView.setAdapter(adapter);
        // The first fill writes the balance straight into the binding with no animation; later
        // account changes take the animated path.
        this.refreshPrice(false);
        BiTracker.getInstance();
        // Paired with the unregister in onDestroy; without that call the receiver would outlive
        // the page.
        BiTracker.registerRechargeReceiver(this.payResultReceiver);
        InfoManager.getInstance().addAccountInfoListener((AccountInfoListener) this);
        // Reads the count after setAdapter, so it reports how many products were actually shown (0
        // when the channels were missing).
        EventTracker.trackCountrySizeEvent("event_coda_products_page_show", this.source, this.countryCode, this.binding.recyclerView.getAdapter().getItemCount());
    }

    @Override
    public void onClick(final View view) {
        // ivBack is the only view initViews wires to this listener, and its id is checked before
        // closing.
        if (view.getId() == R.id.nd) {
            this.finish();
        }
    }

    /**
     * Only status 1 opens MiCoDaWebPayActivity, with the pay link, order id, SKU, currency and
     * price passed as strings. A null response or any other status only hides the loading view and
     * is tracked with an empty error text.
     */
    private void onOrderCreated(final VCProto.CodaPInfo codaPInfo, final VCProto.CPayCreateOrderResponse cPayCreateOrderResponse) throws Exception {
        ViewAnimations.fadeVisibility(this.binding.loadingView, false);
        if (cPayCreateOrderResponse != null && cPayCreateOrderResponse.status == 1) {
            final Bundle bundle = new Bundle();
            bundle.putString("EXTRA_URL", cPayCreateOrderResponse.link);
            bundle.putString("sku", codaPInfo.iabSku.sku);
            bundle.putString("extra_order_id", cPayCreateOrderResponse.orderId);
            bundle.putString("source", this.source);
            bundle.putString("extra_currency", codaPInfo.currency);
            bundle.putString("extra_price_micros", String.valueOf(codaPInfo.price));
            bundle.putString("extra_payment", "CODA");
            MiCoDaWebPayActivity.start(this, bundle);
        }
        EventTracker.trackCodaPayOrderResult(cPayCreateOrderResponse, this.source, codaPInfo.iabSku.sku, "");
    }

    private void onOrderError(final VCProto.CodaPInfo codaPInfo, final Throwable t) throws Exception {
        ViewAnimations.fadeVisibility(this.binding.loadingView, false);
        // The failure is tracked with a null response and the throwable's message as the reason.
        EventTracker.trackCodaPayOrderResult((VCProto.CPayCreateOrderResponse) null, this.source, codaPInfo.iabSku.sku, t.getMessage());
    }

    @Override
    public void onChange(final VCProto.AccountInfo accountInfo) {
        // Any account info change re-reads the coin count and animates the displayed value toward
        // it.
        this.refreshPrice(true);
    }

    /**
     * With animate true, cancels the previous animator and animates the coin text to the formatted
     * current balance. With false, it sets the same formatted value through the binding at once.
     */
    private void refreshPrice(final boolean animate) {
        if (animate) {
            LiveUtils.cancelAnimator(this.priceAnimator);
            final TextView coinsView = this.binding.tvCoins;
            CoinManager.getInstance();
            this.priceAnimator = ViewAnimations.animateTextNumber(coinsView, CoinManager.getInstance().getCoins());
            // animateTextNumber returns null when the text already shows the balance; then nothing
            // is started and the field holds null.
            if (this.priceAnimator != null) {
                this.priceAnimator.start();
            }
        } else {
            final ActivityFortumoProductsBinding binding = this.binding;
            CoinManager.getInstance();
            binding.setCoins(CoinManager.formatCoins(CoinManager.getInstance().getCoins()));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        InfoManager.getInstance().removeAccountInfoListener((AccountInfoListener) this);
        LiveUtils.cancelAnimator(this.priceAnimator);
        BiTracker.getInstance();
        BiTracker.unregisterRechargeReceiver(this.payResultReceiver);
    }

    /**
     * Binds each CodaPInfo into the product item layout and sets itself as the layout's handler;
     * notifyClick is how a row reaches itemClickListener.
     */
    public final class ProductViewBinder extends BaseItemAdapter {
        private ItemClickListener<VCProto.CodaPInfo> listener;

        public ProductViewBinder(final ItemClickListener<VCProto.CodaPInfo> listener) {
            this.listener = listener;
        }

        /**
         * Both bind entry points funnel here, so the base binding plus the handler and item are
         * always set together.
         */
        private void bindProduct(final ItemViewHolder<ItemViewCodaPayProductBinding> itemViewHolder, final VCProto.CodaPInfo codaPInfo) {
            super.bindItem(itemViewHolder, codaPInfo);
            itemViewHolder.binding.setHandler(this);
            itemViewHolder.binding.setItem(codaPInfo);
        }

        @Override
        public final int getLayoutId() {
            return R.layout.i9;
        }

        @Override
        public final int getViewType() {
            return 65;
        }

        @Override
        public final void bindItem(final ItemViewHolder itemViewHolder, final Object o) {
            this.bindProduct((ItemViewHolder<ItemViewCodaPayProductBinding>) itemViewHolder, (VCProto.CodaPInfo) o);
        }

        @Override
        public final void bindViewHolder(final RecyclerView.ViewHolder viewHolder, final Object o) {
            this.bindProduct((ItemViewHolder<ItemViewCodaPayProductBinding>) viewHolder, (VCProto.CodaPInfo) o);
        }

        /**
         * A null listener turns taps into no-ops.
         */
        public final void notifyClick(final VCProto.CodaPInfo codaPInfo) {
            if (this.listener != null) {
                this.listener.onItemClick(codaPInfo);
            }
        }
    }

    // Closes the page after a successful recharge that did not go through Google
    private BroadcastReceiver payResultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            final Bundle bundleExtra = intent.getBundleExtra("extra_bundle");
            BiTracker.getInstance();
            // Finishes only when BiTracker reports success, the bundle's "type" is not "google"
            // (Google purchases leave this page open) and the page wasn't opened from the coin
            // store ("buy_coins") or the VIP page ("vip_subscribe"), which stay open after it.
            if (BiTracker.isRechargeSuccess(intent) && !TextUtils.equals((CharSequence) bundleExtra.getString("type"), (CharSequence) "google")
                    && (!TextUtils.equals(MiCodaPayProductsActivity.this.source, "buy_coins") && !TextUtils.equals((CharSequence) MiCodaPayProductsActivity.this.source, "vip_subscribe"))) {
                MiCodaPayProductsActivity.this.finish();
            }
        }
    };
}
