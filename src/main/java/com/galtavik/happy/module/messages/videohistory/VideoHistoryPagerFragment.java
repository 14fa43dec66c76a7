/*
 * Hosts the two history tabs in a view pager with tab titles. Each page is a VideoHistoryFragment
 * whose isMatch flag follows its tab, and under right-to-left layouts both the titles and the
 * flags flip order.
 */
package com.galtavik.happy.module.messages.videohistory;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.mecoo.chat.R;
import com.galtavik.happy.base.BaseBindingFragment;
import com.galtavik.happy.databinding.VideoHistoryPagerBinding;
import com.galtavik.happy.utility.DisplayUtils;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class VideoHistoryPagerFragment extends BaseBindingFragment<VideoHistoryPagerBinding> {

    public static VideoHistoryPagerFragment newInstance() {
        return new VideoHistoryPagerFragment();
    }

    @Override
    public void initContent() {
        // Links the tabs to the pager so that they take their titles from the adapter's
        // getPageTitle.
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        binding.viewPager.setAdapter(new HistoryPagerAdapter(getChildFragmentManager()));
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fv;
    }

    public final class HistoryPagerAdapter extends FragmentStatePagerAdapter {

        /**
         * Built with getString while the adapter is being constructed, so the adapter has to be
         * created while the fragment is attached; initContent does this.
         */
        private final List<String> titles =
                Arrays.asList(getString(R.string.o7), getString(R.string.o5));

        public HistoryPagerAdapter(FragmentManager fm) {
            super(fm);
            // Under RTL the title order flips, and the position-to-fragment mapping below with it.
            if (DisplayUtils.isRtl()) {
                Collections.reverse(this.titles);
            }
        }

        @Override
        public Fragment getItem(int position) {
            // Position 0 gets isMatch false and every other position true, or the other way round
            // under RTL.
            return VideoHistoryFragment.newInstance(DisplayUtils.isRtl() ? position == 0 : position != 0);
        }

        @Override
        public int getCount() {
            // Two titles give two pages, one per isMatch value.
            return titles.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }

}
