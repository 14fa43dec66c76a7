package com.galtavik.happy.module.purchase;

import static com.mecoo.start.AppTest.runUntil;
import static com.mecoo.start.AppTest.visitorHome;
import static com.mecoo.start.AppTest.xmppConnection;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;

import com.android.billingclient.api.PlayDouble;
import com.android.billingclient.api.Purchase;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.bi.BillingHelper;
import com.galtavik.happy.module.billing.MiCoDaWebPayActivity;
import com.galtavik.happy.module.home.HomeActivity;
import com.galtavik.happy.module.info.CoinManager;
import com.galtavik.happy.module.info.InfoManager;
import com.mecoo.chat.R;
import com.mecoo.standin.api.ApiStandIn;
import com.mecoo.standin.xmpp.XmppStandIn;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;

import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.StandardExtensionElement;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.jxmpp.jid.impl.JidCreate;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Payment results that come from the servers: a purchase Play still holds is restored when Home
 * opens and goes to the server's iab_verify, whose unverified answer grants nothing; a Fortumo result
 * pushed over XMPP closes the open third-party payment page and refreshes the account.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentResultsTest {
    private static final ApiStandIn api = new ApiStandIn();
    private static final XmppStandIn xmpp = new XmppStandIn();
    /** What the app sent to the API server (the manifest's port relays to the stand-in). */
    private static final StringBuffer sent = new StringBuffer();
    private static ServerSocket relay;

    @BeforeClass
    public static void startServers() throws Exception {
        int apiPort;
        try (ServerSocket free = new ServerSocket(0)) { apiPort = free.getLocalPort(); }
        api.start(apiPort);
        xmpp.start(15222);
        relay = new ServerSocket(18080, 50, InetAddress.getLoopbackAddress());
        Thread accept = new Thread(() -> {
            try {
                while (true) {
                    Socket app = relay.accept(), server = new Socket(InetAddress.getLoopbackAddress(), apiPort);
                    pump(app.getInputStream(), server.getOutputStream(), true);
                    pump(server.getInputStream(), app.getOutputStream(), false);
                }
            } catch (Exception closed) { }
        });
        accept.setDaemon(true);
        accept.start();
    }

    @AfterClass
    public static void stopServers() throws Exception {
        relay.close();
        xmpp.stop();
        api.stop();
    }

    @Test
    public void restoredPlayPurchaseGoesToTheServerAndUnverifiedGrantsNothing() throws Exception {
        // Play as the test plays it: one owned coin purchase, signed with the test's key.
        KeyPair key = KeyPairGenerator.getInstance("RSA").generateKeyPair();
        String json = "{\"orderId\":\"GPA.7\",\"productId\":\"coins_500\",\"purchaseToken\":\"tok-7\",\"purchaseTime\":1}";
        Signature signer = Signature.getInstance("SHA1withRSA");
        signer.initSign(key.getPrivate());
        signer.update(json.getBytes("UTF-8"));
        Purchase owned = new Purchase(json, Base64.encodeToString(signer.sign(), Base64.NO_WRAP));
        PlayDouble play = new PlayDouble();
        play.owned.add(owned);
        BillingHelper helper = BillingHelper.getInstance(RuntimeEnvironment.getApplication(), null);
        set(helper, "client", play);
        set(helper, "publicKey", Base64.encodeToString(key.getPublic().getEncoded(), Base64.NO_WRAP));
        sent.setLength(0);

        visitorHome();
        runUntil(() -> sent.indexOf("POST /api/iab_verify") >= 0, 10000);
        assertTrue("the restored purchase is not sent to iab_verify", sent.indexOf("POST /api/iab_verify") >= 0);
        runUntil(() -> false, 2000); // the server's answer

        assertEquals(0, CoinManager.getInstance().getCoins());
        assertEquals("an unverified purchase is not consumed", 0, play.consumed);
        VCProto.AccountInfo[] server = {null};
        InfoManager.getInstance().requestAccountInfo(info -> server[0] = info);
        runUntil(() -> server[0] != null, 10000);
        assertEquals(0, server[0].userAccount.gemsBalance);
    }

    @Test
    public void fortumoResultOverXmppClosesThePaymentPageAndRefreshesTheAccount() throws Exception {
        HomeActivity home = visitorHome();
        // The user is in the chat with the payment account (the chat screen starts the app's chat dispatcher).
        Robolectric.buildActivity(com.galtavik.happy.module.chat.MiMessageChatActivity.class, new Intent(home,
                com.galtavik.happy.module.chat.MiMessageChatActivity.class).putExtra("TARGET_JID", "pay@localhost").putExtra("SOURCE", "")).setup();
        Bundle order = new Bundle();
        order.putString("EXTRA_URL", "http://127.0.0.1:18080/game/pay");
        order.putString("source", "buy_coins");
        MiCoDaWebPayActivity.start(home, order);
        ActivityController<MiCoDaWebPayActivity> page = Robolectric.buildActivity(MiCoDaWebPayActivity.class,
                shadowOf(home).getNextStartedActivity()).setup();
        assertEquals("http://127.0.0.1:18080/game/pay",
                shadowOf((android.webkit.WebView) page.get().findViewById(R.id.web_view)).getLastLoadedUrl());
        XMPPTCPConnection server = xmppConnection();
        // XMPP carries this visitor (an earlier test's visitor may still be the one connected).
        runUntil(() -> co.weldania.xmpp.XMPPManager.shared().isConnectedAndAuthenticated() && String.valueOf(
                co.weldania.xmpp.XMPPManager.shared().getConnection().getUser()).startsWith(InfoManager.getCurrentJid()), 15000);
        try {
            server.connect();
            server.login("pay", "token");
            Message result = new Message(JidCreate.from(InfoManager.getCurrentJid()), "Recharge success");
            result.setType(Message.Type.chat);
            result.addExtension(StandardExtensionElement.builder("message-data", "weldania:chat:message").addAttribute("type", "0")
                    .setText("{\"text\":\"Recharge success\",\"pay-type\":\"Fortumo\",\"pay-info\":\"{\\\"sku\\\":\\\"coins_100\\\",\\\"gems\\\":\\\"100\\\"}\"}").build());
            sent.setLength(0);
            server.sendStanza(result);
            runUntil(() -> page.get().isFinishing() && sent.indexOf("POST /api/account_info") >= 0, 15000);
        } finally {
            server.disconnect();
        }
        assertTrue("the payment page stays open", page.get().isFinishing());
        assertTrue("the account is not asked again", sent.indexOf("POST /api/account_info") >= 0);
        assertEquals("the coins are the server's", 0, CoinManager.getInstance().getCoins());
    }

    /** Copies one direction of a relayed connection, keeping what the app sends. */
    private static void pump(InputStream in, OutputStream out, boolean keep) {
        Thread copy = new Thread(() -> {
            byte[] buffer = new byte[8192];
            try {
                for (int n; (n = in.read(buffer)) > 0; ) {
                    if (keep) sent.append(new String(buffer, 0, n, StandardCharsets.ISO_8859_1));
                    out.write(buffer, 0, n);
                    out.flush();
                }
                out.close();
            } catch (Exception closed) { }
        });
        copy.setDaemon(true);
        copy.start();
    }

    private static void set(Object target, String name, Object value) throws Exception {
        java.lang.reflect.Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }
}
