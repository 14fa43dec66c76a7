/*
 * Builds a UserChatBinding from an 18-slot view array that mapBindings fills from the root. Slot 0
 * is the root FrameLayout, stored as frameBottom, and slots 1 to 17 come from VIEWS_WITH_IDS. The
 * casts hand each slot to the base constructor in its parameter order. Nothing is observed or
 * bound. dirtyFlags moves from -1 to 1 in the constructor and to 0 in executeBindings(), and only
 * hasPendingBindings() reads it.
 */
package com.galtavik.happy.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mecoo.chat.R;
import com.galtavik.happy.module.chat.content.MessageChatRecycleView;
import com.galtavik.happy.module.chat.footer.MessageChatUserFooter;
import com.galtavik.happy.module.chat.footer.gift.MessageGiftsView;
import com.galtavik.happy.module.chat.footer.sticker.EmojisView;
import com.galtavik.happy.module.chat.header.MessageChatHeader;
import com.galtavik.happy.ui.widgets.FloatLayout;
import com.galtavik.happy.ui.widgets.HollowLayout;

public final class UserChatBindingImpl extends UserChatBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS;
    static {
        // Covers slots 1 to 17. Many ids here are also in AnchorChatBinding's table, but they map
        // to different slot numbers, so entries cannot be copied between the two.
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.h0, 1);
        VIEWS_WITH_IDS.put(R.id.wf, 2);
        VIEWS_WITH_IDS.put(R.id.em, 3);
        VIEWS_WITH_IDS.put(R.id.kj, 4);
        VIEWS_WITH_IDS.put(R.id.eo, 5);
        VIEWS_WITH_IDS.put(R.id.l6, 6);
        VIEWS_WITH_IDS.put(R.id.en, 7);
        VIEWS_WITH_IDS.put(R.id.ep, 8);
        VIEWS_WITH_IDS.put(R.id.wd, 9);
        VIEWS_WITH_IDS.put(R.id.ks, 10);
        VIEWS_WITH_IDS.put(R.id.wb, 11);
        VIEWS_WITH_IDS.put(R.id.wc, 12);
        VIEWS_WITH_IDS.put(R.id.h8, 13);
        VIEWS_WITH_IDS.put(R.id.h7, 14);
        VIEWS_WITH_IDS.put(R.id.a8r, 15);
        VIEWS_WITH_IDS.put(R.id.lz, 16);
        VIEWS_WITH_IDS.put(R.id.m0, 17);
    }
    /**
     * Starts with every bit set, so hasPendingBindings() is true until the first executeBindings() clears it.
     */
    private long dirtyFlags = -1L;

    public UserChatBindingImpl(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 18 must equal the highest slot plus one, here 17 + 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, INCLUDES, VIEWS_WITH_IDS));
    }
    private UserChatBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A localFieldCount of 0 means no fields are observed, which is why onFieldChange(int, Object, int)
        // always returns false.
        super(bindingComponent, root, 0
                , (MessageChatUserFooter) bindings[3]
                , (MessageGiftsView) bindings[7]
                , (MessageChatHeader) bindings[5]
                , (EmojisView) bindings[8]
                , (LinearLayout) bindings[1]
                , (TextView) bindings[14]
                , (LinearLayout) bindings[13]
                , (FloatLayout) bindings[4]
                , (LinearLayout) bindings[10]
                , (FrameLayout) bindings[6]
                , (HollowLayout) bindings[16]
                , (HollowLayout) bindings[17]
                , (ImageView) bindings[11]
                , (TextView) bindings[12]
                , (FrameLayout) bindings[9]
                , (MessageChatRecycleView) bindings[2]
                , (FrameLayout) bindings[0]
                , (ImageView) bindings[15]
        );
        // frameBottom is the object in slot 0, the root. Its tag is cleared after capture, then
        // setRootTag attaches this binding to root.
        this.frameBottom.setTag(null);
        setRootTag(root);
        // Runs last, so the binding starts with a rebind requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces the flags with 1, so hasPendingBindings() reports pending work.
            dirtyFlags = 1;
        }
        // Schedules executeBindings() instead of running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // No view depends on the flags, so executeBindings() only clears them.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable  Object value) {
        // Returns true for every variable id and keeps no value.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
