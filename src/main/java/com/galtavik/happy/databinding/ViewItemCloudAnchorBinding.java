/*
 * A cloud-anchor card (CloudAnchorBinder, R.layout.ls): the root in the list, the card, the image
 * container (in a RelativeLayout, whose params the binder sets), name, country and charms.
 */
package com.galtavik.happy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.mecoo.chat.R;

public class ViewItemCloudAnchorBinding extends ViewDataBinding {
    private static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.card_layout, 1);
        VIEW_IDS.put(R.id.image_container, 2);
        VIEW_IDS.put(R.id.avatar_image, 3);
        VIEW_IDS.put(R.id.name_text, 4);
        VIEW_IDS.put(R.id.flag_image, 5);
        VIEW_IDS.put(R.id.country_text, 6);
        VIEW_IDS.put(R.id.charms_text, 7);
    }

    public final FrameLayout rootView;
    public final RelativeLayout cardLayout;
    public final FrameLayout imageContainer;
    public final ImageView avatarImage;
    public final TextView nameText;
    public final ImageView flagImage;
    public final TextView countryText;
    public final TextView charmsText;
    private long dirtyFlags = -1;

    public ViewItemCloudAnchorBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, VIEW_IDS));
    }

    private ViewItemCloudAnchorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootView = (FrameLayout) bindings[0];
        this.cardLayout = (RelativeLayout) bindings[1];
        this.imageContainer = (FrameLayout) bindings[2];
        this.avatarImage = (ImageView) bindings[3];
        this.nameText = (TextView) bindings[4];
        this.flagImage = (ImageView) bindings[5];
        this.countryText = (TextView) bindings[6];
        this.charmsText = (TextView) bindings[7];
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
