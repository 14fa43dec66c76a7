package co.weldania.xmpp.social.config;

/**
 * Description：配置类，用于配置特性
 */
public class Configuration {
    //********************* Xmpp ********************//
    /**
     * xmpp 聊天 - 正在输入中 功能开关
     */
    public static final boolean CHAT_TYPING_STATE_ENABLE = false;
}
