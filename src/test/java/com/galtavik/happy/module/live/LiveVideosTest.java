package com.galtavik.happy.module.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import co.weldania.core.types.AnchorVideoInfo;
import co.weldania.xmpp.XMPPManager;
import com.galtavik.happy.model.UserProfile;
import com.galtavik.happy.module.billing.coin.CoinPurchaseDialog;
import com.galtavik.happy.module.live.fragment.VideoDetailFragment;
import com.mecoo.chat.R;
import com.mecoo.start.AppTest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** An anchor's videos: the video pager, the video/photo viewer and unlocking a private video. */
@RunWith(RobolectricTestRunner.class)
public class LiveVideosTest extends AppTest {
    // An anchor with no profile on the API stand-in, so her page lists only what she publishes here.
    private static final String ANCHOR = "anchor90001@localhost";
    private final List<ActivityController<?>> built = new CopyOnWriteArrayList<>();

    @After
    public void close() {
        for (ActivityController<?> c : built) c.pause().stop().destroy();
    }

    @Test
    public void anchorVideosPageShowsTheVideosTheAnchorPublished() throws Exception {
        logInAsVisitor();
        XMPPTCPConnection anchor = connect("anchor90001");
        try {
            // The anchor publishes two videos to the anchor video service.
            anchor.createStanzaCollectorAndSend(new IQ("query", "vshow:anchorvideo") {
                {
                    setType(IQ.Type.set);
                    setTo(org.jxmpp.jid.impl.JidCreate.from("anchorvideo.localhost"));
                }

                @Override
                protected IQChildElementXmlStringBuilder getIQChildElementBuilder(IQChildElementXmlStringBuilder xml) {
                    xml.attribute("action", "Update").rightAngleBracket();
                    xml.append("<item cover='/img/c1.png' url='/v/1.mp4' checkSum='v1' public='1' price='0'/>");
                    xml.append("<item cover='/img/c2.png' checkSum='v2' public='0' price='20'/>");
                    return xml;
                }
            }).nextResultOrThrow();
        } finally {
            anchor.disconnect();
        }
        UserProfile profile = new UserProfile();
        profile.setJId(ANCHOR);
        profile.setName("Anna");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MiAnchorVideosActivity.class)
                .putExtra("EXTRA_JID", ANCHOR).putExtra("user_profile", profile).putExtra("source", "star_video");
        MiAnchorVideosActivity page = start(MiAnchorVideosActivity.class, intent);
        ViewPager pager = page.findViewById(R.id.view_pager);
        runUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2, 15000);

        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(View.VISIBLE, page.findViewById(R.id.page_indicator).getVisibility());
        assertEquals("Anna", ((TextView) page.findViewById(R.id.name_text)).getText().toString());
    }

    @Test
    public void viewerPagesTheVideoThenThePhotos() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // As AnchorDetailFragment's banner does, from its screen, on a click on its second item.
        MiVideoPhotoActivity.start(detailScreen(), 1, new AnchorVideoInfo("/img/c1.png", "/v/1.mp4", "v1", true),
                new ArrayList<>(Arrays.asList("/img/p1.png", "/img/p2.png")), ANCHOR);
        MiVideoPhotoActivity viewer = start(MiVideoPhotoActivity.class, shadowOf(app).getNextStartedActivity());
        ViewPager pager = viewer.findViewById(R.id.view_pager);

        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        assertTrue(viewer.pages.get(0) instanceof VideoDetailFragment);
        assertTrue(viewer.pages.get(1) instanceof ImageViewerFragment);
        viewer.findViewById(R.id.back_button).performClick();
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void lockedVideoWithoutCoinsOffersCoinsAndABoughtOneIsAskedForByItsCheckSum() throws Exception {
        logInAsVisitor();
        List<String> sent = new CopyOnWriteArrayList<>();
        XMPPManager.shared().getConnection().addStanzaSendingListener(s -> sent.add(s.toXML().toString()),
                s -> s.toXML().toString().contains("Purchase"));
        Application app = RuntimeEnvironment.getApplication();
        AnchorVideoInfo locked = new AnchorVideoInfo("/img/c2.png", null, "v2", false);
        locked.price = 20;
        MiVideoPhotoActivity.start(detailScreen(), 0, locked, new ArrayList<>(), ANCHOR);
        MiVideoPhotoActivity viewer = start(MiVideoPhotoActivity.class, shadowOf(app).getNextStartedActivity());
        VideoDetailFragment video = (VideoDetailFragment) viewer.pages.get(0);
        runUntil(() -> video.getView() != null && video.getView().findViewById(R.id.qn) != null, 5000);
        assertEquals(video.getString(R.string.ze, 20), ((TextView) video.getView().findViewById(R.id.price_text)).getText().toString());

        // The visitor has no coins: unlocking with coins offers to buy some first.
        video.getView().findViewById(R.id.qn).performClick();
        runUntil(() -> false, 300);
        CoinPurchaseDialog dialog = (CoinPurchaseDialog) video.getChildFragmentManager().findFragmentByTag("tag_purchase_private_video");
        assertNotNull("no coin offer", dialog);
        assertTrue(sent.isEmpty());

        // Once coins are bought (the billing stand-in never sells, so its result is played here),
        // the video is bought from the anchor video service: video names the video, jid the anchor.
        dialog.listener.onPurchaseResult(true);
        runUntil(() -> !sent.isEmpty(), 10000);
        assertEquals(1, sent.size());
        assertTrue(sent.get(0), sent.get(0).contains("video='v2'") && sent.get(0).contains("jid='" + ANCHOR + "'"));
    }

    /** The screen AnchorDetailFragment's banner starts the viewer from. */
    private android.app.Activity detailScreen() {
        return start(android.app.Activity.class, null);
    }

    private <T extends android.app.Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        built.add(0, c);
        return c.get();
    }
}
