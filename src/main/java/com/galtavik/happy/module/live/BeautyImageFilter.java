/*
 * Applies the live-stream camera effects to each frame that WebRTC hands to filterTextureFrame,
 * and hands back the texture to show or send. A frame's camera texture goes through several steps
 * in order. It is first copied by the material filter or a pass-through filter, then optionally
 * processed by the sticker engine. It is then drawn through the beauty group, or a plain
 * pass-through, into a persistent output texture, and can be blended with an overlay fed through a
 * SurfaceTexture. startCapture must initialise the GL filters on the rendering thread before
 * frames arrive, and stopCapture releases them. A face detector is created lazily on the first
 * frame and fed the raw bytes of every frame, and its results are forwarded to detectionListener.
 */
package com.galtavik.happy.module.live;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.text.TextUtils;
import android.view.Surface;

import com.lbe.common.log.Logger;
import com.lbe.media.filter.AdjustFilter;
import com.lbe.media.filter.FaceReshapeFilter;
import com.lbe.media.filter.FilterGroup;
import com.lbe.media.filter.LevelFilter;
import com.lbe.media.filter.MaterialFilter;
import com.lbe.media.filter.PassThroughFilter;
import com.lbe.media.filter.TextureRenderer;
import com.lbe.media.filter.texture.BaseTexture;
import com.lbe.media.filter.texture.FrameBufferTexture;
import com.lbe.media.filter.texture.Texture;
import com.lbe.media.filter.texture.TexturePool;
import com.lbe.media.gl.GlHelper;
import com.lbe.media.sticker.StickerEngine;
import com.galtavik.happy.module.camera.capture.CaptureHelper;
import com.galtavik.happy.module.mlkit.callback.ListenerWrapper;
import com.galtavik.happy.module.mlkit.detector.DetectionListener;
import com.galtavik.happy.module.mlkit.detector.FrameMetadata;
import com.galtavik.happy.module.mlkit.config.DetectConfig;
import com.galtavik.happy.module.mlkit.detector.ExposureMlDetector;
import com.galtavik.happy.ui.widgets.gpuimage.GIFilter;
import com.galtavik.happy.ui.widgets.gpuimage.GIFrameBuffer;
import com.galtavik.happy.ui.widgets.gpuimage.GITexture;

import java.util.List;

import org.webrtc.FilterCallback;
import org.webrtc.VideoFrameFilterInterface;
import org.webrtc.mlkit.ICameraSource;

/**
 * Receive camera video frame, render and beauty it.
 */
public final class BeautyImageFilter implements DetectionListener, VideoFrameFilterInterface {
    /**
     * Both input-side filters read the same texture target that filterTextureFrame uses for the
     * camera texture. The beauty group runs reshape, then level, then adjust. logKey becomes the
     * sticker engine's first effect, so a non-empty key turns on the sticker pass from the first
     * frame.
     */
    public BeautyImageFilter(final String logKey) {
        materialFilter.setName("ImageFilter");
        materialFilter.setInputTarget(0, 36197);
        inputFilter.setInputTarget(0, 36197);
        beautyGroup.setFilters(reshapeFilter, levelFilter, adjustFilter);
        stickerEngine.setEffect(logKey);
    }

    /**
     * Must run on the thread that owns the GL context, before the first filterTextureFrame. The
     * delegate is started only after this object's own filters are ready.
     */
    @Override
    public final void startCapture() {
        stickerEngine.init();
        materialFilter.init();
        beautyGroup.init();
        outputFilter.init();
        inputFilter.init();

        if (delegateFilter != null) {
            delegateFilter.startCapture();
        }
    }

    /**
     * Dropping the delegate means later frames skip it. Stopping and clearing the detector under
     * detectorLock makes the next filterTextureFrame build a fresh one.
     */
    @Override
    public final void stopCapture() {
        if (delegateFilter != null) {
            delegateFilter.stopCapture();
            delegateFilter = null;
        }
        materialFilter.release();
        beautyGroup.release();
        stickerEngine.release();
        releaseFrameBuffer();
        releaseRenderer();
        releaseGifFilter();


        if (outputTexture != null) {
            outputTexture.release();
            outputTexture = null;
        }
        outputFilter.release();
        inputFilter.release();
        synchronized (detectorLock) {
            if (detector != null) {
                detector.stopDetect();
            }
            detector = null;
            detectionListener = null;
        }
    }

