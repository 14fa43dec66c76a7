/*
 * Stand-in for the LBE media SDK's com.lbe.media.gl.GlHelper (GL state queries, texture-coordinate
 * matrices, reading pixels back). The SDK is not served here and no camera frames arrive: the
 * matrix helpers do their arithmetic, the GL queries answer 0 and readBitmap gives a blank bitmap.
 */
package com.lbe.media.gl;

import android.graphics.Bitmap;
import android.opengl.Matrix;

public final class GlHelper {
    /** Texture coordinates of a full quad, (s, t) per corner, drawn as a triangle strip. */
    private static final float[] QUAD_COORDS = {0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f};

    private GlHelper() {
    }

    public static int getCurrentProgram() {
        return 0;
    }

    public static int getCurrentFramebuffer() {
        return 0;
    }

    /** A 4x4 matrix turning texture coordinates by rotation degrees about the centre, then flipping. */
    public static float[] rotationMatrix(int rotation, boolean flipX, boolean flipY) {
        float[] m = new float[16];
        Matrix.setIdentityM(m, 0);
        Matrix.translateM(m, 0, 0.5f, 0.5f, 0f);
        Matrix.rotateM(m, 0, rotation, 0f, 0f, 1f);
        Matrix.scaleM(m, 0, flipX ? -1f : 1f, flipY ? -1f : 1f, 1f);
        Matrix.translateM(m, 0, -0.5f, -0.5f, 0f);
        return m;
    }

    /** The quad's texture coordinates moved through the given 4x4 matrix. */
    public static float[] textureCoords(float[] matrix) {
        float[] out = new float[QUAD_COORDS.length];
        float[] in = new float[4];
        float[] res = new float[4];
        for (int i = 0; i < QUAD_COORDS.length; i += 2) {
            in[0] = QUAD_COORDS[i];
            in[1] = QUAD_COORDS[i + 1];
            in[2] = 0f;
            in[3] = 1f;
            Matrix.multiplyMV(res, 0, matrix, 0, in, 0);
            out[i] = res[0];
            out[i + 1] = res[1];
        }
        return out;
    }

    public static Bitmap readBitmap(int width, int height) {
        return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    }
}
