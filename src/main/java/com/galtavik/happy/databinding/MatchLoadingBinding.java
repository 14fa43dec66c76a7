/*
 * Wires a FrameLayout root and thirteen views found by id onto the MatchingOverlayBinding fields,
 * with no bound expressions. Slot 0 is the root, the id table fills slots 1 to 13, and the
 * constructor casts each slot into its base field by position. The dirty bit only makes the
 * binding report one pending pass until executeBindings clears it.
 */
package com.galtavik.happy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatImageView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mecoo.chat.R;
import com.galtavik.happy.random.UpMarqueeView;
import com.galtavik.happy.ui.widgets.MatchLoadView;

public final class MatchLoadingBinding extends MatchingOverlayBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each id's slot here decides, through the constructor's casts, which base field receives
        // the view; change both together.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.gx, 7);
        sViewsWithIds.put(R.id.gw, 5);
        sViewsWithIds.put(R.id.gv, 4);
        sViewsWithIds.put(R.id.gu, 6);
        sViewsWithIds.put(R.id.sg, 1);
        sViewsWithIds.put(R.id.rs, 2);
        sViewsWithIds.put(R.id.a79, 8);
        sViewsWithIds.put(R.id.a6h, 3);
        sViewsWithIds.put(R.id.match_loading_layout, 9);
        sViewsWithIds.put(R.id.match_failed_text, 10);
        sViewsWithIds.put(R.id.match_action_button, 11);
        sViewsWithIds.put(R.id.match_action_text, 12);
        sViewsWithIds.put(R.id.match_price_text, 13);
    }

    private long dirtyFlags = -1;

    public MatchLoadingBinding(DataBindingComponent bindingComponent, View root) {
        // Fourteen slots: the root plus the thirteen ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private MatchLoadingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot to field: 6 title, 4 countdown, 5 info layout, 7 hint, 2 loading view, 1 cover
        // image, 3 marquee, 8 action icon.
        super(bindingComponent, root, 0, (TextView) bindings[6], (TextView) bindings[4]
                , (LinearLayout) bindings[5], (TextView) bindings[7], (MatchLoadView) bindings[2]
                , (ImageView) bindings[1], (UpMarqueeView) bindings[3], (AppCompatImageView) bindings[8]
                , (FrameLayout) bindings[0], (LinearLayout) bindings[9], (TextView) bindings[10]
                , (LinearLayout) bindings[11], (TextView) bindings[12], (TextView) bindings[13]);
        // Only the root carried a tag; the other views were located by id.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // A single bit is enough, since there is nothing to bind.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object data) {
        // No variables: every id is reported as consumed and nothing is stored.
        return true;
    }

    @Override
    public final void executeBindings() {
        // The pass only clears the flag, so hasPendingBindings turns false.
        synchronized (this) {
            // 置空标记位
            dirtyFlags = 0;
        }

    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