    /**
     * The frame listener is cleared before release so no late callback bumps the counters. Both
     * counters are reset to zero so a newly created SurfaceTexture is not latched because of
     * counts from the old one.
     */
    private void releaseFrameBuffer() {
        if (overlaySurface != null) {
            overlaySurface.release();
            overlaySurface = null;
        }
        if (overlaySurfaceTexture != null) {
            overlaySurfaceTexture.setOnFrameAvailableListener(null);
            overlaySurfaceTexture.release();
            overlaySurfaceTexture = null;
        }
        if (overlayTexture != null) {
            overlayTexture.release();
            overlayTexture = null;
        }
        updatedFrames = availableFrames = 0;
    }

    private void releaseRenderer() {
        if (gifFrameBuffer != null) {
            gifFrameBuffer.release();
            gifFrameBuffer = null;
        }
    }

    private void releaseGifFilter() {
        if (gifFilter != null) {
            gifFilter.release();
            gifFilter = null;
        }
    }

    public interface FilterStateListener {
        void onStateChanged(boolean state);
    }

    public interface CaptureCallback {
        void onComplete2();
    }

    public final void setMaterial(String materialDir) {
        materialFilter.setMaterial(materialDir);
    }

    public final void setEffect(String effectDir) {
        stickerEngine.setEffect(effectDir);
    }

    /**
     * Code 3 goes only to the level filter. Every other code goes to both the reshape filter and
     * the adjust filter, and each of them interprets it itself.
     */
    public final void setBeautyValue(int beautyCode, float value) {
        if (beautyCode == 3) {
            levelFilter.setLevel(value);
        } else {
            reshapeFilter.setParam(beautyCode, value);
            adjustFilter.setParam(beautyCode, value);
        }
    }

    private Logger logger = Logger.getLogger(getClass().getSimpleName());

    private MaterialFilter materialFilter = new MaterialFilter();

    private StickerEngine stickerEngine = new StickerEngine();

    CaptureHelper.CameraFrameCallback captureFrameCallback = null;

    private PassThroughFilter inputFilter = new PassThroughFilter();

    private PassThroughFilter outputFilter = new PassThroughFilter();

    private FrameBufferTexture outputTexture = null;
    private GITexture overlayTexture = null;
    private SurfaceTexture overlaySurfaceTexture = null;
    private Surface overlaySurface = null;

    private GIFrameBuffer gifFrameBuffer = null;

    /**
     * texture to mirror
     */
    public boolean mirrored = false;

    private GIFilter gifFilter = null;


    /**
     * When true, the sticker pass runs even with no effect set and reshaping disabled.
     */
    private boolean forceSticker = false;
    /**
     * Read on every frame. While true, the overlay SurfaceTexture and the blending target are
     * created on demand; once false, they are released on the next frame.
     */
    private boolean overlayEnabled = false;

    /**
     * Counts frames posted to overlaySurfaceTexture. updatedFrames records how many have been
     * latched, so updateTexImage is called only when availableFrames is ahead of it.
     */
    private int availableFrames = 0;

    private int updatedFrames = 0;

    /**
     * Starts at -1 so the first frame seen with a stateListener always reports, even when zero
     * faces are detected.
     */
    private int lastDetectedCount = -1;
    /**
     * 数据帧旋转角度
     */
    int rotation = 270;
    private LevelFilter levelFilter = new LevelFilter();
    private AdjustFilter adjustFilter = new AdjustFilter();
    private FaceReshapeFilter reshapeFilter = new FaceReshapeFilter(stickerEngine);
    private FilterGroup beautyGroup = new FilterGroup();
    private final Object detectorLock = new Object();
    public ICameraSource detector;
    public DetectionListener detectionListener;
    VideoFrameFilterInterface delegateFilter;
    CaptureCallback captureCallback;
    FilterStateListener stateListener;

    private SurfaceTexture.OnFrameAvailableListener frameAvailableListener = surfaceTexture -> availableFrames++;


    /**
     * Detector results arrive here through the ListenerWrapper and are passed on only while a
     * detectionListener is set; stopCapture clears it.
     */
    @Override
    public final void onSuccess(Bitmap srcBitmap, List<com.google.firebase.ml.vision.face.FirebaseVisionFace> faceList, FrameMetadata frameMetadata) {
        if (detectionListener != null) {
            detectionListener.onSuccess(srcBitmap, faceList, frameMetadata);
        }
    }

