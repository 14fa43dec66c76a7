/*
 * Stand-in for the LBE media SDK's com.lbe.media.sticker.StickerEngine (face-tracked stickers drawn
 * over camera frames). The SDK is not served here and no frames arrive: the effect is kept,
 * process hands its input texture back unchanged and no face is ever detected.
 */
package com.lbe.media.sticker;

import com.lbe.media.filter.texture.BaseTexture;

public class StickerEngine {
    private String effect;
    public byte[] frameData;

    public void init() {
    }

    public void setEffect(String effect) {
        this.effect = effect;
    }

    public String getEffect() {
        return effect;
    }

    public void configure(int width, int height, int rotation, boolean flip) {
    }

    public int process(BaseTexture input, float[] matrix) {
        return input.getTextureId();
    }

    public static int getDetectedCount() {
        return 0;
    }

    public void release() {
    }
}
