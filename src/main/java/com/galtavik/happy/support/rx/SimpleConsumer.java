package com.galtavik.happy.support.rx;

import io.reactivex.functions.Consumer;

/**
 * A Consumer written as an anonymous class over raw items.
 */
public abstract class SimpleConsumer<T> implements Consumer<T> {
}
