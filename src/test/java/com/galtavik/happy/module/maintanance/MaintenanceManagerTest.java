package com.galtavik.happy.module.maintanance;

import static com.mecoo.start.AppTest.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galtavik.happy.databinding.EditInputBinding;
import com.galtavik.happy.module.api.ApiRepository;
import com.galtavik.happy.module.api.protocol.ProtoUtils;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.login.MiLoginActivity;
import com.google.protobuf.nano.MessageNano;
import com.mecoo.chat.R;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A server under maintenance: the account login fails, the login screen asks for the maintenance
 * status, and status 2 with a title and description opens the blocking maintenance screen. The
 * advance notice closes with its OK button.
 * The server here answers only the control center and maintenance_status; every other call fails.
 */
@RunWith(RobolectricTestRunner.class)
public class MaintenanceManagerTest {
    private static HttpServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 18080), 0);
        server.createContext("/", x -> {
            try {
                handle(x);
            } catch (Exception e) {
                throw new java.io.IOException(e);
            }
        });
        server.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
    }

    private static void handle(HttpExchange x) throws Exception {
        String path = x.getRequestURI().getPath(), host = x.getRequestHeaders().getFirst("Host");
        byte[] body;
        int code = 200;
        if (path.equals("/control_center")) {
            body = ("{\"usr_pwd_login\":\"http://" + host + "/api/usr_pwd_login\",\"maintenance_status\":\"http://"
                    + host + "/api/maintenance_status\"}").getBytes(StandardCharsets.UTF_8);
        } else if (path.equals("/api/maintenance_status")) {
            VCProto.MaintananceStatusResponse r = new VCProto.MaintananceStatusResponse();
            r.status = 1;
            r.maintananceStatus = 2;
            r.title = "Server maintenance";
            r.description = "Back at 14:00";
            body = ProtoUtils.zipAndEncrypt(MessageNano.toByteArray(r), ApiRepository.KEY);
        } else {
            code = 503;
            body = "down".getBytes(StandardCharsets.UTF_8);
        }
        x.sendResponseHeaders(code, body.length);
        try (OutputStream out = x.getResponseBody()) {
            out.write(body);
        }
    }

    @Test
    public void failedLoginWithStatus2OpensBlockingMaintenanceScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MiLoginActivity login = Robolectric.buildActivity(MiLoginActivity.class).setup().get();
        login.findViewById(R.id.btn_account).performClick();
        runUntil(() -> false, 300);
        DialogFragment dialog = (DialogFragment) login.getSupportFragmentManager().findFragmentByTag("AccountLoginDialog");
        assertNotNull("the account button shows no dialog", dialog);
        EditInputBinding form = DataBindingUtil.getBinding(dialog.getView());
        form.firstEdit.setText("ann");
        form.secondEdit.setText("secret");
        form.labelView.performClick();

        Intent[] next = new Intent[1];
        runUntil(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null, 15000);
        assertNotNull("no screen was started after the failed login", next[0]);
        assertEquals(MaintenanceDialogActivity.class.getName(), next[0].getComponent().getClassName());

        MaintenanceDialogActivity screen = Robolectric.buildActivity(MaintenanceDialogActivity.class, next[0]).setup().get();
        runUntil(() -> false, 300);
        DialogFragment shown = (DialogFragment) screen.getSupportFragmentManager()
                .findFragmentByTag(MaintenanceDialogFragment.class.getName());
        assertNotNull("the maintenance screen shows no dialog", shown);
        View root = shown.getDialog() != null ? shown.getDialog().getWindow().getDecorView() : shown.getView();
        assertTrue("the title is not shown", hasText(root, "Server maintenance"));
        assertTrue("the description is not shown", hasText(root, "Back at 14:00"));
    }

    @Test
    public void prepareNoticeClosesWithItsOkButton() throws Exception {
        MaintenancePrepareDialogActivity.start("Maintenance soon", "Back at 14:00");
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        MaintenancePrepareDialogActivity screen = Robolectric.buildActivity(MaintenancePrepareDialogActivity.class, next).setup().get();
        runUntil(() -> false, 300);
        DialogFragment shown = (DialogFragment) screen.getSupportFragmentManager()
                .findFragmentByTag(MaintenancePrepareDialogFragment.class.getName());
        View root = shown.getDialog().getWindow().getDecorView();
        assertTrue("the notice is not shown", hasText(root, "Back at 14:00"));
        root.findViewById(R.id.dc).performClick();
        assertTrue("OK does not close the notice", screen.isFinishing());
    }

    private static boolean hasText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (hasText(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
