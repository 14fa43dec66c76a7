/*
 * Abstract binding base for a two-field input layout, holding final references to two edit texts,
 * two icons and a label text. The concrete subclass supplies every view through this constructor,
 * and no bound variables are declared here.
 */
package com.galtavik.happy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class EditInputBinding extends ViewDataBinding {

    protected EditInputBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , EditText firstEdit
            , EditText secondEdit
            , ImageView firstIcon
            , ImageView secondIcon
            , TextView labelView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.firstEdit = firstEdit;
        this.secondEdit = secondEdit;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.labelView = labelView;
    }

    public final EditText firstEdit;

    public final EditText secondEdit;

    public final ImageView firstIcon;

    public final ImageView secondIcon;

    public final TextView labelView;
}
