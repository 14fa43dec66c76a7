/*
 * The bottom bar of the live room (ChatScreenBinding.bottomBar); FragmentWaitingBinding binds
 * it.
 */
package com.galtavik.happy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class BottomBarBinding extends ViewDataBinding {
    protected BottomBarBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
