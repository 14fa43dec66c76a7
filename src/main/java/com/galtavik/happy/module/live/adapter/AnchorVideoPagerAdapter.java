/*
 * Supplies one VideoDetailFragment per entry of the public anchorVideos list. Each fragment gets
 * its video, the source string given to the constructor and the fixed tag "star_video". On every
 * data change, getItemPosition decides whether an existing page fragment is kept or replaced.
 */
package com.galtavik.happy.module.live.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import co.weldania.core.types.AnchorVideoInfo;
import com.galtavik.happy.module.live.fragment.VideoDetailFragment;

import java.util.ArrayList;
import java.util.List;

public final class AnchorVideoPagerAdapter extends FragmentStatePagerAdapter {
    public List<AnchorVideoInfo> anchorVideos = new ArrayList<>();
    private String videoSource;

    public AnchorVideoPagerAdapter(FragmentManager fm, String videoSource) {
        super(fm);
        this.videoSource = videoSource;
    }

    @Override
    public final int getCount() {
        return this.anchorVideos.size();
    }

    @Override
    public final int getItemPosition(Object object) {
        // Returns -1 (POSITION_UNCHANGED) to keep the page and -2 (POSITION_NONE) to have it
        // rebuilt. The cast assumes every page object is a VideoDetailFragment.
        VideoDetailFragment fragment = (VideoDetailFragment) object;
        // A fragment whose video is still playing keeps its page
        return !(fragment.binding != null && fragment.binding.videoView.isPlaying()) ? -2 : -1;
    }

    @Override
    public final Fragment getItem(int i) {
        return VideoDetailFragment.newInstance(this.anchorVideos.get(i), this.videoSource, "star_video");
    }

}
