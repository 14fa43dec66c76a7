/*
 * Binds the goddess header by mapping fifteen views, forwarding work to the included head binding
 * and choosing one image and one text from the int mode. setMode raises bit 0x2, invalidateAll
 * sets 0x4, and a change reported by the head binding raises 0x1. executeBindings takes and clears
 * the flags. When 0x2 or 0x4 is set, it derives branch bits from the mode to pick a resource pair
 * and writes that pair to the tagged image and text. It then runs the head binding's pending
 * bindings.
 */
package com.galtavik.happy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mecoo.chat.R;

public final class GoddessHeadBinding extends GoddessHeadBaseBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEW_IDS;

    static {
        // Fifteen slots: 0 is the root, 1 and 2 are the tagged image and text, 3 is the included
        // head, and 4–14 are views by id.
        INCLUDES = new ViewDataBinding.IncludedLayouts(15);
        INCLUDES.setIncludes(0, new String[]{
                "view_goddess_head"
        }, new int[]{3}, new int[]{
                R.layout.lp
        });
        SparseIntArray _viewIds = new SparseIntArray();
        _viewIds.put(R.id.r7, 4);
        _viewIds.put(R.id.ok, 5);
        _viewIds.put(R.id.sk, 6);
        _viewIds.put(R.id.oo, 7);
        _viewIds.put(R.id.jw, 8);
        _viewIds.put(R.id.nz, 9);
        _viewIds.put(R.id.match_header_layout, 10);
        _viewIds.put(R.id.match_layout, 11);
        _viewIds.put(R.id.filter_guide_layout, 12);
        _viewIds.put(R.id.filter_guide_arrow, 13);
        _viewIds.put(R.id.filter_guide_icon, 14);
        VIEW_IDS = _viewIds;
    }

    private final ConstraintLayout mboundView0;
    private final ImageView mboundView1;
    private final TextView mboundView2;
    private long dirtyFlags = -1;

    public GoddessHeadBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15,
                INCLUDES, VIEW_IDS));
    }

    private GoddessHeadBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: id 0 is the included head binding, whose changes arrive through
        // onFieldChange.
        super(bindingComponent, root, 1
                , (LinearLayout) bindings[8]
                , (ImageView) bindings[9]
                , (TextView) bindings[5]
                , (ImageView) bindings[7]
                , (LinearLayout) bindings[4]
                , (LinearLayout) bindings[6]
                , (ViewGoddessHeadBinding) bindings[3]
                , (LinearLayout) bindings[10]
                , (FrameLayout) bindings[11]
                , (LinearLayout) bindings[12]
                , (ImageView) bindings[13]
                , (ImageView) bindings[14]
        );
        // Slots 0 to 2 have no id in VIEW_IDS, so mapBindings found them by tag; the tags are
        // cleared once the views are held here.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigned, not ORed, so a full refresh replaces pending bits; the head binding is
            // invalidated as well so both refresh in the same pass.
            this.dirtyFlags = 0x4L;
        }
        headBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included head counts as pending here, since executeBindings also
        // runs the head's bindings.
        if (headBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (47 == variableId) {
            // The (int) cast unboxes an Integer, so null throws NullPointerException and any other
            // type throws ClassCastException.
            setMode((int) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setMode(int mode) {
        this.mode = mode;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onHeadChanged((ViewGoddessHeadBinding) object, fieldId);
        }
        return false;
    }

    private boolean onHeadChanged(ViewGoddessHeadBinding HeadBinding, int fieldId) {
        // Only field id 0 marks this binding dirty, and returning true lets the library schedule a
        // rebind. Bit 0x1 is outside the 0x6 mask, so it updates no image or text here; it only
        // leads to a pass that runs executeBindingsOn(headBinding).
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int mode = this.mode;
        boolean modeIsTwo = false;
        // modes 0, 1 and 2 each get their own icon and text; any other mode falls back to a default pair
        long modeDirty = dirtyFlags & 0x6L;
        boolean modeIsZero;
        if (modeDirty != 0) {
            modeIsZero = mode == 0;
            if (modeDirty != 0) {
                if (modeIsZero) {
                    // Mode 0 sets 0x1000 and 0x4000. Any other mode sets 0x800 for the image path
                    // and 0x2000 for the text path, and the later blocks test those bits.
                    dirtyFlags |= 0x1000L;
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x800L;
                    dirtyFlags |= 0x2000L;
                }
            }
        } else {
            modeIsZero = false;
        }
        boolean modeIsOne;
        // Reached only for a non-zero mode, where mode is compared with 1. For any value other
        // than 1 it sets 0x8 for the text and 0x200 for the image, which send the next block to
        // its mode-2 check.
        if ((dirtyFlags & 0x2800L) != 0) {
            modeIsOne = mode == 1;
            if ((dirtyFlags & 0x2000L) != 0) {
                if (modeIsOne) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
            if ((dirtyFlags & 0x800L) != 0) {
                if (modeIsOne) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }
        } else {
            modeIsOne = false;
        }
        String statusText;
        Drawable statusImage;
        // Entered only for a mode that is neither 0 nor 1: mode 2 picks drawable te and string cj,
        // and any other mode picks drawable a49 and string mk.
        if ((dirtyFlags & 0x208L) != 0) {
            if (mode == 2) {
                modeIsTwo = true;
            }
            if ((dirtyFlags & 0x8L) != 0) {
                if (modeIsTwo) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
            if ((dirtyFlags & 0x200L) != 0) {
                if (modeIsTwo) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
            if ((dirtyFlags & 0x8L) != 0) {
                statusText = ((modeIsTwo) ?
                        (mboundView2.getResources().getString(R.string.cj)) :
                        (mboundView2.getResources().getString(R.string.mk)));
            } else {
                statusText = null;
            }
            if ((dirtyFlags & 0x200L) != 0) {
                statusImage = ((modeIsTwo) ?
                        (getDrawableFromResource(mboundView1, R.drawable.te)) :
                        (getDrawableFromResource(mboundView1, R.drawable.a49)));
            } else {
                statusImage = null;
            }
        } else {
            statusText = null;
            statusImage = null;
        }
        // For mode 1 the text becomes px. For modes other than 0 and 1 the text from the block
        // above is kept, and for mode 0 it is null here and replaced by l4 below.
        if ((dirtyFlags & 0x2000L) != 0) {
            if (modeIsOne) {
                statusText = mboundView2.getResources().getString(R.string.px);
            }
        } else {
            statusText = null;
        }
        Drawable notZeroStatusImage = (dirtyFlags & 0x800L) != 0 ?
                ((modeIsOne) ? getDrawableFromResource(mboundView1, R.drawable.tg) : statusImage) :
                null;
        long modeDirtyAfter = dirtyFlags & 0x6L;
        String modeText;
        Drawable modeImage;
        // Example, mode 1 after setMode: flags 0x2 gain 0x800 and 0x2000, then 0x10 and 0x400. The
        // 0x208 block is skipped, so the text is px and the image is tg. Mode 3 instead gains 0x8
        // and 0x200 and ends with a49 and mk.
        if (modeDirtyAfter != 0) {
            modeImage = ((modeIsZero) ?
                    (getDrawableFromResource(mboundView1, R.drawable.tf)) :
                    (notZeroStatusImage));
            modeText = ((modeIsZero) ?
                    (mboundView2.getResources().getString(R.string.l4)) :
                    (statusText));
        } else {
            modeImage = null;
            modeText = null;
        }
        if (modeDirtyAfter != 0) {
            this.mboundView1.setImageDrawable(modeImage);
            TextViewBindingAdapter.setText(this.mboundView2, modeText);
        }
        // Runs last so the included head applies its own pending bindings in the same pass.
        executeBindingsOn(headBinding);
    }

}