    @Override
    public final void onFailure(Throwable e, int type) {
        if (detectionListener != null) {
            detectionListener.onFailure(e, type);
        }
    }
    /**
     * Runs once per camera frame on the GL thread. Its steps, in order, are the delegate, lazy
     * detector setup, the effect passes, overlay compositing, optional capture, restoring GL
     * state, the callbacks and finally detection.
     */
    @Override
    public final void filterTextureFrame(int eglContextType, byte[] data, int cameraId, int width, int height, float[] matrix, FilterCallback filterCallback) {
        // The delegate sees the same raw frame first. Its exceptions are swallowed and its output
        // is not used by the steps below.
        if (delegateFilter != null) {
            try {
                delegateFilter.filterTextureFrame(eglContextType, data, cameraId, width, height, matrix, filterCallback);
            } catch (Exception e) {

            }
        }

        // The detector is built once per capture session. ListenerWrapper routes its callbacks
        // back to onSuccess and onFailure, and any listener already on the detector is released
        // before being replaced.
        synchronized (detectorLock) {
            if (detector == null) {
                new DetectConfig();
                detector = new ExposureMlDetector();
                ExposureMlDetector mlDetector = (ExposureMlDetector) detector;
                final ListenerWrapper listenerWrapper = new ListenerWrapper(this);
                synchronized (mlDetector.lock) {
                    if (mlDetector.listener != null) {
                        mlDetector.listener.release();
                    }
                    mlDetector.listener = listenerWrapper;
                }
                detector.attach(width, height, 20, eglContextType, rotation);
            }
        }

        // The caller's program and framebuffer are saved here and restored before filterCallback
        // runs, because every pass below rebinds both.
        int _program = GlHelper.getCurrentProgram();
        int _buffer = GlHelper.getCurrentFramebuffer();

        // The camera texture is always copied into a pooled framebuffer of the frame size, through
        // the material filter when it is enabled or a plain pass-through otherwise, so the later
        // passes read an ordinary texture.
        Texture input = new Texture(cameraId, 36197);
        BaseTexture outTextureData = input;
        if (materialFilter.isEnable()) {
            materialFilter.setInput(0, input);
            FrameBufferTexture g = TexturePool.getInstance().obtain(width, height);
            outTextureData = g;
            materialFilter.render(g);
        } else {
            inputFilter.setInput(0, input);
            FrameBufferTexture g = TexturePool.getInstance().obtain(width, height);
            outTextureData = g;
            inputFilter.render(g);
        }
        //处理贴纸 outTextureData
        if (!TextUtils.isEmpty(stickerEngine.getEffect()) || reshapeFilter.isEnable() || forceSticker) {
            // The sticker engine is configured with width and height swapped: a 640x480 frame
            // configures it at 480 by 640. The raw frame bytes are handed over too, and its result
            // id replaces the current texture.
            int stickerW = height;
            int stickerH = width;
            stickerEngine.configure(stickerW, stickerH, 0, true);
            stickerEngine.frameData = data;
            int stickerID = stickerEngine.process(outTextureData, null);
            outTextureData = new Texture(stickerID);
        }

        if (stateListener != null) {
            // A report fires on every change of the global detected count, not only when faces
            // appear or vanish. For example, 0 to 1 reports true, 1 to 2 reports true again, and 2
            // to 0 reports false.
            int currentCount = StickerEngine.getDetectedCount();
            if (lastDetectedCount != currentCount) {
                lastDetectedCount = currentCount;
                stateListener.onStateChanged(lastDetectedCount > 0);
            }
        }

        // Created once, at the size of the first frame, and reused until stopCapture releases it.
        if (outputTexture == null) {
            outputTexture = new FrameBufferTexture(width, height);
        }

        /* Render beauty effect or do nothing. The output surface's resolution is the same as the output texture's */
        if (beautyGroup.isEnable()) {
            beautyGroup.setInput(0, outTextureData);
            // The group is resized only when its output size no longer matches the frame, so
            // steady-size frames skip reallocation.
            if (beautyGroup.getOutputWidth() != width || beautyGroup.getOutputHeight() != height) {
                beautyGroup.resize(width, height);
            }
            beautyGroup.render(outputTexture);
        } else {
            outputFilter.setInput(0, outTextureData);
            outputFilter.render(outputTexture);
        }
        // From here on, the beauty result in outputTexture is what every later step reads.
        outTextureData = outputTexture;

        /* Draw to SurfaceTexture */
        if (overlayEnabled) {
            // The texture, SurfaceTexture and Surface are created together once per enable, at the
            // current frame size. Producers draw into overlaySurface, and each frame they post
            // bumps availableFrames.
            if (overlayTexture == null) {
                int textures[] = new int[1];
                GLES20.glGenTextures(1, textures, 0);
                GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textures[0]);
                GLES20.glTexImage2D(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, 0, GLES20.GL_RGBA, width, height, 0, GLES20.GL_RGBA,
                        GLES20.GL_UNSIGNED_BYTE, null);
                GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
                GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
                GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
                GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
                overlayTexture = new GITexture(textures[0], GLES11Ext.GL_TEXTURE_EXTERNAL_OES, width, height);
                overlaySurfaceTexture = new SurfaceTexture(overlayTexture.getTextureId());
                overlaySurfaceTexture.setDefaultBufferSize(width, height);
                overlaySurfaceTexture.setOnFrameAvailableListener(frameAvailableListener);
                overlaySurface = new Surface(overlaySurfaceTexture);
            }
        } else {
            if (overlaySurfaceTexture != null) {
                releaseFrameBuffer();
            }
        }

