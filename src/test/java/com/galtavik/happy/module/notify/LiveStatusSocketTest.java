package com.galtavik.happy.module.notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.databinding.DataBindingUtil;
import android.os.Looper;
import android.support.v4.app.DialogFragment;

import co.weldania.core.types.AnchorStatus;
import co.weldania.xmpp.XMPPManager;
import com.galtavik.happy.databinding.EditInputBinding;
import com.galtavik.happy.module.api.ApiProvider;
import com.galtavik.happy.module.api.RequestParams;
import com.galtavik.happy.module.api.protocol.nano.VeegoProto;
import com.galtavik.happy.module.home.HomeActivity;
import com.galtavik.happy.module.info.InfoManager;
import com.galtavik.happy.module.login.MiLoginActivity;
import com.mecoo.chat.R;
import com.mecoo.standin.api.ApiStandIn;
import com.mecoo.standin.xmpp.XmppStandIn;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * An anchor logs in with an account and opens Home, which starts the anchor status socket; the
 * anchor goes online and the server's goddess wall shows that anchor as free to call.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveStatusSocketTest {
    private static final ApiStandIn api = new ApiStandIn();
    private static final XmppStandIn xmpp = new XmppStandIn();

    @BeforeClass
    public static void startServers() throws Exception {
        api.start(18080);
        xmpp.start(15222);
    }

    @AfterClass
    public static void stopServers() throws Exception {
        xmpp.stop();
        api.stop();
    }

    @Test
    public void anchorGoingOnlineReachesServer() throws Exception {
        MiLoginActivity login = Robolectric.buildActivity(MiLoginActivity.class).setup().get();
        login.findViewById(R.id.btn_account).performClick();
        runUntil(() -> false, 300);
        DialogFragment dialog = (DialogFragment) login.getSupportFragmentManager().findFragmentByTag("AccountLoginDialog");
        EditInputBinding form = DataBindingUtil.getBinding(dialog.getView());
        form.firstEdit.setText("anchor_t14");
        form.secondEdit.setText("secret");
        form.labelView.performClick();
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

    /** The anchor's status on the goddess wall as the server answers it: 0 offline, 1 free, 2 busy. */
    private static int wallStatus(String jid) {
        VeegoProto.GetGoddessResponse wall = ApiProvider.requestGoddessList(RequestParams.create()
                .put("pageIndex", 0).put("pageSize", 200)).blockingFirst();
        for (VeegoProto.GoddessInfo info : wall.goddessesInfo) {
            if (jid.equals(info.userVcard.jid)) return info.status;
        }
        return -1;
    }

    private static void runUntil(BooleanSupplier done, long waitMs) throws InterruptedException {
        long end = System.currentTimeMillis() + waitMs;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }
}
