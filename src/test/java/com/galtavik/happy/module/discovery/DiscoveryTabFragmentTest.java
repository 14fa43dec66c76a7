package com.galtavik.happy.module.discovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galtavik.happy.module.discovery.adapter.GoddessItemView;
import com.galtavik.happy.module.home.HomeActivity;
import com.galtavik.happy.ui.widgets.onerecycler.OneRecyclerView;
import com.mecoo.chat.R;
import com.mecoo.start.AppTest;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Home's Discover tab: the goddess wall's first page lists the backend's anchors. */
@RunWith(RobolectricTestRunner.class)
public class DiscoveryTabFragmentTest extends AppTest {
    @Test
    public void goddessWallListsTheAnchors() throws Exception {
        HomeActivity home = visitorHome();
        home.findViewById(R.id.ss).performClick();
        List<RecyclerView> lists = new ArrayList<>();
        runUntil(() -> {
            lists.clear();
            collect(home.getWindow().getDecorView(), RecyclerView.class, lists);
            return lists.stream().anyMatch(DiscoveryTabFragmentTest::isFilledWall);
        }, 15000);
        RecyclerView wall = lists.stream().filter(DiscoveryTabFragmentTest::isFilledWall).findFirst().orElse(null);
        assertNotNull("the goddess wall shows no anchors", wall);
        assertEquals("the backend's 12 anchors", 12, wall.getAdapter().getItemCount());
        wall.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        wall.layout(0, 0, 720, 1280);
        List<GoddessItemView> cells = new ArrayList<>();
        collect(wall, GoddessItemView.class, cells);
        assertTrue("no anchor cell is laid out", !cells.isEmpty());
    }

    /** A shown list of a OneRecyclerView page (the wall; the chat's sticker lists are not one) with rows. */
    private static boolean isFilledWall(RecyclerView list) {
        return list.isShown() && list.getParent().getParent() instanceof OneRecyclerView && list.getAdapter() != null
                && list.getAdapter().getItemCount() > 0;
    }
}