        if (overlayEnabled) {
            if (gifFrameBuffer == null) {
                gifFrameBuffer = new GIFrameBuffer(width, height);
            }
            if (gifFilter == null) {
                gifFilter = new GIFilter();
                gifFilter.init();
            }
        } else {
            if (gifFrameBuffer != null) {
                releaseRenderer();
            }
            if (gifFilter != null) {
                releaseGifFilter();
            }
        }

        // A one-shot capture. The output is drawn with the rotation and mirroring applied into a
        // pooled height-by-width target, then read back at the same swapped size. Clearing the
        // callback afterwards limits the capture to a single frame.
        if (captureFrameCallback != null && outTextureData != null) {
            final TextureRenderer delegateRenderer = new TextureRenderer();
            delegateRenderer.init();
            delegateRenderer.setTextureCoords(0, GlHelper.textureCoords(GlHelper.rotationMatrix(rotation, false, !mirrored)));
            delegateRenderer.setInput(0, outTextureData);
            delegateRenderer.setTransformMatrix(matrix);
            delegateRenderer.render(TexturePool.getInstance().obtain(height, width));
            delegateRenderer.release();
            final Bitmap bitmap = GlHelper.readBitmap(height, width);
            captureFrameCallback.onFrameCaptured(bitmap);
            captureFrameCallback = null;
        }

        // The output is first copied into gifFrameBuffer. A newly posted overlay frame is latched
        // only when one is pending, and blending starts only after at least one overlay frame has
        // been latched, so nothing is blended before the producer draws.
        if (overlayEnabled && outTextureData != null) {
            if (availableFrames > updatedFrames) {
                overlaySurfaceTexture.updateTexImage();
                updatedFrames = availableFrames;
            }

            GITexture gifTexture = new GITexture(outTextureData.getTextureId(), outTextureData.getTarget(),
                    width, height);
            gifFilter.setInput(0, gifTexture);
            gifFilter.setOutput(gifFrameBuffer);
            gifFilter.draw();

            if (updatedFrames > 0) {
                /* Blend the overlay over the output with premultiplied alpha: src * 1 + dst * (1 - src.a). */
                GLES20.glEnable(GLES20.GL_BLEND);
                GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
                gifFilter.setInput(0, overlayTexture);
                gifFilter.setOutput(gifFrameBuffer);
                gifFilter.draw();
                GLES20.glDisable(GLES20.GL_BLEND);
            }
            outTextureData = new Texture(gifFrameBuffer.getTextureId());
        }

        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, _buffer);
        GLES20.glUseProgram(_program);
        if (outTextureData != null) {
            // The second argument is true whenever processing produced a texture other than the
            // camera's own texture id.
            filterCallback.onComplete(outTextureData.getTextureId(), outTextureData.getTextureId() != cameraId);
        }
        if (captureCallback != null) {
            captureCallback.onComplete2();
        }

        // The raw bytes reach the detector only after rendering has finished. This read is outside
        // detectorLock.
        if (detector != null) {
            detector.onPreviewFrame(data, null);
        }
    }

    /**
     * Stops detection but keeps the detector reference, so, unlike stopCapture, later frames will
     * not create a new detector.
     */
    public final void stopDetection() {
        if (detector != null) {
            try {
                detector.stopDetect();
            } catch (Exception e) {

            }
        }
    }
}
