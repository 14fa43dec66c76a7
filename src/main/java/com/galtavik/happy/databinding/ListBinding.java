/*
 * Abstract holder for a button, a ListView, a container layout and two text views, set once by the
 * constructor and exposed as public final fields.
 */
package com.galtavik.happy.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

public abstract class ListBinding extends ViewDataBinding {

    public final Button actionButton;
    public final TextView headerText;
    public final LinearLayout containerLayout;
    public final TextView footerText;
    public final ListView listView;

    /**
     * Parameter order differs from field order: button, list, container, header, footer. The
     * header and footer TextViews can be swapped without a compile error.
     */
    protected ListBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
            , Button actionButton, ListView listView, LinearLayout containerLayout
            , TextView headerText, TextView footerText) {
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
        this.listView = listView;
        this.containerLayout = containerLayout;
        this.headerText = headerText;
        this.footerText = footerText;
    }

}
