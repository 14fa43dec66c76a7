/*
 * Shows groups of props in a paged view with a tab strip. newInstance packs the prop groups and a
 * flag into the arguments, and onCreateView reads them back into a PropPagerAdapter that reports
 * clicks through propPager.
 */
package com.galtavik.happy.module.live.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.mecoo.chat.R;
import com.galtavik.happy.MiApp;
import com.galtavik.happy.databinding.VideoWidgetsFragmentBinding;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.live.adapter.PropPagerAdapter;
import com.galtavik.happy.ui.widgets.ItemClickListener;
import com.galtavik.happy.utility.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public final class PropListFragment extends Fragment {

    private PropPagerAdapter pagerAdapter;
    private VideoWidgetsFragmentBinding binding;

    /**
     * The outer list goes to the adapter whole, and the flag is stored under the key "source".
     */
    public static PropListFragment newInstance(ArrayList<List<VCProto.VPBProp>> aLists, boolean aNeedInputStartGive) {
        PropListFragment fragment = new PropListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("extra_data", aLists);
        bundle.putBoolean("source", aNeedInputStartGive);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Must be assigned before the view is created. The adapter receives this reference in
     * onCreateView, so reassigning the field later does not reach it.
     */
    public ItemClickListener<VCProto.VPBProp> propPager;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the container argument is not used.
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.lc, null, false);
        Bundle arguments = getArguments();
        // The flag is true only when arguments exist and hold "source" set to true.
        pagerAdapter = new PropPagerAdapter(getActivity(), propPager,
                arguments != null && arguments.containsKey("source") && arguments.getBoolean("source", false));
        // Requires the arguments that newInstance sets.
        pagerAdapter.setItems((List<List<VCProto.VPBProp>>) getArguments().getSerializable("extra_data"));

        // Pager height is fixed at 212 dp, converted to pixels for the app's density.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dp2px(MiApp.getInstance(), 212));
        binding.viewPager.setLayoutParams(params);
        binding.viewPager.setAdapter(pagerAdapter);
        // The tab strip is bound after the adapter is set, then its data observer is notified so
        // the tabs follow the adapter's pages.
        binding.tabLayout.setViewPager(binding.viewPager);
        binding.viewPager.setCurrentItem(0);
        binding.tabLayout.getDataSetObserver().onChanged();
        return binding.rootLayout;
    }


}
