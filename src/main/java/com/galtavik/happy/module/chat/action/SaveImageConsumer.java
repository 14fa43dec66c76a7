/*
 * Receives the downloaded file path from the download stream, casts it to String, and copies it to
 * the target path with FileDeleter.saveMedia, showing the success or failure toast according to
 * the returned boolean.
 */
package com.galtavik.happy.module.chat.action;

import com.galtavik.happy.module.chat.message.media.file.FileDeleter;

import io.reactivex.functions.Consumer;

final class SaveImageConsumer implements Consumer {

    final SaveImageAction action;
    final String targetPath;

    SaveImageConsumer(SaveImageAction action, String targetPath) {
        this.action = action;
        this.targetPath = targetPath;
    }

    @Override
    public void accept(Object filePath) throws Exception {
        SaveImageAction.showToast(FileDeleter.saveMedia((String) filePath,
                targetPath, new SaveProgressListener(this)));
    }
}
