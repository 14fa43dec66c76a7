/*
 * Stand-in for the LBE media SDK's com.lbe.media.filter.texture.TexturePool (reuses off-screen
 * textures by size). The SDK is not served here and no frames arrive, so each call hands out a
 * new plain FrameBufferTexture.
 */
package com.lbe.media.filter.texture;

public final class TexturePool {
    private static final TexturePool INSTANCE = new TexturePool();

    private TexturePool() {
    }

    public static TexturePool getInstance() {
        return INSTANCE;
    }

    public FrameBufferTexture obtain(int width, int height) {
        return new FrameBufferTexture(width, height);
    }
}
