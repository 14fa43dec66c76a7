package com.galtavik.happy.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.galtavik.happy.module.api.protocol.nano.VCProto;

/**
 * The anchor's reward-for-replies progress with the user in the chat: shown while a reward level
 * is running (status 1 or 2), hidden when none is or it was reached (0 or 3).
 */
public class SMSCountDownView extends TextView {

    private String targetJid;

    public SMSCountDownView(Context context) {
        this(context, null);
    }

    public SMSCountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    /**
     * The chat's user, whose status this view shows.
     */
    public void setTargetJid(String targetJid) {
        this.targetJid = targetJid;
    }

    public void setRewardSmsStatus(VCProto.RewardSMSStatus status, SmsCountDownListener listener) {
        boolean running = status != null && (targetJid == null || targetJid.equals(status.userJid))
                && (status.status == 1 || status.status == 2);
        if (running) {
            setText(status.level + "/4");
        }
        setVisibility(running ? VISIBLE : GONE);
        if (listener != null) {
            listener.onVisibleChanged(running);
        }
    }

    public interface SmsCountDownListener {
        void onVisibleChanged(boolean visible);
    }
}
