package com.galtavik.happy.module.messages.converstions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.widget.TextView;

import com.galtavik.happy.module.home.HomeActivity;
import com.galtavik.happy.module.messages.MessagesFragment;
import com.galtavik.happy.module.messages.converstions.model.AdItem;
import com.galtavik.happy.module.messages.converstions.model.Conversation;
import com.galtavik.happy.utility.UIHelper;
import com.mecoo.chat.R;
import com.mecoo.start.AppTest;

import java.util.ArrayList;
import java.util.List;

import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.StandardExtensionElement;
import org.jxmpp.jid.impl.JidCreate;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The Messages tab: a text another user sends over the XMPP stand-in shows as a conversation, below
 * the Chats / Friends tabs, whose words show whole; with ads on, the ad row follows the user's own conversation
 * and offers free coins for a video.
 */
@RunWith(RobolectricTestRunner.class)
public class ConversationsFragmentTest extends AppTest {
    @Test
    public void receivedTextShowsInTheConversationList() throws Exception {
        Intent homeIntent = logInAsVisitor();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, homeIntent).setup().get();
        XMPPTCPConnection other = connect("anchor10002");
        try {
            Message message = new Message(JidCreate.from(co.weldania.core.a_2.a().c()), "hello visitor");
            message.setType(Message.Type.chat);
            message.addExtension(StandardExtensionElement.builder("message-data", "weldania:chat:message")
                    .addAttribute("type", "0").setText("{\"text\":\"hello visitor\"}").build());
            other.sendStanza(message);
            home.findViewById(R.id.sr).performClick();
            runUntil(() -> shown(home) != null, 15000);
            Conversation shown = shown(home);
            assertNotNull("no conversation with the sender", shown);
            assertTrue(shown.lastMessage.getTextString().contains("hello visitor"));
            MessagesFragment messages = (MessagesFragment) home.getSupportFragmentManager()
                    .findFragmentByTag(MessagesFragment.class.getName());
            runUntil(() -> false, 500);
            TabLayout tabs = messages.binding.tabLayout;
            int[] tabsAt = new int[2], pagerAt = new int[2];
            tabs.getLocationInWindow(tabsAt);
            messages.binding.viewPager.getLocationInWindow(pagerAt);
            assertTrue("the Chats / Friends tabs cover the conversations", pagerAt[1] >= tabsAt[1] + tabs.getHeight());
            for (int i = 0; i < tabs.getTabCount(); i++) {
                assertEquals("a tab's word is cut", 1, UIHelper.getTextViewFromTab(tabs.getTabAt(i)).getLineCount());
            }
        } finally {
            other.disconnect();
        }
    }

    /** With ads on in the server's veego info, Messages shows the ad row, offering free coins, right after the user's own conversation. */
    @Test
    public void adRowFollowsTheOwnConversation() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, logInAsVisitor()).setup().get();
        // A message from her own account (as from another of her devices) starts her own conversation.
        co.weldania.xmpp.XMPPManager.shared().getConnection().sendStanza(text("a note to myself"));
        home.findViewById(R.id.sr).performClick();
        List<Object> rows = new ArrayList<>();
        runUntil(() -> {
            rows.clear();
            MessagesFragment messages = (MessagesFragment) home.getSupportFragmentManager().findFragmentByTag(MessagesFragment.class.getName());
            BaseConversationsFragment list = messages == null || messages.binding == null ? null : messages.binding.viewPager.getConversationsFragment();
            if (list != null && list.adapter != null) rows.addAll(list.adapter.items);
            return rows.stream().anyMatch(r -> r instanceof AdItem);
        }, 15000);
        int ad = rows.indexOf(rows.stream().filter(r -> r instanceof AdItem).findFirst().orElse(null));
        assertTrue("no ad row in " + rows, ad > 0);
        assertEquals(co.weldania.core.a_2.a().c(), ((Conversation) rows.get(ad - 1)).entityId);
        String offer = home.getString(R.string.reward_video_coins);
        runUntil(() -> shows(home, offer), 5000);
        assertTrue("the ad row does not offer free coins", shows(home, offer));
    }

    private static boolean shows(HomeActivity home, String word) {
        List<TextView> texts = new ArrayList<>();
        collect(home.getWindow().getDecorView(), TextView.class, texts);
        return texts.stream().anyMatch(t -> t.isShown() && word.contentEquals(t.getText()));
    }

    private static Conversation shown(HomeActivity home) {
        MessagesFragment messages = (MessagesFragment) home.getSupportFragmentManager()
                .findFragmentByTag(MessagesFragment.class.getName());
        if (messages == null || messages.binding == null) return null;
        BaseConversationsFragment list = messages.binding.viewPager.getConversationsFragment();
        if (list == null || list.adapter == null) return null;
        for (Object item : list.adapter.items) {
            if (item instanceof Conversation && ((Conversation) item).userProfile != null
                    && "anchor10002@localhost".equals(((Conversation) item).userProfile.getJId())) {
                return (Conversation) item;
            }
        }
        return null;
    }
}
