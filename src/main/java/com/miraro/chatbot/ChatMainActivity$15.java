package com.miraro.chatbot;

/** Empties the full-screen chat's input after a message went out. Runs on the UI thread. */
public final class ChatMainActivity$15 implements Runnable {
    final ChatMainActivity activity;

    public ChatMainActivity$15(ChatMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.inputEdit.setText("");
    }
}
