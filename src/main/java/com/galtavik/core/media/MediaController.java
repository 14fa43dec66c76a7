package com.galtavik.core.media;

/**
 * Controls the local media (camera and microphone) of a call.
 */
public interface MediaController {
    void stop();

    void close();

    void release();
}
