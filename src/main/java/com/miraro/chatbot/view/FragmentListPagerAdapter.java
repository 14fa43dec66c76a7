/*
 * Feeds a ViewPager from a fixed list of fragments and a parallel list of titles, both indexed by
 * page position, so titles needs an entry for every fragment. When a page becomes primary, its
 * fragment is reported to the host as the selected back-press handler. The live chat fragment's
 * buttons are then switched: the conversation button shows while the chat fragment itself is
 * primary, and the FAQ list button shows otherwise.
 */
package com.miraro.chatbot.view;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.miraro.chatbot.ChatMainFragment;
import com.miraro.chatbot.utils.Logger;

import java.util.List;

public final class FragmentListPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;
    private List<String> titles;

    public FragmentListPagerAdapter(android.support.v4.app.FragmentManager fm, List<Fragment> fragments, List<String> title) {
        super(fm);
        this.fragments = fragments;
        this.titles = title;
    }

    @Override
    public Fragment getItem(int index) {
        return fragments.get(index);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // Every page object must be a BackHandledFragment or this cast throws ClassCastException;
        // host stays null until that fragment's onCreate has run.
        BackHandledFragment fragment = (BackHandledFragment) object;

        if (fragment != null && fragment.host != null) {
            fragment.host.setSelectedFragment(fragment);
            Logger.getInstance();
            Logger.debug(" ChatMainFragment setPrimaryItem position"+position);
        }
        if (!(object instanceof ChatMainFragment)) {
            if(ActivityTracker.getChatFragment()!=null){
                ActivityTracker.getChatFragment().setConversationButtonVisible(false);
                ActivityTracker.getChatFragment().setFaqListButtonVisible(true);
            }
        } else {
            if ( ActivityTracker.getChatFragment()!=null){
                ActivityTracker.getChatFragment().setConversationButtonVisible(true);
                ActivityTracker.getChatFragment().setFaqListButtonVisible(false);
            }
        }
        super.setPrimaryItem(container, position, object);
    }
}
