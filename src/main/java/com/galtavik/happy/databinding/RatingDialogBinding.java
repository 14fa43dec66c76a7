/*
 * The rating screen (MiRatingActivity, R.layout.ke): five stars, the guide image and text, and the
 * close and submit buttons.
 */
package com.galtavik.happy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import com.mecoo.chat.R;

public class RatingDialogBinding extends ViewDataBinding {
    private static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.close_button, 1);
        VIEW_IDS.put(R.id.guide_text, 2);
        VIEW_IDS.put(R.id.guide_image, 3);
        VIEW_IDS.put(R.id.stars_layout, 4);
        VIEW_IDS.put(R.id.star1, 5);
        VIEW_IDS.put(R.id.star2, 6);
        VIEW_IDS.put(R.id.star3, 7);
        VIEW_IDS.put(R.id.star4, 8);
        VIEW_IDS.put(R.id.star5, 9);
        VIEW_IDS.put(R.id.submit_button, 10);
    }

    public final View closeButton;
    public final View guideText;
    public final ImageView guideImage;
    public final LinearLayout starsLayout;
    public final ImageView star1;
    public final ImageView star2;
    public final ImageView star3;
    public final ImageView star4;
    public final ImageView star5;
    public final View submitButton;
    private long dirtyFlags = -1;

    public RatingDialogBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, VIEW_IDS));
    }

    private RatingDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.closeButton = (View) bindings[1];
        this.guideText = (View) bindings[2];
        this.guideImage = (ImageView) bindings[3];
        this.starsLayout = (LinearLayout) bindings[4];
        this.star1 = (ImageView) bindings[5];
        this.star2 = (ImageView) bindings[6];
        this.star3 = (ImageView) bindings[7];
        this.star4 = (ImageView) bindings[8];
        this.star5 = (ImageView) bindings[9];
        this.submitButton = (View) bindings[10];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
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
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
