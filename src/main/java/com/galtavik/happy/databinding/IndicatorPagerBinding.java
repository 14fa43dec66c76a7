/*
 * Base binding for a pager screen with a CircleIndicator, an RtlViewPager and an included layout
 * whose own EmojiUnlockBinding is held as a child binding.
 */
package com.galtavik.happy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.galtavik.happy.ui.widgets.rtlviewpager.RtlViewPager;

import me.relex.circleindicator.CircleIndicator;

public abstract class IndicatorPagerBinding extends ViewDataBinding {
    public final CircleIndicator indicator;
    public final EmojiUnlockBinding emojiUnlock;
    public final RtlViewPager viewPager;

    protected IndicatorPagerBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, CircleIndicator indicator, EmojiUnlockBinding emojiUnlock, RtlViewPager viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.indicator = indicator;
        this.emojiUnlock = emojiUnlock;
        // Links the included binding to this one, so that its rebind requests are routed through
        // this binding.
        setContainedBinding(this.emojiUnlock);
        this.viewPager = viewPager;
    }
}
