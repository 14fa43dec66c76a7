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
        if (disposables.size() > 0) {
            disposables.dispose();
            disposables = new io.reactivex.disposables.CompositeDisposable();
        }

        disposables.add(co.weldania.core.b_2.f().sourceOnMain()
                .filter(co.weldania.core.events.a_2.a(EventType.MessageAdded))
                .filter((Predicate<co.weldania.core.events.a_2>) ViolationDetector::isViolationMessage)
                .subscribe((Consumer<co.weldania.core.events.a_2>) chatEvent -> notifyViolation(listener, chatEvent),
                        (Consumer<Throwable>) ViolationDetector::ignoreError)
        );
    }

    // message type 22 is a violation notice
    private static boolean isViolationMessage(co.weldania.core.events.a_2 chatEvent) throws Exception{
        return chatEvent.b!=null&&chatEvent.b.getType()==22;
    }

    private void notifyViolation(ViolationListener listener, co.weldania.core.events.a_2 e) throws Exception{
        new StringBuilder("ViolationDetect onViolate:").append(jid);
        if(listener != null){
            listener.onViolate(e.b);
        }
    }

    private static void ignoreError(Throwable e) throws Exception {
    }

    public interface ViolationListener {
        void onViolate(Message message);
    }
}
