/*
 * The report dialog (ReportDialog, R.layout.dialog_report): the reasons, extra text, submit and close.
 */
package com.galtavik.happy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import com.mecoo.chat.R;

public class DialogReportBinding extends ViewDataBinding {
    private static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.reason_group, 1);
        VIEW_IDS.put(R.id.extra_text, 2);
        VIEW_IDS.put(R.id.submit_button, 3);
        VIEW_IDS.put(R.id.close_button, 4);
    }

    public final RadioGroup reasonGroup;
    public final EditText extraText;
    public final View submitButton;
    public final View closeButton;

    private long dirtyFlags = -1;

    public DialogReportBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, VIEW_IDS));
    }

    private DialogReportBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.reasonGroup = (RadioGroup) bindings[1];
        this.extraText = (EditText) bindings[2];
        this.submitButton = (View) bindings[3];
        this.closeButton = (View) bindings[4];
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
