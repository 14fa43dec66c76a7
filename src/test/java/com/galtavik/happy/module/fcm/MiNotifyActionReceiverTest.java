package com.galtavik.happy.module.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.galtavik.happy.module.mine.MiUserDetailActivity;
import com.galtavik.happy.module.notify.NotificationDispatcher;
import com.galtavik.happy.module.notify.NotifyAction;
import com.galtavik.happy.module.splash.MiSplashActivity;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A notification posted by NotificationDispatcher is clicked: its broadcast reaches the manifest's
 * MiNotifyActionReceiver, which opens the screen the notification's action names.
 */
@RunWith(RobolectricTestRunner.class)
public class MiNotifyActionReceiverTest {

    @Test
    public void clickOnAnchorOnlineOpensAnchorDetailAndUnknownOpensSplash() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent opened = click(app, NotifyAction.XMPP_ACTION_ANCHOR_ONLINE.toString(), "anchor_7@localhost");
        assertEquals(MiUserDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("anchor_7@localhost", opened.getStringExtra("jid"));

        opened = click(app, "some_new_action", null);
        assertEquals(MiSplashActivity.class.getName(), opened.getComponent().getClassName());
    }

    /** Posts a notification with the action and caller, clicks it, and returns the screen started. */
    private static Intent click(Application app, String action, String caller) throws Exception {
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        nm.cancelAll();
        Map<String, String> data = new HashMap<>();
        data.put("notify_title", "Ann");
        data.put("notify_context", "is online");
        data.put("notify_action", action);
        if (caller != null) data.put("notify_caller", caller);
        assertTrue(NotificationDispatcher.postNotification(data, null, false));
        List<Notification> posted = shadowOf(nm).getAllNotifications();
        assertEquals("one notification is shown", 1, posted.size());
        assertEquals("Ann", shadowOf(posted.get(0)).getContentTitle().toString());
        while (shadowOf(app).getNextStartedActivity() != null) { }
        posted.get(0).contentIntent.send();
        Intent opened = null;
        long end = System.currentTimeMillis() + 5000;
        while ((opened = shadowOf(app).getNextStartedActivity()) == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertNotNull("the click opened nothing", opened);
        return opened;
    }
}
