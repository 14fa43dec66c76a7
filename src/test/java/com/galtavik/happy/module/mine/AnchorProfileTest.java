package com.galtavik.happy.module.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.galtavik.happy.databinding.MineBinding;
import com.galtavik.happy.module.home.HomeActivity;
import com.galtavik.happy.module.info.InfoManager;
import com.mecoo.chat.R;
import com.mecoo.start.AppTest;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** An anchor's own profile opened from her Me tab, her private video, and her editor's country picker. */
@RunWith(RobolectricTestRunner.class)
public class AnchorProfileTest extends AppTest {
    private static int logins;
    private HomeActivity home;
    private MineBinding mine;

    /** An anchor logs in with her account. */
    @Before
    public void anchorLogsIn() throws Exception {
        anchorLogsIn("anchor_profile_" + (logins++));
    }

    /** Opens Home and its Me tab. */
    private void meTab() throws Exception {
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        mine = meTabOf(home);
    }

    @Test
    public void ownProfileShowsHerNameAndId() throws Exception {
        meTab();
        co.weldania.core.ChatSdk.currentUser().setName("Nia");
        boolean[] pushed = {false};
        com.galtavik.happy.module.api.ApiHelper.updateUser(null, new com.galtavik.happy.module.api.ApiCallback<Void>() {
            @Override public void onSuccess(Void data) { pushed[0] = true; }
            @Override public void onFail(String msg) { }
        });
        runUntil(() -> pushed[0], 10000);
        meTab();
        mine.includedUser.avatarView.performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(MiUserDetailActivity.class.getName(), next.getComponent().getClassName());
        Activity detail = Robolectric.buildActivity(MiUserDetailActivity.class, next).setup().get();
        runUntil(() -> shown(detail).contains("Nia"), 10000);
        runUntil(() -> false, 2000);
        assertTrue(shown(detail).toString(), shown(detail).contains("Nia"));
        assertTrue(shown(detail).contains(home.getString(R.string.zq, InfoManager.getCurrentJid().split("@")[0])));
    }

    @Test
    public void editorTakesTheCountryPicked() throws Exception {
        meTab();
        com.galtavik.happy.module.mine.edit.MiUserEditActivity.start(home);
        Intent next = shadowOf(home).getNextStartedActivity();
        com.galtavik.happy.module.mine.edit.MiUserEditActivity editor = Robolectric.buildActivity(
                com.galtavik.happy.module.mine.edit.MiUserEditActivity.class, next).setup().get();
        com.galtavik.happy.module.mine.edit.EditProfileFragment[] form = {null};
        runUntil(() -> {
            for (Fragment f : editor.getSupportFragmentManager().getFragments()) {
                if (f instanceof com.galtavik.happy.module.mine.edit.EditProfileFragment && f.getView() != null) {
                    form[0] = (com.galtavik.happy.module.mine.edit.EditProfileFragment) f;
                }
            }
            return form[0] != null && countryShown(form[0]).length() > 0;
        }, 15000);
        assertNotNull("the anchor's editor is not shown", form[0]);
        form[0].onCountryClick(null);
        Intent pick = shadowOf(editor).getNextStartedActivity();
        assertEquals(com.galtavik.happy.module.mine.edit.MiSelectCountryActivity.class.getName(), pick.getComponent().getClassName());
        Activity countries = Robolectric.buildActivity(com.galtavik.happy.module.mine.edit.MiSelectCountryActivity.class, pick).setup().get();
        android.support.v7.widget.RecyclerView list = countries.findViewById(R.id.recycler_view);
        runUntil(() -> list.getChildCount() > 2, 5000);
        View row = list.getChildAt(2);
        String name = DataBindingUtil.<com.galtavik.happy.databinding.ItemSelectCountryBinding>getBinding(row).nameText.getText().toString();
        assertFalse(name.isEmpty() || name.equals(countryShown(form[0])));
        row.performClick();
        assertTrue(countries.isFinishing());
        shadowOf(editor).receiveResult(pick, shadowOf(countries).getResultCode(), shadowOf(countries).getResultIntent());
        runUntil(() -> false, 500);
        assertEquals(name, countryShown(form[0]));
    }

    @Test
    public void privateVideoOpensFromHerProfile() throws Exception {
        meTab();
        co.weldania.core.types.AnchorVideoInfo video = new co.weldania.core.types.AnchorVideoInfo(
                "http://localhost:18080/img/cover.png", "http://localhost:18080/img/video.mp4", "sum1", false);
        video.price = 20;
        co.weldania.core.ChatSdk.getCoreApi().updateAnchorVideo(java.util.Collections.singletonList(video)).subscribe(() -> { }, e -> { });
        runUntil(() -> false, 1000);
        mine.includedUser.avatarView.performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        MiUserDetailActivity detail = Robolectric.buildActivity(MiUserDetailActivity.class, next).setup().get();
        AnchorVideoListView[] grid = {null};
        runUntil(() -> {
            List<AnchorVideoListView> views = new ArrayList<>();
            collect(detail.getWindow().getDecorView(), AnchorVideoListView.class, views);
            grid[0] = views.isEmpty() ? null : views.get(0);
            return grid[0] != null && grid[0].getAdapter() != null && grid[0].getAdapter().getCount() == 1;
        }, 10000);
        assertEquals(View.VISIBLE, grid[0].getVisibility());
        grid[0].performItemClick(grid[0].getChildAt(0), 0, 0);
        Intent play = shadowOf(detail).getNextStartedActivity();
        assertEquals(MiVideoActivity.class.getName(), play.getComponent().getClassName());
        co.weldania.core.types.AnchorVideoInfo sent = play.getParcelableExtra("videoInfo");
        assertEquals("sum1", sent.checkSum);
        assertEquals(20, sent.price);
        MiVideoActivity player = Robolectric.buildActivity(MiVideoActivity.class, play).setup().get();
        runUntil(() -> false, 1000);
        assertTrue(player.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof com.galtavik.happy.module.live.fragment.VideoDetailFragment && f.isVisible()));
    }

    /** The editor's country row (the binding's genderItem, as the editor fills it). */
    private static String countryShown(Fragment editor) {
        com.galtavik.happy.databinding.ProfileBindingBase profile = DataBindingUtil.getBinding(editor.getView());
        return profile.genderItem.getRightTextView().getText().toString();
    }

    private static List<String> shown(Activity activity) {
        List<TextView> views = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), TextView.class, views);
        List<String> texts = new ArrayList<>();
        for (TextView v : views) if (v.isShown()) texts.add(v.getText().toString());
        return texts;
    }
}
