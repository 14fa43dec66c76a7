package com.galtavik.core.media;

/**
 * The media factory a WebRtcService is created with.
 */
public class StreamSession {
}
