/*
 * The MediaCallback passed to saveMedia on the download path; it keeps its consumer and declares
 * no methods of its own.
 */
package com.galtavik.happy.module.chat.action;

import com.galtavik.happy.module.chat.message.media.file.FileDeleter;

final class SaveProgressListener implements FileDeleter.MediaCallback {

    final SaveImageConsumer consumer;

    SaveProgressListener(SaveImageConsumer consumer) {
        this.consumer = consumer;
    }
}
