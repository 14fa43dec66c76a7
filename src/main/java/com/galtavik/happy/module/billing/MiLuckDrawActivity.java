/*
 * Runs a prize wheel: a view model fetches the prize list once, and this page shows it along with
 * the wheel and pointer images. A spin starts a fast linear rotation and the prize request
 * together. When the first rotation ends, a result that has arrived drives a slower stop at its
 * angle, and a prize page opens after a fixed delay. drawResult is the shared state: the
 * drawResultData observer writes it, and the animation end and openPrizeDialog read it. A
 * countdown from GemBalanceProvider closes the page when it reaches zero.
 */
package com.galtavik.happy.module.billing;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.mecoo.chat.R;
import com.galtavik.happy.base.MiVideoChatActivity;
import com.galtavik.happy.databinding.ActivityLuckDrawBinding;
import com.galtavik.happy.databinding.TwoTextBinding;
import com.galtavik.happy.module.api.ApiProvider;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.dialog.LuckDrawViewModel;
import com.galtavik.happy.module.dialog.MiPrizeActivity;
import com.galtavik.happy.module.track.EventTracker;
import com.galtavik.happy.support.rx.RxHelper;
import com.galtavik.happy.ui.widgets.adapter.base.BaseItemAdapter;
import com.galtavik.happy.ui.widgets.adapter.base.ItemViewHolder;
import com.galtavik.happy.ui.widgets.adapter.multitype.MultiTypeAdapter;
import com.galtavik.happy.utility.ImageLoader;

import java.util.Arrays;

public class MiLuckDrawActivity extends MiVideoChatActivity<ActivityLuckDrawBinding> {

    private MultiTypeAdapter adapter;
    /**
     * Posts the delayed prize dialog on the thread that created the activity.
     */
    private Handler handler = new Handler();

    /**
     * Stays null until drawResultData delivers a response; every reader checks for null.
     */
    VCProto.DrawPrizeResponse drawResult;

    ValueAnimator wheelAnimator;

    private ValueAnimator startAnimator;

    private boolean spinning;

    private LuckDrawViewModel viewModel;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this be started from a non-activity context.
     */
    public static void start(Context context, String source, String openIndex) {
        Intent intent = new Intent(context, MiLuckDrawActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("source", source);
        intent.putExtra("EXTRA_OPEN_INDEX", openIndex);
        context.startActivity(intent);
    }

    @Override
    public final int getContentLayoutId() {
        return R.layout.az;
    }

    @Override
    public final void initContent() {
        // The view model is scoped to this activity, so its data survives recreation and the null
        // check below prevents a second prize-list request.
        viewModel = ViewModelProviders.of(this).get(LuckDrawViewModel.class);
        // The prize list is requested only once per view model
        if (viewModel.prizeListData == null) {
            viewModel.prizeListData = new MutableLiveData<>();
            viewModel.prizeListDisposable = RxHelper.subscribe(ApiProvider.requestDrawPrize(), viewModel::onPrizeList,
                    viewModel::onPrizeListError);
        }
        // Both observers are tied to this activity's lifecycle and stop delivering once it is
        // destroyed.
        viewModel.prizeListData.observe(this, this::showPrizes);
        viewModel.drawResultData.observe(this, this::setDrawResult);

        adapter = new MultiTypeAdapter();
        adapter.register(VCProto.RechargePrize.class, new PrizeViewBinder());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);

        binding.btnDraw.setOnClickListener(this::onSpinClick);
        binding.ivClose.setOnClickListener(this::onCloseClick);

        GemBalanceProvider.getInstance().countdownData.observe(this, this::showCountdown);

        // Stays visible until showPrizes receives a non-null response.
        binding.loadingView.setVisibility(View.VISIBLE);

        EventTracker.trackDrawDialogShow(getIntent().getStringExtra("source"));
    }

    private void setDrawResult(VCProto.DrawPrizeResponse response) {
        drawResult = response;
    }

