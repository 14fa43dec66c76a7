package com.galtavik.happy.support.rx;

import io.reactivex.functions.Function;

/**
 * A typed mapping step written as an anonymous class.
 */
public abstract class RxFunction<T, R> implements Function<T, R> {
}
