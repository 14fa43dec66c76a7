/*
 * Renders one MatchAnchor into a profile card: tag text, avatar, nickname, and either a price or a
 * free label. setVariable stores the anchor and sets bit 1, and invalidateAll sets bit 2.
 * executeBindings snapshots and clears these bits, then derives every value from the anchor's
 * nested AnchorInfo and VCard, allowing null at each level. It adds bits 4 and 16 or bits 8 and 32
 * to its local copy to record the price branch, and only bit 16 makes it build the numeric price
 * string.
 */
package com.galtavik.happy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.mecoo.chat.R;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.match.MatchAnchor;
import com.galtavik.happy.support.mvvm.bindingadapter.ImageBindingAdapter;
import com.galtavik.happy.support.mvvm.utility.ImageSize;
import com.galtavik.happy.ui.widgets.drawable.RoundedImageView;

public final class MatchAnchorLayoutBinding extends ProfileInfoBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Two views are found by id, in slots 6 and 7, which the constructor passes as badgeIcon
        // and verifiedIcon; the others are located by binding tag.
        sViewsWithIds.put(R.id.bp, 6);
        sViewsWithIds.put(R.id.bs, 7);
    }

    private final ConstraintLayout rootLayout;
    private long dirtyFlags = -1;

    public MatchAnchorLayoutBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 8, sIncludes, sViewsWithIds));
    }

    private MatchAnchorLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[3], (AppCompatImageView) bindings[6],
                (RoundedImageView) bindings[1], (TextView) bindings[2],
                (AppCompatImageView) bindings[7], (TextView) bindings[4], (TextView) bindings[5]);
        // Tags are cleared only on the views located by tag; the badge and verified icons came
        // from the id table.
        tagText.setTag(null);
        avatarImage.setTag(null);
        nickNameText.setTag(null);
        statusText.setTag(null);
        priceText.setTag(null);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2 means refresh everything, independent of whether a profile was set.
            dirtyFlags = 2;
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
        boolean consumed = true;
        // Only this id is accepted; any other returns false without touching state.
        if (48 == variableId) {
            this.profile = (MatchAnchor) data;
            synchronized (this) {
                // Bit 1 marks a new profile; the lock keeps it from racing with executeBindings'
                // snapshot.
                dirtyFlags |= 1L;
            }
            notifyPropertyChanged(48);
            super.requestRebind();
        } else {
            consumed = false;
        }
        return consumed;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed objects are registered (the field count is 0), so every field change is
        // reported unhandled.
        switch (localFieldId) {
            default:
                return false;
        }

    }

    @Override
    public final void executeBindings() {
        long dirty;
        // Reads and clears the bits together so a profile set during the pass stays pending.
        synchronized (this) {
            //获取标记位
            dirty = dirtyFlags;
            //置空标记位
            dirtyFlags = 0;

        }

        MatchAnchor profile = this.profile;
        // With a null profile every lookup keeps its default: status stays 0, so the card shows
        // the free label, hides priceText and clears the tag, nickname and avatar URL.
        VCProto.AnchorInfo info = null;
        VCProto.VCard vcard = null;
        String tag = null;

        String avatarUrl = null;
        String nickName = null;
        int status = 0;

        boolean free = false;
        String priceStr = null;
        String status_text = null;
        int priceVisibility = View.VISIBLE;


        if ((dirty & 3L) != 0) {
            if (profile != null) {
                info = profile.anchorInfo;
                tag = profile.anchorName;
            }
            if (info != null) {
                vcard = info.vcard;
                // The video chat price drives both the free decision and the displayed number.
                status = info.videoChatPrice;
            }
            if (vcard != null) {
                nickName = vcard.nickName;
                avatarUrl = vcard.avatarUrl;
            }
            free = status == 0;

            // Records the branch in the local snapshot only, bits 8 and 32 for free and 4 and 16
            // for priced; these bits never reach dirtyFlags.
            if ((dirty & 3L) != 0) {
                if (free) {
                    dirty |= 8L;
                    dirty |= 32L;
                } else {
                    dirty |= 4L;
                    dirty |= 16L;
                }
            }
            // 8 and 0 are View.GONE and View.VISIBLE, so the price view is hidden exactly when the
            // price is zero.
            priceVisibility = free ? 8 : 0;


        }

        // Bit 16 is set only on the priced branch, so the number is formatted only when it will be
        // shown; a price of 30 gives "30".
        if ((dirty & 16L) != 0) {
            priceStr = String.valueOf(status);
        }

        if ((dirty & 3L) != 0) {
            // A free anchor shows a string resource, and a priced one shows priceStr, which the
            // priced branch has already filled, for example "30".
            status_text = free ? statusText.getResources().getString(R.string.ll) : priceStr;
        }

        if ((dirty & 3L) != 0) {
            TextViewBindingAdapter.setText(tagText, tag);

            // Avatar size comes from a dimension resource, truncated to whole pixels; a drawable
            // resource is passed alongside the URL.
            int size = (int) avatarImage.getResources().getDimension(R.dimen.ec);
            ImageBindingAdapter.loadImage(
                    avatarImage, avatarUrl, getDrawableFromResource(avatarImage, R.drawable.k6),
                    null, ImageSize.createAtLeastSize(size),
                    null, null, null, null);

            TextViewBindingAdapter.setText(nickNameText, nickName);
            TextViewBindingAdapter.setText(statusText, status_text);
            // Visibility is applied in the same pass as the texts so the label and price view
            // always agree.
            priceText.setVisibility(priceVisibility);

        }

    }
}
