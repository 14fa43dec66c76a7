/*
 * The login screen (MiLoginActivity, R.layout.ay): the sign-in buttons and the close button.
 */
package com.galtavik.happy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.mecoo.chat.R;

public class ActivityLoginBinding extends ViewDataBinding {
    private static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.btn_facebook, 1);
        VIEW_IDS.put(R.id.btn_google, 2);
        VIEW_IDS.put(R.id.btn_account, 3);
        VIEW_IDS.put(R.id.btn_visitor, 4);
        VIEW_IDS.put(R.id.btn_close, 5);
    }

    public final TextView btnFacebook;
    public final TextView btnGoogle;
    public final TextView btnAccount;
    public final TextView btnVisitor;
    public final ImageView btnClose;
    private long dirtyFlags = -1;

    public ActivityLoginBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, VIEW_IDS));
    }

    private ActivityLoginBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.btnFacebook = (TextView) bindings[1];
        this.btnGoogle = (TextView) bindings[2];
        this.btnAccount = (TextView) bindings[3];
        this.btnVisitor = (TextView) bindings[4];
        this.btnClose = (ImageView) bindings[5];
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
