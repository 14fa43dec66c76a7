package co.weldania.xmpp;

import android.content.Context;
import android.content.Intent;

import co.weldania.xmpp.service.ReconnectService;

import java.util.concurrent.atomic.AtomicBoolean;

import org.jivesoftware.smack.AbstractConnectionListener;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.packet.StreamError;
import org.jivesoftware.smack.util.Async;

/**
 * Brings the connection back after it dropped. A drop on error starts ReconnectService, whose
 * creation reconnects (serviceDoReconnect) and which stops again once that is done. A screen that
 * finds the connection down reconnects at once (forceDoReconnect). A drop because another login
 * took over (stream conflict) is not undone.
 */
public class XMPPReconnectionManager extends AbstractConnectionListener {

    private static final XMPPReconnectionManager instance = new XMPPReconnectionManager();

    private final AtomicBoolean reconnecting = new AtomicBoolean();

    public static XMPPReconnectionManager share() {
        return instance;
    }

    /** Reconnects now, on a thread of its own. */
    public void forceDoReconnect() {
        doReconnect(false);
    }

    /** ReconnectService's work: reconnects, then stops the service. */
    public void serviceDoReconnect() {
        doReconnect(true);
    }

    private void doReconnect(final boolean stopService) {
        if (!reconnecting.compareAndSet(false, true)) {
            return;
        }
        Async.go(() -> {
            try {
                XMPPManager.shared().reconnect();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                reconnecting.set(false);
                Context context = XMPPManager.shared().context;
                if (stopService && context != null) {
                    context.stopService(new Intent(context, ReconnectService.class));
                }
            }
        }, "xmpp-reconnect");
    }

    @Override
    public void connectionClosedOnError(Exception e) {
        if (e instanceof XMPPException.StreamErrorException && ((XMPPException.StreamErrorException) e)
                .getStreamError().getCondition() == StreamError.Condition.conflict) {
            return;
        }
        Context context = XMPPManager.shared().context;
        if (context != null) {
            context.startService(new Intent(context, ReconnectService.class));
        }
    }
}
