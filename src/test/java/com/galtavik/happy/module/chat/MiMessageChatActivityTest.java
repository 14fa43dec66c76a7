package com.galtavik.happy.module.chat;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.mecoo.chat.R;
import com.mecoo.start.AppTest;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.jivesoftware.smack.filter.StanzaTypeFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The chat screen: a visitor types a text and sends it; a second user on the XMPP stand-in gets it. */
@RunWith(RobolectricTestRunner.class)
public class MiMessageChatActivityTest extends AppTest {
    @Test
    public void textSentFromChatScreenReachesTheOtherUser() throws Exception {
        logInAsVisitor();
        BlockingQueue<Message> got = new LinkedBlockingQueue<>();
        XMPPTCPConnection other = connect("anchor10001");
        other.addAsyncStanzaListener(s -> got.add((Message) s), StanzaTypeFilter.MESSAGE);
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), MiMessageChatActivity.class);
            intent.putExtra("TARGET_JID", "anchor10001@localhost");
            intent.putExtra("SOURCE", "");
            MiMessageChatActivity chat = Robolectric.buildActivity(MiMessageChatActivity.class, intent).setup().get();
            runUntil(() -> chat.findViewById(R.id.edit_text) != null, 5000);
            ((EditText) chat.findViewById(R.id.edit_text)).setText("hi anchor");
            chat.findViewById(R.id.yt).performClick();

            runUntil(() -> got.stream().anyMatch(m -> m.toXML().toString().contains("hi anchor")), 15000);
            assertTrue("the other user got " + got, got.stream().anyMatch(m -> m.toXML().toString().contains("hi anchor")));
        } finally {
            other.disconnect();
        }
    }
}
