/*
 * Copies the text given at construction to the clipboard as a plain-text clip labelled "text",
 * then shows a confirmation toast. The conversation and message passed to perform are ignored.
 */
package com.galtavik.happy.module.chat.action;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Toast;

import com.mecoo.chat.R;
import com.galtavik.happy.MiApp;
import com.galtavik.happy.module.chat.content.adapter.model.ChatMessage;
import com.galtavik.happy.module.messages.converstions.model.Conversation;

public final class CopyAction extends MessageAction {

    private String text = null;

    public CopyAction(String label, String text) {
        super(label);
        this.text = text;
    }

    @Override
    public void perform(Conversation thread, ChatMessage message) {
        ClipboardManager clips = (ClipboardManager) MiApp.getInstance()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // A null text is copied as an empty string, so the clipboard is always overwritten.
        ClipData clip = ClipData.newPlainText("text", text != null ? text : "");
        clips.setPrimaryClip(clip);
        Toast.makeText(MiApp.getInstance(), MiApp.getInstance().getResources()
                .getString(R.string.gx), Toast.LENGTH_SHORT).show();
    }
}
