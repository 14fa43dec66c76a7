/*
 * A view pager holding two fragment pages, conversations then friends, with titles kept in a
 * parallel list at the same index. init builds both pages and the adapter. Until it has run, the
 * getters return null and setOnScrollListener does nothing.
 */
package com.galtavik.happy.module.messages;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.mecoo.chat.R;
import com.galtavik.happy.module.friends.FriendsFragment;
import com.galtavik.happy.module.messages.converstions.BaseConversationsFragment;
import com.galtavik.happy.module.messages.converstions.RewardSmsConversationsFragment;
import com.galtavik.happy.ui.widgets.rtlviewpager.RtlViewPager;

import java.util.ArrayList;
import java.util.List;

public class MessagesViewPager extends RtlViewPager {

    private List<String> mTitles = new ArrayList<>();
    private List<Fragment> mFragments = new ArrayList<>();
    private MessagesPagerAdapter mPagerAdapter;

    private BaseConversationsFragment mConversationsFragment;
    private RewardSmsConversationsFragment mRewardConversationsFragment;

    public MessagesViewPager(Context context) {
        super(context);
    }

    public MessagesViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public void setOnScrollListener(RecyclerView.OnScrollListener listener) {
        if (mConversationsFragment != null) {
            mConversationsFragment.scrollListener = listener;
        }
    }

    public RewardSmsConversationsFragment getRewardConversationsFragment() {
        return mRewardConversationsFragment;
    }

    public BaseConversationsFragment getConversationsFragment() {
        return mConversationsFragment;
    }

    /**
     * Each call appends another title and fragment pair. The host fragment's child manager owns
     * the pages, and an offscreen limit of 2 keeps both pages alive while switching.
     */
    public void init(Fragment fragment) {
        mTitles.add(getContext().getResources().getString(R.string.qy));
        mFragments.add(mConversationsFragment = BaseConversationsFragment.create());

        mTitles.add(getContext().getResources().getString(R.string.m2));
        mFragments.add(FriendsFragment.newInstance());

        mPagerAdapter = new MessagesPagerAdapter(fragment.getChildFragmentManager());
        setOffscreenPageLimit(2);
        setAdapter(mPagerAdapter);
    }

    public List<String> getTitles() {
        return mTitles;
    }

    final class MessagesPagerAdapter extends FragmentStatePagerAdapter {

        public MessagesPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments == null ? 0 : mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the adapter treat every page as changed on notifyDataSetChanged,
            // so pages are recreated rather than kept.
            return POSITION_NONE;
        }

    }
}
