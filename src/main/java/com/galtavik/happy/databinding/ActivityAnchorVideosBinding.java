/*
 * The star-video pager (MiAnchorVideosActivity, R.layout.a_): the video pager with its cover
 * and page indicator, the top bar (back button R.id.nh, profile button R.id.mw, both handled by
 * AnchorVideoPresenter), the chat bar at the bottom and the first-visit guide.
 */
package com.galtavik.happy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.galtavik.happy.ui.widgets.ChatBarView;
import com.galtavik.happy.ui.widgets.HollowLayout;
import com.galtavik.happy.ui.widgets.PageIndicatorView;
import com.galtavik.happy.ui.widgets.drawable.RoundedImageView;
import com.mecoo.chat.R;

public class ActivityAnchorVideosBinding extends ViewDataBinding {
    private static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.view_pager, 1);
        VIEW_IDS.put(R.id.video_cover_image, 2);
        VIEW_IDS.put(R.id.page_indicator, 3);
        VIEW_IDS.put(R.id.nh, 4);
        VIEW_IDS.put(R.id.avatar_image, 5);
        VIEW_IDS.put(R.id.name_text, 6);
        VIEW_IDS.put(R.id.id_text, 7);
        VIEW_IDS.put(R.id.mw, 8);
        VIEW_IDS.put(R.id.bottom_bar, 9);
        VIEW_IDS.put(R.id.loading_view, 10);
        VIEW_IDS.put(R.id.guide_layout, 11);
    }

    public final ViewPager viewPager;
    public final ImageView videoCoverImage;
    public final PageIndicatorView pageIndicator;
    public final ImageView backButton;
    public final RoundedImageView avatarImage;
    public final TextView nameText;
    public final TextView idText;
    public final TextView actionButton;
    public final ChatBarView bottomBar;
    public final ProgressBar loadingView;
    public final HollowLayout guideLayout;
    private long dirtyFlags = -1;

    public ActivityAnchorVideosBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, VIEW_IDS));
    }

    private ActivityAnchorVideosBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.viewPager = (ViewPager) bindings[1];
        this.videoCoverImage = (ImageView) bindings[2];
        this.pageIndicator = (PageIndicatorView) bindings[3];
        this.backButton = (ImageView) bindings[4];
        this.avatarImage = (RoundedImageView) bindings[5];
        this.nameText = (TextView) bindings[6];
        this.idText = (TextView) bindings[7];
        this.actionButton = (TextView) bindings[8];
        this.bottomBar = (ChatBarView) bindings[9];
        this.loadingView = (ProgressBar) bindings[10];
        this.guideLayout = (HollowLayout) bindings[11];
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
