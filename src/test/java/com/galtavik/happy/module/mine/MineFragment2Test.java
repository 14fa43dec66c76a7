package com.galtavik.happy.module.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.databinding.DataBindingUtil;
import android.support.v4.app.Fragment;

import co.weldania.xmpp.XMPPManager;
import com.galtavik.happy.databinding.MineBinding;
import com.galtavik.happy.module.home.HomeActivity;
import com.mecoo.chat.R;
import com.mecoo.start.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Home's Me tab for a user: it shows the account id and coin balance the backend holds. */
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
    }
}
