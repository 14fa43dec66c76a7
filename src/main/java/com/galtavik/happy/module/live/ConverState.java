/*
 * Enumerates six states; MiLiveActivity only opens a fragment for CALL.
 */
package com.galtavik.happy.module.live;

public enum ConverState {
  MATCHING, CONNECTING, CONVERSATION, CALL, RING, NORMAL
}
