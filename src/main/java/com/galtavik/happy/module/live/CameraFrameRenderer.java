/*
 * Draws incoming WebRTC frames to the screen through a filter chain of pass-through, smoothing
 * (disabled by default) and a matrix filter, in that order. It can also grab one camera frame as a
 * bitmap before the chain runs. drawFrame resizes the chain to the rotated frame size and renders
 * into a ScreenTarget, which setOutputSize can replace at any time.
 */
package com.galtavik.happy.module.live;

import android.graphics.Bitmap;

import com.lbe.media.filter.FilterGroup;
import com.lbe.media.filter.MatrixFilter;
import com.lbe.media.filter.PassThroughFilter;
import com.lbe.media.filter.SmoothFilter;
import com.lbe.media.filter.TextureRenderer;
import com.lbe.media.filter.texture.ScreenTarget;
import com.lbe.media.filter.texture.Texture;
import com.lbe.media.filter.texture.TexturePool;
import com.lbe.media.gl.GlHelper;
import com.galtavik.happy.module.camera.capture.CaptureHelper;

import org.webrtc.SurfaceViewRenderer;

public final class CameraFrameRenderer extends FilterGroup implements SurfaceViewRenderer.RtcDrawer {
    private ScreenTarget outputTarget;
    private PassThroughFilter inputFilter = new PassThroughFilter();
    SmoothFilter smoothFilter = new SmoothFilter();
    private MatrixFilter matrixFilter = new MatrixFilter();
    private CaptureHelper.CameraFrameCallback frameCallback = null;
    boolean enabled = false;

    /**
     * The smoothing strength is preset, but it has no effect until something enables smoothFilter.
     */
    public CameraFrameRenderer() {
        inputFilter.setInputTarget(0, 36197);
        smoothFilter.strength = 20.0f;
        smoothFilter.setEnable(false);
        setFilters(inputFilter, smoothFilter, matrixFilter);
    }

    /**
     * A pending frameCallback receives a bitmap of the unfiltered camera frame at frameWidth by
     * frameHeight, rotated by inputRotation, and is then cleared so only one frame is captured.
     * The chain is resized only when the rotated size changes. If setOutputSize has not run yet,
     * the screen target takes the frame size. The rotation matrix is refreshed on every frame.
     */
    @Override
    public final void drawFrame(int textureName, int frameWidth, int frameHeight, int inputRotation, int rotatedWidth, int rotatedHeight, float[] rotateMatrix) {
        Texture inputTexture = new Texture(textureName, 36197);

        if (frameCallback != null) {
            final TextureRenderer delegateRenderer = new TextureRenderer();
            delegateRenderer.setInputTarget(0, inputTexture.target);
            delegateRenderer.init();
            delegateRenderer.setTextureCoords(0, GlHelper.textureCoords(GlHelper.rotationMatrix(inputRotation, false, false)));
            delegateRenderer.setInput(0, inputTexture);
            delegateRenderer.render(TexturePool.getInstance().obtain(frameWidth, frameHeight));
            delegateRenderer.release();
            final Bitmap bitmap = GlHelper.readBitmap(frameWidth, frameHeight);
            frameCallback.onFrameCaptured(bitmap);
            frameCallback = null;
        }

        setInput(0, inputTexture);

        if (outputWidth != rotatedWidth || outputHeight != rotatedHeight) {
            resize(rotatedWidth, rotatedHeight);
        }
        if (outputTarget == null) {
            outputTarget = new ScreenTarget(frameWidth, frameHeight);
        }
        matrixFilter.setMatrix(rotateMatrix);
        render(outputTarget);
    }

    /**
     * Replaces the target outright, so the next drawFrame renders at the new size.
     */
    @Override
    public final void setOutputSize(int width, int height) {
        outputTarget = new ScreenTarget(width, height);
    }


}
