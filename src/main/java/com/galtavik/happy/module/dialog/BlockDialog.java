/*
 * Builds a full-screen, non-cancelable dialog for a blocked account from the block info held by
 * InfoManager, with a contact button that opens the help channel. When the block has time left, an
 * RxJava interval ticks once a second on an IO thread and delivers each tick on the main thread,
 * where updateCountDown rewrites the time left as HH:MM:SS. show resizes the window after it
 * appears. dismiss disposes the countdown before closing the dialog, so no later tick touches the
 * views.
 */
package com.galtavik.happy.module.dialog;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.mecoo.chat.R;
import com.galtavik.happy.databinding.DialogBlockBinding;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.info.InfoManager;
import com.galtavik.happy.module.track.EventTracker;
import com.galtavik.happy.support.aihelp.AiHelpLauncher;
import com.galtavik.happy.utility.DisplayUtils;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * 封号弹框
 */
public final class BlockDialog {
    protected Context context;
    /**
     * Holds the running countdown subscription; it stays null when there is no block info or the
     * time has already run out.
     */
    private Disposable countDownDisposable;
    protected DialogBlockBinding binding;
    protected AlertDialog dialog;

    public BlockDialog(Context context) {
        this.context = context;

        dialog = new AlertDialog.Builder(context).create();

        binding = (DialogBlockBinding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dq, null, false);
        // An empty listener makes the content view consume taps on it.
        binding.contentView.setOnClickListener(v -> {
            // do nothing
        });

        binding.contactButton.setOnClickListener(v -> {
            // Passes the current jid with fixed source and reason tags to the help launcher, then
            // records the click.
            AiHelpLauncher.launch(InfoManager.getCurrentJid(), "block_dialog", "block");
            EventTracker.trackAccountFrozenContactClick();
        });

        final VCProto.BlockInfo blockInfo = InfoManager.getBlockInfo();
        // Without block info, the title, content and countdown keep whatever the layout defines.
        if (blockInfo != null) {
            binding.titleText.setText(blockInfo.title);
            binding.contentText.setText(blockInfo.content);

            // 计算封号时间
            final long countDown = blockInfo.countDown;
            // Both clock readings are divided by 1000 to get whole seconds, and the
            // server-minus-device difference is added to countDown. Example: countDown 3600,
            // server time 1000005000 ms and device time 1000000000 ms give 3600 + 1000005 -
            // 1000000 = 3605 seconds.
            final long remaining = countDown + InfoManager.getServerTime() / 1000L - DisplayUtils.getCurrentTime() / 1000L;
            if (remaining >= 0L) {
                // Emits remaining values, 0 up to remaining - 1, the first at once and the rest a
                // second apart; with remaining 0 the range is empty, so no tick arrives.
                countDownDisposable = Observable.intervalRange(0L, remaining, 0L, 1L, TimeUnit.SECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new DisposableObserver<Long>() {
                            @Override
                            public void onNext(Long aLong) {
                                // Converts the tick index to seconds left: with remaining 3, the
                                // ticks 0, 1 and 2 give 2, 1 and 0, and the last one hides the
                                // countdown.
                                long t = remaining - aLong - 1L;
                                updateCountDown(t);
                            }

                            @Override
                            public void onError(Throwable e) {
                            }

                            @Override
                            public void onComplete() {
                                dispose();
                            }
                        });
            } else {
                // A negative remaining means the block time has passed, so this call hides the
                // countdown text.
                updateCountDown(remaining);
            }
        }

        dialog.setView(binding.getRoot());
    }

    /**
     * 更新倒计时
     */
    private void updateCountDown(long outstandingSeconds) {
        // Zero or negative hides the text instead of showing 00:00:00.
        if (outstandingSeconds <= 0) {
            binding.countDownText.setVisibility(View.GONE);
        } else {
            binding.countDownText.setVisibility(View.VISIBLE);
            // Example: 3725 seconds gives 5 seconds, 2 minutes and 1 hour, shown as 01:02:05.
            final long seconds = (outstandingSeconds % 60L);
            final long minutes = (outstandingSeconds / 60L) % 60L;
            long hours = (outstandingSeconds / 60L / 60L);
            // Only the hour field is capped, so 400000 seconds (111 hours) shows 99 hours with its
            // real minutes and seconds.
            if (hours > 99L) {
                hours = 99L;
            }

            final String hourStr = (hours < 10L ? "0" : "") + hours;
            final String minStr = (minutes < 10L ? "0" : "") + minutes;
            final String secStr = (seconds < 10L ? "0" : "") + seconds;
            binding.countDownText.setText(context.getString(R.string.cf, hourStr + ":" + minStr + ":" + secStr));
        }
    }

    public final void show() {
        try {
            if (dialog != null) {
                // With cancelable off, the back key and outside taps do not close the dialog; only
                // dismiss does.
                dialog.setCancelable(false);
                dialog.show();

                // Window attributes are changed after show, copied from the current ones with only
                // the width and height set to fill the screen.
                WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                lp.copyFrom(dialog.getWindow().getAttributes());
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.MATCH_PARENT;
                dialog.getWindow().setAttributes(lp);
                // Clearing the decor padding and replacing the background with an empty
                // ColorDrawable lets the layout reach the window edges.
                dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable());
            }
        } catch (Exception ignored) {
        }
    }

    public final void dismiss() {
        // The countdown is disposed first so no tick updates the views of a closed dialog.
        if (countDownDisposable != null && !countDownDisposable.isDisposed()) {
            countDownDisposable.dispose();
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
