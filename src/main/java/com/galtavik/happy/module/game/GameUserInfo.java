package com.galtavik.happy.module.game;

import java.util.Map;

/**
 * The player handed to the game lobby: jid, game token, language code, coins left and the
 * client's extra parameters (GameHelper.getExtraParams).
 */
public class GameUserInfo {
    public String jid;
    public String gameToken;
    public String language;
    public Map<String, String> extraParams;
    public long coins;
}
