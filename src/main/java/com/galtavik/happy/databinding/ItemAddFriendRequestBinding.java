/*
 * A friend-request row (BuddyViewHolder, R.layout.gz): avatar, name, country, gender and age, and
 * the add button.
 */
package com.galtavik.happy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.galtavik.happy.ui.widgets.drawable.RoundedImageView;
import com.mecoo.chat.R;

public class ItemAddFriendRequestBinding extends ViewDataBinding {
    private static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.avatar_image, 1);
        VIEW_IDS.put(R.id.name_text, 2);
        VIEW_IDS.put(R.id.flag_image, 3);
        VIEW_IDS.put(R.id.country_text, 4);
        VIEW_IDS.put(R.id.gender_layout, 5);
        VIEW_IDS.put(R.id.gender_image, 6);
        VIEW_IDS.put(R.id.age_text, 7);
        VIEW_IDS.put(R.id.add_button, 8);
    }

    public final RoundedImageView avatarImage;
    public final TextView nameText;
    public final ImageView flagImage;
    public final TextView countryText;
    public final LinearLayout genderLayout;
    public final ImageView genderImage;
    public final TextView ageText;
    public final View addButton;
    private long dirtyFlags = -1;

    public ItemAddFriendRequestBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, VIEW_IDS));
    }

    private ItemAddFriendRequestBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.avatarImage = (RoundedImageView) bindings[1];
        this.nameText = (TextView) bindings[2];
        this.flagImage = (ImageView) bindings[3];
        this.countryText = (TextView) bindings[4];
        this.genderLayout = (LinearLayout) bindings[5];
        this.genderImage = (ImageView) bindings[6];
        this.ageText = (TextView) bindings[7];
        this.addButton = (View) bindings[8];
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
