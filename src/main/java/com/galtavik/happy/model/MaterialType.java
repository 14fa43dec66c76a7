package com.galtavik.happy.model;

import com.galtavik.happy.config.Constants;

/**
 * The kinds of call materials, by their category type in the main info.
 */
public enum MaterialType {
    EMOJI(Constants.EMOJI_CATEGORY_TYPE),
    STICKER(Constants.STICKER_CATEGORY_TYPE);

    private final int value;

    MaterialType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
