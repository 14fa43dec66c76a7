package com.galtavik.happy.module.download;

/**
 * The kinds of file looked up inside a downloaded package, by their name's ending.
 */
public enum FileType {
    WEBP(".webp"),
    STICKER(".sticker");

    public final String extension;

    FileType(String extension) {
        this.extension = extension;
    }
}
