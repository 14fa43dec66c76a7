/*
 * Static helpers that build or start property animations for views, most of them 300 ms long, plus
 * routines that move the chat screen's bars, panels and buttons when a panel or the keyboard opens
 * or closes. Factory methods such as alphaAnimator, wobbleAnimator or fadeTo return unstarted
 * animators, which callers combine with playTogether or playSequentially and then start. The
 * chat-screen routines share one pattern: slide the control bar and gift guide with slideViews,
 * move the bottom and recorder views, fade the top bar, then stop or restart the floating view.
 * When a panel or input bar has not been measured yet, the work waits for its next pre-draw pass
 * so that real heights are used.
 */
package com.galtavik.happy.utility;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.v4.app.FragmentActivity;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.TextView;

import com.mecoo.chat.R;
import com.galtavik.happy.MiApp;
import com.galtavik.happy.databinding.BottomBarLayoutBinding;
import com.galtavik.happy.databinding.ChatScreenBinding;
import com.galtavik.happy.databinding.PanelLayoutBinding;
import com.galtavik.happy.databinding.ToolbarLayoutBinding;
import com.galtavik.happy.module.info.InfoManager;
import com.galtavik.happy.module.live.LiveUtils;
import com.galtavik.happy.prefs.AppPreferences;
import com.galtavik.happy.ui.widgets.circulareveal.animation.CircularRevealAnimator;
import com.galtavik.happy.ui.widgets.statelistanimator.StateAnimatorList;

import java.lang.reflect.Field;
import java.util.List;

import io.reactivex.functions.Action;

public final class ViewAnimations {
    /**
     * Shared by animateTextColor for every color animation.
     */
    public static ArgbEvaluator argbEvaluator = new ArgbEvaluator();
    /**
     * Built lazily by getStateListAnimator on pre-21 devices and kept for the life of the process.
     */
    private static StateAnimatorList stateListAnimatorCache;

    /**
     * Shared interpolator instances, reused across calls rather than allocated per animation.
     */
    public static final Interpolator fastOutLinearInterpolator = new android.support.v4.view.animation.FastOutLinearInInterpolator();
    public static final Interpolator fastOutSlowInInterpolator = new android.support.v4.view.animation.FastOutSlowInInterpolator();
    public static final Interpolator linearOutSlowInInterpolator = new android.support.v4.view.animation.LinearOutSlowInInterpolator();

    public static final Interpolator accelerateInterpolator = new AccelerateInterpolator();
    public static final Interpolator decelerateInterpolator = new DecelerateInterpolator();
    public static final Interpolator linearInterpolator = new LinearInterpolator();


