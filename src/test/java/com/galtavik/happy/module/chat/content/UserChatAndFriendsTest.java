package com.galtavik.happy.module.chat.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galtavik.happy.databinding.ChatStatusBindingBase;
import com.galtavik.happy.module.chat.MiMessageChatActivity;
import com.galtavik.happy.module.chat.content.adapter.model.ChatMessage;
import com.galtavik.happy.config.AppPermissions;
import com.galtavik.happy.module.api.ApiRepository;
import com.galtavik.happy.module.api.protocol.ProtoUtils;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.api.protocol.nano.VeegoProto;
import com.galtavik.happy.module.friends.FriendHelper;
import com.galtavik.happy.module.friends.FriendsFragment;
import com.galtavik.happy.module.friends.addbuddy.AddBuddyActivity;
import com.galtavik.happy.module.home.HomeActivity;
import com.galtavik.happy.module.messages.FriendsActivity;
import com.galtavik.happy.module.messages.MessagesFragment;
import com.galtavik.happy.module.messages.converstions.model.ConversationItem;
import com.google.protobuf.nano.MessageNano;
import com.galtavik.happy.module.billing.coin.CoinBillingManager;
import com.galtavik.happy.module.chat.content.adapter.model.item.GiftMessage;
import com.galtavik.happy.module.chat.content.adapter.model.item.TextMessage;
import com.galtavik.happy.module.chat.content.chatroom.RechargeFragment;
import com.galtavik.happy.module.chat.content.chatroom.ChatRoomFragment;
import com.galtavik.happy.ui.widgets.adapter.base.ItemViewHolder;
import com.mecoo.chat.R;
import com.mecoo.start.AppTest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.jivesoftware.smack.filter.StanzaTypeFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.StandardExtensionElement;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smackx.vcardtemp.VCardManager;
import org.jivesoftware.smackx.vcardtemp.packet.VCard;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.jxmpp.jid.impl.JidCreate;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * A user's chat screen with an anchor (what the anchor sends, long-press actions, paging, gifts and
 * what they cost, limits, pictures) and the user's friend screens (a request accepted in AddBuddy, whose
 * long-press option says it declines, and the friend list).
 */
@RunWith(RobolectricTestRunner.class)
public class UserChatAndFriendsTest extends AppTest {
    private static final String ANCHOR = "anchor10003@localhost";

    @Before
    public void logIn() throws Exception {
        logInAsVisitor();
    }

    @Test
    public void textFromTheOtherUserShowsTranslatedInTheOpenChat() throws Exception {
        MiMessageChatActivity activity = openChat();
        ChatRoomFragment chat = chatOf(activity);
        ((ViewGroup) activity.findViewById(R.id.translate_switch)).getChildAt(0).performClick();
        send("anchor10003", "hello from anchor");
        runUntil(() -> received(chat, "hello from anchor") != null
                && received(chat, "hello from anchor").translatedText != null, 15000);
        TextMessage shown = received(chat, "hello from anchor");
        assertNotNull("the open chat does not show the received text", shown);
        assertEquals("hello from anchor", shown.translatedText);
        assertEquals("hello from anchor", row(chat, shown).nameText.getText().toString());
    }

    @Test
    public void longPressCopiesAndDeletesAMessage() throws Exception {
        send("anchor10003", "keep or drop");
        MiMessageChatActivity activity = openChat();
        ChatRoomFragment chat = chatOf(activity);
        runUntil(() -> received(chat, "keep or drop") != null, 15000);
        TextMessage shown = received(chat, "keep or drop");
        assertNotNull(shown);

        clickAction(chat, shown, "Copy");
        ClipboardManager clips = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("keep or drop", clips.getPrimaryClip().getItemAt(0).getText().toString());

        clickAction(chat, shown, "Delete");
        runUntil(() -> received(chat, "keep or drop") == null, 5000);
        assertTrue(received(chat, "keep or drop") == null);
    }

