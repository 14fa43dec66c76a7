/*
 * A Runnable whose run method does nothing, usable wherever a no-op task is required.
 */
package com.miraro.chatbot;

final class EmptyRunnable implements Runnable{
    @Override
    public final void run() {
    }
}
