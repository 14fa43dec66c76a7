/*
 * Shader program that draws a texture through a 4x4 transform on its coordinates. The vertex
 * shader passes positions through unchanged and multiplies each texture coordinate by
 * textureMatrix, keeping xy; the fragment shader outputs the sampled colour. The matrix starts as
 * identity. init registers the uniform parameter and then uploads the current array, and
 * setTextureMatrix replaces the array and uploads it.
 */
package com.galtavik.happy.module.live;

import android.opengl.Matrix;

import com.lbe.media.gl.GLProgram;

/** 带 4x4 纹理变换矩阵的着色器程序。 */
public final class TextureMatrixProgram extends GLProgram {

    float[] textureMatrix = new float[16];

    public TextureMatrixProgram() {
        super(
                "attribute vec4 position;\n" +
                        "attribute vec4 inputTextureCoordinate;\n" +
                        "varying vec2 textureCoordinate;\n" +
                        "\n" +
                        "uniform mat4 textureMatrix;\n" +
                        "\n" +
                        "void main() {\n" +
                        "    gl_Position = position;\n" +
                        "    textureCoordinate = (textureMatrix * inputTextureCoordinate).xy;\n" +
                        "}\n"
                ,
                "varying highp vec2 textureCoordinate;\n" +
                        " \n" +
                        "uniform sampler2D inputImageTexture;\n" +
                        " \n" +
                        "void main()\n" +
                        "{\n" +
                        "     gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n" +
                        "}");

        // Identity leaves texture coordinates unchanged until a caller sets another matrix.
        Matrix.setIdentityM(textureMatrix, 0);
    }

    @Override public void init() {
        super.init();
        uniforms.put("textureMatrix", new UniformMatrixParameter(programId, "textureMatrix"));
        setUniform("textureMatrix", textureMatrix);
    }

    public void setTextureMatrix(float[] m) {
        // Keeps the caller's array itself, not a copy, so later writes to that array change the
        // stored matrix; they are uploaded only on the next setUniform.
        this.textureMatrix = m;
        setUniform("textureMatrix", m);
    }

}
