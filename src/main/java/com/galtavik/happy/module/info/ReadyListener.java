/*
 * Fired by InfoManager.notifyReady; InfoManager's own listener starts its loading.
 */
package com.galtavik.happy.module.info;

public interface ReadyListener {
    void onReady();
}
