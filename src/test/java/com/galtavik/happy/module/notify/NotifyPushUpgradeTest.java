package com.galtavik.happy.module.notify;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import co.weldania.xmpp.XMPPManager;
import com.galtavik.happy.module.upgrade.MiUpgradeIntentService;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.mecoo.start.AppTest;
import com.sun.net.httpserver.HttpServer;
import co.weldania.xmpp.iq.PushIQ;
import com.galtavik.happy.module.fcm.MiInstanceIdService;
import com.galtavik.happy.module.fcm.MiMessagingService;
import com.galtavik.happy.module.home.HomeActivity;
import com.galtavik.happy.module.info.InfoManager;
import com.mecoo.chat.R;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;

import java.io.File;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smackx.pubsub.PayloadItem;
import org.jivesoftware.smackx.pubsub.PubSubManager;
import org.jivesoftware.smackx.pubsub.SimplePayload;
import org.jxmpp.jid.impl.JidCreate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Notifications, push, the trumpet banner and the self-update: what the user sees, what the servers get. */
@RunWith(RobolectricTestRunner.class)
public class NotifyPushUpgradeTest extends AppTest {
    /** A text from an anchor, while Home shows another tab than Messages, shows as a notification under her name. */
    @Test
    public void chatMessageOutsideMessagesTabShowsNotification() throws Exception {
        Robolectric.buildActivity(HomeActivity.class, logInAsVisitor()).setup();
        XMPPTCPConnection other = connect("anchor10002");
        try {
            other.sendStanza(text("hello visitor"));
            runUntil(() -> !notifications().isEmpty(), 15000);
            List<Notification> shown = notifications();
            assertEquals("one notification for the message", 1, shown.size());
            assertEquals("the anchor's name, from her profile", "Sofia", shadowOf(shown.get(0)).getContentTitle().toString());
            assertTrue(shadowOf(shown.get(0)).getContentText().toString().contains("hello visitor"));
        } finally {
            other.disconnect();
        }
    }

    /** An anchor back on the Messages tab gets a notification for the manager's message, none for others'. */
    @Test
    public void onMessagesTabOnlyManagerMessageNotifies() throws Exception {
        submitAccountLogin("anchor_n14");
        runUntil(() -> XMPPManager.shared().isConnectedAndAuthenticated() && InfoManager.isAnchorUser()
                && !InfoManager.getInstance().getManagerJid().isEmpty(), 15000);
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        home.get().findViewById(R.id.sr).performClick();
        home.pause().resume();
        XMPPTCPConnection manager = connect("manager");
        XMPPTCPConnection other = connect("user10013");
        try {
            other.sendStanza(text("from a user"));
            manager.sendStanza(text("your weekly report"));
            runUntil(() -> !notifications().isEmpty(), 15000);
            runUntil(() -> false, 2000);
            List<Notification> shown = notifications();
            assertEquals("only the manager's message notifies", 1, shown.size());
            assertEquals("Official notice", shadowOf(shown.get(0)).getContentTitle().toString());
            assertTrue(shadowOf(shown.get(0)).getContentText().toString().contains("your weekly report"));
        } finally {
            manager.disconnect();
            other.disconnect();
        }
    }


    /** A push handed to the messaging service (not a call) shows its title and text as a notification. */
    @Test
    public void pushMessageShowsNotification() throws Exception {
        Bundle push = new Bundle();
        push.putString("from", "sender-1");
        push.putString("notify_action", "action_conversation");
        push.putString("notify_caller", "anchor10002@localhost");
        push.putString("notify_title", "Ann");
        push.putString("notify_context", "Are you there?");
        Robolectric.buildService(MiMessagingService.class).create().get().onMessageReceived(new RemoteMessage(push));
        runUntil(() -> !notifications().isEmpty(), 10000);
        List<Notification> shown = notifications();
        assertEquals(1, shown.size());
        assertEquals("Ann", shadowOf(shown.get(0)).getContentTitle().toString());
        assertEquals("Are you there?", shadowOf(shown.get(0)).getContentText().toString());
    }

