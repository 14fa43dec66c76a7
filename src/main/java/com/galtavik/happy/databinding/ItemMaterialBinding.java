/*
 * A sticker material cell of the video chat (MaterialItemAdapter, R.layout.item_material): thumb,
 * download mark (shown until setDownloaded(true)), applied mark (setApplied) and the progress
 * that showProgress shows until the material is downloaded.
 */
package com.galtavik.happy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import com.mecoo.chat.R;

public class ItemMaterialBinding extends ViewDataBinding {
    private static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.item_layout, 1);
        VIEW_IDS.put(R.id.thumb_image, 2);
        VIEW_IDS.put(R.id.download_icon, 3);
        VIEW_IDS.put(R.id.applied_icon, 4);
        VIEW_IDS.put(R.id.progress_bar, 5);
    }

    public final FrameLayout itemLayout;
    public final ImageView thumbImage;
    public final ImageView downloadIcon;
    public final ImageView appliedIcon;
    public final ProgressBar progressBar;
    private boolean downloaded;
    private boolean applied;
    private long dirtyFlags = -1;

    public ItemMaterialBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, VIEW_IDS));
    }

    private ItemMaterialBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.itemLayout = (FrameLayout) bindings[1];
        this.thumbImage = (ImageView) bindings[2];
        this.downloadIcon = (ImageView) bindings[3];
        this.appliedIcon = (ImageView) bindings[4];
        this.progressBar = (ProgressBar) bindings[5];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setDownloaded(boolean downloaded) {
        this.downloaded = downloaded;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    public void setApplied(boolean applied) {
        this.applied = applied;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    /**
     * Shows the download progress; the next setDownloaded(true) hides it.
     */
    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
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
            downloadIcon.setVisibility(downloaded ? View.GONE : View.VISIBLE);
            if (downloaded) {
                progressBar.setVisibility(View.GONE);
            }
        }
        if ((dirty & 0x6L) != 0) {
            appliedIcon.setVisibility(applied ? View.VISIBLE : View.GONE);
        }
    }
}
