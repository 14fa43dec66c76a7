package com.galtavik.happy.module.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import co.weldania.xmpp.XMPPManager;
import co.weldania.xmpp.webrtc.iq.BaseRtcInfo;
import co.weldania.xmpp.webrtc.xmpp.Call;
import com.galtavik.happy.databinding.MineBinding;
import com.galtavik.happy.module.home.HomeActivity;
import com.galtavik.happy.module.info.InfoManager;
import com.mecoo.chat.R;
import com.mecoo.start.AppTest;

import java.util.ArrayList;
import java.util.List;

import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * An anchor's Me tab and the screens it opens: price setting, following list, top fans, work report
 * (empty without calls; with a call, it lists it).
 */
@RunWith(RobolectricTestRunner.class)
public class AnchorMineTest extends AppTest {
    private static int logins;
    private HomeActivity home;
    private MineBinding mine;

    /** An anchor logs in with her account. */
    @Before
    public void anchorLogsIn() throws Exception {
        anchorLogsIn("anchor_mine_" + (logins++));
    }

    /** Opens Home and its Me tab. */
    private void meTab() throws Exception {
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        mine = meTabOf(home);
    }

    @Test
    public void meTabShowsIdCharmsAndPrice() throws Exception {
        meTab();
        String id = InfoManager.getCurrentJid().substring(0, InfoManager.getCurrentJid().indexOf('@'));
        assertEquals("ID:" + id, mine.includedUser.idView.getText().toString());
        assertEquals("0", mine.includedUser.charmsView.getText().toString());
        assertEquals(home.getString(R.string.a06, 60), mine.nameView.getText().toString());
    }

    @Test
    public void followingListShowsEmptyWhenTheServerFails() throws Exception {
        meTab();
        mine.includedUser.followingView.performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(MiFollowingActivity.class.getName(), next.getComponent().getClassName());
        XMPPManager.shared().getConnection().disconnect();
        Activity list = Robolectric.buildActivity(MiFollowingActivity.class, next).setup().get();
        runUntil(() -> shown(list).contains(home.getString(R.string.lg)), 10000);
        assertTrue(shown(list).toString(), shown(list).contains(home.getString(R.string.lg)));
        assertFalse("still loading", ((android.support.v4.widget.SwipeRefreshLayout) list.findViewById(R.id.recycler_view)).isRefreshing());
    }

    @Test
    public void followingListShowsWhomSheFollows() throws Exception {
        meTab();
        co.weldania.core.ChatSdk.getCoreApi().followSomeone("user10013@localhost").subscribe(() -> { }, e -> { });
        runUntil(() -> false, 1000);
        mine.includedUser.followingView.performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        Activity list = Robolectric.buildActivity(MiFollowingActivity.class, next).setup().get();
        List<?> rows = ((com.galtavik.happy.databinding.ActivityListBinding) DataBindingUtil.getBinding(
                ((ViewGroup) list.findViewById(android.R.id.content)).getChildAt(0))).recyclerView.getAdapter().items;
        runUntil(() -> !rows.isEmpty(), 10000);
        assertEquals(1, rows.size());
        assertEquals("user10013@localhost", ((com.galtavik.happy.model.VipUser) rows.get(0)).getUser().getEntityID());
        assertFalse(shown(list).contains(home.getString(R.string.lg)));
        assertFalse("still loading", ((android.support.v4.widget.SwipeRefreshLayout) list.findViewById(R.id.recycler_view)).isRefreshing());
    }

