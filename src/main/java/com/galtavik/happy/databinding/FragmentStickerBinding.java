/*
 * Binds a frame layout holding an RtlViewPager, a CircleIndicator and an included layout with its
 * own EmojiUnlockBinding. The include table tells mapBindings to build the child binding into slot
 * 1, while the pager and indicator are found by id in slots 2 and 3. This binding has no
 * expressions of its own. invalidateAll, hasPendingBindings and executeBindings each also act on
 * the child, so the included layout is refreshed whenever this one is.
 */
package com.galtavik.happy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.mecoo.chat.R;
import com.galtavik.happy.ui.widgets.rtlviewpager.RtlViewPager;

import me.relex.circleindicator.CircleIndicator;

public final class FragmentStickerBinding extends IndicatorPagerBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // Four slots, to match the mapBindings call below. The include sits under slot 0 (the
        // root), is named layout_emoji_unlock, lands in slot 1 and uses R.layout.ie.
        sIncludes.setIncludes(0, new String[] {"layout_emoji_unlock"}, new int[] {1}, new int[] {R.layout.ie});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.a84, 2);
        sViewsWithIds.put(R.id.ev, 3);
    }
    // views
    private final FrameLayout rootLayout;

    public FragmentStickerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentStickerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observed slot 0, which onFieldChange maps to the child
        // binding.
        super(bindingComponent, root, 1
            , (CircleIndicator) bindings[3]
            , (EmojiUnlockBinding) bindings[1]
            , (RtlViewPager) bindings[2]
            );
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // Invalidating the child as well makes the next pass rebind the included layout, not just
        // clear this binding's bit.
        emojiUnlock.invalidateAll();
        requestRebind();
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending here, even when this binding's own flags are
        // clear.
        if (emojiUnlock.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object variable, int id) {
        switch (localFieldId) {
            // Local field 0 is the child binding; any other id reports no change.
            case 0 :
                return onChangeEmojiUnlock((EmojiUnlockBinding) variable, id);
        }
        return false;
    }
    private boolean onChangeEmojiUnlock(EmojiUnlockBinding emojiUnlock, int fieldId) {
        switch (fieldId) {
            // Only field id 0 sets bit 0x1; other ids return false and set nothing.
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // The child is bound after this binding's flags are cleared, so the include is brought up
        // to date on every pass of this binding.
        executeBindingsOn(emojiUnlock);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
