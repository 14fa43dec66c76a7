package com.galtavik.happy.module.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import co.weldania.xmpp.XMPPManager;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.register.RegisterActivity;
import com.galtavik.happy.utility.InfoCacheStore;
import com.mecoo.start.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * After a visitor logs in, InfoManager is told it is ready and fetches main info from the server:
 * main info and the account info inside it are held for the logged-in user, and main info is
 * written to the info cache.
 */
@RunWith(RobolectricTestRunner.class)
public class InfoManagerTest extends AppTest {
    @Test
    public void loginFillsMainAndAccountInfoCache() throws Exception {
        Robolectric.buildActivity(RegisterActivity.class).setup();
        runUntil(() -> XMPPManager.shared().isConnectedAndAuthenticated(), 15000);
        InfoManager info = InfoManager.getInstance();
        runUntil(() -> info.getMainInfo() != null && info.getMainInfo().status == 1
                && info.getAccountInfo() != null, 15000);

        VCProto.MainInfoResponse main = info.getMainInfo();
        assertNotNull("no main info after login", main);
        assertEquals(1, main.status);
        assertNotNull("main info lacks the XMPP components", main.componentInfo);
        VCProto.AccountInfo account = info.getAccountInfo();
        assertNotNull("no account info after login", account);
        assertEquals(InfoManager.getCurrentJid(), account.jid);
        byte[] cached = InfoCacheStore.getInstance().get("main_info_cache");
        assertTrue("main info was not cached", cached != null && cached.length > 0);
        assertEquals(main.clientIp, VCProto.MainInfoResponse.parseFrom(cached).clientIp);
    }
}
