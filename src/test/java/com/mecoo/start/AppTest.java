package com.mecoo.start;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import co.weldania.core.ChatSdk;
import co.weldania.xmpp.XMPPManager;
import com.galtavik.happy.databinding.EditInputBinding;
import com.galtavik.happy.databinding.MineBinding;
import com.galtavik.happy.module.api.ApiCallback;
import com.galtavik.happy.module.api.ApiProvider;
import com.galtavik.happy.module.api.RequestParams;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.api.protocol.nano.VeegoProto;
import com.galtavik.happy.module.home.HomeActivity;
import com.galtavik.happy.module.info.InfoManager;
import com.galtavik.happy.module.login.LoginManager;
import com.galtavik.happy.module.login.LoginRequest;
import com.galtavik.happy.module.login.MiLoginActivity;
import com.galtavik.happy.module.mine.MineFragment;
import com.galtavik.happy.module.register.RegisterActivity;
import com.mecoo.chat.R;
import com.mecoo.standin.api.ApiStandIn;
import com.mecoo.standin.xmpp.XmppStandIn;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.StandardExtensionElement;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.jxmpp.jid.impl.JidCreate;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * What the app's tests share. A subclass gets the API and XMPP stand-ins (stubs/) on the ports the
 * manifest's meta-data names, started before its own @BeforeClass and stopped after its @AfterClass.
 * The static helpers serve any test, also one that starts its servers itself (import them statically).
 */
public abstract class AppTest {
    protected static final ApiStandIn api = new ApiStandIn();
    private static final XmppStandIn xmpp = new XmppStandIn(api);

    @BeforeClass
    public static void startServers() throws Exception {
        api.start(18080);
        xmpp.start(15222);
    }

    @AfterClass
    public static void stopServers() throws Exception {
        xmpp.stop();
        api.stop();
    }

    /** Runs the main looper (its clock 100 ms a step, other threads 50 ms) until done or waitMs pass. */
    public static void runUntil(BooleanSupplier done, long waitMs) throws InterruptedException {
        long end = System.currentTimeMillis() + waitMs;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }

    /** A plain Smack client for the XMPP stand-in, not yet connected. */
    public static XMPPTCPConnection xmppConnection() throws Exception {
        return new XMPPTCPConnection(XMPPTCPConnectionConfiguration.builder()
                .setXmppDomain("localhost").setHost("127.0.0.1").setPort(15222).setResource("android")
                .setSecurityMode(ConnectionConfiguration.SecurityMode.disabled).build());
    }

    /** Another user on the XMPP stand-in, logged in with the token "token". */
    public static XMPPTCPConnection connect(String user) throws Exception {
        XMPPTCPConnection c = xmppConnection();
        c.connect();
        c.login(user, "token");
        return c;
    }

