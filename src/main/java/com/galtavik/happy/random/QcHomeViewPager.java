/*
 * Hosts the home screen's three fragment pages (messages, random chat and mine), which init builds
 * and a state adapter serves, and ignores swipes unless setCanScroll(true) is called. It remembers
 * the messages page's current tab through the OnMessageTabChangeListener callback and forwards
 * badge counts to a registered MessageIconListener.
 */
package com.galtavik.happy.random;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.galtavik.happy.module.messages.MessagesFragment;
import com.galtavik.happy.module.mine.MineFragment;
import com.galtavik.happy.ui.widgets.rtlviewpager.RtlViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页面ViewPager
 */
public class QcHomeViewPager extends RtlViewPager implements MessagesFragment.OnMessageTabChangeListener {

    /**
     * These page positions match the order in which init adds the fragments.
     */
    public static final int INDEX_MESSAGE = 0;
    public static final int INDEX_VIDEO_CHAT = 1;
    public static final int INDEX_MINE = 2;

    private List<Fragment> mFragments;
    private MessagesFragment mMessagesFragment;
    private RandomChatFragment mQcHomeFragment;
    private MineFragment mMineAnchorFragment;

    /**
     * This is false by default, so user swipes are ignored until setCanScroll(true) is called.
     */
    private boolean isCanScroll = false;

    // MessagesFragment 的 TAB状态
    private int mMessageCurrentTabIndex = 0;


    public void setUpdateMessageIconListener(MessageIconListener messageIconListener) {
        mMessageIconListener = messageIconListener;
    }

    private MessageIconListener mMessageIconListener;

    public QcHomeViewPager(Context context) {
        super(context);
    }

    public QcHomeViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * Needs init to have run first, because mFragments is null until then.
     */
    public Fragment getCurrentFragment() {
        return mFragments.get(getCurrentItem());
    }


    public void init() {
        mFragments = new ArrayList<>();
        mMessagesFragment = MessagesFragment.newInstance();
        mFragments.add(mMessagesFragment);
        mQcHomeFragment = RandomChatFragment.newInstance();
        mFragments.add(mQcHomeFragment);
        mMineAnchorFragment = MineFragment.newInstance2();
        mFragments.add(mMineAnchorFragment);
        // An offscreen limit equal to the page count (3) keeps every page alive, so swiping does
        // not recreate neighbouring pages.
        setOffscreenPageLimit(mFragments.size());

        Context context = getContext();
        // The adapter is attached only when the view sits in a MiQcHomeActivity, whose support
        // FragmentManager owns the pages; in any other context the pager has no adapter.
        if (context != null && context instanceof MiQcHomeActivity) {
            MiQcHomeActivity qcHomeActivity = (MiQcHomeActivity) context;
            FragmentAdapter fragmentAdapter = new FragmentAdapter(
                    qcHomeActivity.getSupportFragmentManager());
            setAdapter(fragmentAdapter);
        }

    }

    public void selectPage(int index) {
        // Jumps straight to the page with no scroll animation.
        setCurrentItem(index, false);
    }


    public void updateBadge(int sexSelect, int count) {
        // Requires setUpdateMessageIconListener to have been called, because the listener is used
        // without a null check.
        mMessageIconListener.onBadgeUpdated(sexSelect, count);
    }

    public int getMessageCurrentTabIndex() {
        return mMessageCurrentTabIndex;
    }

    @Override
    public void onMessageTabChange(int tabIndex) {
        mMessageCurrentTabIndex = tabIndex;
    }


    final class FragmentAdapter extends FragmentStatePagerAdapter {

        public FragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public final Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public final int getItemPosition(Object object) {
            // Reporting every item as POSITION_NONE makes notifyDataSetChanged drop and re-add all
            // pages instead of keeping the existing ones.
            return POSITION_NONE;
        }

        @Override
        public final int getCount() {
            // Reports zero pages until init fills the list.
            if (mFragments == null) {
                return 0;
            }
            return mFragments.size();
        }
    }

    public interface MessageIconListener {
        void onBadgeUpdated(int sexSelect, int count);
    }

    public void setCurrentItem(int item, int smoothScroll) {

    }

    public void setCanScroll(boolean isCanScroll) {
        this.isCanScroll = isCanScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Both touch handlers return false while scrolling is off, so the pager neither intercepts
        // nor consumes gestures, and its children still receive them.
        return isCanScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return isCanScroll && super.onTouchEvent(ev);
    }

}
