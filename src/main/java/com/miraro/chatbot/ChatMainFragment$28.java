/*
 * Runnable that sends an uploaded image URL as an image message. It goes to the conversation
 * channel while the fragment shows that list, and to the bot channel otherwise; any failure is
 * only printed.
 */
package com.miraro.chatbot;

public final class ChatMainFragment$28 implements Runnable {
    final ChatMainFragment fragment;
    final String imageUrl;

    public ChatMainFragment$28(ChatMainFragment fragment, String imageUrl) {
        this.fragment = fragment;
        this.imageUrl = imageUrl;
    }

    @Override
    public final void run() {
        try {
            if(fragment.showConversation) {
                fragment.sendConversationMessage(true, imageUrl);
            } else {
                fragment.sendMessage(true, imageUrl);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
