/*
 * The income screen (MiIncomeActivity, R.layout.at): four income figures.
 */
package com.galtavik.happy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import com.mecoo.chat.R;

public class ActivityIncomeBinding extends ViewDataBinding {
    private static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.daily_income_text, 1);
        VIEW_IDS.put(R.id.weekly_income_text, 2);
        VIEW_IDS.put(R.id.monthly_income_text, 3);
        VIEW_IDS.put(R.id.total_income_text, 4);
    }

    public final TextView dailyIncomeText;
    public final TextView weeklyIncomeText;
    public final TextView monthlyIncomeText;
    public final TextView totalIncomeText;
    private long dirtyFlags = -1;

    public ActivityIncomeBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, VIEW_IDS));
    }

    private ActivityIncomeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.dailyIncomeText = (TextView) bindings[1];
        this.weeklyIncomeText = (TextView) bindings[2];
        this.monthlyIncomeText = (TextView) bindings[3];
        this.totalIncomeText = (TextView) bindings[4];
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
