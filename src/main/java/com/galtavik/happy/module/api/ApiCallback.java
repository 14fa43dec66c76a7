package com.galtavik.happy.module.api;

/**
 * Result of one server call: onSuccess with the answer, or onFail with a reason text.
 */
public interface ApiCallback<T> {
    void onSuccess(T data);

    void onFail(String reason);
}
