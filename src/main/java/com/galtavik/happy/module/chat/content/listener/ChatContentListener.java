package com.galtavik.happy.module.chat.content.listener;

/**
 * What the chat footers ask of the chat screen: pick a picture or video to send, and start a video
 * call with the peer if allowed.
 */
public interface ChatContentListener {
    void showSendMediaDialog(int scene);

    void openLiveIfAllowed(String entry);
}
