package com.galtavik.happy.module.messages.videohistory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.galtavik.happy.module.live.VideoHistoryManager;
import com.galtavik.happy.module.messages.VideoHistoryActivity;
import co.weldania.core.dao.VideoHistoryInfo;
import com.mecoo.chat.R;
import com.mecoo.start.AppTest;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Video-call history: a video chat the app stored at its end shows on the history screen's
 * video-chat page, below the All / Missed tabs and with no empty text over it. Right-to-left
 * tabs keep their own pages.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoHistoryFragmentTest extends AppTest {
    @Test
    public void endedVideoChatShowsInTheVideoHistory() throws Exception {
        logInAsVisitor();
        // What the video-chat screen stores when a call ends.
        VideoHistoryInfo info = new VideoHistoryInfo();
        info.setEntityID("anchor10004@localhost");
        info.setJId("anchor10004@localhost");
        info.setSource("video_chat");
        info.setVideoStartTime(System.currentTimeMillis() - 60000);
        info.setVideoEndTime(System.currentTimeMillis());
        VideoHistoryManager.getInstance().saveHistory(info);

        VideoHistoryActivity activity = Robolectric.buildActivity(VideoHistoryActivity.class).setup().get();
        runUntil(() -> shows(activity, "anchor10004@localhost"), 15000);
        assertTrue("the video-chat page lacks the call", shows(activity, "anchor10004@localhost"));
        View tabs = activity.findViewById(R.id.lw), list = activity.findViewById(R.id.ur);
        int[] tabsAt = new int[2], listAt = new int[2];
        tabs.getLocationInWindow(tabsAt);
        list.getLocationInWindow(listAt);
        assertTrue("the list covers the All / Missed tabs", listAt[1] >= tabsAt[1] + tabs.getHeight());
        List<TextView> texts = new ArrayList<>();
        collect(list, TextView.class, texts);
        for (TextView t : texts) assertFalse("the empty text shows over the call", t.isShown() && activity.getString(R.string.a09).contentEquals(t.getText()));
    }

    @Test
    public void rightToLeftTabsOpenTheirOwnPages() throws Exception {
        Locale locale = Locale.getDefault();
        Locale.setDefault(new Locale("ar"));
        try {
            logInAsVisitor();
            VideoHistoryActivity activity = Robolectric.buildActivity(VideoHistoryActivity.class).setup().get();
            ViewPager pager = find(activity.getWindow().getDecorView(), ViewPager.class);
            FragmentStatePagerAdapter adapter = (FragmentStatePagerAdapter) pager.getAdapter();
            for (int i = 0; i < adapter.getCount(); i++) {
                boolean missed = activity.getString(R.string.o5).contentEquals(adapter.getPageTitle(i));
                assertEquals("tab " + i, missed, adapter.getItem(i).getArguments().getBoolean("EXTRA_IS_MATCH"));
            }
        } finally {
            Locale.setDefault(locale);
        }
    }

    private static boolean shows(VideoHistoryActivity activity, String jid) {
        List<Fragment> all = new ArrayList<>(activity.getSupportFragmentManager().getFragments());
        for (int i = 0; i < all.size(); i++) {
            Fragment f = all.get(i);
            if (f.isAdded()) all.addAll(f.getChildFragmentManager().getFragments());
            if (f instanceof VideoHistoryFragment && !f.getArguments().getBoolean("EXTRA_IS_MATCH")) {
                for (VideoHistoryItem item : ((VideoHistoryFragment) f).displayedItems) {
                    if (jid.equals(item.videoHistoryInfo.getJId())) return true;
                }
            }
        }
        return false;
    }
}
