/*
 * The Facebook migration dialog (FacebookMigrateDialog, R.layout.e2): avatar, name, sign-in
 * and skip.
 */
package com.galtavik.happy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import com.galtavik.happy.ui.widgets.drawable.RoundedImageView;
import com.mecoo.chat.R;

public class DialogFacebookMigrateBinding extends ViewDataBinding {
    private static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.iv_avatar, 1);
        VIEW_IDS.put(R.id.tv_name, 2);
        VIEW_IDS.put(R.id.btn_sign_in, 3);
        VIEW_IDS.put(R.id.btn_skip, 4);
    }

    public final RoundedImageView ivAvatar;
    public final TextView tvName;
    public final TextView btnSignIn;
    public final TextView btnSkip;
    private long dirtyFlags = -1;

    public DialogFacebookMigrateBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, VIEW_IDS));
    }

    private DialogFacebookMigrateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.ivAvatar = (RoundedImageView) bindings[1];
        this.tvName = (TextView) bindings[2];
        this.btnSignIn = (TextView) bindings[3];
        this.btnSkip = (TextView) bindings[4];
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
