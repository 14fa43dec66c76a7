package com.galtavik.happy.utility;

/**
 * Receives the one result of an asynchronous call; a failure arrives as null unless the caller
 * documents otherwise.
 */
public interface ResponseCallback<T> {
    void onResponse(T response);
}
