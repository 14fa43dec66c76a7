package co.weldania.core.handlers;

import co.weldania.core.events.ChatEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.PublishSubject;

/**
 * The chat event bus: whoever has news calls source().onNext(event); listeners subscribe to
 * sourceOnMain(), which delivers on the main thread.
 */
public class EventHandler {

    private final PublishSubject<ChatEvent> source = PublishSubject.create();

    public PublishSubject<ChatEvent> source() {
        return source;
    }

    public Observable<ChatEvent> sourceOnMain() {
        return source.observeOn(AndroidSchedulers.mainThread());
    }
}
