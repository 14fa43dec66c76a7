/*
 * Callback that reports visibility, focus and a level value together in one call.
 */
package com.galtavik.happy.module.live;

public interface VisionChangeListener {

    void onStateChanged(boolean visible,boolean hasFocus,int level);
}