    @Test
    public void scrollingToTheTopLoadsTheOlderPage() throws Exception {
        long stored = co.weldania.core.dao.DaoCore.daoSession.getMessageDao().count();
        XMPPTCPConnection other = connect("anchor10003");
        try {
            for (int i = 1; i <= 35; i++) {
                other.sendStanza(text("page " + i));
                Thread.sleep(20);
            }
            Thread.sleep(500);
        } finally {
            other.disconnect();
        }
        runUntil(() -> co.weldania.core.dao.DaoCore.daoSession.getMessageDao().count() >= stored + 35, 10000);
        MiMessageChatActivity activity = openChat();
        ChatRoomFragment chat = chatOf(activity);
        runUntil(() -> pages(chat) == 30, 10000);
        assertEquals("the first page holds the newest 30", 30, pages(chat));

        chat.binding.recycleView.scrollBy(0, -100000);
        runUntil(() -> pages(chat) == 35, 5000);
        assertEquals("the older page was not loaded", 35, pages(chat));
        assertNotNull(received(chat, "page 1"));
    }

    @Test
    public void giftWithoutCoinsOpensTheRechargePanel() throws Exception {
        MiMessageChatActivity activity = openChat();
        ChatRoomFragment chat = chatOf(activity);
        activity.findViewById(R.id.l4).performClick();
        runUntil(() -> findText(chat.binding.gifts, "10") != null, 5000);
        View rose = findText(chat.binding.gifts, "10");   // the Rose, 10 coins
        assertNotNull("the gift panel shows no gifts", rose);
        while (!rose.hasOnClickListeners()) rose = (View) rose.getParent();
        rose.performClick();
        runUntil(() -> chat.getChildFragmentManager().findFragmentByTag(RechargeFragment.class.getName()) != null, 3000);
        assertNotNull("no recharge panel", chat.getChildFragmentManager().findFragmentByTag(RechargeFragment.class.getName()));
        for (int i = 0; i < chat.messageAdapter.getMessageCount(); i++) {
            assertFalse("a gift was sent without coins", chat.messageAdapter.getMessage(i) instanceof GiftMessage);
        }
    }

    @Test
    public void giftSentWithCoinsIsTakenFromTheSendersAccount() throws Exception {
        assertEquals(50, takeNewUserCoins());
        MiMessageChatActivity activity = openChat("anchor10004@localhost");   // a chat of its own: the gift stays there
        ChatRoomFragment chat = chatOf(activity);
        activity.findViewById(R.id.l4).performClick();
        runUntil(() -> findText(chat.binding.gifts, "10") != null, 5000);
        View kiss = null;   // the Kiss, 50 coins: all the user has (the panel's own "50" is her balance)
        java.util.List<TextView> texts = new java.util.ArrayList<>();
        collect(chat.binding.gifts, TextView.class, texts);
        for (TextView text : texts) {
            View cell = text;
            while (cell != chat.binding.gifts && !cell.hasOnClickListeners()) cell = (View) cell.getParent();
            if (kiss == null && cell != chat.binding.gifts && "50".contentEquals(text.getText())) kiss = cell;
        }
        assertNotNull("no Kiss among the gifts", kiss);
        kiss.performClick();
        runUntil(() -> false, 2000);
        assertEquals("the Kiss's price was not taken", 0, serverCoins());
        assertEquals(0, com.galtavik.happy.module.info.CoinManager.getInstance().getCoins());
    }

