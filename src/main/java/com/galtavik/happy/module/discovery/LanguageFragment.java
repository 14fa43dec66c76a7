/*
 * Shows one anchor list per language under a row of custom tabs and pages between them with a
 * ViewPager. initContent reads the anchor type and source from the arguments. It then builds one
 * child list fragment per title, using the language code at the same index. In right-to-left
 * layouts it reverses the page list but leaves the tabs in language order. Tab and page listeners
 * keep the two in step by flipping indices as length - 1 - position in RTL. onPageVisible and
 * refresh both reload the page on screen, and onPageVisible also arms a one-shot reload for the
 * next swipe.
 */
package com.galtavik.happy.module.discovery;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import co.weldania.core.types.AnchorType;

import com.mecoo.chat.R;
import com.galtavik.happy.base.BaseLazyFragment;
import com.galtavik.happy.databinding.TabPagerBinding;
import com.galtavik.happy.module.info.InfoManager;
import com.galtavik.happy.module.track.EventTracker;
import com.galtavik.happy.utility.DisplayUtils;
import com.galtavik.happy.utility.UIHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 发现主界面-语言（热门）
 * tab
 */
public final class LanguageFragment extends BaseLazyFragment<TabPagerBinding> {

    /**
     * Loaded from a string array resource; title i pairs with languageCodes[i], so the array must
     * not be longer than languageCodes.
     */
    private String[] tabTitles;
    /**
     * Child pages in pager order, which in RTL is the reverse of language order.
     */
    private List<AnchorListFragment> fragments;
    /**
     * Read once in initContent; both listeners use this snapshot rather than checking the layout
     * direction again.
     */
    private boolean rtlLayout;
    protected AnchorType anchorType;
    protected String source;

    /**
     * Indexed by logical language position; supplies both the fragment arguments and the tracking
     * events.
     */
    private static final String[] languageCodes = new String[]{"all", "en", "ar", "tr", "hi", "fr", "es"};

    @Override
    public int getContentLayoutId() {
        return R.layout.g6;
    }

