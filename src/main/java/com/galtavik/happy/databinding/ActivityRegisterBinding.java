/*
 * The sign-up screen (RegisterActivity, R.layout.b9). Variables: gender (0 male, 1 female,
 * read back by getGender), the avatar url, canSubmit (enables the submit button) and the
 * handler, whose selectHead, editAvatar, selectGender and register the views call.
 */
package com.galtavik.happy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import com.galtavik.happy.module.register.RegisterActivity;
import com.galtavik.happy.ui.widgets.drawable.RoundedImageView;
import com.galtavik.happy.utility.ImageLoader;
import com.mecoo.chat.R;

public class ActivityRegisterBinding extends ViewDataBinding {
    private static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.avatar_image, 1);
        VIEW_IDS.put(R.id.edit_avatar_button, 2);
        VIEW_IDS.put(R.id.name_edit, 3);
        VIEW_IDS.put(R.id.male_button, 4);
        VIEW_IDS.put(R.id.female_button, 5);
        VIEW_IDS.put(R.id.submit_button, 6);
    }

    private final RoundedImageView avatarImage;
    private final ImageView editAvatarButton;
    public final EditText nameEdit;
    private final TextView maleButton;
    private final TextView femaleButton;
    private final TextView submitButton;
    private int gender;
    private RegisterActivity handler;
    private String avatar;
    private boolean canSubmit;
    private long dirtyFlags = -1;

    public ActivityRegisterBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, VIEW_IDS));
    }

    private ActivityRegisterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.avatarImage = (RoundedImageView) bindings[1];
        this.editAvatarButton = (ImageView) bindings[2];
        this.nameEdit = (EditText) bindings[3];
        this.maleButton = (TextView) bindings[4];
        this.femaleButton = (TextView) bindings[5];
        this.submitButton = (TextView) bindings[6];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setGender(int gender) {
        this.gender = gender;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    public int getGender() {
        return gender;
    }

    public void setHandler(RegisterActivity handler) {
        this.handler = handler;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    public void setCanSubmit(boolean canSubmit) {
        this.canSubmit = canSubmit;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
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
        long dirty;
        synchronized (this) {
            dirty = dirtyFlags;
            dirtyFlags = 0;
        }
        if (dirty != 0) {
            final RegisterActivity h = handler;
            ImageLoader.loadImage(avatarImage, avatar);
            maleButton.setSelected(gender == 0);
            femaleButton.setSelected(gender == 1);
            submitButton.setEnabled(canSubmit);
            avatarImage.setOnClickListener(h == null ? null : v -> h.selectHead(v));
            editAvatarButton.setOnClickListener(h == null ? null : v -> h.editAvatar(v));
            maleButton.setOnClickListener(h == null ? null : v -> h.selectGender(v, 0));
            femaleButton.setOnClickListener(h == null ? null : v -> h.selectGender(v, 1));
            submitButton.setOnClickListener(h == null ? null : v -> h.register(v));
        }
    }
}
