/*
 * Every 500 ms while enabled and holding a RecordInfo, reads the video's playback position and
 * maps it to that second's RecordNode. When that second has no face, it shows a blurred cover
 * image, a tip text and a tappable mask; when a face returns, it removes them. start always calls
 * reset first and then opens the polling subscription. readPosition stores each position in
 * processPosition, and updateBlur changes views only when blurShown must flip. Tapping the mask
 * hides it and calls reset, which stops polling until start is called again.
 */
package com.galtavik.happy.module.mlkit.module.record;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.mecoo.chat.R;
import com.galtavik.happy.MiApp;
import com.galtavik.happy.databinding.ChatScreenBinding;
import com.galtavik.happy.module.live.LiveUtils;
import com.galtavik.happy.module.match.MatchFragment;
import com.galtavik.happy.module.match.TextFadeHelper;
import com.galtavik.happy.module.mlkit.module.record.model.RecordInfo;
import com.galtavik.happy.module.mlkit.module.record.model.RecordNode;
import com.galtavik.happy.utility.ImageLoader;
import com.galtavik.happy.utility.UIHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

public final class FaceBlurController {

    /**
     * Must be true, together with a non-null recordInfo, at the moment start runs, or no polling
     * begins; changing it later does not affect a running subscription.
     */
    public boolean enabled = false;

    private static void ignoreError(Throwable rr) throws Exception {
    }

    /**
     * updateBlur reads this on every tick, so replacing it takes effect on the next tick without a
     * restart.
     */
    public RecordInfo recordInfo;

    private Disposable disposable;
    private ChatScreenBinding binding;
    private TextFadeHelper overlay;
    /**
     * 标记展示状态，只有状态切换时，才改布局
     */
    private boolean blurShown = false;
    /**
     * Last playback position in milliseconds read from the video view; reset puts it back to 0.
     */
    private long processPosition;

    /**
     * reset runs before the guard, so a disabled or empty call still stops any earlier polling and
     * clears the blur views, leaving binding null.
     */
    public final void start(ChatScreenBinding binding, TextFadeHelper overlay, MatchFragment matchFragment) {
        reset();
        if (recordInfo == null || !enabled) return;
        this.binding = binding;
        this.overlay = overlay;

        //get total duration
        binding.videoView.getDuration();

        // interval emits on RxJava's computation scheduler by default; observeOn moves map and
        // subscribe to the main thread, where the video view is read and views are changed.
        // ignoreError swallows errors, but RxJava still ends the stream after an error, so any
        // exception in readPosition or updateBlur stops polling.
        disposable = io.reactivex.Observable.interval(500L, TimeUnit.MILLISECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .map((Function<Long, Long>) aLong -> readPosition(binding, aLong))
                .subscribe((Consumer<Long>) aLong -> updateBlur(matchFragment, aLong),
                        (Consumer<Throwable>) rr -> ignoreError(rr));
    }

    private Long readPosition(ChatScreenBinding binding, Long ignore) throws Exception {
        processPosition = binding.videoView.getCurrentPosition();
        return processPosition;
    }

    /**
     * The position in milliseconds becomes a whole-second index into the node list: for example,
     * 2750 ms gives second 2 and node 2. A position at or past the list's end, or an empty list,
     * leaves the display unchanged.
     */
    private void updateBlur(MatchFragment matchFragment, Long timeMills) throws Exception {
        long l = Math.abs(timeMills);

        int position = (int) TimeUnit.MILLISECONDS.toSeconds(l);

        if (recordInfo == null || recordInfo.getNodeList() == null
                || recordInfo.getNodeList().isEmpty() || recordInfo.getNodeList().size() <= position
                ) return;

        RecordNode recordNode = recordInfo.getNodeList().get(position);
        new StringBuilder("recordNode hasFace:").append(recordNode.isHasFace());
        // Goes on only when the shown state must flip: blurShown false with a faceless node, or
        // blurShown true with a face node; matching states return here, so layout changes happen
        // only on transitions.
        if (recordNode == null || blurShown != recordNode.isHasFace()) return;

        new StringBuilder("onRemoveViewBlur:").append(recordNode.isHasFace());
        blurShown = !recordNode.isHasFace();
        if (blurShown) {
            overlay.fadeInText(MiApp.getInstance().getString(R.string.qh), binding.tipView);
            binding.blurMask.setVisibility(View.VISIBLE);
            // A tap on the mask runs onOverlayClick, which uncovers the video and ends polling.
            binding.blurMask.setOnClickListener(this::onOverlayClick);
        } else {
            overlay.fadeOutAndHide(binding.tipView);
            binding.blurMask.setVisibility(View.GONE);
        }

        ViewGroup blurContainer = binding.blurContainer;
        if (blurContainer == null) return;
        // If the activity is not alive, blurShown and the mask have already been updated but the
        // container is left untouched.
        Activity activity = UIHelper.getActivityFromView(binding.rootLayout);
        if (LiveUtils.isActivityAlive(activity)) {
            if (blurShown) {
                //remove all child
                blurContainer.removeAllViews();
                ImageView imageView = new ImageView(activity);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ViewGroup.LayoutParams attr = imageView.getLayoutParams();
                if (attr == null)
                    attr = new ViewGroup.LayoutParams(0, 0);
                // -1 is ViewGroup.LayoutParams.MATCH_PARENT for both sides, so the image fills the
                // container.
                attr.height = -1;
                attr.width = -1;
                imageView.setLayoutParams(attr);

                //add blur ImageView
                ImageLoader.loadBlurBitmap(activity, LiveUtils.getCoverOrAvatarUrl(), 80, new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                        Bitmap temp = resource;
                        // A null bitmap falls back to a bundled drawable. hideRipple runs only
                        // after the image is set.
                        if (null == temp) {
                            temp = BitmapFactory.decodeResource(MiApp.getInstance().getResources(), R.drawable.a7b);
                        }
                        // fadeInBitmap gets the fallback bitmap as well as the original resource,
                        // which may still be null.
                        LiveUtils.fadeInBitmap(imageView, temp, resource);
                        if (null != matchFragment) {
                            matchFragment.hideRipple();
                        }
                    }
                });

                blurContainer.addView(imageView);
            } else {
                //remove all child
                blurContainer.removeAllViews();
            }
        }
    }

    /**
     * Each step checks for null, so repeated calls do no harm; afterwards binding is null and
     * blurShown is false, so the next transition starts from the unblurred state.
     */
    public final void reset() {
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
        processPosition = 0L;
        if (binding != null && binding.blurContainer != null)
            binding.blurContainer.removeAllViews();
        binding = null;
        blurShown = false;
    }

    /**
     * The mask and tip are hidden while binding is still set, because reset nulls it; after this,
     * no blur returns until start is called again.
     */
    private void onOverlayClick(View view) {
        if (binding != null) {
            binding.blurMask.setVisibility(View.GONE);
            overlay.fadeOutAndHide(binding.tipView);
        }
        reset();
    }
}
