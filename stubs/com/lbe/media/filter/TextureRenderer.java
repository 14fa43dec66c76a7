/*
 * Stand-in for the LBE media SDK's com.lbe.media.filter.TextureRenderer, the base of its GL
 * filters (inputs, texture coordinates, transform, output size, render into a target). The SDK is
 * not served here and no camera frames arrive, so this plain stand-in keeps the settings and
 * draws nothing.
 */
package com.lbe.media.filter;

import android.util.SparseArray;

import com.lbe.media.filter.texture.BaseTexture;

public class TextureRenderer {
    private String name;
    private boolean enable = true;
    private final SparseArray<BaseTexture> inputs = new SparseArray<>();
    private final SparseArray<Integer> inputTargets = new SparseArray<>();
    private final SparseArray<float[]> textureCoords = new SparseArray<>();
    private float[] transformMatrix;
    protected int outputWidth;
    protected int outputHeight;

    public void setName(String name) {
        this.name = name;
    }

    public void setInputTarget(int index, int target) {
        inputTargets.put(index, target);
    }

    public void setInput(int index, BaseTexture texture) {
        inputs.put(index, texture);
    }

    public void setTextureCoords(int index, float[] coords) {
        textureCoords.put(index, coords);
    }

    public void setTransformMatrix(float[] matrix) {
        transformMatrix = matrix;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public boolean isEnable() {
        return enable;
    }

    public void init() {
    }

    public void resize(int width, int height) {
        outputWidth = width;
        outputHeight = height;
    }

    public int getOutputWidth() {
        return outputWidth;
    }

    public int getOutputHeight() {
        return outputHeight;
    }

    public void render(BaseTexture target) {
    }

    public void release() {
    }
}
