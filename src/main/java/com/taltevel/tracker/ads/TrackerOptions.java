/*
 * Startup settings: the upload URL, and the provider of device info, client info and the HTTPS
 * socket factory.
 */
package com.taltevel.tracker.ads;

import com.taltevel.tracker.InfoProvider;

public final class TrackerOptions {
    public String url;
    public InfoProvider tracker;
}
