package com.galtavik.happy.module.messages.converstions.model;

/**
 * The rewarded-video row of the users' conversation list. adReady tells whether an ad is loaded.
 */
public class AdItem {
    public boolean adReady;
}
