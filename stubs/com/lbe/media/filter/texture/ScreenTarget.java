/*
 * Stand-in for the LBE media SDK's com.lbe.media.filter.texture.ScreenTarget (the window surface
 * as a render target). The SDK is not served here; this plain stand-in keeps the size only.
 */
package com.lbe.media.filter.texture;

public class ScreenTarget extends BaseTexture {
    private final int width;
    private final int height;

    public ScreenTarget(int width, int height) {
        super(0, 0);
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
