/*
 * Full-screen rating prompt that shows five stars and animates a guide across them until the user
 * taps one. A tap cancels the animation, fixes the rating and shows the submit button. Submit
 * records the score from 1 to 5, opens the store page for five stars and shows a toast for any
 * other score. Back presses are ignored, so only the close and submit buttons end the screen.
 */
package com.galtavik.happy.module.dialog;

import android.animation.ValueAnimator;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.mecoo.chat.R;
import com.galtavik.happy.MiApp;
import com.galtavik.happy.base.MiVideoChatActivity;
import com.galtavik.happy.databinding.RatingDialogBinding;
import com.galtavik.happy.module.track.EventTracker;
import com.galtavik.happy.utility.DisplayUtils;
import com.galtavik.happy.utility.UIHelper;

public class MiRatingActivity extends MiVideoChatActivity<RatingDialogBinding> {

    /**
     * True for right-to-left layouts, where the guide moves toward negative X.
     */
    boolean mirrored = false;
    private ImageView[] stars;
    private ValueAnimator animator;
    /**
     * Zero-based star index, from 0 to 4.
     */
    private int rating = 0;

    @Override
    public final int getContentLayoutId() {
        return R.layout.ke;
    }

    @Override
    public final void initContent() {
        EventTracker.trackEvent("event_ratingn_dialog_show");
        mirrored = DisplayUtils.isRtl();
        binding.closeButton.setOnClickListener(v -> {
            EventTracker.trackEvent("event_ratingn_dialog_close");
            finish();
            overridePendingTransition(0, 0);
        });
        binding.submitButton.setOnClickListener(v -> {
            EventTracker.trackRatingClick( rating + 1);//1 - 5
            // Index 4 is the fifth star, the only case that opens the store page.
            if (rating == 4) {
                UIHelper.goToGpPlayStore(this, Uri.parse("market://details?id=com.mecoo.chat"));
            } else {
                Toast.makeText(MiApp.getInstance(), R.string.v2, Toast.LENGTH_LONG).show();
            }
            finish();
            overridePendingTransition(0, 0);
        });

        stars = new ImageView[]{binding.star1, binding.star2, binding.star3, binding.star4, binding.star5};
        for (int i = 0; i < stars.length; i++) {
            final int index = i;
            stars[i].setOnClickListener(v -> {
                binding.guideImage.setVisibility(View.GONE);
                binding.guideText.setVisibility(View.GONE);
                binding.submitButton.setVisibility(View.VISIBLE);
                // Cancelling stops the guide's updates from overwriting the tapped rating.
                if (animator != null) {
                    animator.cancel();
                }
                setRating(index);
            });
        }


        // Runs from 0 to 190 over 3 seconds and repeats forever; each value drives the guide's
        // position, its fade and the highlighted star.
        animator = ValueAnimator.ofInt(0, 190);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int d = (int) animation.getAnimatedValue();
                final int direction = (mirrored ? -1 : 1);
                // Alpha stays at 255 below 180, then (190 - d) * 25 fades it: d of 180 gives 250,
                // 185 gives 125 and 190 gives 0.
                if (d < 180) {
                    binding.guideImage.setImageAlpha(255);
                } else {
                    // 动画末段淡出引导图
                    binding.guideImage.setImageAlpha((190 - d) * 25);
                }
                // The offset in dp equals d, converted to pixels, up to 190 dp.
                binding.guideImage.setTranslationX(direction * DisplayUtils.dpToPx(d));

                // Steps the highlight one star per 45 units: 0-44 gives 0, 45-89 gives 1, 135-179
                // gives 3, and 180-190 gives 4.
                setRating(d / 45);
            }
        });
        animator.setDuration(3000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.start();
    }

    /**
     * Stars before the index get level 1, the star at it gets level 2 and later ones get level 0;
     * rating 2 gives 1, 1, 2, 0, 0.
     */
    public final void setRating(int rating) {
        this.rating = rating;
        for (int i = 0; i < stars.length; ++i) {
            if (i < rating) {
                stars[i].setImageLevel(1);
            } else if (i == rating) {
                stars[i].setImageLevel(2);
            } else {
                stars[i].setImageLevel(0);
            }
        }
    }

    /**
     * An empty body means the back key does not close the screen.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onDestroy() {
        // Stops the endless animator so it no longer updates views after the screen is destroyed.
        if (animator != null) {
            animator.cancel();
        }
        super.onDestroy();
    }
}
