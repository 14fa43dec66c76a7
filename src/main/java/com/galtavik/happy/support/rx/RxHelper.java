package com.galtavik.happy.support.rx;

import com.trello.rxlifecycle2.LifecycleTransformer;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Subscribes streams with the app's threading: the work runs on the io scheduler and the results
 * arrive on the Android main thread. A lifecycle transformer, when given, ends the subscription
 * with its screen.
 */
public final class RxHelper {

    private RxHelper() {
    }

    /**
     * Runs the stream for its side effects on the io scheduler; its items and errors are dropped.
     */
    public static <T> Disposable execute(Observable<T> observable) {
        return observable.subscribeOn(Schedulers.io()).subscribe(item -> {
        }, new ErrorConsumer());
    }

    public static <T> Disposable subscribe(Observable<T> observable, Consumer<? super T> onNext) {
        return subscribe(observable, onNext, new ErrorConsumer());
    }

    public static <T> Disposable subscribe(Observable<T> observable, Consumer<? super T> onNext, Consumer<? super Throwable> onError) {
        return schedule(observable).subscribe(onNext, onError);
    }

    public static <T> Disposable subscribe(Observable<T> observable, Consumer<? super T> onNext, Consumer<? super Throwable> onError, Action onComplete) {
        return schedule(observable).subscribe(onNext, onError, onComplete);
    }

    public static <T> Disposable subscribe(Observable<T> observable, LifecycleTransformer<T> transformer, Consumer<? super T> onNext) {
        return subscribe(observable, transformer, onNext, new ErrorConsumer());
    }

    /**
     * With a null transformer the subscription is bound to no lifecycle.
     */
    public static <T> Disposable subscribe(Observable<T> observable, LifecycleTransformer<T> transformer, Consumer<? super T> onNext, Consumer<? super Throwable> onError) {
        Observable<T> scheduled = schedule(observable);
        if (transformer != null) {
            scheduled = scheduled.compose(transformer);
        }
        return scheduled.subscribe(onNext, onError);
    }

    public static Disposable subscribe(Completable completable, Action onComplete, Consumer<? super Throwable> onError) {
        return completable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(onComplete, onError);
    }

    private static <T> Observable<T> schedule(Observable<T> observable) {
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
