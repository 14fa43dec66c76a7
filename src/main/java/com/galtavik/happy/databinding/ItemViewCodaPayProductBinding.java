/*
 * A Coda Pay product row (MiCodaPayProductsActivity.ProductViewBinder, R.layout.i9); the binder
 * sets itself as handler and the product as item. The row shows the item's coins, price and
 * currency, and a tap on it calls the handler's notifyClick with the item.
 */
package com.galtavik.happy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.billing.MiCodaPayProductsActivity;
import com.mecoo.chat.R;

public class ItemViewCodaPayProductBinding extends ViewDataBinding {
    private static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.count_text, 1);
        VIEW_IDS.put(R.id.price_text, 2);
        VIEW_IDS.put(R.id.currency_text, 3);
    }

    public final TextView countText;
    public final TextView priceText;
    public final TextView currencyText;
    private MiCodaPayProductsActivity.ProductViewBinder handler;
    private VCProto.CodaPInfo item;
    private long dirtyFlags = -1;

    public ItemViewCodaPayProductBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, VIEW_IDS));
    }

    private ItemViewCodaPayProductBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.countText = (TextView) bindings[1];
        this.priceText = (TextView) bindings[2];
        this.currencyText = (TextView) bindings[3];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setHandler(MiCodaPayProductsActivity.ProductViewBinder handler) {
        this.handler = handler;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    public void setItem(VCProto.CodaPInfo item) {
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x7L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The callers use the setters; no variable id is known for this layout.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = dirtyFlags;
            dirtyFlags = 0;
        }
        if (dirty != 0) {
            final MiCodaPayProductsActivity.ProductViewBinder h = handler;
            final VCProto.CodaPInfo product = item;
            countText.setText(product == null || product.iabSku == null ? null
                    : product.iabSku.counts + " " + getRoot().getContext().getString(R.string.dh));
            priceText.setText(product == null ? null : product.price);
            currencyText.setText(product == null ? null : product.currency);
            getRoot().setOnClickListener(h == null ? null : v -> h.notifyClick(product));
        }
    }
}
