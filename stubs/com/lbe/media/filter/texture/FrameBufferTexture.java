/*
 * Stand-in for the LBE media SDK's com.lbe.media.filter.texture.FrameBufferTexture (an off-screen
 * texture filters render into). The SDK is not served here and no frames arrive, so no GL
 * framebuffer is made; the size is kept.
 */
package com.lbe.media.filter.texture;

public class FrameBufferTexture extends BaseTexture {
    /** GLES20.GL_TEXTURE_2D. */
    private static final int TEXTURE_2D = 3553;

    private final int width;
    private final int height;

    public FrameBufferTexture(int width, int height) {
        super(0, TEXTURE_2D);
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void release() {
        textureId = 0;
    }
}
