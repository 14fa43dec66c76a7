/*
 * Reads text from the system clipboard and converts strings to and from Base64 over their UTF-8
 * bytes. readClipboardText decodes the first item of the primary clip, so it pairs with text that
 * was placed there after going through encodeBase64.
 */
package com.galtavik.happy.module.upgrade.migrate;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.Base64;

import java.io.UnsupportedEncodingException;

public final class ClipboardHelper {

    private String label = "";
    public ClipboardManager clipboardManager;

    public ClipboardHelper(Context context) {
        clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    /**
     * Returns null in three cases: there is no primary clip, its first item has no text, or
     * anything throws, including text that is not valid Base64.
     */
    public final String readClipboardText() {
        try {
            if (!clipboardManager.hasPrimaryClip()) {
                return null;
            }

            ClipData clipData = clipboardManager.getPrimaryClip();
            ClipData.Item item = clipData.getItemAt(0);
            if (item.getText() == null) {
                return null;
            }

            return decodeBase64(item.getText().toString());
        } catch (Exception e) {
            return null;
        }
    }

    static String encodeBase64(String str) {
        try {
            byte[] bytes = str.getBytes("UTF-8");
            // With Base64.DEFAULT the output can contain line breaks, and decodeBase64 skips them.
            // For example, "hi" is the bytes 0x68 0x69, which encode to "aGk=".
            return new String(Base64.encode(bytes, Base64.DEFAULT));
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }

    public static String decodeBase64(String str) {
        try {
            byte[] bytes = str.getBytes("UTF-8");
            return new String(Base64.decode(bytes, Base64.DEFAULT));
        } catch (Exception e) {
            return null;
        }
    }

    public interface Transformer<T> {
        T transform(String text);
    }
}