    @Test
    public void voiceWithoutCoinsOrPaymentShowsTheCoinsPrompt() throws Exception {
        MiMessageChatActivity activity = openChat();
        activity.findViewById(R.id.a8j).performClick();
        runUntil(() -> false, 500);
        assertEquals("Not enough coins.", ShadowToast.getTextOfLatestToast());
        assertNotNull("no coin store dialog", activity.getSupportFragmentManager().findFragmentByTag(CoinBillingManager.class.getName()));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.edit_text).getVisibility());
    }

    @Test
    public void pickedPictureIsSentToTheAnchor() throws Exception {
        BlockingQueue<Message> got = new LinkedBlockingQueue<>();
        XMPPTCPConnection other = connect("anchor10003");
        other.addAsyncStanzaListener(s -> got.add((Message) s), StanzaTypeFilter.MESSAGE);
        try {
            MiMessageChatActivity activity = openChat();
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(AppPermissions.STORAGE_PERMISSIONS);
            activity.findViewById(R.id.v_).performClick();
            runUntil(() -> false, 300);
            Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
            assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
            File picture = File.createTempFile("pic", ".png");
            Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
            try (FileOutputStream out = new FileOutputStream(picture)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
            runUntil(() -> got.stream().anyMatch(m -> m.toXML().toString().contains("image-url")), 15000);
            assertTrue("the anchor got no picture: " + got, got.stream().anyMatch(m -> m.toXML().toString().contains("image-url")));
        } finally {
            other.disconnect();
        }
    }

    @Test
    public void friendRequestAcceptedInAddBuddyShowsInTheFriendList() throws Exception {
        String asker = friendRequestFrom("anchor_friend");
        View add = addButton(addBuddy().getWindow().getDecorView());
        // The row's long-press option says what AddBuddyAction does with the request.
        View row = add;
        while (!row.isLongClickable()) row = (View) row.getParent();
        row.performLongClick();
        runUntil(() -> false, 300);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("the option does not say it declines", findText(popup.getContentView(), "Decline request"));
        popup.dismiss();
        add.performClick();
        runUntil(() -> ShadowToast.getTextOfLatestToast() != null && "You and Fay are now friends.".equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertEquals("You and Fay are now friends.", ShadowToast.getTextOfLatestToast());

        FriendsActivity list = Robolectric.buildActivity(FriendsActivity.class).setup().get();
        runUntil(() -> list.binding.recyclerView.getAdapter().items.size() == 1, 10000);
        assertEquals(1, list.binding.recyclerView.getAdapter().items.size());
        assertEquals(asker, ((ConversationItem) list.binding.recyclerView.getAdapter().items.get(0)).card.jid);
    }

    // ---- helpers ------------------------------------------------------------------------------

    /** An anchor signs in to the API and asks the user to be friends; her app tells the user over XMPP. Her jid. */
    static String friendRequestFrom(String account) throws Exception {
        VCProto.UserPwdLoginRequest login = new VCProto.UserPwdLoginRequest();
        login.userId = account;
        login.password = "secret";
        VCProto.UserInfo asker = post("usr_pwd_login", login, new VCProto.UserPwdLoginResponse()).userInfo;
        VeegoProto.FriendRequestRequest apply = new VeegoProto.FriendRequestRequest();
        apply.userInfo = asker;
        apply.targetJid = co.weldania.core.a_2.a().c();
        assertEquals(1, post("friend_apply", apply, new VeegoProto.FriendRequestResponse()).status);
        XMPPTCPConnection other = connect(asker.jid.substring(0, asker.jid.indexOf('@')));
        try {
            VCard profile = new VCard();
            profile.setField("META", "{\"name\":\"Fay\"}");
            VCardManager.getInstanceFor(other).saveVCard(profile);
            Message message = new Message(JidCreate.from(co.weldania.core.a_2.a().c()), "add me");
            message.setType(Message.Type.chat);
            message.addExtension(StandardExtensionElement.builder("message-data", "weldania:chat:message")
                    .addAttribute("type", "400").setText("{\"text\":\"add me\",\"text-action\":\"FriendRequest\"}").build());
            other.sendStanza(message);
        } finally {
            Thread.sleep(300);
            other.disconnect();
        }
        return asker.jid;
    }

    /** Home's Messages tab, its Friends page and the pending requests' screen, once a request row shows. */
    private static AddBuddyActivity addBuddy() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.sr).performClick();
        runUntil(() -> friendsPage(home) != null, 5000);
        runUntil(() -> !FriendHelper.getUnconfirmedList().isEmpty(), 10000);
        friendsPage(home).binding.addBuddyItem.btnAddBuddy.performClick();
        Intent addBuddyIntent = shadowOf(home).getNextStartedActivity();
        AddBuddyActivity addBuddy = Robolectric.buildActivity(AddBuddyActivity.class, addBuddyIntent).setup().get();
        runUntil(() -> addButton(addBuddy.getWindow().getDecorView()) != null, 10000);
        assertNotNull("no request row with an Add button", addButton(addBuddy.getWindow().getDecorView()));
        return addBuddy;
    }

    private static FriendsFragment friendsPage(HomeActivity home) {
        MessagesFragment messages = (MessagesFragment) home.getSupportFragmentManager().findFragmentByTag(MessagesFragment.class.getName());
        if (messages == null || messages.binding == null) return null;
        messages.binding.viewPager.setCurrentItem(1);
        for (Fragment f : messages.getChildFragmentManager().getFragments()) {
            if (f instanceof FriendsFragment && f.getView() != null) return (FriendsFragment) f;
        }
        return null;
    }

    private static View addButton(View view) {
        if (view.getId() == R.id.add_button && view.hasOnClickListeners()) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = addButton(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** One call to the API stand-in as another user's app makes it. */
    private static <T extends MessageNano> T post(String name, MessageNano request, T response) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:18080/api/" + name).openConnection();
        c.setDoOutput(true);
        c.setRequestMethod("POST");
        try (OutputStream out = c.getOutputStream()) {
            out.write(ProtoUtils.zipAndEncrypt(MessageNano.toByteArray(request), ApiRepository.KEY));
        }
        try (InputStream in = c.getInputStream()) {
            return MessageNano.mergeFrom(response, ProtoUtils.decryptAndUnzip(in.readAllBytes(), ApiRepository.KEY));
        }
    }

    private static void clickAction(ChatRoomFragment chat, ChatMessage message, String label) throws Exception {
        row(chat, message).container.performLongClick();
        runUntil(() -> false, 300);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("no action popup", popup);
        View item = findText(popup.getContentView(), label);
        assertNotNull("no " + label + " in the popup", item);
        while (!(item.getParent() instanceof RecyclerView)) item = (View) item.getParent();
        item.performClick();
        runUntil(() -> false, 300);
    }

    private static View findText(View view, String text) {
        if (view instanceof TextView && text.equalsIgnoreCase(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static ChatStatusBindingBase row(ChatRoomFragment chat, ChatMessage message) throws Exception {
        int index = chat.messageAdapter.indexOfMessage(message);
        chat.binding.recycleView.scrollToPosition(index);
        runUntil(() -> chat.binding.recycleView.findViewHolderForAdapterPosition(index) != null, 3000);
        return (ChatStatusBindingBase) ((ItemViewHolder) chat.binding.recycleView.findViewHolderForAdapterPosition(index)).binding;
    }

    private static int pages(ChatRoomFragment chat) {
        int n = 0;
        for (int i = 0; i < chat.messageAdapter.getMessageCount(); i++) {
            if (chat.messageAdapter.getMessage(i) instanceof TextMessage && ((TextMessage) chat.messageAdapter.getMessage(i)).text.startsWith("page ")) n++;
        }
        return n;
    }

    private static TextMessage received(ChatRoomFragment chat, String text) {
        if (chat.messageAdapter == null) return null;
        for (int i = 0; i < chat.messageAdapter.getMessageCount(); i++) {
            ChatMessage m = chat.messageAdapter.getMessage(i);
            if (m instanceof TextMessage && text.equals(((TextMessage) m).text)) return (TextMessage) m;
        }
        return null;
    }

    private static MiMessageChatActivity openChat() throws Exception {
        return openChat(ANCHOR);
    }

    private static MiMessageChatActivity openChat(String anchor) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MiMessageChatActivity.class);
        intent.putExtra("TARGET_JID", anchor);
        intent.putExtra("SOURCE", "");
        MiMessageChatActivity activity = Robolectric.buildActivity(MiMessageChatActivity.class, intent).setup().get();
        runUntil(() -> chatOf(activity) != null && chatOf(activity).messageAdapter != null, 10000);
        assertNotNull("the chat did not load", chatOf(activity).messageAdapter);
        return activity;
    }

    private static ChatRoomFragment chatOf(MiMessageChatActivity activity) {
        return (ChatRoomFragment) activity.getSupportFragmentManager().findFragmentById(R.id.ek);
    }

    /** A text from another user over the XMPP stand-in, as the anchor's app sends it. */
    private static void send(String from, String text) throws Exception {
        XMPPTCPConnection other = connect(from);
        try {
            other.sendStanza(text(text));
        } finally {
            Thread.sleep(300);
            other.disconnect();
        }
    }

}
