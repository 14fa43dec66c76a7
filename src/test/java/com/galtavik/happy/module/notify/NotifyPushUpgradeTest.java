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
import com.galtavik.happy.module.upgrade.UpdateInfo;
import com.galtavik.happy.prefs.AppPreferences;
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
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Notifications, push and the self-update: what the user sees, what the servers get. */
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

    /** Told of a newer build, Home's update check downloads it from its address and offers it to the installer. */
    @Test
    public void newerBuildIsDownloadedAndOfferedToInstaller() throws Exception {
        byte[] apk = "the newer build".getBytes("UTF-8");
        HttpServer files = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        files.createContext("/update.apk", x -> { x.sendResponseHeaders(200, apk.length); x.getResponseBody().write(apk); x.close(); });
        files.start();
        try {
            // The announcement as the app keeps it; no code of the app writes this preference.
            UpdateInfo info = new UpdateInfo();
            info.release = new UpdateInfo.Release();
            info.release.downloadUrl = "http://127.0.0.1:" + files.getAddress().getPort() + "/update.apk";
            info.release.versionCode = 3;
            info.release.checksum = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(apk)));
            AppPreferences.getInstance().putString("self_update_info", info.toJson());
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
            files.stop(0);
        }
    }

    private static List<Notification> notifications() {
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(nm).getAllNotifications();
    }
}
