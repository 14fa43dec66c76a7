/*
 * The incoming-call dialog (RingDialogActivity, R.layout.kf): the caller's name from
 * setUserProfile, phone type, price, and accept and reject buttons.
 */
package com.galtavik.happy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.galtavik.happy.model.UserProfile;
import com.mecoo.chat.R;

public class RingDialogBinding extends ViewDataBinding {
    private static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.name_text, 1);
        VIEW_IDS.put(R.id.tv_phone_type, 2);
        VIEW_IDS.put(R.id.tv_price, 3);
        VIEW_IDS.put(R.id.btn_accept, 4);
        VIEW_IDS.put(R.id.btn_reject, 5);
    }

    public final LinearLayout rootView;
    public final TextView nameText;
    public final TextView tvPhoneType;
    public final TextView tvPrice;
    public final View btnAccept;
    public final View btnReject;
    private UserProfile userProfile;
    private long dirtyFlags = -1;

    public RingDialogBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, VIEW_IDS));
    }

    private RingDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootView = (LinearLayout) bindings[0];
        this.nameText = (TextView) bindings[1];
        this.tvPhoneType = (TextView) bindings[2];
        this.tvPrice = (TextView) bindings[3];
        this.btnAccept = (View) bindings[4];
        this.btnReject = (View) bindings[5];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setUserProfile(UserProfile userProfile) {
        this.userProfile = userProfile;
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
            nameText.setText(userProfile != null ? userProfile.getName() : null);
        }
    }
}
