/*
 * Runnable that clears the fragment's input box and swallows any exception, for example when
 * inputEdit is still null.
 */
package com.miraro.chatbot;

public final class ChatMainFragment$23 implements Runnable {
    final ChatMainFragment fragment;

    public ChatMainFragment$23(ChatMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        try {
            fragment.inputEdit.setText("");
        }
        catch (Exception e) {
        }
    }
}
