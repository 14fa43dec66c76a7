package com.galtavik.rtc;

/**
 * The answer to an asynchronous signalling or media step: one of the two methods is called once.
 */
public interface Callback<T> {
    void onSuccess(T result);

    void onError(Exception e);
}
