package com.galtavik.happy.module.messages.converstions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import co.weldania.xmpp.XMPPManager;
import com.galtavik.happy.config.AppPermissions;
import com.galtavik.happy.module.chat.MiMessageChatActivity;
import com.galtavik.happy.module.chat.content.banner.BaseEntryHolder;
import com.galtavik.happy.module.chat.content.banner.ManagerEntryHolder;
import com.galtavik.happy.module.home.HomeActivity;
import com.galtavik.happy.module.info.InfoManager;
import com.galtavik.happy.module.messages.MessagesFragment;
import com.galtavik.happy.module.messages.converstions.model.Conversation;
import com.mecoo.chat.R;
import com.mecoo.start.AppTest;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.jivesoftware.smack.filter.StanzaTypeFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.StandardExtensionElement;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.jxmpp.jid.impl.JidCreate;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** An anchor's side of messaging: the anchor's conversation list, the anchor's chat screen and media, the manager chat. */
@RunWith(RobolectricTestRunner.class)
public class AnchorChatsTest extends AppTest {
    private static final String USER = "user10013";

    @Before
    public void logInAsAnchor() throws Exception {
        submitAccountLogin("anchor_h18");
        runUntil(() -> XMPPManager.shared().isConnectedAndAuthenticated() && InfoManager.isAnchorUser(), 15000);
        assertTrue("the anchor did not log in", InfoManager.isAnchorUser());
    }

    @Test
    public void usersTextShowsInTheAnchorsConversationList() throws Exception {
        XMPPTCPConnection user = connect(USER);
        try {
            Message message = new Message(JidCreate.from(InfoManager.getCurrentJid()), "hello anchor");
            message.setType(Message.Type.chat);
            message.addExtension(StandardExtensionElement.builder("message-data", "weldania:chat:message")
                    .addAttribute("type", "0").setText("{\"text\":\"hello anchor\"}").build());
            user.sendStanza(message);
            runUntil(() -> co.weldania.core.dao.DaoCore.daoSession.getMessageDao().count() > 0, 10000);
            HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
            home.findViewById(R.id.sr).performClick();
            runUntil(() -> shown(home) != null, 15000);
            Conversation shown = shown(home);
            assertNotNull("no conversation with the user", shown);
            assertTrue(shown.lastMessage.getTextString().contains("hello anchor"));
        } finally {
            user.disconnect();
        }
    }

    @Test
    public void anchorsChatTextReachesTheUser() throws Exception {
        BlockingQueue<Message> got = new LinkedBlockingQueue<>();
        XMPPTCPConnection user = connect(USER);
        user.addAsyncStanzaListener(s -> got.add((Message) s), StanzaTypeFilter.MESSAGE);
        try {
            MiMessageChatActivity chat = openChat();
            assertTrue(chat.getSupportFragmentManager().findFragmentById(R.id.ek) instanceof BaseEntryHolder);
            runUntil(() -> chat.findViewById(R.id.et_input) != null, 5000);
            ((EditText) chat.findViewById(R.id.et_input)).setText("hi from the anchor");
            chat.findViewById(R.id.yt).performClick();
            runUntil(() -> got.stream().anyMatch(m -> m.toXML().toString().contains("hi from the anchor")), 15000);
            assertTrue("the user got " + got, got.stream().anyMatch(m -> m.toXML().toString().contains("hi from the anchor")));
        } finally {
            user.disconnect();
        }
    }

