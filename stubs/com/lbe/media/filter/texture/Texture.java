/*
 * Stand-in for the LBE media SDK's com.lbe.media.filter.texture.Texture: wraps an existing GL
 * texture name. The SDK is not served here; this plain stand-in only records the name and target.
 */
package com.lbe.media.filter.texture;

public class Texture extends BaseTexture {
    /** GLES20.GL_TEXTURE_2D. */
    private static final int TEXTURE_2D = 3553;

    public Texture(int textureId, int target) {
        super(textureId, target);
    }

    public Texture(int textureId) {
        this(textureId, TEXTURE_2D);
    }
}
