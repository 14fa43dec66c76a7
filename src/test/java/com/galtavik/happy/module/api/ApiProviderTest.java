package com.galtavik.happy.module.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.login.LoginRequest;
import com.mecoo.standin.api.ApiStandIn;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The HTTP API: a visitor's login answered by the backend, and the rule that only status 1 succeeds. */
@RunWith(RobolectricTestRunner.class)
public class ApiProviderTest {
    private static final ApiStandIn backend = new ApiStandIn();

    @BeforeClass
    public static void start() throws Exception {
        backend.start(18080); // the manifest's api_base_url
    }

    @AfterClass
    public static void stop() throws Exception {
        backend.stop();
    }

    @Test
    public void visitorLoginReturnsTheUser() throws Exception {
        Object[] result = answer(callback -> ApiProvider.requestLogin(null, new LoginRequest(), callback));

        VCProto.LoginResponse response = (VCProto.LoginResponse) result[0];
        assertFalse(response.userInfo.jid.isEmpty());
        assertFalse(response.userInfo.vcToken.isEmpty());
    }

    @Test
    public void aStatusOtherThanOneIsAFailure() throws Exception {
        answer(callback -> ApiProvider.requestUserPwdLogin(null, "user7", "right", callback));

        // The backend answers a wrong password with status -1.
        Object[] result = answer(callback -> ApiProvider.requestUserPwdLogin(null, "user7", "wrong", callback));

        assertEquals("status: -1", result[1]);
    }

    @SuppressWarnings("rawtypes")
    private interface Call {
        void send(ApiCallback callback);
    }

    /** Sends the call and waits for its answer: {response, null} or {null, failure reason}. */
    @SuppressWarnings("unchecked")
    private static Object[] answer(Call call) throws InterruptedException {
        Object[] result = new Object[2];
        boolean[] done = {false};
        call.send(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                result[0] = data;
                done[0] = true;
            }

            @Override
            public void onFail(String reason) {
                result[1] = reason;
                done[0] = true;
            }
        });
        long end = System.currentTimeMillis() + 20000;
        while (!done[0] && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return result;
    }
}