    /**
     * Returns an unstarted alpha animator through the given alpha values; the listener is optional
     * and a null one is skipped.
     */
    public static ObjectAnimator alphaAnimator(View target, int duration, Interpolator interpolator, Animator.AnimatorListener animatorListener, float... alphaValues) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(target, View.ALPHA, alphaValues).setDuration(duration);
        objectAnimator.setInterpolator(interpolator);
        if (animatorListener != null)
            objectAnimator.addListener(animatorListener);
        return objectAnimator;
    }

    /**
     * Applies the same value list to SCALE_X and SCALE_Y, so the view scales uniformly; the
     * animator is returned unstarted.
     */
    public static ObjectAnimator scaleAnimator(View target, int duration, Interpolator interpolator, Animator.AnimatorListener animatorListener, float... scales) {
        ObjectAnimator wobbleAnimator = ObjectAnimator.ofPropertyValuesHolder(target,
                PropertyValuesHolder.ofFloat(View.SCALE_X, scales),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, scales));
        wobbleAnimator.setInterpolator(interpolator);
        wobbleAnimator.setDuration(duration);
        if (animatorListener != null)
            wobbleAnimator.addListener(animatorListener);
        return wobbleAnimator;
    }

    /**
     * Unstarted TRANSLATION_Y animator; animateButtonsPosition and startRevealAnimation pass the
     * view's current translation as the first value so motion starts from where the view is.
     */
    public static ObjectAnimator translationYAnimator(View target, int duration, Interpolator interpolator, Animator.AnimatorListener animatorListener, float... translation) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(target, View.TRANSLATION_Y, translation);
        objectAnimator.setDuration(duration);
        objectAnimator.setInterpolator(interpolator);
        if (animatorListener != null)
            objectAnimator.addListener(animatorListener);
        return objectAnimator;
    }

    /**
     * Resolves each color resource id through the application resources, then blends between them
     * with the shared ArgbEvaluator and starts at once; for example ids for red then blue give a
     * linear red-to-blue text color over the duration.
     */
    public static void animateTextColor(final TextView tab, int duration, int... colorIds) {
        Integer[] colors = new Integer[colorIds.length];
        for (int i = 0; i < colorIds.length; i++) {
            colors[i] = MiApp.getInstance().getResources().getColor(colorIds[i]);
        }
        LinearInterpolator interpolator = new LinearInterpolator();
        ValueAnimator.AnimatorUpdateListener listener = new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                tab.setTextColor((int) animation.getAnimatedValue());
            }
        };
        ValueAnimator colorAnimator = ValueAnimator.ofObject(argbEvaluator, colors);
        colorAnimator.addUpdateListener(listener);
        colorAnimator.setDuration(duration);
        colorAnimator.setInterpolator(interpolator);
        colorAnimator.start();
    }

    /**
     * Uses a fixed 600 px travel distance.
     */
    public static android.animation.Animator slideAnimator(boolean visible, View displaying) {
        return slideAnimatorWithDistance(visible, displaying, 600);
    }

    /**
     * With visible true the view moves from 0 down to distance; with false it moves from distance
     * back to 0. The animator is returned unstarted with a 300 ms duration.
     */
    public static android.animation.Animator slideAnimatorWithDistance(final boolean visible, final View displaying, int distance) {
        ValueAnimator height = ValueAnimator.ofFloat(visible ? 0 : distance, visible ? distance : 0);
        height.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float bottomHeight = (Float) animation.getAnimatedValue();
                displaying.setTranslationY(bottomHeight);
            }
        });
        height.setDuration(300);
        return height;
    }

    /**
     * With visible true the targets fade from alpha 1 to 0 and end GONE; with visible false they
     * are made VISIBLE at start and fade from 0 to 1.
     */
    public static Animator fadeViews(final boolean visible, final View... targets) {
        ValueAnimator alpha = ValueAnimator.ofFloat(visible ? 1 : 0, visible ? 0 : 1);
        alpha.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float alphaValue = (Float) animation.getAnimatedValue();
                for (View target : targets) {
                    target.setAlpha(alphaValue);
                }
            }
        });
        alpha.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                if (!visible) {
                    for (View target : targets) {
                        target.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (visible) {
                    for (View target : targets) {
                        target.setVisibility(View.GONE);
                    }
                }
                // Drops every listener, including any the caller added, so a second start of this
                // animator no longer updates visibility or alpha.
                animation.removeAllListeners();
            }
        });
        alpha.setDuration(300);
        return alpha;
    }

    /**
     * The start alpha is read when the animator is built, not when it starts, so a delayed start
     * still begins from that captured value.
     */
    public static android.animation.Animator fadeTo(final View target, float targetAlpha) {
        float alpha = target.getAlpha();
        ValueAnimator da = ValueAnimator.ofFloat(alpha, targetAlpha);
        da.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                target.setAlpha((float) animation.getAnimatedValue());
            }
        });
        da.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // The target is made VISIBLE even when fading to 0, and nothing hides it at the
                // end; a faded-out view stays VISIBLE with alpha 0.
                target.setVisibility(View.VISIBLE);
            }
        });
        da.setDuration(300);
        return da;
    }

    public static AnimatorSet playTogether(Animator... items) {
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(items);
        return animatorSet;
    }

    public static AnimatorSet playSequentially(Animator... items) {
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playSequentially(items);
        return animatorSet;
    }

    /**
     * Returns null when the number already shown equals the target, so callers must check for null
     * before starting; otherwise the count animation and a wobble (scale 0.8 to 1.2, 4 degrees,
     * 300 ms) play together, unstarted.
     */
    public static android.animation.Animator animateTextNumber(TextView textView, float targetNumber) {
        final float sourceNumber = UIHelper.getTextNumber(textView);
        if (sourceNumber == targetNumber) return null;
        android.animation.Animator animator = animateNumberValues(textView, 300, new AccelerateDecelerateInterpolator(), sourceNumber, targetNumber);
        android.animation.Animator bubble = wobbleAnimator(textView, 0.8f, 1.2f, 4, 300);
        return playTogether(animator, bubble);
    }

    public static android.animation.Animator animateNumberValues(final TextView textView, int duration, Interpolator interpolator, float... values) {
        ValueAnimator counter = ValueAnimator.ofFloat(values);
        counter.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                // The text shows the value truncated toward zero; a frame value of 12.9 is
                // displayed as "12".
                textView.setText(String.valueOf(((Float) value).longValue()));
            }
        });
        counter.setInterpolator(interpolator);
        counter.setDuration(duration);
        return counter;
    }

    /**
     * Scale runs 1, down to min at 25%, up to max at 50%, held to 75%, back to 1. Rotation swings
     * between -degree and +degree every 10% of the time and ends at 0, so the view finishes in its
     * resting pose.
     */
    public static android.animation.Animator wobbleAnimator(View target, float min, float max, float degree, long duration) {
        PropertyValuesHolder scaleXValuesHolder =
                PropertyValuesHolder.ofKeyframe(View.SCALE_X,
                        Keyframe.ofFloat(0, 1),
                        Keyframe.ofFloat(0.25f, min),
                        Keyframe.ofFloat(0.5f, max),
                        Keyframe.ofFloat(0.75f, max),
                        Keyframe.ofFloat(1, 1)
                );

        PropertyValuesHolder scaleYValuesHolder =
                PropertyValuesHolder.ofKeyframe(View.SCALE_Y,
                        Keyframe.ofFloat(0, 1),
                        Keyframe.ofFloat(0.25f, min),
                        Keyframe.ofFloat(0.5f, max),
                        Keyframe.ofFloat(0.75f, max),
                        Keyframe.ofFloat(1, 1)
                );

        PropertyValuesHolder rotateValuesHolders =
                PropertyValuesHolder.ofKeyframe(View.ROTATION, Keyframe.ofFloat(0, 0),
                        Keyframe.ofFloat(0.1f, -degree),
                        Keyframe.ofFloat(0.2f, degree),
                        Keyframe.ofFloat(0.3f, -degree),
                        Keyframe.ofFloat(0.4f, degree),
                        Keyframe.ofFloat(0.5f, -degree),
                        Keyframe.ofFloat(0.6f, degree),
                        Keyframe.ofFloat(0.7f, -degree),
                        Keyframe.ofFloat(0.8f, degree),
                        Keyframe.ofFloat(0.9f, -degree),
                        Keyframe.ofFloat(1, 0));

        ObjectAnimator wobbleAnimator = ObjectAnimator.ofPropertyValuesHolder(
                target, scaleXValuesHolder, scaleYValuesHolder, rotateValuesHolders);
        wobbleAnimator.setDuration(duration);
        return wobbleAnimator;
    }

    /**
     * Slides and fades the given views in or out; returns whether any non-null view was handled.
     */
    public static boolean slideViews(final boolean show, View... views) {
        // Null or empty input returns false without doing anything.
        if (views == null || views.length <= 0) {
            return false;
        }
        boolean handled = false;
        for (final View view : views) {
            // Null entries are skipped, which lets callers pass getGiftGuideView results that may
            // be null.
            if (view == null) {
                continue;
            }

            int originalTranslation = 0;
            float startAlpha, endAlpha;
            if (show) {
                originalTranslation = 0;
                startAlpha = 0;
                endAlpha = 1;
            } else {
                // When hiding, the view moves down by its own height plus 16 dp; for a 150 px view
                // at 3x density that is 150 + 48 = 198 px.
                originalTranslation = view.getHeight() + DisplayUtils.dpToPx(MiApp.getInstance(), 16);
                startAlpha = 1;
                endAlpha = 0;
            }
            // A view that already sits at the target translation is left alone but still counts as
            // handled.
            if (view.getTranslationY() != originalTranslation) {
                view.setAlpha(startAlpha);
                // Alpha and translation are both queued on the view's single ViewPropertyAnimator,
                // so both run together over 300 ms.
                view.animate().alpha(endAlpha).setDuration(300).start();
                view.animate()
                        .translationY(originalTranslation)
                        .setDuration(300)
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationStart(Animator animation) {
                                super.onAnimationStart(animation);
                                if (show) {
                                    view.setVisibility(View.VISIBLE);
                                }
                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                if (!show) {
                                    view.setVisibility(View.GONE);
                                }
                            }
                        })
                        .start();
            }
            // Set for every non-null view, animated or not.
            handled = true;
        }
        return handled;
    }

    /**
     * Each view animates from its current translation to y over 300 ms; a new call on the same
     * view replaces a translation still in progress.
     */
    public static void translateViewsY(int y, View... views) {
        if (views == null || views.length <= 0) {
            return;
        }

        for (View view : views) {
            view.animate().translationY(y).setDuration(300).start();
        }
    }

    /**
     * Anchor users never get the gift guide. Showing returns it only while the
     * "video_gift_guide_has_show" preference is false; hiding always returns it so it is slid away
     * whatever the preference holds.
     */
    private static View getGiftGuideView(ChatScreenBinding screenBinding, boolean isShow) {
        if (InfoManager.isAnchorUser()) {
            return null;
        }

        if (isShow) {
            if (!AppPreferences.getInstance().getBoolean("video_gift_guide_has_show")) {
                return screenBinding.chatLayout.giftGuideView;
            }
        } else {
            return screenBinding.chatLayout.giftGuideView;
        }

        return null;
    }

    /**
     * Showing moves bottomView and recorderView up by the bottom panel's content height, hides the
     * control bar and gift guide, and fades the top bar out; hiding reverses each of these and
     * also fades the recorder back to full alpha.
     */
    public static void setPanelShown(final ChatScreenBinding screenBinding, boolean show) {
        if (show) {
            // A height of 0 means the panel has not been laid out, so the work waits for the next
            // pre-draw, when the height is known.
            if (((BottomBarLayoutBinding) screenBinding.chatLayout.bottomPanelStub.getBinding()).panelContent.getHeight() == 0) {
                ((BottomBarLayoutBinding) screenBinding.chatLayout.bottomPanelStub.getBinding()).panelContent.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        ((BottomBarLayoutBinding) screenBinding.chatLayout.bottomPanelStub.getBinding()).panelContent.getViewTreeObserver().removeOnPreDrawListener(this);
                        slideViews(false, screenBinding.chatLayout.controlBar, getGiftGuideView(screenBinding, false));
                        // Negative translation moves the views up; a 600 px panel sends them to
                        // -600.
                        translateViewsY(-((BottomBarLayoutBinding) screenBinding.chatLayout.bottomPanelStub.getBinding()).panelContent.getHeight(), screenBinding.bottomView, screenBinding.recorderView);
                        fadeTo(screenBinding.chatLayout.topBar, 0).start();
                        return true;
                    }
                });
            } else {
                slideViews(false, screenBinding.chatLayout.controlBar, getGiftGuideView(screenBinding, false));
                translateViewsY(-((BottomBarLayoutBinding) screenBinding.chatLayout.bottomPanelStub.getBinding()).panelContent.getHeight(), screenBinding.bottomView, screenBinding.recorderView);
                fadeTo(screenBinding.chatLayout.topBar, 0).start();
            }
        } else {
            slideViews(true, screenBinding.chatLayout.controlBar, getGiftGuideView(screenBinding, true));
            translateViewsY(0, screenBinding.bottomView, screenBinding.recorderView);
            fadeTo(screenBinding.chatLayout.topBar, 1).start();
            fadeTo(screenBinding.recorderView, 1).start();

        }
        // The floating view stops while the panel is shown and starts again when it is hidden.
        updateFloatingWindow(screenBinding, show);
    }

    private static void updateFloatingWindow(ChatScreenBinding screenBinding, boolean isShowPanel) {
        if (isShowPanel) {
            screenBinding.chatLayout.floatView.stopFloat();
        } else {
            screenBinding.chatLayout.floatView.startFloat();
        }
    }

    /**
     * Same flow as setPanelShown, but measured against the secondary panel's container.
     */
    public static void setSecondaryPanelShown(final ChatScreenBinding screenBinding, boolean show) {
        if (show) {
            if (((PanelLayoutBinding) screenBinding.chatLayout.secondaryPanelStub.getBinding()).panel.container.getHeight() == 0) {
                final PanelLayoutBinding binding = (PanelLayoutBinding) screenBinding.chatLayout.secondaryPanelStub.getBinding();
                binding.panel.container.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        binding.panel.container.getViewTreeObserver().removeOnPreDrawListener(this);
                        slideViews(false, screenBinding.chatLayout.controlBar, getGiftGuideView(screenBinding, false));
                        translateViewsY(-binding.panel.container.getHeight(), screenBinding.bottomView, screenBinding.recorderView);
                        fadeTo(screenBinding.chatLayout.topBar, 0).start();
                        return true;
                    }
                });
            } else {
                slideViews(false, screenBinding.chatLayout.controlBar, getGiftGuideView(screenBinding, false));
                translateViewsY(-((PanelLayoutBinding) screenBinding.chatLayout.secondaryPanelStub.getBinding()).panel.container.getHeight(), screenBinding.bottomView, screenBinding.recorderView);
                fadeTo(screenBinding.chatLayout.topBar, 0).start();
            }
        } else {
            slideViews(true, screenBinding.chatLayout.controlBar, getGiftGuideView(screenBinding, true));
            translateViewsY(0, screenBinding.bottomView, screenBinding.recorderView);
            fadeTo(screenBinding.chatLayout.topBar, 1).start();
            fadeTo(screenBinding.recorderView, 1).start();
        }
        updateFloatingWindow(screenBinding, show);
    }

    /**
     * When visible, the control bar and gift guide are hidden and the top bar fades out. When
     * hidden without the keyboard they come back. When hidden while the keyboard is showing, the
     * bars stay as they are, but the buttons still move down because visible || showKeyboard is
     * true.
     */
    public static void setBottomPanelState(ChatScreenBinding screenBinding, boolean visible, boolean showKeyboard) {
        if (visible) {
            slideViews(false, screenBinding.chatLayout.controlBar, getGiftGuideView(screenBinding, false), screenBinding.chatLayout.giftGuideView);
            fadeTo(screenBinding.chatLayout.topBar, 0).start();
        } else if (!showKeyboard) {
            slideViews(true, screenBinding.chatLayout.controlBar, getGiftGuideView(screenBinding, true));
            fadeTo(screenBinding.chatLayout.topBar, 1).start();
        }
        animateButtonsPosition(screenBinding, visible || showKeyboard);
        updateFloatingWindow(screenBinding, visible);
    }

    /**
     * Same decisions as setBottomPanelState, except the top bar fade starts before the slide and
     * the gift guide is not passed a second time.
     */
    public static void setPanelStateAnimated(ChatScreenBinding screenBinding, boolean visible, boolean showKeyboard) {
        if (visible) {
            fadeTo(screenBinding.chatLayout.topBar, 0).start();
            slideViews(false, screenBinding.chatLayout.controlBar, getGiftGuideView(screenBinding, false));
        } else if (!showKeyboard) {
            fadeTo(screenBinding.chatLayout.topBar, 1).start();
            slideViews(true, screenBinding.chatLayout.controlBar, getGiftGuideView(screenBinding, true));
        }
        animateButtonsPosition(screenBinding, visible || showKeyboard);
        updateFloatingWindow(screenBinding, visible);
    }

    /**
     * Shown pushes bottomView and recorderView down from their current translation to bottomView's
     * height plus 16 dp. For example, a 180 px bottomView at 3x density gives 228 px for both,
     * since recorderView also uses bottomView's height. Not shown returns both views to 0. Both
     * run together linearly for 300 ms.
     */
    private static void animateButtonsPosition(ChatScreenBinding screenBinding, boolean shown) {
        Interpolator interpolator = new LinearInterpolator();
        int margin = DisplayUtils.dpToPx(MiApp.getInstance(), 16);

        if (shown) {
            final android.animation.Animator bottomAnim = translationYAnimator(screenBinding.bottomView, 300, interpolator, null, screenBinding.bottomView.getTranslationY(), screenBinding.bottomView.getHeight() + margin);
            final android.animation.Animator recorderAnim = translationYAnimator(screenBinding.recorderView, 300, interpolator, null, screenBinding.recorderView.getTranslationY(), screenBinding.bottomView.getHeight() + margin);
            playTogether(recorderAnim, bottomAnim).start();
        } else {
            final android.animation.Animator bottomAnim = translationYAnimator(screenBinding.bottomView, 300, interpolator, null, screenBinding.bottomView.getTranslationY(), 0);
            final android.animation.Animator recorderAnim = translationYAnimator(screenBinding.recorderView, 300, interpolator, null, screenBinding.recorderView.getTranslationY(), 0);
            playTogether(recorderAnim, bottomAnim).start();
        }
    }

    /**
     * Returns a compat state list animator on pre-Lollipop devices; null from API 21 on.
     */
    public static StateAnimatorList getStateListAnimator() {
        // From API 21 on, null is returned; callers use the platform's own state list animators
        // there.
        if (Build.VERSION.SDK_INT >= 21) {
            return null;
        }
        // The two animators are inflated only once; later calls reuse the cached list and only
        // call build() again.
        if (stateListAnimatorCache == null) {
            stateListAnimatorCache = new StateAnimatorList();
            android.animation.Animator pressedAnim = AnimatorInflater.loadAnimator(MiApp.getInstance(), R.animator.g);
            android.animation.Animator currentStatedAnim = AnimatorInflater.loadAnimator(MiApp.getInstance(), R.animator.h);
            stateListAnimatorCache.addState(new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled}, pressedAnim);
            stateListAnimatorCache.addState(new int[]{}, currentStatedAnim);
        }
        return stateListAnimatorCache.build();
    }

    /**
     * Showing waits for the input bar to be measured, because computeOffset uses its height; it
     * then hides the control bar, moves the top bar down by the computed offset, and pushes the
     * buttons off. Hiding returns the top bar to 0 and brings the control bar back.
     */
    public static void setKeyboardPanelState(final ChatScreenBinding screenBinding, final boolean visible, final int keyboardHeight) {
        if (visible) {
            final ToolbarLayoutBinding binding = (ToolbarLayoutBinding) screenBinding.chatLayout.toolbarStub.getBinding();
            if (binding.inputBar.getHeight() == 0) {
                UIHelper.onViewPreDrawCallback(binding.inputBar, new Runnable() {
                    @Override
                    public void run() {
                        int offset = computeOffset(screenBinding, keyboardHeight);
                        slideViews(false, screenBinding.chatLayout.controlBar, getGiftGuideView(screenBinding, false));
                        translateViewsY(offset, screenBinding.chatLayout.topBar);
                        animateButtonsPosition(screenBinding, visible);
                    }
                });
            } else {
                int offset = computeOffset(screenBinding, keyboardHeight);
                slideViews(false, screenBinding.chatLayout.controlBar, getGiftGuideView(screenBinding, false));
                translateViewsY(offset, screenBinding.chatLayout.topBar);
                animateButtonsPosition(screenBinding, visible);
            }
        } else {
            slideViews(true, screenBinding.chatLayout.controlBar, getGiftGuideView(screenBinding, true));
            translateViewsY(0, screenBinding.chatLayout.topBar);
            animateButtonsPosition(screenBinding, visible);
        }
        updateFloatingWindow(screenBinding, visible);
    }

    /**
     * Vertical distance needed to move the top bar so it sits above the keyboard and input bar.
     */
    private static int computeOffset(ChatScreenBinding screenBinding, int keyboardHeight) {
        // Window coordinates; index 1 holds the top bar's top edge.
        final int[] locationInWindow = new int[2];
        screenBinding.chatLayout.topBar.getLocationInWindow(locationInWindow);

        int screenHeight = MiApp.getInstance().getResources().getDisplayMetrics().heightPixels;
        ToolbarLayoutBinding binding = (ToolbarLayoutBinding) screenBinding.chatLayout.toolbarStub.getBinding();
        // Screen height minus the top bar's bottom edge, plus the part of the keyboard height that
        // exceeds the input bar, minus 10 dp. For example, 1920 - (100 + 80) + (800 - 120) - 30 =
        // 2390 px at 3x density.
        return screenHeight - (locationInWindow[1] + screenBinding.chatLayout.topBar.getHeight()) + (keyboardHeight - binding.inputBar.getHeight()) - DisplayUtils.dpToPx(MiApp.getInstance(), 10);
    }

    /**
     * Values are text sizes in sp; the animation runs linearly for 300 ms and starts immediately.
     */
    public static void animateTextSize(final TextView view, float... values) {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(values);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.setDuration(300);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float size = (float) animation.getAnimatedValue();
                view.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
            }
        });

        valueAnimator.start();
    }

    /**
     * Like setPanelStateAnimated with no keyboard case: hiding always brings the control bar and
     * top bar back.
     */
    public static void setPanelVisible(ChatScreenBinding screenBinding, boolean visible) {
        if (visible) {
            fadeTo(screenBinding.chatLayout.topBar, 0).start();
            slideViews(false, screenBinding.chatLayout.controlBar, getGiftGuideView(screenBinding, false));
        } else {
            fadeTo(screenBinding.chatLayout.topBar, 1).start();
            slideViews(true, screenBinding.chatLayout.controlBar, getGiftGuideView(screenBinding, true));
        }

        animateButtonsPosition(screenBinding, visible);
        updateFloatingWindow(screenBinding, visible);
    }

    /**
     * The banner is placed a third of the screen down at scale 0 before anything runs, so it is
     * not seen at full size during the 100 ms start delay.
     */
    public static android.animation.Animator popInAnimator(View banner, long duration, AnimatorListenerAdapter animatorListenerAdapter) {
        AnimatorSet animatorSet = new AnimatorSet();
        float offset = DisplayUtils.getScreenHeight() / 3;
        banner.setTranslationY(offset);
        banner.setScaleX(0);
        banner.setScaleY(0);

        ObjectAnimator wobbleAnimator = ObjectAnimator.ofPropertyValuesHolder(
                banner,
                PropertyValuesHolder.ofKeyframe(View.SCALE_X,
                        Keyframe.ofFloat(0, 0),
                        Keyframe.ofFloat(1, 1)
                ),
                PropertyValuesHolder.ofKeyframe(View.SCALE_Y,


                        Keyframe.ofFloat(0, 0),
                        Keyframe.ofFloat(1, 1)
                ),
                PropertyValuesHolder.ofKeyframe(View.TRANSLATION_Y,
                        Keyframe.ofFloat(0, offset),
                        Keyframe.ofFloat(1, 0)
                ),
                PropertyValuesHolder.ofKeyframe(View.ALPHA,
                        Keyframe.ofFloat(0, 0),
                        Keyframe.ofFloat(1, 1)
                ));
        // Pop-in takes four fifths of duration; with duration 500 that is 400 ms after the 100 ms
        // delay.
        wobbleAnimator.setDuration(duration * 4 / 5);
        wobbleAnimator.setInterpolator(new OvershootInterpolator());
        wobbleAnimator.setStartDelay(100);

        ObjectAnimator pivotAnimator = ObjectAnimator.ofPropertyValuesHolder(
                banner,
                PropertyValuesHolder.ofKeyframe(View.SCALE_X,
                        Keyframe.ofFloat(0, 1),
                        Keyframe.ofFloat(1, 0)
                ),
                PropertyValuesHolder.ofKeyframe(View.SCALE_Y,
                        Keyframe.ofFloat(0, 1),
                        Keyframe.ofFloat(1, 0)
                ),
                PropertyValuesHolder.ofKeyframe(View.TRANSLATION_Y,
                        Keyframe.ofFloat(0, 0),
                        Keyframe.ofFloat(1, -offset)
                ),
                PropertyValuesHolder.ofKeyframe(View.ALPHA,
                        Keyframe.ofFloat(0, 1),
                        Keyframe.ofFloat(1, 0)
                ));
        // Because the set plays sequentially, this waits 1000 ms after the pop-in ends, then
        // shrinks, fades and rises by the same offset. With duration 500 the whole set lasts 100 +
        // 400 + 1000 + 500 = 2000 ms.
        pivotAnimator.setStartDelay(1000);
        pivotAnimator.setDuration(duration);
        pivotAnimator.setInterpolator(new AnticipateOvershootInterpolator(3));
        animatorSet.playSequentially(wobbleAnimator, pivotAnimator);
        // The optional listener goes on the set, so its end callback fires after the exit
        // animation.
        if (animatorListenerAdapter != null)
            animatorSet.addListener(animatorListenerAdapter);
        return animatorSet;
    }

    /**
     * Accepts null, so callers can pass results of startRevealAnimation or animateTextNumber
     * directly.
     */
    public static void cancelAnimator(android.animation.Animator animator) {
        if (animator != null) animator.cancel();
    }

    public static android.animation.Animator startRevealAnimation(final FragmentActivity context, final ChatScreenBinding screenBinding) {
        // Returns null without animating when the activity is no longer alive.
        if (!LiveUtils.isActivityAlive(context)) return null;
        int revealAreaHeight = UIHelper.getScreenHeight(0.4f);
        int[] yLocation = new int[2];
        screenBinding.revealAnchor.getLocationInWindow(yLocation);

        // Start point is 40% of the screen height minus half of a dimension; for a 2000 px screen
        // and a 90 px dimension that is 800 - 45 = 755.
        int startY = revealAreaHeight - (int) (MiApp.getInstance().getResources().getDimensionPixelSize(R.dimen.bc) / 2 + 0.5);
        // Horizontal center of the reveal anchor in window coordinates.
        int startX = (int) (yLocation[0] + (screenBinding.revealAnchor.getWidth() / 2 + 0.5));

        int finalRadius = UIHelper.getScreenHeight(0.4f);
        android.animation.Animator avatarFadeAnim = ViewAnimations.alphaAnimator(screenBinding.revealLayout.avatarView, 600, new AccelerateDecelerateInterpolator(), null, 1.0f, 0.8f, 0.0f);
        android.animation.Animator iconAnim = CircularRevealAnimator.startReveal(screenBinding.revealLayout.revealView, startX, finalRadius, UIHelper.getScreenHeight(), DisplayUtils.dpToPx(MiApp.getInstance(), 60.0f));
        android.animation.Animator transY = translationYAnimator(screenBinding.rippleView, 600, new AccelerateDecelerateInterpolator(), null, screenBinding.rippleView.getTranslationY(), startY);
        // Once the reveal ends, the avatar is removed from layout and the ripple starts on the
        // ripple view, which by then has moved to startY.
        iconAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                screenBinding.revealLayout.avatarView.setVisibility(View.GONE);
                screenBinding.rippleView.startRippleAnimation();
            }
        });
        iconAnim.setDuration(600);
        // The reveal, the avatar fade (1, 0.8, 0) and the ripple view's move all run together for
        // 600 ms; the started set is returned so callers can cancel it.
        android.animation.Animator allAnim = playTogether(iconAnim, avatarFadeAnim, transY);
        allAnim.start();
        return allAnim;
    }


    public static ValueAnimator startPulseAnimation(final ChatScreenBinding screenBinding, final Action action) {
        // Scrolls to the bottom first, so the per-frame upward scrolling below begins from the end
        // of the content.
        screenBinding.effectLayout.scrollView.fullScroll(View.FOCUS_DOWN);
        // Scale holds at 1, peaks at 1.2 mid-cycle, and returns to 1.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(1, 1, 1.2f, 1, 1);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (screenBinding.effectLayout.pulseView.getVisibility() != View.VISIBLE) {
                    screenBinding.effectLayout.pulseView.setVisibility(View.VISIBLE);
                }
                float scale = (float) animation.getAnimatedValue();
                screenBinding.effectLayout.pulseView.setScaleX(scale);
                screenBinding.effectLayout.pulseView.setScaleY(scale);
                // Scrolls up 10 px on every frame, so the distance depends on the frame rate, not
                // on the animated value.
                screenBinding.effectLayout.scrollView.scrollBy(0, -10);
            }
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                try {
                    // Runs once after all repeats finish; any exception from the action is printed
                    // and swallowed.
                    action.run();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        valueAnimator.setStartDelay(500);
        valueAnimator.setDuration(1000);
        valueAnimator.setRepeatMode(ValueAnimator.REVERSE);
        // Two reversed repeats give three 1000 ms passes, so the action runs about 3500 ms after
        // the call, counting the 500 ms delay.
        valueAnimator.setRepeatCount(2);
        valueAnimator.start();
        return valueAnimator;
    }

    public static ValueAnimator animateYToTop(final ChatScreenBinding screenBinding, final Action action) {
        // Moves the pulse view from its current y to 120 dp from the top of its parent in 200 ms,
        // then runs the action, printing any exception.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(screenBinding.effectLayout.pulseView.getY(), DisplayUtils.dpToPx(120));
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float y = (float) animation.getAnimatedValue();
                screenBinding.effectLayout.pulseView.setY(y);
            }
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                try {
                    action.run();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        valueAnimator.setDuration(200);
        valueAnimator.start();
        return valueAnimator;
    }

    public static ValueAnimator cycleBitmapFrames(final ChatScreenBinding screenBinding, final List<Bitmap> frames) {
        // One-element array so the anonymous listener can advance the frame counter.
        final int[] index = {0};
        // Alpha rises from 0.3 to 1, holds, and drops back to 0.3 in each 2500 ms cycle, so bitmap
        // swaps happen while the view is dimmest.
        ValueAnimator animator = ValueAnimator.ofFloat(0.3f, 1, 1, 1, 1, 1, 1, 1, 0.3f);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float scale = (float) animation.getAnimatedValue();
                screenBinding.effectLayout.frameView.setAlpha(scale);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationRepeat(Animator animation) {
                // The first bitmap is set only at the first repeat, so the first cycle shows
                // whatever image the view already had. Frames are taken in order and wrap with the
                // modulo; an empty list throws ArithmeticException here.
                screenBinding.effectLayout.frameView.setImageBitmap(frames.get(index[0]++ % frames.size()));
            }
        });
        // Runs until cancelled; callers keep the returned animator to stop it.
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setDuration(2500);
        animator.start();
        return animator;
    }

    /**
     * Restores the animator duration scale to 1 via reflection when animations are disabled (scale 0).
     */
    public static void resetAnimatorDurationScale() {
        // Acts only when the scale reads exactly 0; a reflection failure reads as -1 and leaves
        // the scale unchanged.
        if (getAnimatorDurationScale() == 0) {
            try {
                Field f = getDurationScaleField();
                // Static field, so the instance argument is null.
                f.setFloat(null, 1f);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private static float getAnimatorDurationScale() {
        float s = 0;
        try {
            Field f = getDurationScaleField();
            s = f.getFloat(null);
        } catch (Exception e) {
            e.printStackTrace();
            // -1 marks that the value could not be read, which keeps resetAnimatorDurationScale
            // from writing.
            s = -1;
        }
        return s;
    }

    private static Field getDurationScaleField() throws NoSuchFieldException {
        // Reads ValueAnimator's private static duration scale field; getDeclaredField throws
        // NoSuchFieldException when that field is not present.
        Field f = ValueAnimator.class.getDeclaredField("sDurationScale");
        f.setAccessible(true);
        return f;
    }

    public static android.animation.Animator rotateAnimator(View view, int duration) {
        // Ends at 359 rather than 360, so the restart does not repeat the 0-degree frame; a linear
        // interpolator keeps the spin at constant speed.
        ValueAnimator val = ValueAnimator.ofFloat(0, 359);
        val.addUpdateListener(new RotationUpdateListener(view));
        val.setRepeatMode(ObjectAnimator.RESTART);
        val.setRepeatCount(ObjectAnimator.INFINITE);
        val.setInterpolator(linearInterpolator);
        val.setDuration(duration);
        return val;
    }

    /**
     * Showing fades from 0 to 1 and ends VISIBLE; hiding fades from 1 to 0 and ends GONE, with the
     * listener applying the visibility.
     */
    public static void fadeVisibility(final View view, final boolean visible) {
        float startAlpha = visible ? 0 : 1;
        float endAlpha = visible ? 1 : 0;
        final int endVisibility = visible ? View.VISIBLE : View.GONE;

        // Skips the animation when the view already has the target visibility and alpha, so
        // repeated calls do not restart it.
        if (endVisibility != view.getVisibility() || view.getAlpha() != endAlpha) {
            // The alpha is forced to the start value, so a half-faded view jumps to 0 or 1 before
            // fading.
            view.setAlpha(startAlpha);
            view.animate()
                    .alpha(endAlpha)
                    .setListener(new FadeVisibilityListener(visible, view, endVisibility))
                    .start();
        }
    }
}
