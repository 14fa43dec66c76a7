/*
 * A plain row that inflates layout R.layout.i3 once and passes a tip string to its binding on each
 * bind.
 */
package com.galtavik.happy.module.discovery.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.mecoo.chat.R;
import com.galtavik.happy.databinding.ItemTimeLineBinding;

public class TimeLineItemView extends FrameLayout {

    private ItemTimeLineBinding mBinding;

    public TimeLineItemView(Context context) {
        super(context);
        init();
    }

    public void init() {
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.i3, this, true);
    }

    /**
     * The tip is passed straight to the binding, and null is not checked.
     */
    public void bindData(String tip) {
        mBinding.setTip(tip);
    }
}
