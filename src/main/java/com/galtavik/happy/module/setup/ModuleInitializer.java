package com.galtavik.happy.module.setup;

import android.app.Application;

/**
 * The start-up hook MiApp runs after its SDKs. No caller or comment in the app names work for
 * it, so it does nothing yet.
 */
public final class ModuleInitializer {

    private ModuleInitializer() {
    }

    public static void init(Application application) {
    }
}
