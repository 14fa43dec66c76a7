package com.galtavik.happy.module.rank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.support.v7.widget.RecyclerView;

import com.galtavik.happy.module.home.HomeActivity;
import com.mecoo.chat.R;
import com.mecoo.start.AppTest;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The charm ranking (RankFragment page type 0, which nothing in the app creates: here it is put
 * on Home as RankTabsFragment would): its daily list holds the backend's anchors, most charms first.
 */
@RunWith(RobolectricTestRunner.class)
public class RankFragmentTest extends AppTest {
    @Test
    public void charmRankingListsTheAnchors() throws Exception {
        HomeActivity home = visitorHome();
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, RankFragment.newInstance(0)).commitNow();
        List<RecyclerView> lists = new ArrayList<>();
        runUntil(() -> {
            lists.clear();
            collect(home.getWindow().getDecorView(), RecyclerView.class, lists);
            return lists.stream().anyMatch(l -> l.getAdapter() instanceof com.galtavik.happy.module.rank.charming.CharmingRankAdapter
                    && l.getAdapter().getItemCount() > 0);
        }, 15000);
        RecyclerView daily = lists.stream().filter(l -> l.getAdapter() instanceof com.galtavik.happy.module.rank.charming.CharmingRankAdapter
                && l.getAdapter().getItemCount() > 0).findFirst().orElse(null);
        assertNotNull("the charm ranking shows no anchors", daily);
        assertEquals("the backend's 12 anchors", 12, daily.getAdapter().getItemCount());
    }
}