    @Test
    public void priceSettingSetsThePriceTheServerKeeps() throws Exception {
        meTab();
        assertTrue("the price row has no size", mine.frameContainer.isShown() && mine.frameContainer.getHeight() > 0);
        mine.frameContainer.performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(GoddessVideoChatPriceSettingActivity.class.getName(), next.getComponent().getClassName());
        Activity prices = Robolectric.buildActivity(GoddessVideoChatPriceSettingActivity.class, next).setup().get();
        String price100 = home.getString(R.string.a06, 100);
        runUntil(() -> shown(prices).contains(price100), 10000);
        List<TextView> rows = new ArrayList<>();
        collect(prices.getWindow().getDecorView(), TextView.class, rows);
        for (TextView row : rows) if (price100.contentEquals(row.getText())) ((View) row.getParent()).performClick();
        runUntil(() -> InfoManager.getInstance().getAccountInfo().goddessAccount.videoChatPrice == 100, 10000);
        assertEquals("the server's price", 100, InfoManager.getInstance().getAccountInfo().goddessAccount.videoChatPrice);
    }

    @Test
    public void topFansListOpensFromTheMeTab() throws Exception {
        meTab();
        mine.topFansView.performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(MiTopFansActivity.class.getName(), next.getComponent().getClassName());
        Activity fans = Robolectric.buildActivity(MiTopFansActivity.class, next).setup().get();
        runUntil(() -> shown(fans).contains(home.getString(R.string.ys)), 10000);
        assertTrue(shown(fans).toString(), shown(fans).contains(home.getString(R.string.ys)));
    }

    @Test
    public void workReportShowsEmptyWithoutReports() throws Exception {
        meTab();
        Activity report = workReport();
        com.galtavik.happy.databinding.ActivityWorkReportBinding b = DataBindingUtil.getBinding(
                ((ViewGroup) report.findViewById(android.R.id.content)).getChildAt(0));
        runUntil(() -> b.emptyView.getVisibility() == View.VISIBLE, 10000);
        assertEquals(View.VISIBLE, b.emptyView.getVisibility());
    }

    @Test
    public void workReportListsHerCalls() throws Exception {
        meTab();
        // A user calls her and hangs up before she answers.
        XMPPTCPConnection caller = connect("user10013");
        try {
            Call call = new Call("user10013@localhost", InfoManager.getCurrentJid(), Call.CallType.P2P, Call.CallStreams.VIDEO, "click_call", "normal");
            BaseRtcInfo request = new BaseRtcInfo(call, BaseRtcInfo.ACTION_P2PCALL);
            request.setType(IQ.Type.set);
            BaseRtcInfo answer = caller.createStanzaCollectorAndSend(request).nextResultOrThrow();
            BaseRtcInfo cancel = new BaseRtcInfo(call, BaseRtcInfo.ACTION_CALL_CANCEL);
            cancel.setType(IQ.Type.set);
            cancel.setSid(answer.getSid());
            caller.createStanzaCollectorAndSend(cancel).nextResultOrThrow();
        } finally {
            caller.disconnect();
        }
        Activity report = workReport();
        runUntil(() -> shown(report).contains("missed"), 10000);
        List<String> texts = shown(report);
        assertTrue(texts.toString(), texts.contains("Calls") && texts.contains("1"));
        assertTrue(texts.toString(), texts.contains("user10013") && texts.contains("missed"));
    }

    /** Her work report, opened from its item on the Me tab. */
    private Activity workReport() {
        List<com.galtavik.happy.ui.widgets.MineItemView> items = new ArrayList<>();
        collect(mine.getRoot(), com.galtavik.happy.ui.widgets.MineItemView.class, items);
        Intent next = null;
        for (View item : items) {
            if (!item.isShown()) continue;
            item.performClick();
            next = shadowOf(home).getNextStartedActivity();
            if (next != null && MiWorkReportActivity.class.getName().equals(next.getComponent().getClassName())) break;
        }
        assertEquals(MiWorkReportActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(MiWorkReportActivity.class, next).setup().get();
    }

    private static List<String> shown(Activity activity) {
        List<TextView> views = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), TextView.class, views);
        List<String> texts = new ArrayList<>();
        for (TextView v : views) if (v.isShown()) texts.add(v.getText().toString());
        return texts;
    }
}
