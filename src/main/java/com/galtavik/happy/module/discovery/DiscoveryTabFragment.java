/*
 * Builds a tab strip of language titles and a ViewPager with one GoddessListFragment per title,
 * and keeps the selected tab and the current page in step both ways. In right-to-left layouts the
 * fragment list is reversed and positions are mirrored with tabTitles.length - 1 - position. This
 * keeps tab positions and language indexes aligned while page indexes run backwards. A refresh
 * reaches the current page at once and is also passed on to the next page the user moves to, if
 * that page is next door.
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

import com.mecoo.chat.R;
import com.galtavik.happy.base.BaseLazyFragment;
import com.galtavik.happy.databinding.DiscoveryBinding;
import com.galtavik.happy.module.track.EventTracker;
import com.galtavik.happy.utility.DisplayUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DiscoveryTabFragment extends BaseLazyFragment<DiscoveryBinding> {
    /**
     * Language codes indexed by tab position; the title array from resources must have no more
     * than seven entries, or languages[i] goes out of bounds.
     */
    private static final String[] languages = new String[]{"all", "en", "ar", "tr", "hi", "fr", "es"};
    protected String source;
    /**
     * Page fragments in pager order, built in initContent; reversed in RTL, so index i is always
     * the page at pager position i.
     */
    private List<GoddessListFragment> fragments;
    private String[] tabTitles;
    private boolean reversed;
    /**
     * Set by refresh and used up by the next page selection.
     */
    private boolean pendingRefresh;

    /**
     * Passes the source to the fragment as an argument; initContent does nothing if the arguments
     * are missing.
     */
    public static DiscoveryTabFragment newInstance(String source) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("source", source);
        DiscoveryTabFragment fragment = new DiscoveryTabFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public final void initContent() {
        if (getArguments() == null) {
            return;
        }

        // The cast needs the tab layout's parent to be a LinearLayout; the top margin is 9 dp
        // converted to pixels.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.tabLayout.getLayoutParams();
        layoutParams.topMargin = DisplayUtils.dpToPx(9);
        binding.tabLayout.setLayoutParams(layoutParams);

        pendingRefresh = false;
        // In RTL layouts the tabs are mirrored, so tab and page positions are reversed.
        reversed = DisplayUtils.isRtl();
        source = getArguments().getString("source");
        fragments = new ArrayList<>();
        tabTitles = getResources().getStringArray(R.array.m);

        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                if (view != null) {
                    TextView textView = (TextView) view.findViewById(R.id.a0p);
                    if (textView != null) {
                        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        textView.setTextColor(getResources().getColor(R.color.bg));
                        textView.setText(tab.getText());
                    }
                }

                // Example with seven titles in RTL: tab 0 maps to page 6, and tab 6 maps to page
                // 0.
                int position = reversed ? tabTitles.length - 1 - tab.getPosition() : tab.getPosition();

                // The pager only moves when it is on another page, which stops the tab and page
                // listeners from setting each other off again.
                if (position != binding.viewPager.getCurrentItem()) {
                    binding.viewPager.setCurrentItem(position);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                if (view != null) {
                    TextView textView = (TextView) view.findViewById(R.id.a0p);
                    if (textView != null) {
                        textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        textView.setTextColor(getResources().getColor(R.color.af));
                        textView.setText(tab.getText());
                    }
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        for (int i = 0; i < tabTitles.length; i++) {
            final String title = tabTitles[i];
            TabLayout tabLayout = binding.tabLayout;
            TabLayout.Tab tab = binding.tabLayout.newTab();

            // Each tab uses a custom view whose TextView shows the title at 12 sp; the title is
            // also set on the tab so the selection listeners can copy it back.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.kn, null);
            TextView textView = (TextView) view.findViewById(R.id.a0p);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            textView.setTextColor(getResources().getColor(R.color.af));
            textView.setText(title);
            tab.setCustomView(view);

            tab.setText(title);
            tabLayout.addTab(tab);

            List<GoddessListFragment> fragmentList = fragments;
            String language = languages[i];
            String source = this.source;
            Bundle bundle = new Bundle();
            bundle.putSerializable("language", language);
            bundle.putSerializable("source", source);
            // Each page gets its language code and the shared source as arguments.
            GoddessListFragment fragment = new GoddessListFragment();
            fragment.setArguments(bundle);
            fragmentList.add(fragment);
        }

        if (reversed) {
            // Reversing after all tabs are added makes pager page 0 hold the last language,
            // matching the mirrored tab order.
            Collections.reverse(fragments);
        }

        binding.viewPager.setAdapter(new TabPagerAdapter(getChildFragmentManager()));
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Page index of the previous selection, starting at 0, used to spot moves of exactly
            // one page.
            int lastPosition = 0;
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Turns the page index back into a tab and language index, then selects that tab
                // only if it is not selected already.
                int position = reversed ? tabTitles.length - 1 - i : i;
                EventTracker.trackDiscoverLanguageListShow(source, languages[position]);
                TabLayout.Tab tab = binding.tabLayout.getTabAt(position);
                if (tab != null && !tab.isSelected()) {
                    tab.select();
                }

                // A pending refresh is applied to the page reached by moving to a neighbouring page.
                if (pendingRefresh) {
                    // The flag is cleared on any page change. Example: after a refresh on page 2,
                    // a swipe to page 3 refreshes page 3, but a jump to page 5 drops the pending
                    // refresh.
                    pendingRefresh = false;
                    if (Math.abs(i - lastPosition) == 1) {
                        refreshCurrentFragment();
                    }
                }

                lastPosition = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // In RTL the pager starts on its last page, which holds the first language, and tracking
        // is left to the page listener; otherwise the first language is tracked here.
        if (reversed) {
            binding.viewPager.setCurrentItem(tabTitles.length - 1);
        } else {
            EventTracker.trackDiscoverLanguageListShow(source, languages[0]);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }
    @Override
    public final int getContentLayoutId() {
        return R.layout.ft;
    }

    private void refreshCurrentFragment() {
        // Guards calls made before initContent; fragments matches the pager items index by index,
        // so the current item picks the visible page.
        if (binding != null && binding.viewPager != null && fragments != null) {
            int position = binding.viewPager.getCurrentItem();
            fragments.get(position).refresh();
        }
    }

    @Override
    public final void refresh() {
        refreshCurrentFragment();
        // Besides the current page, the next neighbouring page the user moves to is refreshed as
        // well.
        pendingRefresh = true;
    }

    @Override
    public final void onPageVisible() {
        // Each time this fragment becomes visible, its current page reloads.
        refreshCurrentFragment();
    }

    /**
     * Serves the prebuilt fragments in list order, so the page count equals the number of tab
     * titles.
     */
    public final class TabPagerAdapter extends FragmentStatePagerAdapter {
        public TabPagerAdapter(FragmentManager supportFragmentManager) {
            super(supportFragmentManager);
        }

        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}
