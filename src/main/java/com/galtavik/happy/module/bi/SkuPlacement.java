/*
 * Where a product is offered: the coin store or the VIP subscription list. value is the number
 * the server gives each product (IabSku.placement) and the key of SkuManager's groups.
 */
package com.galtavik.happy.module.bi;

public enum SkuPlacement {
    COINS_STORE(1),
    SUBSCRIBE(2);

    public final int value;

    SkuPlacement(int value) {
        this.value = value;
    }
}
