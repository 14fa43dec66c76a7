/*
 * A user or anchor card (UserItemView and AnchorItemView, R.layout.i6): photo, name, age, country
 * and online status; setUser shows the user's name.
 */
package com.galtavik.happy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import co.weldania.core.dao.User;
import com.mecoo.chat.R;

public class ItemUserInfoBinding extends ViewDataBinding {
    private static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.photo, 1);
        VIEW_IDS.put(R.id.debug_view, 2);
        VIEW_IDS.put(R.id.info_layout, 3);
        VIEW_IDS.put(R.id.name_text, 4);
        VIEW_IDS.put(R.id.age_text, 5);
        VIEW_IDS.put(R.id.detail_layout, 6);
        VIEW_IDS.put(R.id.country_flag, 7);
        VIEW_IDS.put(R.id.country_name, 8);
        VIEW_IDS.put(R.id.status_layout, 9);
        VIEW_IDS.put(R.id.status_icon, 10);
        VIEW_IDS.put(R.id.status_text, 11);
    }

    public final ImageView photo;
    public final View debugView;
    public final LinearLayout infoLayout;
    public final TextView nameText;
    public final TextView ageText;
    public final LinearLayout detailLayout;
    public final ImageView countryFlag;
    public final TextView countryName;
    public final LinearLayout statusLayout;
    public final ImageView statusIcon;
    public final TextView statusText;
    private User user;
    private long dirtyFlags = -1;

    public ItemUserInfoBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, VIEW_IDS));
    }

    private ItemUserInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.photo = (ImageView) bindings[1];
        this.debugView = (View) bindings[2];
        this.infoLayout = (LinearLayout) bindings[3];
        this.nameText = (TextView) bindings[4];
        this.ageText = (TextView) bindings[5];
        this.detailLayout = (LinearLayout) bindings[6];
        this.countryFlag = (ImageView) bindings[7];
        this.countryName = (TextView) bindings[8];
        this.statusLayout = (LinearLayout) bindings[9];
        this.statusIcon = (ImageView) bindings[10];
        this.statusText = (TextView) bindings[11];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setUser(User user) {
        this.user = user;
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
        long dirty;
        synchronized (this) {
            dirty = dirtyFlags;
            dirtyFlags = 0;
        }
        if ((dirty & 0x3L) != 0) {
            nameText.setText(user != null ? user.getName() : null);
        }
    }
}
