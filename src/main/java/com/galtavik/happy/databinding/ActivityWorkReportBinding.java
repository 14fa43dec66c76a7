/*
 * The work report screen (MiWorkReportActivity, R.layout.bi): back button and year, the
 * month gallery, the daily/weekly tabs (R.id.e8, R.id.e6), the report pager, the container
 * for the report views and the empty view.
 */
package com.galtavik.happy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import com.galtavik.happy.ui.widgets.EmptyView;
import com.mecoo.chat.R;

public class ActivityWorkReportBinding extends ViewDataBinding {
    private static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.back_button, 1);
        VIEW_IDS.put(R.id.year_text, 2);
        VIEW_IDS.put(R.id.gallery_list, 3);
        VIEW_IDS.put(R.id.tab_group, 4);
        VIEW_IDS.put(R.id.view_pager, 5);
        VIEW_IDS.put(R.id.report_container, 6);
        VIEW_IDS.put(R.id.empty_view, 7);
    }

    public final ImageView backButton;
    public final TextView yearText;
    public final RecyclerView galleryList;
    public final RadioGroup tabGroup;
    public final ViewPager viewPager;
    public final FrameLayout reportContainer;
    public final EmptyView emptyView;
    private long dirtyFlags = -1;

    public ActivityWorkReportBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, VIEW_IDS));
    }

    private ActivityWorkReportBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.backButton = (ImageView) bindings[1];
        this.yearText = (TextView) bindings[2];
        this.galleryList = (RecyclerView) bindings[3];
        this.tabGroup = (RadioGroup) bindings[4];
        this.viewPager = (ViewPager) bindings[5];
        this.reportContainer = (FrameLayout) bindings[6];
        this.emptyView = (EmptyView) bindings[7];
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
