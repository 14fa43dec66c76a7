/*
 * Shows one ranking family, charm or top giver as chosen by the "rank_page" argument. It presents
 * a daily and a weekly list in a ViewPager under a two-button daily/weekly bar. initViews builds
 * the two list fragments, with rank type 2 at page 0 and type 3 at page 1. It also wires the bar
 * and the pager so that each follows the other. Every page change restyles the bar and refreshes
 * the newly visible list through refreshCurrentPage. selectPage lets RankTabsFragment jump to a
 * page from outside.
 */
package com.galtavik.happy.module.rank;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.mecoo.chat.R;
import com.galtavik.happy.base.BaseBindingFragment;
import com.galtavik.happy.databinding.RankPageBinding;
import com.galtavik.happy.utility.DisplayUtils;
import com.galtavik.happy.utility.UIHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class RankFragment extends BaseBindingFragment<RankPageBinding> implements View.OnClickListener {
    /**
     * 0 builds CharmingRankFragment pages and 1 builds RichRankFragment pages; any other value
     * leaves the pager with no pages.
     */
    private int pageType;
    private List<Fragment> fragments;

    public static RankFragment newInstance(int pageType) {
        RankFragment rankPage = new RankFragment();
        Bundle args = new Bundle();
        args.putInt("rank_page", pageType);
        rankPage.setArguments(args);
        return rankPage;
    }

    @Override
    public final int getContentLayoutId() {
        return R.layout.g_;
    }

    @Override
    public final void initContent() {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) binding.tabBar.getLayoutParams();
        // Puts the daily/weekly bar 48dp below the inset status bar height.
        layoutParams.topMargin = UIHelper.getInsetStatusBarHeight(getContext()) + DisplayUtils.dpToPx(48);
        binding.tabBar.setLayoutParams(layoutParams);
        pageType = getArguments().getInt("rank_page");
        fragments = new ArrayList();
        // Page 0 is always daily (rank type 2) and page 1 weekly (rank type 3); switchTab and
        // onPageSelected depend on this order.
        if (pageType == 0) {
            fragments.add(CharmingRankFragment.newInstance(2));
            fragments.add(CharmingRankFragment.newInstance(3));
        } else if (pageType == 1) {
            fragments.add(RichRankFragment.newInstance(2));
            fragments.add(RichRankFragment.newInstance(3));
        }
        // Titles follow the fragment order: the first string names page 0 and the second names
        // page 1.
        binding.viewPager.setAdapter(new TitledFragmentAdapter(getChildFragmentManager(), fragments, Arrays.asList(new String[]{getContext().getString(R.string.ik), getContext().getString(R.string.a0t)})));
        // A limit of 2 keeps both the daily and the weekly list alive while switching.
        binding.viewPager.setOffscreenPageLimit(2);
        binding.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public final void onPageSelected(int position) {
                // Runs for swipes and bar taps alike. Position 0 styles the daily button and any
                // other position the weekly one, then the new list is refreshed. A tap first calls
                // switchTab with smooth true, which moves the pager and comes back here with
                // smooth false.
                binding.viewPager.setCurrentItem(position, false);
                if (position == 0) {
                    switchTab(2, false);
                } else {
                    switchTab(3, false);
                }
                refreshCurrentPage();
            }
        });
        binding.dailyTab.setOnClickListener(this);
        binding.weeklyTab.setOnClickListener(this);
        // Only the selected state is set at start; neither button's typeface changes until the
        // first switchTab.
        binding.dailyTab.setSelected(true);
    }

    @Override
    public final void onClick(View view) {

        switch (view.getId()) {
            case R.id.a30:
                switchTab(2, true);
                break;
            case R.id.a5p:
                switchTab(3, true);
                break;
            default:
                break;
        }

    }

    // 日榜(2)、周榜(3)切换
    private void switchTab(int targetTabIndex, boolean smooth) {
        // Typeface style 1 is bold and 0 is normal, so the selected button is drawn bold. A target
        // other than 2 or 3 changes nothing.
        if (targetTabIndex == 2) {
            binding.dailyTab.setSelected(true);
            binding.weeklyTab.setSelected(false);
            binding.dailyTab.setTypeface(Typeface.defaultFromStyle(1));
            binding.weeklyTab.setTypeface(Typeface.defaultFromStyle(0));
            binding.viewPager.setCurrentItem(0, smooth);
        } else if (targetTabIndex == 3) {
            binding.dailyTab.setSelected(false);
            binding.weeklyTab.setSelected(true);
            binding.dailyTab.setTypeface(Typeface.defaultFromStyle(0));
            binding.weeklyTab.setTypeface(Typeface.defaultFromStyle(1));
            binding.viewPager.setCurrentItem(1, smooth);
        }
    }

    /**
     * The argument goes straight to the pager as an index, so 0 shows daily and 1 weekly; any
     * exception from the pager is printed and swallowed.
     */
    public final void selectPage(int rankType) {
        try {
            binding.viewPager.setCurrentItem(rankType, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void refreshCurrentPage() {
        if (binding == null) {
            return;
        }
        if (binding.viewPager == null) {
            return;
        }
        if (fragments == null) {
            return;
        }
        // Stops when the pager index is past the list, for example when pageType was neither 0 nor
        // 1 and the list is empty.
        if (binding.viewPager.getCurrentItem() >= fragments.size()) {
            return;
        }
        Fragment currentFragment = fragments.get(binding.viewPager.getCurrentItem());
        if (currentFragment == null) {
            return;
        }
        // Both list types provide scrollToTopAndRefresh; any other fragment in the list is left
        // alone.
        if (currentFragment instanceof CharmingRankFragment) {
            ((CharmingRankFragment) currentFragment).scrollToTopAndRefresh();
        } else if (currentFragment instanceof RichRankFragment) {
            ((RichRankFragment) currentFragment).scrollToTopAndRefresh();
        }
    }

    /**
     * Keeps the fragment and title lists passed in; for each position both lists must have an
     * entry, in the same order.
     */
    final class TitledFragmentAdapter extends FragmentStatePagerAdapter {
        private List<Fragment> fragments;
        private List<String> titles;

        public TitledFragmentAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
            super(fm);
            this.fragments = fragments;
            this.titles = titles;
        }

        @Override
        public final int getCount() {
            return fragments == null ? 0 : fragments.size();
        }

        @Override
        public final Fragment getItem(int position) {
            return this.fragments.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            this.fragments.set(position, fragment);
            return fragment;
        }

        @Override
        public final CharSequence getPageTitle(int position) {
            return this.titles.get(position);
        }

        @Override
        public final int getItemPosition(Object object) {
            // Returning -2 (POSITION_NONE) makes ViewPager drop and re-request every page when the
            // data set changes.
            return -2;
        }
    }
}
