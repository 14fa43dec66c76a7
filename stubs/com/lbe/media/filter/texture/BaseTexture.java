/*
 * Stand-in for the LBE media SDK's com.lbe.media.filter.texture.BaseTexture (a GL texture name and
 * its target, also used as a render target). The SDK is not served here and no camera frames
 * arrive, so textures are plain records; nothing is allocated in GL.
 */
package com.lbe.media.filter.texture;

public abstract class BaseTexture {
    protected int textureId;
    public int target;

    protected BaseTexture(int textureId, int target) {
        this.textureId = textureId;
        this.target = target;
    }

    public int getTextureId() {
        return textureId;
    }

    public int getTarget() {
        return target;
    }
}
