/*
 * Callback that reports together whether a panel shows, whether it moves animated, and its height.
 */
package com.galtavik.happy.module.live;

public interface VisionChangeListener {

    void onVisionChanged(boolean visible, boolean animated, int height);
}
