/*
 * Android service whose creation asks the XMPPReconnectionManager singleton to reconnect; binding
 * returns null, so it works only when started.
 */
package co.weldania.xmpp.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import co.weldania.xmpp.XMPPReconnectionManager;

public class ReconnectService  extends Service {

    @Override
    public IBinder onBind(Intent intent) {


        return null;
    }


    @Override
    public void onCreate() {

        XMPPReconnectionManager.share().serviceDoReconnect();

        super.onCreate();
    }
}
