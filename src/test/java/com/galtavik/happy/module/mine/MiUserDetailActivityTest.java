package com.galtavik.happy.module.mine;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.galtavik.happy.module.mine.edit.CountryNameHelper;
import com.galtavik.happy.module.home.HomeActivity;
import com.mecoo.chat.R;
import com.mecoo.start.AppTest;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The profile screen of an anchor, opened as the app opens it: it shows her id and country. */
@RunWith(RobolectricTestRunner.class)
public class MiUserDetailActivityTest extends AppTest {
    @Test
    public void anchorProfileShowsHerIdAndCountry() throws Exception {
        HomeActivity home = visitorHome();
        Application app = RuntimeEnvironment.getApplication();
        MiUserDetailActivity.start(home, "anchor10001@localhost", "goddess_wall");
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull("the profile screen is not started", next);
        MiUserDetailActivity detail = Robolectric.buildActivity(MiUserDetailActivity.class, next).setup().get();
        String idText = home.getString(R.string.zq, "anchor10001");
        List<String> texts = new ArrayList<>();
        runUntil(() -> {
            texts.clear();
            List<TextView> views = new ArrayList<>();
            collect(detail.getWindow().getDecorView(), TextView.class, views);
            for (TextView v : views) if (v.isShown()) texts.add(v.getText().toString());
            return texts.contains(idText);
        }, 15000);
        assertTrue("no id shown in " + texts, texts.contains(idText));
        assertTrue("no country shown in " + texts, texts.contains(CountryNameHelper.getCountryName("US")));
    }
}
