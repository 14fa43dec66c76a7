/*
 * Builds a coin reward overlay, attaches it over the nearest FrameLayout around a target view, and
 * runs the claim flow. The receive button shows a spinner and sends a new-user reward request. The
 * reply either switches to a reward screen with a rotating light or, on failure, restores the
 * button. The match button closes the overlay: it calls the caller's Callback, stops the light
 * animation and detaches the view. Call attach after construction to show the overlay.
 */
package com.galtavik.happy.module.dialog;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import com.mecoo.chat.R;
import com.galtavik.happy.databinding.DialogGetCoinsBinding;
import com.galtavik.happy.module.api.ApiProvider;
import com.galtavik.happy.module.api.RequestParams;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.info.CoinManager;
import com.galtavik.happy.module.info.InfoManager;
import com.galtavik.happy.module.track.EventTracker;
import com.galtavik.happy.prefs.AppPreferences;
import com.galtavik.happy.support.rx.RxHelper;
import com.galtavik.happy.utility.ViewAnimations;

public final class ReceiveCoinDialog {
    private DialogGetCoinsBinding binding;
    private Context context;
    ObjectAnimator rotateAnimator;
    View view;
    public Callback callback;
    private Animator animator;
    /**
     * The FrameLayout found from the target at construction; attach adds the overlay here.
     */
    private FrameLayout container;

    public ReceiveCoinDialog(Context context, View target) {
        this.context = context;
        // The target must be a FrameLayout or have one among its ancestors.
        container = findFrameLayout(target);

        binding = (DialogGetCoinsBinding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.e4, null, false);
        view = binding.getRoot();

        // The balance text is filled only when the account info and its user account exist.
        if (InfoManager.getInstance().getAccountInfo() != null && InfoManager.getInstance().getAccountInfo().userAccount != null) {
            binding.balanceText.setText(String.valueOf(InfoManager.getInstance().getAccountInfo().userAccount.gemsBalance));
        }
        binding.receiveButton.setOnClickListener(v -> {
            EventTracker.trackEvent("event_receivecoin_click");
            // A visible spinner means a request is already running, so further taps send nothing.
            if (binding.loadingView.getVisibility() != View.VISIBLE) {
                setClaimedState(true);
                RequestParams params = new RequestParams();
                params.put("action", 0);
                RxHelper.subscribe(ApiProvider.requestNewUserReward(params),
                        response -> onRewardReceived(response),
                        error -> onRewardError(error));
            }
        });
        binding.matchButton.setOnClickListener(v -> {
            EventTracker.trackEvent("event_receivecoin_animation_match_click");
            close();
        });
        EventTracker.trackEvent("event_receivecoin_show");
    }

    private void setClaimedState(boolean claimed) {
        if (claimed) {
            binding.receiveButton.setBackgroundResource(R.drawable.k4);
            binding.receiveIcon.setVisibility(View.GONE);
            binding.receiveText.setVisibility(View.GONE);
            binding.loadingView.setVisibility(View.VISIBLE);

            // Spins the loading view with a 2500 ms rotation kept in animator, so the unclaimed
            // state can cancel it.
            animator = ViewAnimations.rotateAnimator(binding.loadingView, 2500);
            animator.start();
        } else {
            binding.receiveButton.setBackgroundResource(R.drawable.k2);
            binding.receiveIcon.setVisibility(View.VISIBLE);
            binding.receiveText.setVisibility(View.VISIBLE);
            binding.loadingView.setVisibility(View.GONE);

            // animator is cleared so a later reset finds nothing to cancel.
            if (animator != null) {
                animator.cancel();
                animator = null;
            }
        }
    }

    private void onRewardReceived(VCProto.NewUserRewardResponse response) throws Exception {
        // Any positive status shows the reward screen. Only status 1 adds the credited gems to the
        // local balance. A null response or a status of 0 or less only resets the button.
        if (response != null && response.status > 0) {
            // Stores the "get_coins" flag as true for any positive status.
            AppPreferences.getInstance().putBoolean("get_coins", true);
            if (response.status==1) {
                CoinManager.getInstance();
                CoinManager.updateCoins(response.gems);
            }

            final int reward = response.gems;

            binding.receiveLayout.setVisibility(View.GONE);
            binding.rewardLayout.setVisibility(View.VISIBLE);
            // The "@" in the title string is replaced with the gem count, so 50 gems put "50" in
            // its place; the description takes the count as a format argument.
            binding.rewardTitleText.setText(context.getResources().getString(R.string.gh).replace("@", String.valueOf(reward)));
            binding.rewardDescText.setText(context.getResources().getString(R.string.we, reward));

            // Turns the light view from 0 to 359 degrees every 2500 ms at a linear pace,
            // restarting without end until close cancels it.
            rotateAnimator = ObjectAnimator.ofFloat(binding.lightView, "rotation", 0f, 359f);
            rotateAnimator.setRepeatCount(-1);
            rotateAnimator.setRepeatMode(ObjectAnimator.RESTART);
            rotateAnimator.setDuration(2500L);
            rotateAnimator.setInterpolator(new LinearInterpolator());
            rotateAnimator.start();

            EventTracker.trackEventWithSource("event_receivecoin_Animation_show", "match_page");
            EventTracker.trackRequestCoinsServer(true,"","match_page");
        }

        // Runs after both outcomes, stopping the spinner and restoring the receive button.
        setClaimedState(false);
    }

    private void onRewardError(Throwable t) throws Exception {
        // Restoring the button lets the user try the claim again; the error text goes to the
        // tracking call.
        setClaimedState(false);
        EventTracker.trackRequestCoinsServer(false, t.toString(),"match_page");
    }

    private static FrameLayout findFrameLayout(View view) {
        // Checks the start view first, then walks up parent by parent until a FrameLayout turns
        // up.
        while (!(view instanceof FrameLayout)) {
            view = (View) view.getParent();
        }
        return (FrameLayout) view;
    }

    private void close() {
        // The callback is told before the view is taken down.
        if (callback != null) {
            callback.onClose();
        }

        // rotateAnimator is set only after a successful claim, so before that this step does
        // nothing.
        if (rotateAnimator != null && rotateAnimator.isRunning()) {
            rotateAnimator.cancel();
            rotateAnimator = null;
        }
        // After removing the overlay from its parent and clearing its children, view is set to
        // null so a second close skips this part.
        if (view != null) {
            ViewParent parent = view.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(view);
                ((ViewGroup) view).removeAllViews();
            }
            view = null;
        }
    }

    public final void attach() {
        if (container != null) {
            // MATCH_PARENT in both directions makes the overlay cover the whole container.
            final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            container.addView(view, params);
        }
    }

    public interface Callback {
        void onClose();
    }
}
