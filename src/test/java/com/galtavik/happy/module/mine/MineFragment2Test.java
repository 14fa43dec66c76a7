package com.galtavik.happy.module.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import co.weldania.xmpp.XMPPManager;
import com.galtavik.happy.databinding.MineBinding;
import com.galtavik.happy.module.billing.coin.MiBuyCoinActivity;
import com.galtavik.happy.module.home.HomeActivity;
import com.galtavik.happy.module.setting.MiSettingActivity;
import com.mecoo.chat.R;
import com.mecoo.start.AppTest;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Home's Me tab for a user: it shows the account id and coin balance the backend holds and the
 * name the user registered under below a bounded avatar; the coin row opens the coin store and
 * the Settings row the settings; the charm, rich, following and follower counts each carry their word.
 */
@RunWith(RobolectricTestRunner.class)
public class MineFragment2Test extends AppTest {
    @Test
    public void meTabShowsTheAccountIdAndCoins() throws Exception {
        HomeActivity home = visitorHome();
        String id = XMPPManager.shared().getConnection().getUser().getLocalpart().toString();
        home.findViewById(R.id.sq).performClick();
        String idText = home.getString(R.string.zq, id);
        MineBinding[] mine = new MineBinding[1];
        runUntil(() -> {
            Fragment f = home.getSupportFragmentManager().findFragmentByTag(MineFragment2.class.getName());
            mine[0] = f == null || f.getView() == null ? null : DataBindingUtil.getBinding(f.getView());
            return mine[0] != null && idText.contentEquals(mine[0].includedUser.idView.getText());
        }, 15000);
        assertNotNull("the Me tab is not shown", mine[0]);
        assertEquals(idText, mine[0].includedUser.idView.getText().toString());
        assertTrue(mine[0].includedUser.idView.isShown());
        assertEquals("a new visitor's coins", "0", mine[0].countView.getText().toString());
        assertEquals("the name given at registration", "Visitor Ann",
                ((TextView) mine[0].includedUser.getRoot().findViewById(R.id.name_text)).getText().toString());
        assertTrue("the avatar pushes the rows off screen", mine[0].includedUser.avatarView.getHeight() < home.getWindow().getDecorView().getHeight() / 3);

        TextView[] counts = {mine[0].includedUser.charmsView, mine[0].includedUser.tycoonView,
                mine[0].includedUser.followingView, mine[0].includedUser.followerView};
        int[] words = {R.string.uq, R.string.ur, R.string.le, R.string.lh};
        for (int i = 0; i < counts.length; i++) {
            String word = home.getString(words[i]);
            List<TextView> column = new ArrayList<>();
            collect((View) counts[i].getParent(), TextView.class, column);
            assertTrue("no " + word + " by its count", column.stream().anyMatch(t -> t.isShown() && word.contentEquals(t.getText())));
        }

        View coins = (View) mine[0].countView.getParent();
        assertTrue("the buy-coins row has no size", coins.isShown() && coins.getHeight() > 0);
        coins.performClick();
        assertEquals(MiBuyCoinActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        List<TextView> texts = new ArrayList<>();
        collect(mine[0].getRoot(), TextView.class, texts);
        for (TextView t : texts) if ("Settings".contentEquals(t.getText()) && t.isShown()) ((View) t.getParent()).performClick();
        Intent settings = shadowOf(home).getNextStartedActivity();
        assertNotNull("no Settings row", settings);
        assertEquals(MiSettingActivity.class.getName(), settings.getComponent().getClassName());
    }
}
