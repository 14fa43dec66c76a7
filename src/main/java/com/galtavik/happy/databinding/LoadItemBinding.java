/*
 * Binds a single avatar image view, which is also the layout's root, to an avatar URL. Setters
 * record changes as bits in dirtyFlags and ask for a rebind. executeBindings then takes a snapshot
 * of the bits, clears them, and reloads the image only when the URL bit or the full-refresh bit is
 * set. The URL and source values live in fields inherited from AvatarItemBinding.
 */
package com.galtavik.happy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.mecoo.chat.R;
import com.galtavik.happy.support.mvvm.bindingadapter.ImageBindingAdapter;
import com.galtavik.happy.support.mvvm.utility.ImageSize;
import com.galtavik.happy.ui.widgets.drawable.RoundedImageView;

public final class LoadItemBinding extends AvatarItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final RoundedImageView avatarImage;
    /**
     * Bit 2 marks a new avatar URL and bit 4 a full refresh; starting at -1 leaves every bit set
     * until invalidateAll narrows it.
     */
    private long dirtyFlags = -1;

    public LoadItemBinding(DataBindingComponent bindingComponent, View view) {
        // One binding slot and no id table, so the root view itself lands in slot 0.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 1, sIncludes, sViewsWithIds));
    }

    private LoadItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        avatarImage = (RoundedImageView) bindings[0];
        // Clears the tag that was used to locate this view while mapping.
        avatarImage.setTag(null);
        setRootTag(root);
        // Forces the first pass to run the image load even before any URL is set.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4;
        }
        requestRebind();

    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object data) {
        // The two ids route to their setters; any other id returns false, telling the caller the
        // variable was not consumed.
        if (47 == variableId) {
            setSource((String) data);

        } else if (17 == variableId) {
            setAvatarUrl((String) data);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public final void setSource(String source) {
        this.source = source;
    }

    @Override
    public final void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
        // dirtyFlags is only touched under the instance lock, so a bit set after executeBindings
        // takes its snapshot stays set for the next pass.
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirty;
        // Reads and clears the bits in one locked step so a change arriving mid-pass is not lost.
        synchronized (this) {
            //获取标记位
            dirty = dirtyFlags;
            //置空标记位
            dirtyFlags = 0;

        }

        String avatarUrl = this.avatarUrl;

        // Mask 6 covers bit 2 from setAvatarUrl and bit 4 from invalidateAll; after construction
        // dirty is 4, 4 & 6 = 4, so the load runs even with a null URL.
        if ((dirty & 6) != 0) {
            // getDimension returns pixels as a float; the cast drops any fraction.
            int size = (int) avatarImage.getResources().getDimension(R.dimen.ew);
            ImageBindingAdapter.loadImage(
                    avatarImage, avatarUrl,
                    null, null, ImageSize.createAtLeastSize(size),
                    null, null, null, null);

        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
