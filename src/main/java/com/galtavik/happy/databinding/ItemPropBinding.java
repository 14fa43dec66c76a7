/*
 * A prop cell of the video chat (PropItemAdapter, R.layout.item_prop): image, price, lock and obtain
 * marks; the download mark shows until setDownloadFlag(true) and the preview mark follows
 * setPreviewFlag.
 */
package com.galtavik.happy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import com.mecoo.chat.R;

public class ItemPropBinding extends ViewDataBinding {
    private static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.item_layout, 1);
        VIEW_IDS.put(R.id.prop_image, 2);
        VIEW_IDS.put(R.id.price_text, 3);
        VIEW_IDS.put(R.id.lock_view, 4);
        VIEW_IDS.put(R.id.obtain_icon, 5);
        VIEW_IDS.put(R.id.download_icon, 6);
        VIEW_IDS.put(R.id.preview_icon, 7);
    }

    public final FrameLayout itemLayout;
    public final ImageView propImage;
    public final TextView priceText;
    public final View lockView;
    public final View obtainIcon;
    public final ImageView downloadIcon;
    public final ImageView previewIcon;
    private boolean downloadFlag;
    private boolean previewFlag;
    private long dirtyFlags = -1;

    public ItemPropBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, VIEW_IDS));
    }

    private ItemPropBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.itemLayout = (FrameLayout) bindings[1];
        this.propImage = (ImageView) bindings[2];
        this.priceText = (TextView) bindings[3];
        this.lockView = (View) bindings[4];
        this.obtainIcon = (View) bindings[5];
        this.downloadIcon = (ImageView) bindings[6];
        this.previewIcon = (ImageView) bindings[7];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setDownloadFlag(boolean downloadFlag) {
        this.downloadFlag = downloadFlag;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    public void setPreviewFlag(boolean previewFlag) {
        this.previewFlag = previewFlag;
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
            downloadIcon.setVisibility(downloadFlag ? View.GONE : View.VISIBLE);
        }
        if ((dirty & 0x6L) != 0) {
            previewIcon.setVisibility(previewFlag ? View.VISIBLE : View.GONE);
        }
    }
}
