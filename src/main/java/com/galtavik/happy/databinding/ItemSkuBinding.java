/*
 * A SKU cell of the VIP and coin lists (SkuItemAdapter, R.layout.item_sku): priority icon, count,
 * price, the discount or special tag, the VIP reward text and the selection frame.
 */
package com.galtavik.happy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.mecoo.chat.R;

public class ItemSkuBinding extends ViewDataBinding {
    private static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.select_layout, 1);
        VIEW_IDS.put(R.id.item_layout, 2);
        VIEW_IDS.put(R.id.priority_icon, 3);
        VIEW_IDS.put(R.id.count_text, 4);
        VIEW_IDS.put(R.id.price_text, 5);
        VIEW_IDS.put(R.id.vip_reward_text, 6);
        VIEW_IDS.put(R.id.tag_layout, 7);
        VIEW_IDS.put(R.id.special_icon, 8);
        VIEW_IDS.put(R.id.discount_text, 9);
        VIEW_IDS.put(R.id.discount_label, 10);
    }

    public final LinearLayout selectLayout;
    public final LinearLayout itemLayout;
    public final ImageView priorityIcon;
    public final TextView countText;
    public final TextView priceText;
    public final TextView vipRewardText;
    public final LinearLayout tagLayout;
    public final View specialIcon;
    public final TextView discountText;
    public final View discountLabel;
    private long dirtyFlags = -1;

    public ItemSkuBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, VIEW_IDS));
    }

    private ItemSkuBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.selectLayout = (LinearLayout) bindings[1];
        this.itemLayout = (LinearLayout) bindings[2];
        this.priorityIcon = (ImageView) bindings[3];
        this.countText = (TextView) bindings[4];
        this.priceText = (TextView) bindings[5];
        this.vipRewardText = (TextView) bindings[6];
        this.tagLayout = (LinearLayout) bindings[7];
        this.specialIcon = (View) bindings[8];
        this.discountText = (TextView) bindings[9];
        this.discountLabel = (View) bindings[10];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
