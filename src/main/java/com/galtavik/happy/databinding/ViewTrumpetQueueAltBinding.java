/*
 * The Turkish variant of view_trumpet_queue (layout-tr/m8, tag layout-tr/view_trumpet_queue_0): the
 * same views as ViewTrumpetQueueBinding, which binds them.
 */
package com.galtavik.happy.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

public class ViewTrumpetQueueAltBinding extends ViewTrumpetQueueBinding {

    public ViewTrumpetQueueAltBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
