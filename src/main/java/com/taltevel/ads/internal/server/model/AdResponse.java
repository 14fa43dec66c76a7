package com.taltevel.ads.internal.server.model;

import java.util.List;

/**
 * The ad server's answer: its status and the offers, unset when it sent none.
 */
public final class AdResponse {
    public String status;
    public List<AdOffer> offers;
}
