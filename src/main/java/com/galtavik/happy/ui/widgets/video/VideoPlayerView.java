package com.galtavik.happy.ui.widgets.video;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.VideoView;

/**
 * Plays one video from a URL or path, telling its listeners when playback starts, ends or fails.
 */
public class VideoPlayerView extends FrameLayout {

    private VideoView videoView;
    /**
     * How the video fits the view, in the player's numbering (4 fills the view); the platform
     * player always keeps the video's aspect.
     */
    private int resizeMode;
    private VideoPreparedListener preparedListener;
    private VideoCompletionListener completionListener;
    private VideoErrorListener errorListener;

    public VideoPlayerView(Context context) {
        this(context, null);
    }

    public VideoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Makes the player; call before prepare.
     */
    public void initPlayer() {
        if (videoView != null) {
            return;
        }
        videoView = new VideoView(getContext());
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER);
        addView(videoView, params);
        videoView.setOnPreparedListener(mp -> {
            if (preparedListener != null) {
                preparedListener.onVideoStarted(this);
            }
        });
        videoView.setOnCompletionListener(mp -> {
            if (completionListener != null) {
                completionListener.onVideoCompleted(this);
            }
        });
        videoView.setOnErrorListener((mp, what, extra) -> {
            if (errorListener != null) {
                errorListener.onVideoFailed(this, "what=" + what + " extra=" + extra);
            }
            return true;
        });
    }

    public void setResizeMode(int resizeMode) {
        this.resizeMode = resizeMode;
    }

    public void prepare(String url) {
        initPlayer();
        videoView.setVideoURI(Uri.parse(url));
    }

    public void start() {
        if (videoView != null) {
            videoView.start();
        }
    }

    public void pause() {
        if (videoView != null) {
            videoView.pause();
        }
    }

    public void stopPlayback() {
        if (videoView != null) {
            videoView.stopPlayback();
        }
    }

    /**
     * Stops playback and drops the player; initPlayer makes a new one.
     */
    public void release() {
        if (videoView != null) {
            videoView.stopPlayback();
            removeView(videoView);
            videoView = null;
        }
    }

    public boolean isPlaying() {
        return videoView != null && videoView.isPlaying();
    }

    public int getDuration() {
        return videoView == null ? 0 : videoView.getDuration();
    }

    public int getCurrentPosition() {
        return videoView == null ? 0 : videoView.getCurrentPosition();
    }

    public void setOnPreparedListener(VideoPreparedListener listener) {
        preparedListener = listener;
    }

    public void setOnCompletionListener(VideoCompletionListener listener) {
        completionListener = listener;
    }

    public void setOnErrorListener(VideoErrorListener listener) {
        errorListener = listener;
    }

    public interface VideoCompletionListener {
        default void onVideoCompleted(VideoPlayerView view) {
        }
    }

    public interface VideoErrorListener {
        default void onVideoFailed(VideoPlayerView view, String errMsg) {
        }
    }

    /**
     * Hears the start of playback, and its end and failure too.
     */
    public interface VideoPreparedListener extends VideoCompletionListener, VideoErrorListener {
        default void onVideoStarted(VideoPlayerView view) {
        }
    }
}
