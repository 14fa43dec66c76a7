package com.taltevel.ads.internal.server.model;

/**
 * One click URL of an offer, with the impression URL that goes with it.
 */
public final class ClickUrlInfo {
    public String clickUrl;
    public String impressionUrl;
    public boolean preClickable;
}
