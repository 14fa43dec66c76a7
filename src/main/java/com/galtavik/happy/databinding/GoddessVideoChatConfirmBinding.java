/*
 * The video-chat confirmation dialog (VideoChatConfirmDialog, R.layout.go): avatar, price and the
 * cancel and video buttons.
 */
package com.galtavik.happy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.mecoo.chat.R;

public class GoddessVideoChatConfirmBinding extends ViewDataBinding {
    private static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.avatar_image, 1);
        VIEW_IDS.put(R.id.price_text, 2);
        VIEW_IDS.put(R.id.cancel_button, 3);
        VIEW_IDS.put(R.id.video_button, 4);
    }

    public final ImageView avatarImage;
    public final TextView priceText;
    public final View cancelButton;
    public final View videoButton;
    private long dirtyFlags = -1;

    public GoddessVideoChatConfirmBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, VIEW_IDS));
    }

    private GoddessVideoChatConfirmBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.avatarImage = (ImageView) bindings[1];
        this.priceText = (TextView) bindings[2];
        this.cancelButton = (View) bindings[3];
        this.videoButton = (View) bindings[4];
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
