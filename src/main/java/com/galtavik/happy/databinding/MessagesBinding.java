/*
 * Holds the views of the messages screen that callers use directly: a tab container, a TabLayout
 * and a MessagesViewPager. It also holds a presenter slot. A subclass supplies the views through
 * the constructor and fills presenter through its variable setter.
 */
package com.galtavik.happy.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.LinearLayout;

import com.galtavik.happy.module.messages.MessagesFragment;
import com.galtavik.happy.module.messages.MessagesViewPager;

public abstract class MessagesBinding extends ViewDataBinding {

    /**
     * The three view fields are final and set once in the constructor from views the subclass has
     * already found.
     */
    @NonNull
    public final LinearLayout tabContainer;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final MessagesViewPager viewPager;
    /**
     * Stays null until the subclass's setVariable stores a MessagesFragment.
     */
    @Nullable
    protected MessagesFragment presenter;

    protected MessagesBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root, int localFieldCount
        , @NonNull LinearLayout tabContainer
        , @NonNull TabLayout tabLayout
        , @NonNull MessagesViewPager viewPager
    ) {
        super(bindingComponent, root, localFieldCount);
        this.tabContainer = tabContainer;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }
}
