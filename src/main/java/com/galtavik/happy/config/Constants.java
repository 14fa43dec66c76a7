package com.galtavik.happy.config;

/**
 * Values the server's main info uses.
 */
public final class Constants {

    /**
     * The category types of call materials.
     */
    public static final int EMOJI_CATEGORY_TYPE = 1;
    public static final int STICKER_CATEGORY_TYPE = 2;

    private Constants() {
    }
}
