/*
 * Consumer of Throwable whose accept method discards any error passed to it.
 */
package com.galtavik.happy.module.api;

import io.reactivex.functions.Consumer;

final class ApiProvider$41 implements Consumer<Throwable> {
    @Override
    public final void accept(Throwable error) throws Exception {
    }
}
