/*
 * A cell of the greet grid (GreetItemBinder, R.layout.hj): avatar, status placeholder and title,
 * country, and the badge; bindUser shows the user's name, bindAnchor keeps the anchor model.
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
import com.galtavik.happy.module.discovery.model.CloudAnchorModel;
import com.mecoo.chat.R;

public class ItemGreetAnchorInfoBinding extends ViewDataBinding {
    private static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.avatar_image, 1);
        VIEW_IDS.put(R.id.placeholder_image, 2);
        VIEW_IDS.put(R.id.title_view, 3);
        VIEW_IDS.put(R.id.info_layout, 4);
        VIEW_IDS.put(R.id.name_text, 5);
        VIEW_IDS.put(R.id.detail_layout, 6);
        VIEW_IDS.put(R.id.country_flag_view, 7);
        VIEW_IDS.put(R.id.country_name_view, 8);
        VIEW_IDS.put(R.id.badge_layout, 9);
    }

    public final ImageView avatarImage;
    public final ImageView placeholderImage;
    public final TextView titleView;
    public final LinearLayout infoLayout;
    public final TextView nameText;
    public final LinearLayout detailLayout;
    public final ImageView countryFlagView;
    public final TextView countryNameView;
    public final LinearLayout badgeLayout;
    private User user;
    private CloudAnchorModel anchor;
    private long dirtyFlags = -1;

    public ItemGreetAnchorInfoBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, VIEW_IDS));
    }

    private ItemGreetAnchorInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.avatarImage = (ImageView) bindings[1];
        this.placeholderImage = (ImageView) bindings[2];
        this.titleView = (TextView) bindings[3];
        this.infoLayout = (LinearLayout) bindings[4];
        this.nameText = (TextView) bindings[5];
        this.detailLayout = (LinearLayout) bindings[6];
        this.countryFlagView = (ImageView) bindings[7];
        this.countryNameView = (TextView) bindings[8];
        this.badgeLayout = (LinearLayout) bindings[9];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void bindUser(User user) {
        this.user = user;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    public void bindAnchor(CloudAnchorModel anchor) {
        this.anchor = anchor;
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
        if ((dirty & 0x5L) != 0) {
            nameText.setText(user != null ? user.getName() : null);
        }
    }
}
