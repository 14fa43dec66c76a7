package com.taltevel.ads.internal.server.model;

/**
 * The "AdChoices" mark of an offer: its icon, the link it opens and its text.
 */
public final class AdChoices {
    public String icon;
    public String link;
    public String text;
}
