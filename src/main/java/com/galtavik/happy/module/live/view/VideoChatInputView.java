package com.galtavik.happy.module.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtavik.happy.databinding.VideoMessageInputBinding;
import com.galtavik.happy.utility.ResponseCallback;
import com.mecoo.chat.R;

/**
 * The text input of the video call: a line to type in and a send button. Sending hands the text to
 * the OnInputListener; when it takes it, the line is cleared. Showing the input focuses the line
 * and opens the keyboard; hiding closes the keyboard.
 */
public class VideoChatInputView extends AbsWidgetView<String, VideoMessageInputBinding> {

    /** Takes the typed text; answers whether it was sent. */
    public interface OnInputListener {
        boolean sendText(String text);
    }

    private EditText editText;
    private OnInputListener inputListener;

    public VideoChatInputView(Context context) {
        super(context);
    }

    public VideoChatInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoChatInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_message_input;
    }

    @Override
    public void initView() {
        Context context = getContext();
        LinearLayout root = (LinearLayout) binding.getRoot();
        root.setOrientation(LinearLayout.HORIZONTAL);
        editText = new EditText(context);
        editText.setSingleLine(true);
        editText.setImeOptions(EditorInfo.IME_ACTION_SEND);
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    send();
                    return true;
                }
                return false;
            }
        });
        root.addView(editText, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        TextView sendButton = new TextView(context);
        sendButton.setText(android.R.string.ok);
        sendButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
        root.addView(sendButton);
    }

    public void setInputTextEventsListener(OnInputListener inputListener) {
        this.inputListener = inputListener;
    }

    private void send() {
        if (inputListener != null && inputListener.sendText(editText.getText().toString())) {
            editText.setText("");
        }
    }

    @Override
    public boolean showView(ResponseCallback<Boolean> callback) {
        boolean shown = super.showView(callback);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
        return shown;
    }

    @Override
    public boolean hideView(ResponseCallback<Boolean> callback, boolean animation) {
        hideKeyboard();
        return super.hideView(callback, animation);
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    /** The screen ends: the keyboard closes and the listener is let go. */
    public void destroy() {
        hideKeyboard();
        inputListener = null;
        visionChangeListener = null;
    }
}
