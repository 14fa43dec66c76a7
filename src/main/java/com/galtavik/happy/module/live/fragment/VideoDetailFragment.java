/*
 * Page that plays one anchor video and, on request, covers it with a lock overlay offering unlock
 * by coins or VIP. onActivityCreated builds a VideoPurchasePresenter from the arguments and
 * registers it for purchase broadcasts, info changes and billing callbacks. The presenter then
 * drives the page through the PurchaseView calls: setTitle loads and plays, setEnabled shows or
 * hides the lock, and hideBar, showBar and resetView start, stop and pause playback. Two image
 * targets feed a blurred cover and a poster back in, and onDestroy undoes each registration.
 */
package com.galtavik.happy.module.live.fragment;

import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;

import co.weldania.core.types.AnchorVideoInfo;

import com.mecoo.chat.R;
import com.galtavik.happy.base.BaseBindingFragment;
import com.galtavik.happy.databinding.FragmentAnchorVideoBinding;
import com.galtavik.happy.databinding.LayoutAnchorVideoLockedBinding;
import com.galtavik.happy.module.billing.BillingFlow;
import com.galtavik.happy.module.billing.BillingManager;
import com.galtavik.happy.module.billing.coin.CoinPurchaseDialog;
import com.galtavik.happy.module.billing.vip.VipDialogFragment;
import com.galtavik.happy.module.info.CoinManager;
import com.galtavik.happy.module.info.InfoManager;
import com.galtavik.happy.module.live.LiveUtils;
import com.galtavik.happy.module.live.present.VideoPurchasePresenter;
import com.galtavik.happy.module.live.view.PurchaseView;
import com.galtavik.happy.module.track.EventTracker;
import com.galtavik.happy.ui.widgets.video.VideoPlayerView;
import com.galtavik.happy.utility.ImageLoader;
import com.galtavik.happy.utility.ViewAnimations;

import java.util.Locale;

/**
 * Video Detail Page
 */

