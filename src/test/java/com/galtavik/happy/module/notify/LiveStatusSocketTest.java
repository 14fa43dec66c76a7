package com.galtavik.happy.module.notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import co.weldania.core.types.AnchorStatus;
import co.weldania.xmpp.XMPPManager;
import com.galtavik.happy.module.home.HomeActivity;
import com.galtavik.happy.module.info.InfoManager;
import com.mecoo.start.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * An anchor logs in with an account and opens Home, which starts the anchor status socket; the
 * anchor goes online and the server's goddess wall shows that anchor as free to call.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveStatusSocketTest extends AppTest {
    @Test
    public void anchorGoingOnlineReachesServer() throws Exception {
        submitAccountLogin("anchor_t14");
        runUntil(() -> XMPPManager.shared().isConnectedAndAuthenticated() && InfoManager.isAnchorUser(), 15000);
        assertTrue("the anchor did not log in", InfoManager.isAnchorUser());
        String me = InfoManager.getCurrentJid();
        assertEquals(0, wallStatus(me));

        Robolectric.buildActivity(HomeActivity.class).setup();
        LiveStatusSocket.getInstance().updateStatus(AnchorStatus.online, 0, "");
        int[] status = new int[1];
        runUntil(() -> (status[0] = wallStatus(me)) == 1, 15000);
        assertEquals("the server does not see the anchor online", 1, status[0]);
    }
}
