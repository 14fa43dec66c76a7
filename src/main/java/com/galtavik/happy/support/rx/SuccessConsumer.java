package com.galtavik.happy.support.rx;

import io.reactivex.functions.Consumer;

/**
 * A success end that does nothing with the item; subclasses override accept when they use it.
 */
public class SuccessConsumer<T> implements Consumer<T> {
    @Override
    public void accept(T t) throws Exception {
    }
}
