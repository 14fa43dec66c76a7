/*
 * Binds a received voice-message chat row by mapping the inflated views, holding one VoiceMessage
 * variable and writing its play state and formatted duration into the row. Setting the variable or
 * calling invalidateAll records dirty bits in mDirtyFlags and asks the data-binding library for a
 * rebind. executeBindings later consumes those bits and updates only the views whose inputs
 * changed. A full rebind (bit 0x2) also picks the bubble background from the current layout
 * direction. Every read and write of the flags happens under the object's own lock, so setters may
 * run while a pass is pending.
 */
package com.galtavik.happy.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mecoo.chat.R;
import com.galtavik.happy.ui.widgets.drawable.RoundedImageView;
import com.galtavik.happy.utility.AgeCalculator;
import com.galtavik.happy.utility.DisplayUtils;

public final class ChatItemReceiverVoiceBinding extends ChatFooterBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes =
            null;
    /**
     * Pins two view ids to slots 4 and 5 of the bindings array filled by mapBindings; slot 0 is
     * the root and slots 1 to 3 come from views the layout tagged for binding.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.a6u, 4);
        sViewsWithIds.put(R.id.vb, 5);
    }
    private final FrameLayout rootLayout;

    public ChatItemReceiverVoiceBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Six slots: the root plus the five views handed to the base constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ChatItemReceiverVoiceBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[1]
            , (ImageView) bindings[5]
            , (View) bindings[3]
            , (TextView) bindings[2]
            , (RoundedImageView) bindings[4]
            );
        this.rootLayout = (FrameLayout) bindings[0];
        // Once each view reference is held, its binding tag is cleared so the tag is free for
        // other use.
        this.rootLayout.setTag(null);
        this.container.setTag(null);
        this.divider.setTag(null);
        this.label.setTag(null);
        // Stores this binding on the root view so the binding can be found from the view later.
        setRootTag(root);
        // Replaces the all-ones initial flag value with just the full-rebind bit, so the first
        // pass fills every view.
        invalidateAll();
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Only bit 0x2 is set; it acts as "everything" because both update masks below,
                // 0x2 and 0x3, include it.
                mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings rather than running it now, so several changes before the next
        // frame collapse into one pass.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit left set means a pass is still owed, including the full-rebind bit from
            // invalidateAll.
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // Id 38 is the only variable this layout takes; any other id returns false so the
            // caller learns it was not applied.
            if (38 == variableId) {
                this.footer = (com.galtavik.happy.module.chat.content.adapter.model.item.VoiceMessage) variable;
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                notifyPropertyChanged(38);
                super.requestRebind();
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock: a setter called during this pass sets fresh bits
            // for the next pass instead of having them wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxFooterGetDurationAgeCalculatorGetVoiceDuration = null;
        com.galtavik.happy.module.chat.content.adapter.model.item.VoiceMessage footer = this.footer;

        if ((dirtyFlags & 0x2L) != 0) {
                if(DisplayUtils.isRtl()) {
                    dirtyFlags |= 0x8L;
                }
                else {
                    dirtyFlags |= 0x4L;
                }
        }
        int footerIsPlayingViewGONEViewVISIBLE = 0;
        long footerGetDuration = 0;
        boolean footerIsPlaying = false;

        // Bit 0x1 (footer set) or 0x2 (full rebind) recomputes both footer values. With a null
        // footer, isPlaying stays false and duration stays 0, so the divider shows and the label
        // gets AgeCalculator.getVoiceDuration(0).
        if ((dirtyFlags & 0x3L) != 0) {

                if (footer != null) {
                    // read footer.isPlaying
                    footerIsPlaying = footer.playing;
                    // read footer.duration
                    footerGetDuration = footer.duration;
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(footerIsPlaying) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }

                    // read footer.isPlaying ? View.GONE : View.VISIBLE
                    footerIsPlayingViewGONEViewVISIBLE = ((footerIsPlaying) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read AgeCalculator.getVoiceDuration(footer.duration)
                androidxDatabindingViewDataBindingSafeUnboxFooterGetDurationAgeCalculatorGetVoiceDuration = AgeCalculator.getVoiceDuration(footerGetDuration);
        }

        // Only bit 0x2 reaches this branch; setting a footer (0x1) leaves the background alone, so
        // a direction change appears only after invalidateAll.
        if ((dirtyFlags & 0x2L) != 0) {
            // the bubble background follows the layout direction
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.container, getDrawableFromResource(this.container, ((DisplayUtils.isRtl()) ? (R.drawable.yu) : (R.drawable.yr))));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Example: a footer with isPlaying true hides the divider with GONE; false shows it
            // with VISIBLE.
            this.divider.setVisibility(footerIsPlayingViewGONEViewVISIBLE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.label, androidxDatabindingViewDataBindingSafeUnboxFooterGetDurationAgeCalculatorGetVoiceDuration);
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registered zero local fields, so there is no observed field to react to
        // and nothing here triggers a rebind.
        return false;
    }
    // bit 0x1: footer changed, bit 0x2: full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
