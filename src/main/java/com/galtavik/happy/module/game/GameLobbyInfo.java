package com.galtavik.happy.module.game;

/**
 * What the game lobby page is opened with: the lobby URL, the player's avatar and the player.
 * ApiHelper.requestGameLobbyInfo fills it.
 */
public class GameLobbyInfo {
    public GameUserInfo userInfo;
    public String lobby;
    public String avatarUrl;
}