    /**
     * Timeline for one spin: 2500 ms linear, then up to 1000 ms decelerating (about 3500 ms in
     * all), with the prize dialog posted at 3600 ms so it opens after the wheel settles.
     */
    private void onSpinClick(View view) {
        if (spinning) {
            return;
        }
        spinning = true;
        drawResult = null;
        // 2160 degrees is six full turns, so the wheel ends where it started, at 0 modulo 360.
        ValueAnimator animator = ValueAnimator.ofFloat(0, 2160);
        startAnimator = animator;
        animator.setDuration(2500).setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(this::onStartUpdate);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (drawResult != null) {
                    // Second spin stops the wheel at the angle of the won prize
                    new StringBuilder("random dot ").append(drawResult.angleStay);
                    // Starting at 0 matches the first spin's end angle, so there is no visible
                    // jump; one extra turn is added. For example, an angleStay of 90 rotates 450
                    // degrees and stops at 90.
                    wheelAnimator = ValueAnimator.ofFloat(0, drawResult.angleStay + 360);
                    wheelAnimator.setDuration(1000);
                    wheelAnimator.setInterpolator(new DecelerateInterpolator());
                    wheelAnimator.addUpdateListener(MiLuckDrawActivity.this::onSpinUpdate);
                    wheelAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            binding.btnDraw.setBackground(getResources().getDrawable(R.drawable.k0));
                        }
                    });
                    wheelAnimator.start();
                } else {
                    // No result yet, so the wheel stays at its starting angle and only the button
                    // is restored.
                    binding.btnDraw.setBackground(getResources().getDrawable(R.drawable.k0));
                }
            }
        });
        animator.start();
        handler.postDelayed(this::openPrizeDialog, 3600);

        // k1 marks the button while spinning; every path that ends the animation puts k0 back.
        binding.btnDraw.setBackground(getResources().getDrawable(R.drawable.k1));
        // The request runs during the spin; its callbacks belong to the view model, and this page
        // sees the result only through drawResultData.
        viewModel.drawDisposable = RxHelper.subscribe(ApiProvider.requestPrize(), viewModel::onDrawResult,
                viewModel::onDrawError);
    }

    private void onCloseClick(View view) {
        finish();
    }

    /**
     * null is ignored and 0 closes the page. 1 hides the label, and any other value shows it, so a
     * value of 5 displays the cw string formatted with 5.
     */
    private void showCountdown(Integer sec) {
        if (sec == null) {
            return;
        }
        if (sec == 0) {
            finish();
        } else if (sec == 1) {
            binding.tvCountdown.setVisibility(View.GONE);
        } else {
            binding.tvCountdown.setVisibility(View.VISIBLE);
            binding.tvCountdown.setText(getResources().getString(R.string.cw, sec));
        }
    }

    private void onStartUpdate(ValueAnimator animation) {
        Float angle = (Float) animation.getAnimatedValue();
        binding.ivWheel.setRotation(angle);
    }

    private void onSpinUpdate(ValueAnimator animation) {
        Float angle = (Float) animation.getAnimatedValue();
        binding.ivWheel.setRotation(angle);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A screen started with request code 1 that returns RESULT_OK closes this page as well.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            finish();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        GemBalanceProvider.getInstance().update();
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        if (startAnimator != null) {
            startAnimator.removeAllListeners();
            startAnimator.cancel();
        }
        if (wheelAnimator != null) {
            wheelAnimator.removeAllListeners();
            wheelAnimator.cancel();
        }
        super.onDestroy();
    }

    /**
     * The dialog opens only when a result exists, but the draw result is tracked even when it is
     * null.
     */
    private void openPrizeDialog() {
        spinning = false;
        if (drawResult != null) {
            MiPrizeActivity.start(this, drawResult, getIntent().getStringExtra("EXTRA_OPEN_INDEX"));
        }
        EventTracker.trackDrawResult(drawResult);
    }

    /**
     * A null response leaves the loading view up and the list empty.
     */
    private void showPrizes(VCProto.RechargePrizeResponse response) {
        if (response != null) {
            binding.loadingView.setVisibility(View.GONE);

            adapter.setItems(Arrays.asList((Object[]) response.rechargePrizes));

            ImageLoader.loadBitmap(this, response.prizeWheel, new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    // Glide can deliver the image after the page is closing, so the bitmap is
                    // dropped instead of being set on a dead view.
                    if (isFinishing() || isDestroyed()) {
                        return;
                    }
                    binding.ivWheel.setImageBitmap(resource);
                }
            });

            ImageLoader.loadBitmap(this, response.prizePoint, new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    if (isFinishing() || isDestroyed()) {
                        return;
                    }
                    binding.ivPointer.setImageBitmap(resource);
                }
            });
        }
    }

    /**
     * Shows each RechargePrize as a two-line row, with the description as the title and the name
     * as the subtitle.
     */
    final class PrizeViewBinder extends BaseItemAdapter {

        @Override
        public final int getViewType() {
            return 0;
        }

        @Override
        public final int getLayoutId() {
            return R.layout.j2;
        }

        @Override
        public final void bindViewHolder(RecyclerView.ViewHolder holder, Object o) {
            bindPrize((ItemViewHolder<TwoTextBinding>) holder, (VCProto.RechargePrize) o);
        }

        @Override
        public final void bindItem(ItemViewHolder holder, Object o) {
            bindPrize(holder, (VCProto.RechargePrize) o);
        }

        /**
         * Both bind overrides route here so the base binding always runs before the texts are set.
         */
        private void bindPrize(ItemViewHolder<TwoTextBinding> holder, VCProto.RechargePrize item) {
            super.bindItem(holder, item);
            holder.binding.leftText.setText(item.description);
            holder.binding.rightText.setText(item.name);
        }
    }
}
