/*
 * Shows a three-page discovery screen: a tab strip bound to a ViewPager whose pages are a
 * LanguageFragment for featured anchors, then RankFragment instances created with 0 and 1. In
 * right-to-left layouts both the title list and the page list are reversed. Every place that turns
 * a pager position into a logical page index therefore flips it as size - 1 - position. A page
 * change notifies an optional tab listener, sends a tracking event and reloads the visible page
 * through refresh(). A local broadcast registered in initContent and removed in onDestroy lets
 * other code ask the featured page to reload.
 */
package com.galtavik.happy.module.discovery;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.content.IntentFilter;
import android.widget.TextView;

import co.weldania.core.types.AnchorType;

import com.mecoo.chat.R;
import com.galtavik.happy.base.BaseBindingFragment;
import com.galtavik.happy.base.BaseLazyFragment;
import com.galtavik.happy.databinding.DiscoveryPageBinding;
import com.galtavik.happy.module.info.InfoManager;
import com.galtavik.happy.module.rank.RankFragment;
import com.galtavik.happy.module.track.EventTracker;
import com.galtavik.happy.ui.widgets.Refreshable;
import com.galtavik.happy.utility.DisplayUtils;
import com.galtavik.happy.utility.UIHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 发现页-主dir
 */
public final class DiscoveryFragment extends BaseBindingFragment<DiscoveryPageBinding>
        implements Refreshable {
    /**
     * Receives the logical page index (0 to 2, the same in either layout direction) on each page
     * change; while it is null, page changes skip tracking and refresh entirely.
     */
    public OnCurrentTabListener tabSelectListener;

    /**
     * Titles in pager order, reversed in RTL so they line up with the reversed fragments list that
     * the adapter reads at the same position.
     */
    private List<String> tabTitles;
    private List<Fragment> fragments;
    private RankFragment newRankFragment;
    /**
     * Package-visible and typed as BaseLazyFragment; the refresh broadcast calls onPageVisible on
     * it directly.
     */
    BaseLazyFragment featuredFragment;
    private RankFragment topRankFragment;

    @Override
    public int getContentLayoutId() {
        return R.layout.gf;
    }

    @Override
    public boolean isLazyLoad() {
        return false;
    }

    @Override
    public void initContent() {
        UIHelper.fixStatusBar(binding.tabLayout);
        // Arrays.asList gives a fixed-size list, which Collections.reverse can still reorder in
        // place because it only swaps elements.
        tabTitles = Arrays.asList(
                getString(R.string.iz),
                getString(R.string.uq),
                getString(R.string.ur));
        if (DisplayUtils.isRtl()) {
            Collections.reverse(tabTitles);
        }
        if (tabTitles != null && tabTitles.size() != 0) {
            for (String s : tabTitles) {
                binding.tabLayout.addTab(binding.tabLayout.newTab().setText(s));
            }
        }
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        // Posted to the view's queue so the indicator width is applied after the tab views exist
        // and have been laid out.
        binding.tabLayout.post(new Runnable() {
            @Override
            public void run() {
                UIHelper.setTabIndicatorWidth(binding.tabLayout, DisplayUtils.dp(30));
            }
        });
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Bolds the selected title and resets every other tab to normal, so after each
                // selection only one title is bold.
                int position = tab.getPosition();
                int tabCount = binding.tabLayout.getTabCount();
                for (int i = 0; i < tabCount; i++) {
                    TabLayout.Tab temp = binding.tabLayout.getTabAt(i);
                    if (temp != null) {
                        TextView textView = UIHelper.getTextViewFromTab(temp);
                        if (i == position) {
                            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        } else {
                            textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        }
                    }

                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        binding.setDiscoveryHandler(this);

        // Built in logical order (featured, top rank, new rank), which matches the switch cases 0,
        // 1 and 2 in refresh() once RTL positions are flipped back.
        fragments = new ArrayList<>();
        featuredFragment = LanguageFragment.newInstance(AnchorType.featured, "hot");
        topRankFragment = RankFragment.newInstance(0);
        newRankFragment = RankFragment.newInstance(1);
        fragments.add(featuredFragment);
        fragments.add(topRankFragment);
        fragments.add(newRankFragment);
        if (DisplayUtils.isRtl()) {
            Collections.reverse(fragments);
        }
        binding.viewPager.setAdapter(new TabPagerAdapter(getChildFragmentManager()));
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }


            @Override
            public void onPageSelected(final int position) {
                if (tabSelectListener == null) {
                    return;
                }
                // Converts the pager position to a logical index: with three pages in RTL, pager
                // position 0 is logical 2 and position 2 is logical 0.
                switch (DisplayUtils.isRtl() ? fragments.size() - 1 - position : position) {
                    case 0://hot
                        tabSelectListener.onCurrentSelectedTab(0);
                        EventTracker.trackDiscoverHotShow();
                        break;
                    case 1:
                        tabSelectListener.onCurrentSelectedTab(1);
                        EventTracker.trackDiscoverNewShow();
                        break;
                    case 2:
                        tabSelectListener.onCurrentSelectedTab(2);
                        EventTracker.trackDiscoverFollowedShow();
                        break;
                }
                // Reloads whichever page became visible; refresh() applies the same RTL mapping.
                refresh();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.mecoo.chat.ACTION_REFRESH_DISCOVERY");
        refreshReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Reacts only for users that InfoManager does not report as anchors; onPageVisible
                // on the featured LanguageFragment reloads its current language page and arms its
                // next-swipe reload.
                if (TextUtils.equals(intent.getAction(), "com.mecoo.chat.ACTION_REFRESH_DISCOVERY")) {
                    if (!InfoManager.isAnchorUser()) {
                        if (featuredFragment != null) {
                            featuredFragment.onPageVisible();
                        }
                    }
                }
            }
        };
        // Registered on the activity's LocalBroadcastManager, the same instance onDestroy
        // unregisters from; without an activity the receiver is never registered.
        if (getActivity() != null) {
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(refreshReceiver, intentFilter);
        }
        // Opens on logical page 0 in both directions: position 0 in LTR, the last position (2) in
        // RTL.
        binding.viewPager.setCurrentItem(DisplayUtils.isRtl() ? fragments.size() - 1 : 0);
        // A limit of 3 reaches every other page from any position, so none of the three pages is
        // torn down while swiping.
        binding.viewPager.setOffscreenPageLimit(3);
    }

    private BroadcastReceiver refreshReceiver;

    /**
     * Reloads only the page on screen: the featured page through refresh(), the rank pages through
     * refreshCurrentPage(). Does nothing before the binding and its pager exist.
     */
    @Override
    public void refresh() {
        //当前tab刷新
        if (binding == null || binding.viewPager == null) {
            return;
        }
        int item = binding.viewPager.getCurrentItem();
        // In RTL a pager item of 0 becomes 2, the new-rank page; any index outside 0 to 2 falls to
        // the default branch and is ignored.
        if (DisplayUtils.isRtl() && fragments != null) {
            item = fragments.size() - 1 - item;
        }
        switch (item) {
            case 0:
                if (featuredFragment != null) {
                    featuredFragment.refresh();
                }
                break;
            case 1:
                if (topRankFragment != null) {
                    topRankFragment.refreshCurrentPage();
                }
                break;
            case 2:
                if (newRankFragment != null) {
                    newRankFragment.refreshCurrentPage();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Unregisters the refresh receiver before the base teardown; any exception from unregistering
     * is swallowed so super.onDestroy() still runs.
     */
    @Override
    public void onDestroy() {
        try {
            if (getActivity() != null) {
                LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(refreshReceiver);
            }
        } catch (Exception e) {
        }
        super.onDestroy();
    }

    /**
     * Implemented by the parent, which is called with logical page indices 0 to 2 from
     * onPageSelected.
     */
    public interface OnCurrentTabListener {
        void onCurrentSelectedTab(int type);
    }

    /**
     * Serves pages from fragments and titles from tabTitles at the same position, so both lists
     * must keep the same length and order.
     */
    public final class TabPagerAdapter extends FragmentStatePagerAdapter {

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Reports zero pages until initContent has built the list.
            return fragments == null ? 0 : fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes each notifyDataSetChanged treat every page as removed and
            // rebuild it from the list.
            return PagerAdapter.POSITION_NONE;
        }
    }
}
