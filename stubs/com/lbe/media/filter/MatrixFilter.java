/*
 * Stand-in for the LBE media SDK's com.lbe.media.filter.MatrixFilter (draws its input through a
 * 4x4 transform). The SDK is not served here and no frames arrive; the matrix is kept.
 */
package com.lbe.media.filter;

public class MatrixFilter extends TextureRenderer {
    private float[] matrix;

    public void setMatrix(float[] matrix) {
        this.matrix = matrix;
    }
}
