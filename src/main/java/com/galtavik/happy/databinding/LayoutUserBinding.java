/*
 * The user header included by the mine screen (MineBindingImpl, R.layout.iv).
 */
package com.galtavik.happy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.galtavik.happy.model.UserProfile;
import com.galtavik.happy.module.mine.presenter.MinePresenter;
import com.mecoo.chat.R;

public class LayoutUserBinding extends UserInfoBinding {
    private static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.avatar_background_view, 1);
        VIEW_IDS.put(R.id.avatar_view, 2);
        VIEW_IDS.put(R.id.guest_view, 3);
        VIEW_IDS.put(R.id.id_view, 4);
        VIEW_IDS.put(R.id.age_view, 5);
        VIEW_IDS.put(R.id.charms_view, 6);
        VIEW_IDS.put(R.id.tycoon_view, 7);
        VIEW_IDS.put(R.id.following_view, 8);
        VIEW_IDS.put(R.id.follower_view, 9);
        VIEW_IDS.put(R.id.name_text, 10);
    }

    private final TextView nameText;
    private long dirtyFlags = -1;

    public LayoutUserBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, VIEW_IDS));
    }

    private LayoutUserBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (ImageView) bindings[2]
                , (View) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
                , (TextView) bindings[6]
                , (TextView) bindings[7]
                , (TextView) bindings[8]
                , (TextView) bindings[9]);
        this.nameText = (TextView) bindings[10];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setPresenter(MinePresenter presenter) {
        this.presenter = presenter;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public void setUserProfile(UserProfile userProfile) {
        this.userProfile = userProfile;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x7L;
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
        // The callers use the setters; no variable id is known for this layout.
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
        // The header's taps go to the presenter: the avatar opens the profile, the id the
        // information page, and the two counts the following and follower lists.
        if ((flags & 0x5L) != 0) {
            final MinePresenter current = presenter;
            avatarView.setOnClickListener(current == null ? null : new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    current.onProfileClick(view);
                }
            });
            idView.setOnClickListener(current == null ? null : new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    current.onInformationClick(view);
                }
            });
            followingView.setOnClickListener(current == null ? null : new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    current.onFollowingClick(view);
                }
            });
            followerView.setOnClickListener(current == null ? null : new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    current.onFollowerClick(view);
                }
            });
        }
        // The nickname comes from the profile the fragment sets.
        if ((flags & 0x6L) != 0) {
            nameText.setText(userProfile == null ? null : userProfile.getName());
        }
    }
}
