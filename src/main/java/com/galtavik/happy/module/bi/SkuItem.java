/*
 * A product on sale: what the server says about it (IabSku: id, type, coins or months, placement,
 * discount, priority and rewards) joined with what Google Play says (SkuDetails: title and price
 * in the user's currency).
 */
package com.galtavik.happy.module.bi;

import com.android.billingclient.api.SkuDetails;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.bi.iab.model.SkuType;

public class SkuItem {
    private final VCProto.IabSku sku;
    private final SkuDetails details;

    public SkuItem(VCProto.IabSku sku, SkuDetails details) {
        this.sku = sku;
        this.details = details;
    }

    public String getProductId() {
        return sku.sku;
    }

    public SkuType getType() {
        return SkuType.of(sku.type);
    }

    public int getPlacement() {
        return sku.placement;
    }

    public int getCounts() {
        return sku.counts;
    }

    public int getMonths() {
        return sku.months;
    }

    public float getDiscount() {
        return sku.discount;
    }

    public int getPriority() {
        return sku.priority;
    }

    public int getRewardCounts() {
        return sku.rewardCounts;
    }

    public int getRewardVipDays() {
        return sku.rewardVipDays;
    }

    public int getRewardVipMonths() {
        return sku.rewardVipMonths;
    }

    public String getTitle() {
        return details.getTitle();
    }

    public String getPrice() {
        return details.getPrice();
    }

    public long getPriceMicros() {
        return details.getPriceAmountMicros();
    }

    public String getCurrency() {
        return details.getPriceCurrencyCode();
    }
}
