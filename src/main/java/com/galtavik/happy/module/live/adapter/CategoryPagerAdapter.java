/*
 * Pages prop categories, one PropListFragment per ChatRecordModel in the public categories list.
 * Each fragment gets a copy of its category's props and the current autoPlay flag, and the shared
 * propList click listener is handed to it. Page titles come from each category's categoryName.
 */
package com.galtavik.happy.module.live.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.chat.model.ChatRecordModel;
import com.galtavik.happy.module.live.fragment.PropListFragment;
import com.galtavik.happy.ui.widgets.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

public final class CategoryPagerAdapter extends FragmentStatePagerAdapter {
    public ItemClickListener<VCProto.VPBProp> propList;
    public boolean autoPlay = false;
    public List<ChatRecordModel> categories = new ArrayList<>();

    public CategoryPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public final int getCount() {
        return categories.size();
    }

    @Override
    public final Fragment getItem(int i) {
        // An index outside 0..size-1 makes no fragment and returns null, for example i = 3 with
        // three categories. autoPlay is read when the fragment is built, so a later change affects
        // only new fragments.
        PropListFragment propListFragment = i >= 0 && i < categories.size()
                ? PropListFragment.newInstance(new ArrayList<>(((ChatRecordModel)categories.get(i)).groups), autoPlay)
                : null;

        if (propListFragment != null) {
            propListFragment.propPager = propList;
        }

        return propListFragment;
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        // An out-of-range position or a null entry yields an empty title instead of an exception.
        return (position < 0 || position >= categories.size()) || (((ChatRecordModel)categories.get(position)) == null)
                ? ""
                : ((ChatRecordModel)categories.get(position)).category.categoryName;
    }
}
