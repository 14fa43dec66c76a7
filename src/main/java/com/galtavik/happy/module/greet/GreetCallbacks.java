/*
 * Three-outcome callback for a load: no data, error text, or result.
 */
package com.galtavik.happy.module.greet;

public final class GreetCallbacks {

    public interface ResultCallback<T> {
        void onEmpty();
        void onError(String errorMsg);
        void onResult(T data);
    }
}
