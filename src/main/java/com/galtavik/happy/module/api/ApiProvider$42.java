/*
 * Action whose run method has an empty body and does no work.
 */
package com.galtavik.happy.module.api;

import io.reactivex.functions.Action;

final class ApiProvider$42 implements Action {
    @Override
    public final void run() throws Exception {
    }
}
