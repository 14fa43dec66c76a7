/*
 * Binds the anchor chat screen's layout. It maps 22 view slots from the root, including one
 * included layout, and passes them in a fixed order to the MessageChatBaseBinding constructor. The
 * included binding is observed as local field 0, and its changes set bit 0x1 in dirtyFlags.
 * invalidateAll() and hasPendingBindings() also cover giftPanelBinding, a field of the base class.
 * executeBindings() clears the flags and runs that included binding's pending work. This class
 * updates no views of its own.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mecoo.chat.R;
import com.galtavik.happy.module.chat.content.MessageChatRecycleView;
import com.galtavik.happy.module.chat.footer.MessageChatAnchorFooter;
import com.galtavik.happy.module.chat.footer.gift.MessageGiftsView;
import com.galtavik.happy.module.chat.footer.sticker.EmojisView;
import com.galtavik.happy.module.chat.header.MessageChatHeader;
import com.galtavik.happy.ui.widgets.FloatLayout;
import com.galtavik.happy.ui.widgets.HollowLayout;

public final class AnchorChatBinding extends MessageChatBaseBinding  {

    /**
     * Sized 22, the same count passed to mapBindings. The include entry at index 1 says the view
     * in slot 1 holds an included layout, whose binding goes into slot 2 and is inflated from
     * R.layout.ic.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES =
            new ViewDataBinding.IncludedLayouts(22);
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS;
    static {
        INCLUDES.setIncludes(1, new String[] {"layout_anchor_sms_status"},
                new int[] { 2 },
                new int[] { R.layout.ic });
        // Maps each view id to its slot in the bindings array, covering slots 3 to 21. Slots 0 to
        // 2 are not in this table: they are the root, the include holder and the included binding,
        // which mapBindings fills from the layout tags and INCLUDES.
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.xt, 3);
        VIEWS_WITH_IDS.put(R.id.wf, 4);
        VIEWS_WITH_IDS.put(R.id.em, 5);
        VIEWS_WITH_IDS.put(R.id.a16, 6);
        VIEWS_WITH_IDS.put(R.id.kj, 7);
        VIEWS_WITH_IDS.put(R.id.eo, 8);
        VIEWS_WITH_IDS.put(R.id.l6, 9);
        VIEWS_WITH_IDS.put(R.id.en, 10);
        VIEWS_WITH_IDS.put(R.id.ep, 11);
        VIEWS_WITH_IDS.put(R.id.wd, 12);
        VIEWS_WITH_IDS.put(R.id.ks, 13);
        VIEWS_WITH_IDS.put(R.id.wb, 14);
        VIEWS_WITH_IDS.put(R.id.wc, 15);
        VIEWS_WITH_IDS.put(R.id.h8, 16);
        VIEWS_WITH_IDS.put(R.id.h7, 17);
        VIEWS_WITH_IDS.put(R.id.a8r, 18);
        VIEWS_WITH_IDS.put(R.id.a29, 19);
        VIEWS_WITH_IDS.put(R.id.ly, 20);
        VIEWS_WITH_IDS.put(R.id.m1, 21);
    }
    /**
     * Starts with every bit set, so hasPendingBindings() reports pending work even before invalidateAll() runs. Bit 0x1 marks
     * an included-layout change and bit 0x2 is set by invalidateAll().
     */
    private long dirtyFlags = -1L;

    /**
     * mapBindings walks the view tree under root once and returns an Object[22] of views and
     * included bindings, indexed by slot. Adding a view means raising this count and INCLUDES's
     * size together.
     */
    public AnchorChatBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, INCLUDES, VIEWS_WITH_IDS));
    }
    /**
     * Each cast must match the type actually stored in that slot, or construction fails with a
     * ClassCastException. Slot numbers do not follow parameter order: for example, slot 5 comes
     * first and slot 0 is near the end.
     */
    private AnchorChatBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A localFieldCount of 1 means only local field 0 is observed (see onFieldChange(int, Object, int)).
        // The casts must follow the base constructor's parameter order exactly.
        super(bindingComponent, root, 1
                , (MessageChatAnchorFooter) bindings[5]
                , (MessageGiftsView) bindings[10]
                , (MessageChatHeader) bindings[8]
                , (EmojisView) bindings[11]
                , (RelativeLayout) bindings[1]
                , (TextView) bindings[17]
                , (LinearLayout) bindings[16]
                , (FloatLayout) bindings[7]
                , (LinearLayout) bindings[13]
                , (FrameLayout) bindings[9]
                , (HollowLayout) bindings[20]
                , (LinearLayout) bindings[21]
                , (SmsStatusBinding) bindings[2]
                , (ImageView) bindings[14]
                , (TextView) bindings[15]
                , (FrameLayout) bindings[12]
                , (MessageChatRecycleView) bindings[4]
                , (FrameLayout) bindings[3]
                , (FrameLayout) bindings[0]
                , (TextView) bindings[6]
                , (TextView) bindings[19]
                , (ImageView) bindings[18]
        );
        // The tags mapBindings used to locate views are cleared once the views are captured.
        // setRootTag then ties this binding to root so it can be found from the view.
        this.inputBar.setTag(null);
        this.footerFrame.setTag(null);
        setRootTag(root);
        // Runs last, after every field is assigned, because invalidateAll() touches
        // giftPanelBinding and requests a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites rather than ORs, so the -1 start value and any bit 0x1 from an earlier
            // change are replaced by 0x2.
            dirtyFlags = 2;
        }
        // Pending state is forwarded to the included binding as well, so both report work in hasPendingBindings().
        giftPanelBinding.invalidateAll();
        // Schedules executeBindings() instead of running it now, so several changes in a row are
        // handled in one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The lock is released before the included binding is queried, so this binding's monitor
        // is not held across that call.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (giftPanelBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the included binding registered for this layout, is handled. Any
        // other id returns false, which means no rebind.
        switch (localFieldId) {
        case 0 :
            return onSmsStatusChanged((SmsStatusBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 sets bit 0x1 and returns true to ask for a rebind. Any other fieldId is
     * ignored.
     */
    private boolean onSmsStatusChanged(SmsStatusBinding object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // The flags are cleared without being read, because no branch here depends on which
            // bit was set.
            dirtyFlags = 0;
        }
        // Runs the included binding's pending bindings as part of this pass.
        executeBindingsOn(giftPanelBinding);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable  Object value) {
        // Returns true for every variable id and keeps no value.
        return true;
    }
}
