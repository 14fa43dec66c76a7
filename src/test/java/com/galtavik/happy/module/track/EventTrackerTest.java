package com.galtavik.happy.module.track;

import static com.mecoo.start.AppTest.runUntil;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.galtavik.happy.module.login.MiLoginActivity;
import com.mecoo.standin.ads.AdsStandIn;
import com.taltevel.tracker.analytics.AnalyticsTracker;

import java.time.Duration;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * EventTracker's events go through EventReporter to the tracker SDK's analytics client, which
 * uploads them to the analytics server. Alone in its class: the client is made once per process.
 */
@RunWith(RobolectricTestRunner.class)
public class EventTrackerTest {
    private static final AdsStandIn ads = new AdsStandIn();

    /** Up before Robolectric creates MiApp, whose onCreate starts the tracker SDK against it. */
    @BeforeClass
    public static void startServer() throws Exception {
        ads.start(18091);
    }

    @AfterClass
    public static void stopServer() {
        ads.stop();
    }

    /** The sign-in screen's show event goes through the tracker SDK's client to the analytics server. */
    @Test
    public void signInShowIsUploadedToAnalytics() throws Exception {
        runUntil(() -> AnalyticsTracker.client != null, 15000);
        Robolectric.buildActivity(MiLoginActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31)); // the client uploads 30 s after an event
        runUntil(() -> ads.events().containsKey("event_signin_show"), 10000);
        assertTrue("no event_signin_show at the server: " + ads.events(), ads.events().containsKey("event_signin_show"));
    }
}
