/*
 * The activity page (ActivityPageActivity, R.layout.a8): a header with the title bar and the
 * reload button, the page-load progress bar (ProgressCallback), the web view in its container,
 * and the load-failure view.
 */
package com.galtavik.happy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import com.galtavik.happy.ui.widgets.LoadFailView;
import com.galtavik.happy.ui.widgets.PageTitleBar;
import com.mecoo.chat.R;

public class ActivityActivityPageBinding extends ViewDataBinding {
    private static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.top_space, 1);
        VIEW_IDS.put(R.id.header_layout, 2);
        VIEW_IDS.put(R.id.title_bar, 3);
        VIEW_IDS.put(R.id.iv_reload, 4);
        VIEW_IDS.put(R.id.progress_bar, 5);
        VIEW_IDS.put(R.id.web_container, 6);
        VIEW_IDS.put(R.id.web_view, 7);
        VIEW_IDS.put(R.id.load_fail_view, 8);
    }

    public final View topSpace;
    public final FrameLayout headerLayout;
    public final PageTitleBar titleBar;
    public final ImageView ivReload;
    public final ProgressBar progressBar;
    public final FrameLayout webContainer;
    public final WebView webView;
    public final LoadFailView loadFailView;
    private long dirtyFlags = -1;

    public ActivityActivityPageBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, VIEW_IDS));
    }

    private ActivityActivityPageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.topSpace = (View) bindings[1];
        this.headerLayout = (FrameLayout) bindings[2];
        this.titleBar = (PageTitleBar) bindings[3];
        this.ivReload = (ImageView) bindings[4];
        this.progressBar = (ProgressBar) bindings[5];
        this.webContainer = (FrameLayout) bindings[6];
        this.webView = (WebView) bindings[7];
        this.loadFailView = (LoadFailView) bindings[8];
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
