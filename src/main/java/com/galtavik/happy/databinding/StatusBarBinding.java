/*
 * The base type of the call screen's connecting status bar (fragment_connecting). ChatScreenBinding
 * holds it as statusBar and FragmentConnectingBinding is its binding; the code reads no views of it.
 */
package com.galtavik.happy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class StatusBarBinding extends ViewDataBinding {
    protected StatusBarBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
