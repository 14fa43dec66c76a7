package com.galtavik.happy.module.live.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Shows the seconds left of the call's countdown (the time the coins still pay for) and tells its
 * listener when it has run out. start(duration in ms) restarts it, cancel stops it without
 * telling.
 */
public class CountDownView extends TextView {

    public interface CountDownListener {
        void onCountdownFinished();
    }

    private CountDownTimer timer;
    private CountDownListener countDownListener;

    public CountDownView(Context context) {
        this(context, null);
    }

    public CountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public void setCountDownListener(CountDownListener countDownListener) {
        this.countDownListener = countDownListener;
    }

    public void start(long millis) {
        cancel();
        setText(String.valueOf((millis + 999) / 1000));
        setVisibility(VISIBLE);
        timer = new CountDownTimer(millis, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                setText(String.valueOf((millisUntilFinished + 999) / 1000));
            }

            @Override
            public void onFinish() {
                timer = null;
                setText("0");
                setVisibility(GONE);
                if (countDownListener != null) {
                    countDownListener.onCountdownFinished();
                }
            }
        }.start();
    }

    public void cancel() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        setVisibility(GONE);
    }

    @Override
    protected void onDetachedFromWindow() {
        cancel();
        super.onDetachedFromWindow();
    }
}
