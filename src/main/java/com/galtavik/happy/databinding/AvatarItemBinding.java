/*
 * The avatar item of layout load_item: the avatar URL and its source, which LoadItemBinding (the
 * mapper's class for load_item) stores and binds to its avatar image.
 */
package com.galtavik.happy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class AvatarItemBinding extends ViewDataBinding {
    protected String avatarUrl;
    protected String source;

    protected AvatarItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setSource(String source);

    public abstract void setAvatarUrl(String avatarUrl);
}
