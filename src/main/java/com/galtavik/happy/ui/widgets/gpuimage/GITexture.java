package com.galtavik.happy.ui.widgets.gpuimage;

import android.opengl.GLES20;

/**
 * A GL texture of a known size: its name and target (GL_TEXTURE_2D or an external OES texture).
 */
public class GITexture {

    private final int textureId;
    private final int target;
    private final int width;
    private final int height;

    public GITexture(int textureId, int target, int width, int height) {
        this.textureId = textureId;
        this.target = target;
        this.width = width;
        this.height = height;
    }

    public int getTextureId() {
        return textureId;
    }

    public int getTarget() {
        return target;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void release() {
        GLES20.glDeleteTextures(1, new int[]{textureId}, 0);
    }
}
