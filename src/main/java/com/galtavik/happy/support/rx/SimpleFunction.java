package com.galtavik.happy.support.rx;

import io.reactivex.functions.Function;

/**
 * A mapping step written as a class over raw items.
 */
public abstract class SimpleFunction<T, R> implements Function<T, R> {
}
