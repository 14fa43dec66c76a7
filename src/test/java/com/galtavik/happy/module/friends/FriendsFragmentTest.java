package com.galtavik.happy.module.friends;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.galtavik.happy.module.home.HomeActivity;
import com.galtavik.happy.module.messages.MessagesFragment;
import com.mecoo.chat.R;
import com.mecoo.start.AppTest;

import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.StandardExtensionElement;
import org.jxmpp.jid.impl.JidCreate;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The Friends page: a friend request another user sends over the XMPP stand-in shows as a pending-request badge. */
@RunWith(RobolectricTestRunner.class)
public class FriendsFragmentTest extends AppTest {
    @Test
    public void friendRequestFromAnotherUserShowsOnTheBadge() throws Exception {
        Intent homeIntent = logInAsVisitor();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, homeIntent).setup().get();
        home.findViewById(R.id.sr).performClick();
        runUntil(() -> friends(home) != null, 5000);
        MessagesFragment messages = (MessagesFragment) home.getSupportFragmentManager()
                .findFragmentByTag(MessagesFragment.class.getName());
        messages.binding.viewPager.setCurrentItem(1);
        XMPPTCPConnection other = connect("anchor10003");
        try {
            Message message = new Message(JidCreate.from(co.weldania.core.a_2.a().c()), "add me");
            message.setType(Message.Type.chat);
            message.addExtension(StandardExtensionElement.builder("message-data", "weldania:chat:message")
                    .addAttribute("type", "400").setText("{\"text\":\"add me\",\"text-action\":\"FriendRequest\"}").build());
            other.sendStanza(message);
            runUntil(() -> badge(home) != null && badge(home).getVisibility() == View.VISIBLE, 15000);
            assertNotNull("no friends page", badge(home));
            assertEquals(View.VISIBLE, badge(home).getVisibility());
            assertEquals("1", badge(home).getText().toString());
        } finally {
            other.disconnect();
        }
    }

    private static FriendsFragment friends(HomeActivity home) {
        MessagesFragment messages = (MessagesFragment) home.getSupportFragmentManager()
                .findFragmentByTag(MessagesFragment.class.getName());
        if (messages == null || messages.binding == null) return null;
        for (Fragment f : messages.getChildFragmentManager().getFragments()) {
            if (f instanceof FriendsFragment && f.getView() != null) return (FriendsFragment) f;
        }
        return null;
    }

    private static TextView badge(HomeActivity home) {
        FriendsFragment friends = friends(home);
        return friends == null ? null : (TextView) friends.getView().findViewById(R.id.tv_badge);
    }
}
