/*
 * One anchor video page (VideoDetailFragment, R.layout.fm): the player, the poster, a loading
 * view and the container for the lock overlay.
 */
package com.galtavik.happy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import com.galtavik.happy.ui.widgets.video.ExoVideoView;
import com.mecoo.chat.R;

public class FragmentAnchorVideoBinding extends ViewDataBinding {
    private static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.video_view, 1);
        VIEW_IDS.put(R.id.poster_image, 2);
        VIEW_IDS.put(R.id.loading_view, 3);
        VIEW_IDS.put(R.id.lock_container, 4);
    }

    public final ExoVideoView videoView;
    public final ImageView posterImage;
    public final ProgressBar loadingView;
    public final FrameLayout lockContainer;
    private long dirtyFlags = -1;

    public FragmentAnchorVideoBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, VIEW_IDS));
    }

    private FragmentAnchorVideoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.videoView = (ExoVideoView) bindings[1];
        this.posterImage = (ImageView) bindings[2];
        this.loadingView = (ProgressBar) bindings[3];
        this.lockContainer = (FrameLayout) bindings[4];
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
