/*
 * Saves an image message to the media downloader's image directory as a .jpg named from the
 * resource URL's hash code. A sent picture is copied straight from its local resourcePath. Any
 * other image is first downloaded into the downloader's base directory, and then SaveImageConsumer
 * copies it. In every case the result is shown as a success or failure toast.
 */
package com.galtavik.happy.module.chat.action;

import android.widget.Toast;

import com.mecoo.chat.R;
import com.galtavik.happy.MiApp;
import com.galtavik.happy.module.chat.content.adapter.model.ChatMessage;
import com.galtavik.happy.module.chat.content.adapter.model.MessageType;
import com.galtavik.happy.module.chat.content.adapter.model.item.ImageMessage;
import com.galtavik.happy.module.chat.message.ChatManager;
import com.galtavik.happy.module.chat.message.media.MediaDownloader;
import com.galtavik.happy.module.chat.message.media.file.FileDeleter;
import com.galtavik.happy.module.messages.converstions.model.Conversation;
import com.galtavik.happy.support.rx.RxHelper;

import io.reactivex.functions.Consumer;

import java.io.File;

public final class SaveImageAction extends MessageAction {

    public SaveImageAction(String label) {
        super(label);
    }

    @Override
    public void perform(Conversation thread, ChatMessage message) {
        if (!(message instanceof ImageMessage)) {
            // Non-image messages, and a null message, are ignored.
            return;
        }
        ImageMessage imageMessage = (ImageMessage) message;

        // The file name comes from String.hashCode, which can be negative, for example
        // "-1234.jpg". The same URL always maps to the same file, so saving it again targets that
        // path.
        String hash = ChatManager.getInstance().getMediaDownloader().imageDir +
                File.separator + imageMessage.resourceUrl.hashCode() + ".jpg";

        if (imageMessage.type == MessageType.SentPicture) {
            showToast(FileDeleter.saveMedia(imageMessage.resourcePath, hash,
                    new FileDeleter.MediaCallback() {
                    }));
        } else {
            final MediaDownloader downloader = ChatManager.getInstance().getMediaDownloader();
            String url = imageMessage.resourceUrl;
            // The download location is named by FileDeleter.fileNameFor(url) and is separate from
            // the final target path.
            String filePath = downloader.baseDir + File.separator + FileDeleter.fileNameFor(url);

            RxHelper.subscribe(downloader.download(url, filePath), new SaveImageConsumer(this, hash), new Consumer() {

                @Override
                public void accept(Object o) throws Exception {
                    // A failed download shows the failure toast, and no file is copied.
                    showToast(false);
                }
            });
        }
    }

    /**
     * Package-private so SaveImageConsumer can report its save result the same way.
     */
    static void showToast(boolean success) {
        if (success) {
            Toast.makeText(MiApp.getInstance(), MiApp.getInstance().getResources()
                    .getString(R.string.j6), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(MiApp.getInstance(), MiApp.getInstance().getResources()
                    .getString(R.string.j4), Toast.LENGTH_SHORT).show();
        }
    }
}