public final class VideoDetailFragment extends BaseBindingFragment<FragmentAnchorVideoBinding>
        implements View.OnClickListener, PurchaseView, VideoPlayerView.VideoPreparedListener, VideoPlayerView.VideoErrorListener {
    /**
     * Created in onActivityCreated; onResume, onPause and onDestroy rely on it already existing.
     */
    public VideoPurchasePresenter presenter;
    /**
     * Set once playback first starts; bitmaps that arrive later are still stored but no longer
     * faded in.
     */
    boolean videoStarted;
    /**
     * Inflated on the first setEnabled(true) and reused afterwards.
     */
    LayoutAnchorVideoLockedBinding lockOverlayBinding;
    /**
     * Makes the play event fire at most once per fragment, even when the video restarts after
     * completing.
     */
    private boolean statsReported = false;

    /**
     * The keys written here are read back in onActivityCreated. The video info must be non-null,
     * because its fields are read there right away.
     */
    public static VideoDetailFragment newInstance(AnchorVideoInfo info, String contact, String source) {
        VideoDetailFragment videoDetailFragment = new VideoDetailFragment();
        Bundle args = new Bundle();
        args.putParcelable("video_info", info);
        args.putString("EXTRA_CONTACT", contact);
        args.putString("source", source);
        videoDetailFragment.setArguments(args);
        return videoDetailFragment;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fm;
    }

    @Override
    public void initContent() {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        presenter = new VideoPurchasePresenter(getActivity(), this, getChildFragmentManager());

        Bundle bundle = getArguments();
        presenter.jid = bundle.getString("EXTRA_CONTACT");
        presenter.video = bundle.getParcelable("video_info");
        presenter.source = bundle.getString("source");

        presenter.refreshState();
        // Registered against presenter.activity and unregistered in onDestroy with the same
        // context.
        LocalBroadcastManager.getInstance(presenter.activity)
                .registerReceiver(presenter.purchaseReceiver, new IntentFilter("action_purchase_video_success"));

        presenter.vipChecked = CoinManager.getInstance().isVip();
        InfoManager.getInstance().addAccountInfoListener(presenter);

        // The same source is loaded twice: blurred with argument 80 for the lock cover, and plain
        // for the poster. Each target passes its bitmap back to this fragment.
        ImageLoader.loadBlurredBitmap(getContext(), presenter.video.coverUrl, 80, new LockPosterTarget(this));
        ImageLoader.loadBitmap(getContext(), presenter.video.coverUrl, new BackgroundPosterTarget(this));

        // Paired with removeCallback in onDestroy; the callback starts the billing flow only when
        // billing is ready.
        BillingManager.getInstance().addCallback(purchaseListener);
    }

    private BillingManager.BillingCallback purchaseListener = sku -> launchBilling(sku);

    private void launchBilling(String sku) {
        BillingManager manager = BillingManager.getInstance();
        if (manager.isBillingReady()) {
            BillingFlow.getInstance().start(getActivity());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplies visibility on resume, since onPause cleared presenter.visible.
        presenter.setVisible(getUserVisibleHint());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can run before onActivityCreated, when there is no presenter yet; onResume then
        // applies the hint later.
        if (presenter == null) return;
        new StringBuilder("setUserVisibleHint:").append(isVisibleToUser)
                .append("\t").append(presenter.video.url);
        presenter.setVisible(isVisibleToUser);
    }

    @Override
    public void onPause() {
        super.onPause();
        // With visible false, hideBar does nothing until onResume or a new visible hint sets it
        // again.
        presenter.visible = false;
        presenter.view.resetView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Exceptions from the presenter cleanup are swallowed, so the video view is still released
        // and the billing callback still removed.
        try {
            LiveUtils.disposeAll(presenter.disposables);
            presenter.view.showBar();
            LocalBroadcastManager.getInstance(presenter.activity).unregisterReceiver(presenter.purchaseReceiver);
            InfoManager.getInstance().removeAccountInfoListener(presenter);
        } catch (Exception ignored) {
        }

        if (binding != null && binding.videoView != null) {
            binding.videoView.release();
            binding.videoView.setOnPreparedListener(null);
            binding.videoView.setOnCompletionListener(null);
        }

        BillingManager.getInstance().removeCallback(purchaseListener);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // The overlay is built once and becomes the only child of the lock container; later calls
        // just fade the container in or out. Disabling before any overlay exists does nothing.
        if (enabled) {
            if (lockOverlayBinding == null) {
                lockOverlayBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.id, null, false);
                lockOverlayBinding.coinsButton.setOnClickListener(this);
                lockOverlayBinding.vipButton.setOnClickListener(this);
                // The price text is set only when the overlay is first inflated.
                lockOverlayBinding.priceText.setText(getString(R.string.ze, presenter.video.price));
                binding.lockContainer.removeAllViews();
                binding.lockContainer.addView(lockOverlayBinding.rootView);
            }
            ViewAnimations.fadeVisibility(binding.lockContainer, true);
        } else if (lockOverlayBinding != null) {
            ViewAnimations.fadeVisibility(binding.lockContainer, false);
        }
    }

    @Override
    public void hideBar() {
        // Playback starts only while the presenter exists and is visible. onVideoCompleted calls
        // this, so a finished video starts again on a visible page.
        if (presenter == null || !presenter.visible) return;

        binding.videoView.start();
    }

    @Override
    public void showBar() {
        binding.videoView.stopPlayback();
    }

    @Override
    public void resetView() {
        binding.videoView.pause();
    }

    @Override
    public void setTitle(String url) {
        // Despite its name, this loads the video at url and starts it. It initializes the player,
        // makes this fragment its prepared and completion listener, and shows the loading view
        // until onVideoStarted hides it.
        binding.videoView.initPlayer();
        binding.videoView.setOnPreparedListener(this);
        binding.videoView.setOnCompletionListener(this);
        binding.videoView.prepare(url);
        binding.videoView.start();
        ViewAnimations.fadeVisibility(binding.loadingView, true);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rk:
                // Opens the VIP dialog with a source tag formatted with Locale.US; for example,
                // source chat gives unlock_video_chat.
                VipDialogFragment.newInstance(String.format(Locale.US, "unlock_video_%s", presenter.source))
                        .show(presenter.fragmentManager, "tag_subscribe_private_video");
                EventTracker.trackUnlockPrivateVideoPaid(presenter.jid, presenter.source, "vip");
                break;
            case R.id.qn:
                EventTracker.trackUnlockPrivateVideoPaid(presenter.jid, presenter.source, "coins");
                // not enough coins: offer to buy some first
                if (!LiveUtils.hasEnoughGems(presenter.video.price)) {
                    CoinPurchaseDialog purchaseDialog = CoinPurchaseDialog.newInstance(String.format(Locale.US,
                            "unlock_video_%s", presenter.source));
                    purchaseDialog.listener = presenter.billingCallback;
                    purchaseDialog.show(presenter.fragmentManager, "tag_purchase_private_video");
                    break;
                }
                presenter.purchaseVideo2();
                break;
        }
    }

    @Override
    public void onVideoStarted(VideoPlayerView mediaPlayer) {
        // Hides the loading view and poster once playback starts; presenter.video.e chooses which
        // of the two play events is tracked.
        videoStarted = true;
        ViewAnimations.fadeVisibility(binding.loadingView, false);
        ViewAnimations.fadeVisibility(binding.posterImage, false);
        if (!statsReported) {
            if (presenter.video.isPublic) {
                EventTracker.trackStarVideoPlay(presenter.jid, presenter.source, presenter.video.url);
            } else {
                EventTracker.trackStarPrivateVideoPlay(presenter.jid, presenter.source, presenter.video.url);
            }
            statsReported = true;
        }
    }

    @Override
    public void onVideoCompleted(VideoPlayerView mediaPlayer) {
        hideBar();
    }

    void onLockCoverLoaded(Bitmap bitmap) {
        // Needs both a bitmap and an inflated overlay, so a cover that arrives before the first
        // setEnabled(true) is not shown.
        if (bitmap != null && lockOverlayBinding != null) {
            lockOverlayBinding.coverImage.setImageBitmap(bitmap);
            if (!videoStarted) {
                ViewAnimations.fadeVisibility(lockOverlayBinding.coverImage, true);
            }
        }
    }

    void onPosterLoaded(Bitmap bitmap) {
        // Skipped when the bitmap is null or presenter.video.b is empty.
        if (bitmap != null && !TextUtils.isEmpty(presenter.video.url)) {
            binding.posterImage.setImageBitmap(bitmap);
            if (!videoStarted) {
                ViewAnimations.fadeVisibility(binding.posterImage, true);
            }
        }
    }
}
