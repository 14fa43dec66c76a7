package com.galtavik.happy.base.list;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import com.galtavik.happy.base.BaseBindingFragment;
import com.galtavik.happy.utility.UIHelper;
import com.mecoo.chat.R;

/**
 * A page showing one refreshable list.
 */
public abstract class BaseListFragment<B extends ViewDataBinding> extends BaseBindingFragment<B> {

    /**
     * Fetches the list again.
     */
    public abstract void loadRankData();

    /**
     * Scrolls the list to its top and fetches it again.
     */
    public abstract void scrollToTopAndRefresh();

    private View emptyView;

    /**
     * The view that shows the list's empty or error note in place of the rows.
     */
    public void setupEmpty(View emptyView) {
        this.emptyView = emptyView;
    }

    public void setEmptyVisible(boolean visible) {
        if (emptyView != null) {
            emptyView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void showEmptyMessage(String message) {
        if (emptyView instanceof TextView) {
            ((TextView) emptyView).setText(message);
        }
        setEmptyVisible(true);
    }

    /**
     * The note for a failed load.
     */
    public void showError() {
        showEmptyMessage(getString(R.string.list_load_failed));
    }

    /**
     * The root source the host activity was started with, for the screens this list opens.
     */
    public String getRootSource() {
        return UIHelper.getRoot(getContext());
    }
}
