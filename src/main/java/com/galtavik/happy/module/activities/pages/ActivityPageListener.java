package com.galtavik.happy.module.activities.pages;

/**
 * Actions the web page can trigger through JsBridge, implemented by ActivityPageActivity.
 */
public interface ActivityPageListener {
    void closePage();
    void openEventDetails(String url);
    void openUserDetail(String userId);
    void jumpToMain();
    void jumpToOnlineUsers();
    void showLoadError();
    void onEventLogged();
}
