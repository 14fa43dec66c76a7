package com.galtavik.happy.module.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.galtavik.happy.module.live.MiVideoPhotoActivity;
import com.galtavik.happy.module.mine.edit.CountryNameHelper;
import com.galtavik.happy.module.home.HomeActivity;
import com.galtavik.happy.ui.widgets.BannerLayout;
import com.galtavik.happy.ui.widgets.DetailToolbar;
import com.mecoo.chat.R;
import com.mecoo.start.AppTest;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The profile screen of an anchor, opened from a chat as the app opens it: her name, id and country
 * as the goddess wall shows them, the name in the toolbar beside its back icon, and a banner that opens her video and photos.
 */
@RunWith(RobolectricTestRunner.class)
public class MiUserDetailActivityTest extends AppTest {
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
}