    /** A gift broadcast published on the trumpet node after a first login shows on Home's trumpet banner. */
    @Test
    public void giftBroadcastOnTheTrumpetNodeShowsOnHome() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, logInAsVisitor()).setup().get();
        TrumpetQueueView banner = find(home.getWindow().getDecorView(), TrumpetQueueView.class);
        assertNotNull("Home holds no trumpet banner", banner);
        XMPPTCPConnection other = connect("user10013");
        try {
            PubSubManager.getInstance(other, JidCreate.bareFrom("pubsub.localhost")).getLeafNode("trumpet_node")
                    .publish(new PayloadItem<>(new SimplePayload("trumpet", null, "<trumpet><gift fromJid='user10013@localhost'"
                            + " toJid='anchor10002@localhost' fromName='Leo' toName='Sofia' giftId='rose'"
                            + " giftThumb='http://127.0.0.1:18080/img/gift_rose.png'/></trumpet>")));
            runUntil(() -> banner.isShown() && "Leo".equals(banner.binding.tvName.getText().toString()), 15000);
            assertEquals("Leo", banner.binding.tvName.getText().toString());
            assertEquals("Sofia", banner.binding.tvMessage.getText().toString());
        } finally {
            other.disconnect();
        }
    }

    /** A new push token, once the user is in, is registered with the push service over XMPP. */
    @Test
    public void newTokenIsRegisteredWithPushService() throws Exception {
        Robolectric.buildActivity(HomeActivity.class, logInAsVisitor()).setup();
        List<String> sent = new CopyOnWriteArrayList<>();
        XMPPManager.shared().getConnection().addPacketSendingListener(stanza -> sent.add(stanza.toXML().toString()), stanza -> true);
        Robolectric.buildService(MiInstanceIdService.class).create().get().onTokenRefresh();
        String token = FirebaseInstanceId.getInstance().getToken();
        BooleanSupplier registered = () -> sent.stream().anyMatch(x -> x.contains(PushIQ.NAMESPACE) && x.contains(token));
        runUntil(registered, 10000);
        assertTrue("the token was not sent to the push service", registered.getAsBoolean());
    }

    /** A newer build put on the API server: Home's update check asks for it, downloads it and offers it to the installer. */
    @Test
    public void newerBuildIsDownloadedAndOfferedToInstaller() throws Exception {
        byte[] apk = "the newer build".getBytes("UTF-8");
        HttpServer files = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        files.createContext("/update.apk", x -> { x.sendResponseHeaders(200, apk.length); x.getResponseBody().write(apk); x.close(); });
        files.start();
        try {
            VCProto.Release release = new VCProto.Release();
            release.downloadUrl = "http://127.0.0.1:" + files.getAddress().getPort() + "/update.apk";
            release.versionCode = 3;
            release.checksum = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(apk)));
            api.putRelease(release);
            Application app = RuntimeEnvironment.getApplication();
            Robolectric.buildActivity(HomeActivity.class, logInAsVisitor()).setup();
            Intent check;
            while ((check = shadowOf(app).getNextStartedService()) != null
                    && !MiUpgradeIntentService.class.getName().equals(check.getComponent().getClassName())) { }
            assertNotNull("Home started no update check", check);
            while (shadowOf(app).getNextStartedActivity() != null) { }
            Robolectric.buildService(MiUpgradeIntentService.class, check).create().startCommand(0, 1);
            Intent[] installer = new Intent[1];
            runUntil(() -> (installer[0] = shadowOf(app).getNextStartedActivity()) != null
                    && Intent.ACTION_VIEW.equals(installer[0].getAction()), 15000);
            assertNotNull("the installer was not opened", installer[0]);
            assertEquals("application/vnd.android.package-archive", installer[0].getType());
            assertArrayEquals(apk, Files.readAllBytes(new File(app.getFilesDir(), "upgrade/update-3.apk").toPath()));
        } finally {
            api.putRelease(null);
            files.stop(0);
        }
    }

    private static List<Notification> notifications() {
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(nm).getAllNotifications();
    }
}