    /**
     * Stores the anchor type and source in the arguments bundle; initContent reads them back and
     * returns early when the bundle is absent.
     */
    public static LanguageFragment newInstance(AnchorType anchorType, String source) {
        Bundle args = new Bundle();
        args.putSerializable("anchorType", anchorType);
        args.putSerializable("source", source);
        LanguageFragment fragment = new LanguageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initContent() {
        // Without arguments none of the fields below are set, so fragments stays null and
        // loadCurrentPage does nothing.
        if (getArguments() == null) {
            return;
        }
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.divider.getLayoutParams();
        // Divider height is the status bar inset plus 48 dp.
        layoutParams.height = UIHelper.getInsetStatusBarHeight(getContext()) + DisplayUtils.dp(48);
        binding.divider.setLayoutParams(layoutParams);

        LinearLayout.LayoutParams tabLayoutLayoutParams = (LinearLayout.LayoutParams) binding.tabLayout.getLayoutParams();
        tabLayoutLayoutParams.topMargin = DisplayUtils.dp(9);
        binding.tabLayout.setLayoutParams(tabLayoutLayoutParams);

        // Starts disarmed so the initial page selection made below cannot trigger a reload.
        pendingRefresh = false;
        rtlLayout = DisplayUtils.isRtl();
        anchorType = (AnchorType) getArguments().getSerializable("anchorType");
        source = getArguments().getString("source");
        fragments = new ArrayList<>();
        tabTitles = getResources().getStringArray(R.array.m);
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Restyles the custom view as selected and copies the title back into it from the
                // tab, whose text collectTab set.
                View view = tab.getCustomView();
                if (view != null) {
                    TextView textView = view.findViewById(R.id.a0p);
                    if (textView != null) {
                        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        textView.setTextColor(getResources().getColor(R.color.fo));
                        textView.setText(tab.getText());
                    }
                }
                // Tab i always holds language i. In RTL its page is reversed: with seven titles, tab
                // 1 maps to page 5.
                int childPosition = rtlLayout ? (tabTitles.length - 1 - tab.getPosition()) : tab.getPosition();
                // Skipping when the pager is already there breaks a loop with onPageSelected,
                // which in turn selects the matching tab only if it is not yet selected.
                if (childPosition != binding.viewPager.getCurrentItem()) {
                    binding.viewPager.setCurrentItem(childPosition);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Restores the normal weight and the unselected colour that collectTab first
                // applied.
                View view = tab.getCustomView();
                if (view != null) {
                    TextView textView = view.findViewById(R.id.a0p);
                    if (textView != null) {
                        textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        textView.setTextColor(getResources().getColor(R.color.he));
                        textView.setText(tab.getText());
                    }
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        for (int i = 0; i < tabTitles.length; i++) {
            String tab = tabTitles[i];

            TabLayout.Tab tabView = collectTab(tab);
            binding.tabLayout.addTab(tabView);
            AnchorListFragment fragment;
            // Anchor users viewing the featured type get HotAnchorFragment pages; all other cases
            // get plain AnchorListFragment pages with the same three arguments.
            if (InfoManager.isAnchorUser() && anchorType == AnchorType.featured) {
                Bundle args = new Bundle();
                args.putSerializable("anchorType", anchorType);
                args.putSerializable("language", languageCodes[i]);
                args.putSerializable("source", source);
                fragment = new HotAnchorFragment();
                fragment.setArguments(args);
            } else {
                Bundle args = new Bundle();
                args.putSerializable("anchorType", anchorType);
                args.putSerializable("language", languageCodes[i]);
                args.putSerializable("source", source);
                fragment = new AnchorListFragment();
                fragment.setArguments(args);
            }
            fragments.add(fragment);
        }
        // After reversal, pager position p holds language length - 1 - p; with seven titles, page
        // 0 holds the last language.
        if (rtlLayout) {
            Collections.reverse(fragments);
        }
        binding.viewPager.setAdapter(new LanguagePagerAdapter(getChildFragmentManager()));
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            int lastPosition = 0;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // With seven titles in RTL, pager position 6 gives real position 0, so tracking
                // uses the first code and tab 0 is selected.
                final int realPosition = rtlLayout ? (tabTitles.length - 1 - position) : position;
                //track
                EventTracker.trackDiscoverLanguageListShow(source, languageCodes[realPosition]);
                TabLayout.Tab tab = binding.tabLayout.getTabAt(realPosition);
                if (tab != null && !tab.isSelected()) {
                    tab.select();
                }

                // The flag set by onPageVisible is cleared on the first page change either way.
                // The page reloads only after a move to an adjacent page.
                if (pendingRefresh) {
                    pendingRefresh = false;
                    // Armed on page 2, a swipe to page 3 reloads page 3, while a tab tap that
                    // jumps to page 5 only disarms the flag.
                    if (Math.abs(position - lastPosition) == 1) {
                        loadCurrentPage();
                    }
                }
                lastPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // In RTL the pager moves from position 0 to the last page (the first language), which
        // fires onPageSelected and its tracking. In LTR the pager already rests on page 0, so no
        // change event fires and the first language is tracked here directly.
        if (rtlLayout) {
            binding.viewPager.setCurrentItem(tabTitles.length - 1);
        } else {
            //track
            EventTracker.trackDiscoverLanguageListShow(source, languageCodes[0]);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Returns the prebuilt pages by pager position; it supplies no titles because the tabs are
     * added by hand.
     */
    public final class LanguagePagerAdapter extends FragmentStatePagerAdapter {
        public LanguagePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    /**
     * Builds a tab with an inflated custom title view in 12 sp and the unselected colour. setText
     * on the tab as well stores the title that the tab listeners later copy back into the view.
     */
    private TabLayout.Tab collectTab(String tab) {
        TabLayout.Tab tabView = binding.tabLayout.newTab();
        View view = LayoutInflater.from(getContext()).inflate(R.layout.kn, null);
        TextView titleView = view.findViewById(R.id.a0p);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
        titleView.setTextColor(getResources().getColor(R.color.he));
        titleView.setText(tab);
        tabView.setCustomView(view);
        tabView.setText(tab);
        return tabView;
    }

    private boolean pendingRefresh;

    /**
     * The pager item indexes fragments directly, with no RTL flip, because the list is already in
     * pager order.
     */
    private void loadCurrentPage() {
        if (binding != null && binding.viewPager != null && fragments != null) {
            final int realPosition = binding.viewPager.getCurrentItem();
            fragments.get(realPosition).onPageVisible();
        }
    }

    /**
     * Loads now, then arms pendingRefresh so that the first page change afterwards may reload once
     * more.
     */
    @Override
    public void onPageVisible() {
        loadCurrentPage();
        pendingRefresh = true;
    }

    /**
     * Reloads the current page without touching pendingRefresh.
     */
    @Override
    public void refresh() {
        loadCurrentPage();
    }
}
