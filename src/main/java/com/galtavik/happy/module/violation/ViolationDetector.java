/*
 * Subscribes to the chat event source and reports every added message whose type marks a violation
 * notice to a listener. startDetection replaces any earlier subscription, and disposables holds
 * the live one until the caller disposes it.
 */
package com.galtavik.happy.module.violation;

import co.weldania.core.dao.Message;
import co.weldania.core.events.EventType;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

public final class ViolationDetector {
    public io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    private String jid;

    public ViolationDetector(String jid) {
        this.jid = jid;
    }

    public final void startDetection(final ViolationListener listener) {
        // A disposed CompositeDisposable also disposes anything added to it later, so the old one
        // is replaced rather than reused. After two calls, only the newest listener stays
        // subscribed.
        if (disposables.size() > 0) {
            disposables.dispose();
            disposables = new io.reactivex.disposables.CompositeDisposable();
        }

        disposables.add(co.weldania.core.ChatSdk.events().sourceOnMain()
                .filter(co.weldania.core.events.ChatEvent.a(EventType.MessageAdded))
                .filter((Predicate<co.weldania.core.events.ChatEvent>) ViolationDetector::isViolationMessage)
                .subscribe((Consumer<co.weldania.core.events.ChatEvent>) chatEvent -> notifyViolation(listener, chatEvent),
                        (Consumer<Throwable>) ViolationDetector::ignoreError)
        );
    }

    // message type 22 is a violation notice
    private static boolean isViolationMessage(co.weldania.core.events.ChatEvent chatEvent) throws Exception{
        // Events that carry no message are dropped.
        return chatEvent.message!=null&&chatEvent.message.getType()==22;
    }

    private void notifyViolation(ViolationListener listener, co.weldania.core.events.ChatEvent e) throws Exception{
        // With a null listener, matching events are consumed with no effect.
        if(listener != null){
            listener.onViolate(e.message);
        }
    }

    private static void ignoreError(Throwable e) throws Exception {
    }

    public interface ViolationListener {
        void onViolate(Message message);
    }
}
