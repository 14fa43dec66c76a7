/*
 * Displays a message's send status beside it: a progress bar while sending, a retry button after a
 * failure, and neither once sent. Every constructor calls init, so the binding exists before
 * updateMessageState runs. A retry tap does nothing until updateMessageState has supplied a
 * message and listener. The tap is then reported as onItemClick with that stored message.
 */
package com.galtavik.happy.module.chat.content.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.mecoo.chat.R;
import com.galtavik.happy.databinding.ViewSendStateBinding;
import com.galtavik.happy.module.chat.MessageItemListener;
import com.galtavik.happy.module.chat.content.adapter.model.ChatMessage;
import com.galtavik.happy.module.chat.content.adapter.model.MessageState;

public class SendStateView extends FrameLayout implements View.OnClickListener {
    private ViewSendStateBinding viewSendStateBinding;
    private ChatMessage messageModel;
    private MessageItemListener onItemClickListener;

    public SendStateView(Context context) {
        super(context);
        init();
    }

    public SendStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SendStateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // attachToRoot is true, so the layout's views become children of this FrameLayout. The
        // click listener is set once here, not on every update.
        viewSendStateBinding = (ViewSendStateBinding) DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.m3, this, true);
        viewSendStateBinding.retryButton.setOnClickListener(this);
    }

    public void updateMessageState(ChatMessage messageModel, MessageItemListener onItemClickListener) {
        this.messageModel = messageModel;
        this.onItemClickListener = onItemClickListener;

        // A state outside these three, including null, changes neither view, so both keep the
        // visibility set by the previous call.
        MessageState state = messageModel.state;
        if (state == MessageState.Sending) {
            viewSendStateBinding.progressBar.setVisibility(View.VISIBLE);
            viewSendStateBinding.retryButton.setVisibility(GONE);
        } else if (state == MessageState.SendFailed) {
            viewSendStateBinding.progressBar.setVisibility(GONE);
            viewSendStateBinding.retryButton.setVisibility(VISIBLE);
        } else if (state == MessageState.SendSuccess) {
            viewSendStateBinding.progressBar.setVisibility(GONE);
            viewSendStateBinding.retryButton.setVisibility(GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Only a click whose view id is R.id.yu is forwarded, and only after a listener has been
        // stored; otherwise the tap is dropped.
        if (v.getId() == R.id.yu) {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(messageModel);
            }
        }
    }
}
