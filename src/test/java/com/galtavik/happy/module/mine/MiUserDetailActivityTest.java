package com.galtavik.happy.module.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.galtavik.happy.module.live.MiVideoPhotoActivity;
import com.galtavik.happy.module.live.fragment.VideoDetailFragment;
import com.galtavik.happy.module.mine.edit.CountryNameHelper;
import com.galtavik.happy.module.home.HomeActivity;
import com.galtavik.happy.ui.widgets.BannerLayout;
import com.galtavik.happy.ui.widgets.DetailToolbar;
import com.galtavik.happy.ui.widgets.video.VideoPlayerView;
import com.mecoo.chat.R;
import com.mecoo.start.AppTest;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.packet.UnparsedIQ;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.jxmpp.jid.impl.JidCreate;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The profile screen of an anchor, opened from a chat as the app opens it: her name, id and country
 * as the goddess wall shows them, the name in the toolbar beside its back icon, a banner that opens
 * her video and photos, and her private videos, locked until bought with coins.
 */
@RunWith(RobolectricTestRunner.class)
public class MiUserDetailActivityTest extends AppTest {
    private final List<ActivityController<?>> built = new ArrayList<>();

    @After
    public void close() {   // no screen left listening to the app's shared managers for the next test
        for (ActivityController<?> c : built) c.pause().stop().destroy();
    }

    @Test
    public void anchorProfileShowsHerNameCountryAndBanner() throws Exception {
        HomeActivity home = visitorHome();
        Application app = RuntimeEnvironment.getApplication();
        MiUserDetailActivity.start(home, "anchor10002@localhost", "chatroom");
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull("the profile screen is not started", next);
        MiUserDetailActivity detail = Robolectric.buildActivity(MiUserDetailActivity.class, next).setup().get();
        String idText = home.getString(R.string.zq, "anchor10002");
        List<String> texts = new ArrayList<>();
        BannerLayout banner = find(detail.getWindow().getDecorView(), BannerLayout.class);
        ViewPager pages = find(banner, ViewPager.class);
        runUntil(() -> {
            texts.clear();
            List<TextView> views = new ArrayList<>();
            collect(detail.getWindow().getDecorView(), TextView.class, views);
            for (TextView v : views) if (v.isShown()) texts.add(v.getText().toString());
            return texts.contains(idText) && banner.isShown() && pages.getChildCount() > 0;
        }, 15000);
        assertTrue("no id shown in " + texts, texts.contains(idText));
        assertTrue("no name shown in " + texts, texts.contains("Sofia"));
        assertTrue("no country shown in " + texts, texts.contains(CountryNameHelper.getCountryName("IN")));
        assertTrue("no banner", banner.isShown());
        DetailToolbar bar = find(detail.getWindow().getDecorView(), DetailToolbar.class);
        List<TextView> names = new ArrayList<>();
        collect(bar, TextView.class, names);
        names.removeIf(v -> !"Sofia".contentEquals(v.getText()));
        assertEquals("the toolbar's name", 1, names.size());
        assertTrue("the back icon covers the name", names.get(0).getLeft() >= bar.getChildAt(0).getRight());
        pages.getChildAt(0).performClick();
        Intent media = shadowOf(app).getNextStartedActivity();
        assertNotNull("the banner opens nothing", media);
        assertEquals(MiVideoPhotoActivity.class.getName(), media.getComponent().getClassName());
    }

    @Test
    public void privateVideoIsLockedUntilBoughtWithCoinsAndStaysLockedForOthers() throws Exception {
        XMPPTCPConnection sofia = connect("anchor10002");
        anchorVideo(sofia, "Update", "", "<item cover='/img/p1.png' url='/v/p1.mp4' checkSum='p1' price='20' public='0'/>");
        sofia.disconnect();
        HomeActivity home = visitorHome();
        assertEquals("the new user's coins", 50, takeNewUserCoins());
        MiUserDetailActivity.start(home, "anchor10002@localhost", "chatroom");
        Application app = RuntimeEnvironment.getApplication();
        MiUserDetailActivity detail = screen(MiUserDetailActivity.class, shadowOf(app).getNextStartedActivity());
        AnchorVideoListView grid = find(detail.getWindow().getDecorView(), AnchorVideoListView.class);
        runUntil(() -> grid.getCount() == 1, 15000);
        assertEquals(1, grid.getCount());
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        MiVideoActivity player = screen(MiVideoActivity.class, shadowOf(app).getNextStartedActivity());
        Supplier<VideoDetailFragment> page = () -> (VideoDetailFragment) player.getSupportFragmentManager()
                .findFragmentByTag(VideoDetailFragment.class.getName());
        runUntil(() -> page.get().getView() != null && page.get().getView().findViewById(R.id.qn) != null, 5000);
        View unlock = page.get().getView().findViewById(R.id.qn);
        assertTrue("the private video is not locked", unlock.isShown());

        unlock.performClick();
        VideoPlayerView video = find(page.get().getView(), VideoPlayerView.class);
        runUntil(video::isPlaying, 10000);
        assertTrue("the bought video does not play", video.isPlaying());
        assertEquals("/v/p1.mp4", page.get().presenter.video.url);
        assertEquals("the price was not taken", 30, serverCoins());

        // Another user, without coins, still gets it without its url and can't buy it.
        XMPPTCPConnection other = connect("user10013");
        String get = anchorVideo(other, "Get", " jid='anchor10002@localhost'", "");
        String bought = anchorVideo(other, "Purchase", " jid='anchor10002@localhost' video='p1'", "");
        other.disconnect();
        assertTrue(get, get.contains("checkSum='p1'") && !get.contains("url="));
        assertFalse(bought, bought.contains("url="));
    }

    private <T extends android.app.Activity> T screen(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        built.add(0, c);
        return c.get();
    }

    /** A vshow:anchorvideo query (action, attributes, items) as the app sends it; the answer's query, if any. */
    private static String anchorVideo(XMPPTCPConnection c, String action, String attrs, String items) throws Exception {
        IQ answer = c.createStanzaCollectorAndSend(new IQ("query", "vshow:anchorvideo") {
            {
                setType(action.equals("Get") ? IQ.Type.get : IQ.Type.set);
                setTo(JidCreate.from("anchorvideo.localhost"));
            }

            @Override
            protected IQChildElementXmlStringBuilder getIQChildElementBuilder(IQChildElementXmlStringBuilder xml) {
                xml.attribute("action", action).append(attrs).rightAngleBracket();
                xml.append(items);
                return xml;
            }
        }).nextResultOrThrow();
        return answer instanceof UnparsedIQ ? ((UnparsedIQ) answer).getContent().toString() : "";
    }
}
