/*
 * Abstract binding base whose only view reference is a final tab layout, supplied by the concrete
 * subclass constructor; it declares no bound variables.
 */
package com.galtavik.happy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.TabLayout;
import android.view.View;

public abstract class TabLayoutBinding extends ViewDataBinding {

    protected TabLayoutBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , TabLayout tabLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.tabLayout = tabLayout;
    }

    public final TabLayout tabLayout;
}
