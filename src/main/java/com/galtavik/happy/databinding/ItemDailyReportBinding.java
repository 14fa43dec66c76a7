/*
 * One work-report entry (MiWorkReportActivity and WorkReportFragment, R.layout.ha): name, title and
 * value texts, the income icon and badge, and the image container.
 */
package com.galtavik.happy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.mecoo.chat.R;

public class ItemDailyReportBinding extends ViewDataBinding {
    private static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.image_container, 1);
        VIEW_IDS.put(R.id.name_text, 2);
        VIEW_IDS.put(R.id.title_view, 3);
        VIEW_IDS.put(R.id.income_icon, 4);
        VIEW_IDS.put(R.id.value_text, 5);
        VIEW_IDS.put(R.id.value_view, 6);
        VIEW_IDS.put(R.id.income_badge, 7);
    }

    public final LinearLayout imageContainer;
    public final TextView nameText;
    public final TextView titleView;
    public final View incomeIcon;
    public final TextView valueText;
    public final TextView valueView;
    public final View incomeBadge;
    private long dirtyFlags = -1;

    public ItemDailyReportBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, VIEW_IDS));
    }

    private ItemDailyReportBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.imageContainer = (LinearLayout) bindings[1];
        this.nameText = (TextView) bindings[2];
        this.titleView = (TextView) bindings[3];
        this.incomeIcon = (View) bindings[4];
        this.valueText = (TextView) bindings[5];
        this.valueView = (TextView) bindings[6];
        this.incomeBadge = (View) bindings[7];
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
