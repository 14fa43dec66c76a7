package com.galtavik.happy.module.live;

import java.io.File;
import java.io.FileFilter;

// Accepts sticker files except those ending in "2.sticker".
public final class StickerFileFilter implements FileFilter {
    @Override
    public final boolean accept(File file) {
        // Matching is case-sensitive. For example "a.sticker" passes, while "a2.sticker" and
        // "a12.sticker" do not.
        return file.getName().endsWith(".sticker") && !file.getName().endsWith("2.sticker");
    }
}
