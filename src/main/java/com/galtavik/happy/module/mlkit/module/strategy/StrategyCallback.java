/*
 * Signals from a strategy: face absent past the timeout, face found, and detection restarted.
 */
package com.galtavik.happy.module.mlkit.module.strategy;

public interface StrategyCallback {
    void onTimeout();
    void onFaceFound();
    void onReset();
}
