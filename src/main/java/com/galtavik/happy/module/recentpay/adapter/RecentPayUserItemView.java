/*
 * Builds one list row for a user card and opens that user's detail screen when the info area is
 * tapped. The constructor stores a source tag and inflates the row layout into this view. bindData
 * fills the row and its click target from a card, while setTimeString fills the time text
 * separately, so callers bind the card first and then set the time.
 */
package com.galtavik.happy.module.recentpay.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.mecoo.chat.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galtavik.happy.databinding.ItemRecentPayUserBinding;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.mine.MiUserDetailActivity;
import com.galtavik.happy.module.mine.edit.CountryFlagHelper;
import com.galtavik.happy.module.mine.edit.CountryNameHelper;
import com.galtavik.happy.support.mvvm.utility.DisplayHelper;

public class RecentPayUserItemView extends FrameLayout {

    protected ItemRecentPayUserBinding mDataBinding;
    private String source;

    public RecentPayUserItemView(Context context, String fromWhere) {
        super(context);

        source = fromWhere;
        init();
    }

    private void init() {
        // The row height comes from DisplayHelper rather than from the inflated layout.
        setLayoutParams(new SmartRefreshLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayHelper.getInstance().getItemHeight()));

        LayoutInflater inflater = LayoutInflater.from(getContext());
        // attachToRoot is true, so the inflated layout becomes a child of this FrameLayout.
        mDataBinding = DataBindingUtil.inflate(inflater, R.layout.hv, this, true);
    }

    public void bindData(final VCProto.UserVCard card) {

        mDataBinding.setUserCard(card);
        mDataBinding.vipIcon.setVisibility(card.isVip ? VISIBLE : GONE);
        mDataBinding.nameText.setTextColor(getContext().getResources().getColor(card.isVip ? R.color.ib : R.color.em));

        final String countryCode = card.countryCode;
        mDataBinding.countryText.setText(CountryNameHelper.getCountryName(countryCode));
        mDataBinding.countryFlag.setImageResource(CountryFlagHelper.getFlagResId(countryCode));

        // A new listener is set on each bind, so a recycled row opens the user of the card it now
        // shows, passing the source tag given at construction.
        this.mDataBinding.userInfoLayout.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MiUserDetailActivity.start(getContext(), card.jid, source, null);
                    }
                }
        );

    }

    public void setTimeString(String timeString) {
        this.mDataBinding.timeText.setText(timeString);
    }
}
