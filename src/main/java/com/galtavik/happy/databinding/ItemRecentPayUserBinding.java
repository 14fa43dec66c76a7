/*
 * A recent payer row (RecentPayUserItemView, R.layout.hv): name, VIP icon, country and time;
 * setUserCard keeps the card.
 */
package com.galtavik.happy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.mecoo.chat.R;

public class ItemRecentPayUserBinding extends ViewDataBinding {
    private static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.user_info_layout, 1);
        VIEW_IDS.put(R.id.name_text, 2);
        VIEW_IDS.put(R.id.vip_icon, 3);
        VIEW_IDS.put(R.id.country_flag, 4);
        VIEW_IDS.put(R.id.country_text, 5);
        VIEW_IDS.put(R.id.time_text, 6);
    }

    public final LinearLayout userInfoLayout;
    public final TextView nameText;
    public final View vipIcon;
    public final ImageView countryFlag;
    public final TextView countryText;
    public final TextView timeText;
    private VCProto.UserVCard userCard;
    private long dirtyFlags = -1;

    public ItemRecentPayUserBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, VIEW_IDS));
    }

    private ItemRecentPayUserBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.userInfoLayout = (LinearLayout) bindings[1];
        this.nameText = (TextView) bindings[2];
        this.vipIcon = (View) bindings[3];
        this.countryFlag = (ImageView) bindings[4];
        this.countryText = (TextView) bindings[5];
        this.timeText = (TextView) bindings[6];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setUserCard(VCProto.UserVCard userCard) {
        this.userCard = userCard;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x3L;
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
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
