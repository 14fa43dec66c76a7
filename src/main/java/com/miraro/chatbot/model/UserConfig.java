package com.miraro.chatbot.model;

/** Who is asking for help, as the launcher and the help screens set it, and what the service is told. */
public class UserConfig {
    public String userId = "";
    public String userName = "";
    public String serverId = "";
    /** The avatar name shown beside the user's messages. */
    public String playerId = "";
    public String customData = "";
    public String parseId = "";
    /** "1" shows the button to the agent conversation. */
    public String showConversationFlag = "0";
    public String status = "0";
    public String fcmToken;
}
