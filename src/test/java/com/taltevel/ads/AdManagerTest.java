package com.taltevel.ads;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.mecoo.standin.ads.AdsStandIn;
import com.taltevel.ads.formats.VAd;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The ads SDK: its policy from the config server, then the page's own-server ads loaded. */
@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    private static final AdsStandIn server = new AdsStandIn();

    /** Up before Robolectric creates MiApp, whose onCreate starts the SDK against it. */
    @BeforeClass
    public static void start() throws Exception {
        server.start(18091); // the manifest's com.taltevel.ads.config_url
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    @Test
    public void pageLoadsTheServersAppInstallAd() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AtomicReference<List<VAd>> loaded = new AtomicReference<>();
        AtomicReference<AdException> error = new AtomicReference<>();
        AdManager.addLoadListener(2, new AdListener2() {
            @Override
            public void onAdLoaded(List<VAd> ads) {
                loaded.set(ads);
            }

            @Override
            public void onError(AdException e) {
                error.set(e);
            }
        });

        AdManager.enableAndLoad(app, 2);
        long end = System.currentTimeMillis() + 60000;
        while (loaded.get() == null && error.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        assertNull(error.get());
        assertFalse(loaded.get().isEmpty());
        assertNotNull(AdManager.getAd(app, 2));
    }
}
