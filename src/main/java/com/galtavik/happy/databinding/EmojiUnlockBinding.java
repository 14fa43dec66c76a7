/*
 * The emoji-unlock bar of the sticker panel (FragmentStickerBinding, IndicatorPagerBinding);
 * LayoutEmojiUnlockBinding binds it.
 */
package com.galtavik.happy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class EmojiUnlockBinding extends ViewDataBinding {
    protected EmojiUnlockBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