    /** The login screen's visitor button, then the register screen's name and gender, submitted. */
    private static void submitVisitorRegistration() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MiLoginActivity login = Robolectric.buildActivity(MiLoginActivity.class).setup().get();
        login.findViewById(R.id.btn_visitor).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, next).setup().get();
        runUntil(() -> XMPPManager.shared().isConnectedAndAuthenticated(), 15000);
        runUntil(() -> false, 1000);
        ((EditText) register.findViewById(R.id.name_edit)).setText("Visitor Ann");
        register.findViewById(R.id.female_button).performClick();
        register.findViewById(R.id.submit_button).performClick();
    }

    /** The visitor path of the login and register screens, up to Home being started. */
    public static Intent logInAsVisitor() throws Exception {
        submitVisitorRegistration();
        Application app = RuntimeEnvironment.getApplication();
        Intent[] home = new Intent[1];
        runUntil(() -> (home[0] = shadowOf(app).getNextStartedActivity()) != null, 15000);
        assertNotNull("no Home after register", home[0]);
        return home[0];
    }

    /** A visitor's way to Home: the login screen's visitor button, the register screen's name and gender. */
    public static HomeActivity visitorHome() throws Exception {
        submitVisitorRegistration();
        Application app = RuntimeEnvironment.getApplication();
        Intent[] home = new Intent[1];
        runUntil(() -> (home[0] = shadowOf(app).getNextStartedActivity()) != null
                && HomeActivity.class.getName().equals(home[0].getComponent().getClassName()), 15000);
        assertNotNull("Home is not started", home[0]);
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, home[0]).setup().get();
        runUntil(() -> false, 1000);
        return activity;
    }

    /** Signs in a new visitor the way the app does and waits for its main and account info. */
    public static void signInAndWaitForAccountInfo() throws Exception {
        boolean[] in = {false};
        LoginManager.login(null, new LoginRequest(), new ApiCallback<Void>() {
            @Override public void onSuccess(Void data) { in[0] = true; }
            @Override public void onFail(String reason) { }
        });
        runUntil(() -> in[0], 20000);
        // Its own answer is waited for, so no account info still on its way lands after what the test does next.
        boolean[] account = {false};
        InfoManager.getInstance().requestAccountInfo(info -> account[0] = true);
        runUntil(() -> InfoManager.getInstance().getMainInfo() != null && account[0], 20000);
        assertNotNull("no account info after sign-in", InfoManager.getInstance().getAccountInfo());
    }

    /** The new user's free coins, asked for as the app's free-coin offer does (ReceiveCoinDialog); the server's balance after. */
    public static long takeNewUserCoins() throws Exception {
        ApiProvider.requestNewUserReward(RequestParams.create().put("action", 0)).blockingFirst();
        return serverCoins();
    }

    /** The user's coins as the server's account info gives them (the app's balance follows it). */
    public static long serverCoins() throws Exception {
        VCProto.AccountInfo[] server = {null};
        InfoManager.getInstance().requestAccountInfo(info -> server[0] = info);
        runUntil(() -> server[0] != null, 10000);
        return server[0].userAccount.gemsBalance;
    }

    /** The login screen's account dialog, filled in with the account and the password "secret" and submitted. */
    public static void submitAccountLogin(String account) throws Exception {
        MiLoginActivity login = Robolectric.buildActivity(MiLoginActivity.class).setup().get();
        login.findViewById(R.id.btn_account).performClick();
        runUntil(() -> false, 300);
        DialogFragment dialog = (DialogFragment) login.getSupportFragmentManager().findFragmentByTag("AccountLoginDialog");
        EditInputBinding form = DataBindingUtil.getBinding(dialog.getView());
        form.firstEdit.setText(account);
        form.secondEdit.setText("secret");
        form.labelView.performClick();
    }

    /** An anchor logs in with her account: the account dialog, then XMPP, her anchor status, account info and chat user. */
    public static void anchorLogsIn(String account) throws Exception {
        submitAccountLogin(account);
        runUntil(() -> XMPPManager.shared().isConnectedAndAuthenticated() && InfoManager.isAnchorUser()
                && InfoManager.getInstance().getAccountInfo() != null && ChatSdk.currentUser() != null, 15000);
        assertTrue("the anchor did not log in", InfoManager.isAnchorUser() && ChatSdk.currentUser() != null);
    }

    /** The anchor's status on the goddess wall as the server answers it: 0 offline, 1 free, 2 busy. */
    public static int wallStatus(String jid) {
        VeegoProto.GetGoddessResponse wall = ApiProvider.requestGoddessList(RequestParams.create()
                .put("pageIndex", 0).put("pageSize", 200)).blockingFirst();
        for (VeegoProto.GoddessInfo info : wall.goddessesInfo) {
            if (jid.equals(info.userVcard.jid)) return info.status;
        }
        return -1;
    }

    /** Every view of the type in the tree under view, depth first. */
    public static <T> void collect(View view, Class<T> type, List<T> out) {
        if (type.isInstance(view)) out.add(type.cast(view));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), type, out);
        }
    }

    /** The first view of the type in the tree under view, depth first; null when there is none. */
    public static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** An XMPP chat text as the app sends it, addressed to the logged-in user. */
    protected static Message text(String text) throws Exception {
        Message message = new Message(JidCreate.from(co.weldania.core.a_2.a().c()), text);
        message.setType(Message.Type.chat);
        message.addExtension(StandardExtensionElement.builder("message-data", "weldania:chat:message")
                .addAttribute("type", "0").setText("{\"text\":\"" + text + "\"}").build());
        return message;
    }

    /** Taps Home's Me tab and waits for the anchor's Me page to show her id. */
    protected static MineBinding meTabOf(HomeActivity home) throws Exception {
        runUntil(() -> false, 500);
        home.findViewById(R.id.sq).performClick();
        MineBinding[] b = new MineBinding[1];
        runUntil(() -> {
            Fragment f = home.getSupportFragmentManager().findFragmentByTag(MineFragment.class.getName());
            b[0] = f == null || f.getView() == null ? null : DataBindingUtil.getBinding(f.getView());
            return b[0] != null && b[0].includedUser.idView.getText().length() > 0;
        }, 15000);
        assertNotNull("the anchor's Me tab is not shown", b[0]);
        return b[0];
    }
}
