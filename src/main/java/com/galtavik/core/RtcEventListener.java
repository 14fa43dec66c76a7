package com.galtavik.core;

/**
 * Listener for the media session's events, set on WebRtcService.
 */
public interface RtcEventListener {
}
