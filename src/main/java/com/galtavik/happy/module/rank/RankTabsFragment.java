/*
 * Hosts the two top-level ranking tabs, charm (RankFragment page type 0) and top giver (page type
 * 1), in a ViewPager tied to a tab layout. initViews creates both pages once and then sets
 * initialized, which selectTab checks before touching the pager or the pages. When a tab is
 * selected, the index goes to the optional listener and a show event is tracked. The newly shown
 * page is then refreshed through refreshCurrentPage, which passes the call to that RankFragment
 * and on to its visible list.
 */
package com.galtavik.happy.module.rank;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.mecoo.chat.R;
import com.galtavik.happy.base.BaseBindingFragment;
import com.galtavik.happy.databinding.RankTabsBinding;
import com.galtavik.happy.module.track.EventTracker;
import com.galtavik.happy.utility.DisplayUtils;
import com.galtavik.happy.utility.UIHelper;

import java.util.ArrayList;
import java.util.List;

public final class RankTabsFragment extends BaseBindingFragment<RankTabsBinding> {
    /**
     * Optional; while null, a page change skips the callback, the tracking event and the refresh.
     */
    public RankTabSelectListener listener;
    /**
     * Becomes true only after initViews has built the pages and pager; until then selectTab does
     * nothing.
     */
    private boolean initialized = false;
    private RankFragment charmPage;
    private RankFragment richPage;
    /**
     * Index 0 holds the charm page and index 1 the rich page; the adapter reads its count and
     * pages from this list.
     */
    private List<Fragment> fragments;

    @Override
    public final int getContentLayoutId() {
        return R.layout.g8;
    }

    @Override
    public final void initContent() {
        UIHelper.fixStatusBar(binding.tabLayout);
        fragments = new ArrayList();
        charmPage = RankFragment.newInstance(0);
        richPage = RankFragment.newInstance(1);
        fragments.add(charmPage);
        fragments.add(richPage);
        binding.viewPager.setAdapter(new RankTabsAdapter(getChildFragmentManager()));
        // A limit of 2 keeps both pages alive while the user switches tabs.
        binding.viewPager.setOffscreenPageLimit(2);
        binding.viewPager.setCurrentItem(0, false);
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public final void onPageScrolled(int position, float f, int i2) {
            }

            @Override
            public final void onPageSelected(int position) {
                // This return comes before refreshCurrentPage, so without a listener a tab switch
                // does not reload the page.
                if (listener == null) {
                    return;
                }
                switch (position) {
                    case 0:
                        listener.onRankCurrentSelectIndex(0);
                        EventTracker.trackRankingCharmingShow();
                        break;
                    case 1:
                        listener.onRankCurrentSelectIndex(1);
                        EventTracker.trackRankingTopGiverShow();
                        break;
                    default:
                        break;
                }
                refreshCurrentPage();
            }

            @Override
            public final void onPageScrollStateChanged(int state) {
            }
        });
        initialized = true;
        UIHelper.setTabIndicatorWidth(binding.tabLayout, DisplayUtils.dpToPx(20));
    }

    @Override
    public final void refreshCurrentPage() {
        // Item 0 forwards to the charm page and item 1 to the rich page. The chosen RankFragment
        // then refreshes its own visible daily or weekly list.
        if (binding != null && binding.viewPager != null) {
            switch (binding.viewPager.getCurrentItem()) {
                case 0:
                    if (charmPage != null) {
                        charmPage.refreshCurrentPage();
                        return;
                    }
                    return;
                case 1:
                    if (richPage != null) {
                        richPage.refreshCurrentPage();
                        return;
                    }
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * tabIndex picks the top tab (0 charm, 1 rich) and pageIndex picks daily (0) or weekly (1)
     * inside it, so selectTab(1, 1) shows the weekly top-giver list. Any other tabIndex still
     * moves the pager, but selects the charm page's daily list.
     */
    public final void selectTab(int tabIndex, int pageIndex) {
        if (initialized) {
            binding.viewPager.setCurrentItem(tabIndex, false);
            switch (tabIndex) {
                case 0:
                    charmPage.selectPage(pageIndex);
                    return;
                case 1:
                    richPage.selectPage(pageIndex);
                    return;
                default:
                    charmPage.selectPage(0);
                    return;
            }
        }
    }

    /**
     * Serves pages from the fragments list, with fixed titles for positions 0 and 1 and an empty
     * title for any other position.
     */
    final class RankTabsAdapter extends FragmentStatePagerAdapter {
        public RankTabsAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public final int getCount() {
            // Reports 0 pages while fragments has not been built.
            return fragments == null ? 0 : fragments.size();
        }

        @Override
        public final Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            fragments.set(position, fragment);
            if (position == 0) {
                charmPage = (RankFragment) fragment;
            } else if (position == 1) {
                richPage = (RankFragment) fragment;
            }
            return fragment;
        }

        @Override
        public final CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return getString(R.string.uq);
                case 1:
                    return getString(R.string.ur);
                default:
                    return "";
            }
        }

        @Override
        public final int getItemPosition(Object object) {
            // -2 is PagerAdapter.POSITION_NONE, so ViewPager treats every page as moved and asks
            // for it again when the data set changes.
            return -2;
        }
    }

    /**
     * Receives the top tab index, 0 or 1, after a tab becomes selected.
     */
    public interface RankTabSelectListener {
        void onRankCurrentSelectIndex(int i);
    }
}
