/*
 * The head of the match screen, included by fragment_match_video (GoddessHeadBinding, R.layout.lp);
 * MatchFragment fades its root layout. For the goddess (RandomChatFragment) it also holds the help
 * button and its guide, and the online status row with its switch; anchorState picks the status
 * text.
 */
package com.galtavik.happy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.SwitchCompat;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mecoo.chat.R;

public class ViewGoddessHeadBinding extends ViewDataBinding {
    private static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.lc, 1);
        VIEW_IDS.put(R.id.goddess_help_guide, 2);
        VIEW_IDS.put(R.id.goddess_status_layout, 3);
        VIEW_IDS.put(R.id.goddess_status_text, 4);
        VIEW_IDS.put(R.id.e5, 5);
    }

    public final FrameLayout rootLayout;
    public final ImageView helpButton;
    public final ImageView helpGuide;
    public final LinearLayout statusLayout;
    public final TextView statusText;
    public final SwitchCompat onlineSwitch;
    protected boolean anchorState;
    private long dirtyFlags = -1;

    public ViewGoddessHeadBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, VIEW_IDS));
    }

    private ViewGoddessHeadBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (FrameLayout) bindings[0];
        this.helpButton = (ImageView) bindings[1];
        this.helpGuide = (ImageView) bindings[2];
        this.statusLayout = (LinearLayout) bindings[3];
        this.statusText = (TextView) bindings[4];
        this.onlineSwitch = (SwitchCompat) bindings[5];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * true shows the goddess as online, false as offline.
     */
    public void setAnchorState(boolean anchorState) {
        this.anchorState = anchorState;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    public boolean getAnchorState() {
        return anchorState;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x3L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        if ((flags & 0x2L) != 0) {
            statusText.setText(anchorState ? R.string.status_idle : R.string.status_offline);
        }
    }
}