    @Test
    public void anchorsStickerReachesTheUser() throws Exception {
        BlockingQueue<Message> got = new LinkedBlockingQueue<>();
        XMPPTCPConnection user = connect(USER);
        user.addAsyncStanzaListener(s -> got.add((Message) s), StanzaTypeFilter.MESSAGE);
        try {
            MiMessageChatActivity chat = openChat();
            chat.findViewById(R.id.a0b).performClick();
            BaseEntryHolder holder = (BaseEntryHolder) chat.getSupportFragmentManager().findFragmentById(R.id.ek);
            RecyclerView grid = (RecyclerView) holder.binding.emojisView.getChildAt(0);
            runUntil(() -> grid.getChildCount() > 0, 5000);
            assertTrue("the sticker panel is empty", grid.getChildCount() > 0);
            grid.getChildAt(0).performClick();
            runUntil(() -> got.stream().anyMatch(m -> m.toXML().toString().contains("emoji_smile")), 15000);
            assertTrue("the user got no sticker: " + got, got.stream().anyMatch(m -> m.toXML().toString().contains("emoji_smile")));
        } finally {
            user.disconnect();
        }
    }

    @Test
    public void anchorsPickedPictureReachesTheUser() throws Exception {
        BlockingQueue<Message> got = new LinkedBlockingQueue<>();
        XMPPTCPConnection user = connect(USER);
        user.addAsyncStanzaListener(s -> got.add((Message) s), StanzaTypeFilter.MESSAGE);
        try {
            MiMessageChatActivity chat = openChat();
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(AppPermissions.STORAGE_PERMISSIONS);
            chat.findViewById(R.id.v_).performClick();
            runUntil(() -> false, 300);
            ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
            runUntil(() -> false, 300);
            Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
            assertEquals("image/*", pick.getType());
            File picture = File.createTempFile("pic", ".png");
            try (FileOutputStream out = new FileOutputStream(picture)) {
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
            runUntil(() -> false, 300);
            DialogFragment price = (DialogFragment) chat.getSupportFragmentManager().findFragmentById(R.id.ek)
                    .getChildFragmentManager().findFragmentByTag(PriceDialogFragment.class.getName());
            price.getDialog().findViewById(R.id.btn_confirm).performClick();
            runUntil(() -> got.stream().anyMatch(m -> m.toXML().toString().contains("image-url")), 15000);
            assertTrue("the user got no picture: " + got, got.stream().anyMatch(m -> m.toXML().toString().contains("image-url")));
        } finally {
            user.disconnect();
        }
    }

    @Test
    public void managerChatHidesTheFooterAndOpensHelp() throws Exception {
        android.app.Activity from = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        MiMessageChatActivity.startAsManager(from, USER + "@localhost");
        Intent intent = shadowOf(from).getNextStartedActivity();
        MiMessageChatActivity chat = Robolectric.buildActivity(MiMessageChatActivity.class, intent).setup().get();
        ManagerEntryHolder manager = (ManagerEntryHolder) chat.getSupportFragmentManager().findFragmentById(R.id.ek);
        runUntil(() -> manager.binding.anchorFooter.getVisibility() == View.GONE, 10000);
        assertEquals(View.GONE, manager.binding.anchorFooter.getVisibility());
        manager.binding.counterText.performClick();
        runUntil(() -> false, 500);
        Intent help = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no help desk opened", help);
        assertTrue(help.getComponent().getClassName().startsWith("com.miraro.chatbot"));
    }

    private static MiMessageChatActivity openChat() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MiMessageChatActivity.class);
        intent.putExtra("TARGET_JID", USER + "@localhost");
        intent.putExtra("SOURCE", "");
        return Robolectric.buildActivity(MiMessageChatActivity.class, intent).setup().get();
    }

    private static Conversation shown(HomeActivity home) {
        MessagesFragment messages = (MessagesFragment) home.getSupportFragmentManager()
                .findFragmentByTag(MessagesFragment.class.getName());
        if (messages == null || messages.binding == null) return null;
        BaseConversationsFragment list = messages.binding.viewPager.getConversationsFragment();
        if (!(list instanceof ConversationListFragment) || list.adapter == null) return null;
        for (Object item : list.adapter.items) {
            if (item instanceof Conversation && ((Conversation) item).userProfile != null
                    && (USER + "@localhost").equals(((Conversation) item).userProfile.getJId())) {
                return (Conversation) item;
            }
        }
        return null;
    }
}
