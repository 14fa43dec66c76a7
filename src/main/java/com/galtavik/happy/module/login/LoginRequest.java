/*
 * Holds the values of one login call: user id, token, channel, extra info and migration code. The
 * four-argument constructor replaces the default channel of 4, and migrateCode stays empty unless
 * it is assigned afterwards.
 */
package com.galtavik.happy.module.login;

public final class LoginRequest {

    public String userId;
    public String accessToken;
    public String extraInfo;
    public int channel = 4;
    public String migrateCode = "";

    public LoginRequest() {
    }


    public LoginRequest(String userId, String accessToken, int channel, String extraInfo) {
        this.userId = userId;
        this.accessToken = accessToken;
        this.channel = channel;
        this.extraInfo = extraInfo;
    }
}
