package com.galtavik.happy.module.chat.footer.gift.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;

import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.chat.message.panel.util.ListChunker;
import com.galtavik.happy.module.live.fragment.PropListFragment;
import com.galtavik.happy.ui.widgets.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat gift panel's pages: one page of gift grids per prop category, its active props in
 * pages of 8. A tap on a gift goes to itemClickListener. In video mode the gift starts playing
 * when given.
 */
public class GiftPagerAdapter extends FragmentStatePagerAdapter {
    private static final int PAGE_SIZE = 8;

    public final List<VCProto.PropCategory> categories = new ArrayList<>();
    public boolean videoMode;
    public ItemClickListener<VCProto.VPBProp> itemClickListener;
    private final Context context;

    public GiftPagerAdapter(Context context, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        List<VCProto.VPBProp> props = new ArrayList<>();
        VCProto.PropCategory category = categories.get(position);
        if (category != null && category.vpbProps != null) {
            for (VCProto.VPBProp prop : category.vpbProps) {
                if (prop.isActive) {
                    props.add(prop);
                }
            }
        }
        PropListFragment fragment = PropListFragment.newInstance(ListChunker.split(props, PAGE_SIZE), videoMode);
        fragment.propPager = itemClickListener;
        return fragment;
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    /** Pages are rebuilt when the categories change. */
    @Override
    public int getItemPosition(Object object) {
        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return String.valueOf(position + 1);
    }
}
