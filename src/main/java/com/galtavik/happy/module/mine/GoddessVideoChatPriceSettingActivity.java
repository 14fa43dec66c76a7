/*
 * Lets the user pick a video-chat price from a server-supplied list, with the current price shown
 * as checked. The account-info request runs first and sets currentPrice. Only then does its
 * callback fetch the price list, so the checked row is known before the adapter is built. Each row
 * is bound by the inner PriceItemBinder, which reads the shared currentPrice and priceAdapter
 * fields. Tapping a row sends a change request, and a status of 1 moves the checked mark to that
 * row.
 */
package com.galtavik.happy.module.mine;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.mecoo.chat.R;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.galtavik.happy.base.MiVideoChatActivity;
import com.galtavik.happy.databinding.ActivityChangeVideoChatPriceBinding;
import com.galtavik.happy.databinding.PriceItemBinding2;
import com.galtavik.happy.module.api.ApiCallback;
import com.galtavik.happy.module.api.ApiHelper;
import com.galtavik.happy.module.api.ApiProvider;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.api.protocol.nano.VeegoProto;
import com.galtavik.happy.module.info.InfoManager;
import com.galtavik.happy.module.info.CallbackErrorHandler;
import com.galtavik.happy.module.info.VeegoInfoSuccessHandler;
import com.galtavik.happy.module.track.EventTracker;
import com.galtavik.happy.prefs.AppPreferences;
import com.galtavik.happy.support.rx.RxHelper;
import com.galtavik.happy.ui.widgets.adapter.base.BaseItemAdapter;
import com.galtavik.happy.ui.widgets.adapter.base.ItemViewHolder;
import com.galtavik.happy.ui.widgets.adapter.multitype.MultiTypeAdapter;
import com.galtavik.happy.utility.ResponseCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen built on the base activity with the ActivityChangeVideoChatPriceBinding layout binding.
 */
public class GoddessVideoChatPriceSettingActivity extends MiVideoChatActivity<ActivityChangeVideoChatPriceBinding> {

    /**
     * Stays null until the price list arrives; only the click success path reads it, and rows
     * exist only after it is set.
     */
    MultiTypeAdapter priceAdapter;
    /**
     * Starts at 0 and stays 0 if the account-info response is null, so no row is checked unless
     * the list contains 0.
     */
    int currentPrice = 0;

    @Override
    public final int getContentLayoutId() {
        return R.layout.af;
    }

    @Override
    public final void initContent() {
        // Written before any request, so the flag is stored even if both requests fail.
        AppPreferences.getInstance().putBoolean("has_show_goddess_video_chat_price_page", true);
        ((ActivityChangeVideoChatPriceBinding) binding).toolbar.setTbTitle(R.string.cy);
        InfoManager.getInstance().requestAccountInfo(new ResponseCallback<VCProto.AccountInfo>() {
            @Override
            public void onResponse(VCProto.AccountInfo response) {
                if (response != null) {
                    // Source of truth for the checked row; it is later overwritten only after a
                    // successful change with status 1.
                    currentPrice = response.goddessAccount.videoChatPrice;
                }
                // Shows loading for the price-list fetch that follows; pricesCallback hides it
                // again.
                GoddessVideoChatPriceSettingActivity.super.showLoading(false);
                InfoManager infoManager = InfoManager.getInstance();
                // Shared by the success and error handlers below, so its body must tolerate a null
                // response.
                ResponseCallback<VeegoProto.VeegoInfoResponse> pricesCallback = new ResponseCallback<VeegoProto.VeegoInfoResponse>() {
                    @Override
                    public void onResponse(VeegoProto.VeegoInfoResponse response) {
                        hideLoading();
                        if (response != null) {
                            // Each int is autoboxed to Integer, so the register(Integer.class,
                            // ...) call below matches every item; for prices {10, 20}, items
                            // becomes [10, 20] and gives two rows.
                            int[] prices = response.goddessVideoChatPrices;
                            List<Object> items = new ArrayList<>();
                            for (int price : prices) {
                                items.add(price);
                            }
                            // A new adapter is created on every successful load and replaces any
                            // earlier one on the RecyclerView.
                            priceAdapter = new MultiTypeAdapter(items);
                            priceAdapter.register(Integer.class, new PriceItemBinder());
                            ((ActivityChangeVideoChatPriceBinding) binding).recyclerView.setLayoutManager(new LinearLayoutManager(GoddessVideoChatPriceSettingActivity.this, LinearLayoutManager.VERTICAL, false));
                            ((ActivityChangeVideoChatPriceBinding) binding).recyclerView.setAdapter(priceAdapter);
                        }
                    }
                };
                RxHelper.subscribe(ApiProvider.requestVeegoInfo(), new VeegoInfoSuccessHandler(infoManager, pricesCallback),
                        new CallbackErrorHandler(infoManager, pricesCallback));
            }
        });
        EventTracker.trackEventWithSource("event_friend_price_set_up_show", getIntent().getStringExtra("source"));
    }

    /**
     * Non-static so it can read currentPrice, priceAdapter and the activity's resources and
     * request helpers.
     */
    final class PriceItemBinder extends BaseItemAdapter<Integer, PriceItemBinding2> {

        @Override
        public final int getLayoutId() {
            return R.layout.ka;
        }

        @Override
        public void bindItem(ItemViewHolder<PriceItemBinding2> holder, final Integer price) {
            super.bindItem(holder, price);
            holder.binding.priceText.setText(getResources().getString(R.string.a06, price));
            // price is unboxed here, so this compares values and not references; with currentPrice
            // 30 and rows 20 and 30, only the 30 row is checked.
            holder.binding.setChecked(price == currentPrice);
            holder.binding.priceLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GoddessVideoChatPriceSettingActivity.super.showLoading(false);
                    // Bound to DESTROY so the result is dropped once the activity is destroyed;
                    // price is the tapped row's value captured as final.
                    ApiHelper.requestChangeGoddessVideoChatPrice(bindUntilEvent(ActivityEvent.DESTROY), price, wrapApiCallback(new ApiCallback<VeegoProto.ChangeGoddessVideoChatPriceResponse>() {
                        @Override
                        public void onSuccess(VeegoProto.ChangeGoddessVideoChatPriceResponse response) {
                            hideLoading();
                            // Any other status only hides loading and leaves the checked row where
                            // it was.
                            if (response.status == 1) {
                                currentPrice = price;
                                // Rebinds every row so the old row loses its check and the new one
                                // gains it, because each row's check is computed from
                                // currentPrice.
                                priceAdapter.notifyDataSetChanged();
                                // A null callback refreshes the account info without reacting to
                                // the result here.
                                InfoManager.getInstance().requestAccountInfo(null);
                            }
                        }

                        @Override
                        public void onFail(String msg) {
                            hideLoading();
                        }
                    }));
                }
            });
        }
    }

    @Override
    public void finish() {
        // The result code is set on each finish call, whether or not the price changed.
        setResult(200);
        super.finish();
    }
}
