package com.taltevel.tracker;

import javax.net.ssl.SSLSocketFactory;

/**
 * Supplies what the event uploader sends besides the events (device and client info as JSON text)
 * and the socket factory of its HTTPS connections, null for the default one.
 */
public interface InfoProvider {

    String getDeviceInfo();

    String getClientInfo();

    SSLSocketFactory getSocketFactory();
}
