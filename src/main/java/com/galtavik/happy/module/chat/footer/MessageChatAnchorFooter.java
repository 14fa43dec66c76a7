/*
 * A chat input footer that inflates one of two layouts. The anchor layout has text, hold-to-talk
 * voice, sticker, picture and translate controls; the office layout has only text, send and
 * picture. Button taps reach the chat screen through an InputStateController, whose fragment shows
 * the keyboard, panels or media dialog, or sends text through ChatManager. Call bindAnchorUi or
 * bindOfficeUi before use, because they set the send button and input field that the text watcher
 * and send logic share. The nested TalkTouchListener turns touches on the talk button into voice
 * recording, where sliding up cancels, and destroy() removes the listeners when the view is
 * detached.
 */
package com.galtavik.happy.module.chat.footer;

import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.mecoo.chat.R;
import com.galtavik.happy.MiApp;
import com.galtavik.happy.config.AppPermissions;
import com.galtavik.happy.databinding.ItemChatAnchorFooterBinding;
import com.galtavik.happy.databinding.MessageChatBaseBinding;
import com.galtavik.happy.databinding.ItemChatOfficeFooterBinding;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.chat.content.banner.BaseEntryHolder;
import com.galtavik.happy.module.chat.content.banner.BaseEntryHolder.InputStateController;
import com.galtavik.happy.module.chat.message.ChatManager;
import com.galtavik.happy.module.chat.message.ChatSettings;
import com.galtavik.happy.module.chat.message.voice.VoiceRecorder;
import com.galtavik.happy.module.dialog.BlockedUserUtils;
import com.galtavik.happy.module.track.EventTracker;
import com.galtavik.happy.prefs.AppPreferences;
import com.galtavik.happy.ui.widgets.SMSCountDownView;
import com.galtavik.happy.utility.SwitchButton;
import com.galtavik.happy.utility.UIHelper;

import pub.devrel.easypermissions.EasyPermissions;

public class MessageChatAnchorFooter extends FrameLayout implements TextWatcher, View.OnClickListener, SwitchButton.SwitchCheckedListener {
    /**
     * Set only by bindAnchorUi and stays null when the office layout is used, which is why the SMS
     * and divider setters check it before using it.
     */
    private ItemChatAnchorFooterBinding mChatFooterBinding;
    /**
     * Set only by bindOfficeUi.
     */
    private ItemChatOfficeFooterBinding mChatOfficeBinding;

    /**
     * Points at whichever layout's send button was bound last, so onTextChanged styles the right
     * button for either layout.
     */
    private ImageButton mSend;
    /**
     * Input field of the bound layout, read by the send path and getFocusView, and null until a
     * bind method has run.
     */
    private EditText mEditText;

    /**
     * Supplies the chat fragment and the panel and recording callbacks; every notify method and
     * the touch listener skip their work while this is null.
     */
    private InputStateController mInputStateController;
    /**
     * Every click is checked against this jid for a blocked user before it is handled.
     */
    private String mTargetJid;
    private TalkTouchListener mTalkTouchListener;


    public MessageChatAnchorFooter(Context context) {
        super(context);
    }

    public MessageChatAnchorFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MessageChatAnchorFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setInputStateController(InputStateController mInputStateController) {
        this.mInputStateController = mInputStateController;
    }

    /**
     * bindAnchorUi does not forward the stored jid to the countdown view, so the countdown only
     * receives it when this is called after binding.
     */
    public void setTargetJid(String targetJid) {
        mTargetJid = targetJid;
        if (mChatFooterBinding != null && mChatFooterBinding.smsCountDown != null) {
            mChatFooterBinding.smsCountDown.setTargetJid(targetJid);
        }
    }

    /**
     * Null until bindAnchorUi has run, and the office layout never creates one.
     */
    public TalkTouchListener getTalkTouchListener() {
        return mTalkTouchListener;
    }

    /**
     * Inflates the anchor layout and attaches it to this view, then registers this object as the
     * click, switch and text listener; the gift button is hidden and gets no click listener.
     */
    public void bindAnchorUi() {
        mChatFooterBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.h6, this, true);
        mSend = mChatFooterBinding.btnSend;
        mEditText = mChatFooterBinding.etInput;
        mChatFooterBinding.btnSend.setOnClickListener(this);
        mChatFooterBinding.btnGift.setVisibility(View.GONE);
        mChatFooterBinding.btnKeyboard.setOnClickListener(this);
        mChatFooterBinding.btnVoice.setOnClickListener(this);
        mChatFooterBinding.btnPicture.setOnClickListener(this);
        mChatFooterBinding.btnSticker.setOnClickListener(this);
        mChatFooterBinding.switchTranslate.setOnCheckedChangeListener(this);
        mChatFooterBinding.etInput.addTextChangedListener(this);

        // The switch starts from ChatSettings, and later toggles go through onCheckedChanged.
        mChatFooterBinding.switchTranslate.setChecked(ChatSettings.getInstance().translateEnabled);

        mTalkTouchListener = new TalkTouchListener();
        mChatFooterBinding.btnTalk.setOnTouchListener(mTalkTouchListener);

    }

    /**
     * Wires only send, picture and text, so changeToVoiceMode and changeToInputMode, which use
     * mChatFooterBinding without a null check, must only be called on the anchor layout.
     */
    public void bindOfficeUi() {
        mChatOfficeBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.h9, this, true);
        mSend = mChatOfficeBinding.btnSend;
        mEditText = mChatOfficeBinding.etInput;
        mChatOfficeBinding.btnSend.setOnClickListener(this);
        mChatOfficeBinding.btnPicture.setOnClickListener(this);
        mChatOfficeBinding.etInput.addTextChangedListener(this);
    }

    /**
     * Returns null before a bind method has run.
     */
    public View getFocusView() {
        return mEditText;
    }

    public void requestViewFocus() {
        if (mEditText != null) {
            mEditText.requestFocus();
        }
    }

    /**
     * The same flag reaches setInputDivideVisable, so the divider hides while the countdown shows.
     */
    public void setSmsVisible(boolean visible) {
        if (mChatFooterBinding != null && mChatFooterBinding.smsCountDown != null) {
            mChatFooterBinding.smsCountDown.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        setInputDivideVisable(visible);
    }

    /**
     * The countdown view reports its own visibility changes through this callback, which keeps the
     * divider in step; for example, a countdown going hidden makes the divider visible.
     */
    public void setSmsCountDown(VCProto.RewardSMSStatus rewardSMSStatus) {
        if (mChatFooterBinding != null && mChatFooterBinding.smsCountDown != null) {
            mChatFooterBinding.smsCountDown.setRewardSmsStatus(rewardSMSStatus, new SMSCountDownView.SmsCountDownListener() {
                @Override
                public void onVisibleChanged(boolean visible) {
                    MessageChatAnchorFooter.this.setInputDivideVisable(visible);
                }
            });
        }
    }

    /**
     * Inverted on purpose: true makes the divider INVISIBLE, keeping its space, and false shows
     * it.
     */
    public void setInputDivideVisable(boolean visable) {
        if (mChatFooterBinding != null && mChatFooterBinding.inputDivider != null) {
            mChatFooterBinding.inputDivider.setVisibility(visable ? View.INVISIBLE : View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // A tap does nothing when showBlockedToast returns true for the target, and this check
        // runs before any permission prompt.
        if (BlockedUserUtils.showBlockedToast(mTargetJid)) {
            return;
        }
        switch (v.getId()) {
            case R.id.a8j:
                // Without audio permission the request is made with code 3 and the method returns,
                // so the mode does not change and the user must tap again after granting; the cast
                // needs the context to be an Activity.
                if (!EasyPermissions.hasPermissions(getContext(), AppPermissions.AUDIO_PERMISSIONS)) {
                    EasyPermissions.requestPermissions((Activity) getContext(), null, 3, AppPermissions.AUDIO_PERMISSIONS);
                    return;
                }
                changeToVoiceMode();
                notifyChangeToVoice();
                break;
            case R.id.l4:
                notifyChangeGift();
                break;
            case R.id.a0b:
                notifyChangeSticker();
                break;
            // Storage permission is requested with code 4, which lets the activity's permission
            // result tell it apart from the audio request.
            case R.id.v_:
                if (!EasyPermissions.hasPermissions(getContext(), AppPermissions.STORAGE_PERMISSIONS)) {
                    EasyPermissions.requestPermissions((Activity) getContext(), null, 4, AppPermissions.STORAGE_PERMISSIONS);
                    return;
                }
                notifyPictureMessage();
                break;
            case R.id.yt:
                notifyTextMessage();
                break;
            case R.id.pg:
                changeToInputMode();
                notifyChangeInput();
                break;
            default:
                break;
        }
    }

    /**
     * When the panel area is closed, it leaves voice mode if active and opens the area; when it is
     * open and the soft keyboard is up, the keyboard is hidden so the gift panel takes its place.
     */
    private void notifyChangeGift() {
        if (mInputStateController != null) {
            BaseEntryHolder fragment = mInputStateController.fragment;
            // Read before the branches below run, so the tracking check uses the state at tap
            // time.
            boolean panelShown = fragment.keyboardShown;
            if (fragment.keyboardShown) {
                if (mInputStateController.keyboardVisible) {
                    fragment.hideSoftKeyboard();
                }
            } else {
                if (((MessageChatBaseBinding) fragment.binding).anchorFooter.isVisibleVoice()) {
                    ((MessageChatBaseBinding) fragment.binding).anchorFooter.changeToInputMode();
                }
                fragment.onKeyboardShown();
            }
            mInputStateController.hideEmojiPanel();
            // For example, gifts already visible with the panel area open sends no event, and
            // every other case is tracked.
            if (((MessageChatBaseBinding) fragment.binding).giftsView.getVisibility() != View.VISIBLE || !panelShown) {
                EventTracker.trackChatroomGiftFooterShow(false);
            }
            ((MessageChatBaseBinding) fragment.binding).giftsView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Acts only when the panel area is open: it hides the panels and any soft keyboard, then tells
     * the fragment the area has collapsed so the talk button has room.
     */
    private void notifyChangeToVoice() {
        if (mInputStateController != null) {
            BaseEntryHolder fragment = mInputStateController.fragment;
            if (fragment.keyboardShown) {
                mInputStateController.hidePanels();
                if (mInputStateController.keyboardVisible) {
                    fragment.hideSoftKeyboard();
                }
                fragment.onKeyboardHidden();
            }
        }
    }

    /**
     * Hides the text-entry controls and shows the talk and keyboard buttons; isVisibleVoice
     * detects this state through btnVoice being hidden.
     */
    public void changeToVoiceMode() {
        mChatFooterBinding.btnSend.setVisibility(View.GONE);
        mChatFooterBinding.btnVoice.setVisibility(View.GONE);
        mChatFooterBinding.switchTranslate.setVisibility(View.GONE);
        mChatFooterBinding.etInput.setVisibility(View.GONE);
        mChatFooterBinding.btnTalk.setVisibility(View.VISIBLE);
        mChatFooterBinding.btnKeyboard.setVisibility(View.VISIBLE);
    }

    private void notifyChangeInput() {
        if (mInputStateController != null) {
            mInputStateController.hidePanels();
            mInputStateController.fragment.showKeyboard();
        }
    }

    /**
     * Follows the gift flow without hiding the emoji panel and without tracking, and ends by
     * showing the emoji view.
     */
    private void notifyChangeSticker() {
        if (mInputStateController != null) {
            BaseEntryHolder fragment = mInputStateController.fragment;
            if (fragment.keyboardShown) {
                if (mInputStateController.keyboardVisible) {
                    fragment.hideSoftKeyboard();
                }
            } else {
                if (((MessageChatBaseBinding) fragment.binding).anchorFooter.isVisibleVoice()) {
                    ((MessageChatBaseBinding) fragment.binding).anchorFooter.changeToInputMode();
                }
                fragment.onKeyboardShown();
            }
            ((MessageChatBaseBinding) fragment.binding).emojisView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reverses changeToVoiceMode, making btnVoice visible again, so isVisibleVoice returns false.
     */
    public void changeToInputMode() {
        mChatFooterBinding.btnTalk.setVisibility(View.GONE);
        mChatFooterBinding.btnKeyboard.setVisibility(View.GONE);
        mChatFooterBinding.btnSend.setVisibility(View.VISIBLE);
        mChatFooterBinding.btnVoice.setVisibility(View.VISIBLE);
        mChatFooterBinding.switchTranslate.setVisibility(View.VISIBLE);
        mChatFooterBinding.etInput.setVisibility(View.VISIBLE);
    }


    private void notifyPictureMessage() {
        if (mInputStateController != null) {
            mInputStateController.fragment.showSendMediaDialog(0);
        }
    }

    /**
     * The whitespace check trims, but the text sent is the untrimmed original; "  hi " is sent as
     * typed, while "   " is ignored.
     */
    private void notifyTextMessage() {
        String trim = mEditText.getText().toString();
        if (TextUtils.isEmpty(trim.trim())) return;

        if (mInputStateController != null) {
            // The field is cleared before the send result arrives, and nothing is cleared or sent
            // while the controller is null.
            resetEditText();
            BaseEntryHolder fragment = mInputStateController.fragment;
            // The send runs on the current conversation's thread, and its result goes to an
            // observer created as an inner instance of the fragment.
            ChatManager.getInstance().getMessageHolder().sendText(fragment.conversation.getThread(), trim).subscribe(fragment.new MessageSendObserver());
        }
    }

    private void resetEditText() {
        mEditText.setText("");
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Picks one of two send backgrounds by whether the trimmed text is empty; " " keeps the
     * empty-state drawable, and resetEditText's empty text switches it back.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String trim = s.toString().trim();
        if (TextUtils.isEmpty(trim)) {
            mSend.setBackgroundResource(R.drawable.d2);
        } else {
            mSend.setBackgroundResource(R.drawable.d3);
        }

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onCheckedChanged(SwitchButton buttonView, boolean isChecked) {
        // Stores each toggle under "is_open_translate" in AppPreferences.
        AppPreferences.getInstance().putBoolean("is_open_translate", isChecked);
    }

    /**
     * True only when the anchor layout is in voice mode; false before anchor binding and always
     * for the office layout.
     */
    public boolean isVisibleVoice() {
        if (mChatFooterBinding != null) {
            return mChatFooterBinding.btnVoice.getVisibility() != View.VISIBLE;
        }
        return false;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removes the listeners this view registered whenever it leaves the window.
        destroy();
    }

    /**
     * Each binding is null-checked, so this works for either layout and also before any bind
     * method has run.
     */
    public void destroy() {
        if (mChatFooterBinding != null) {
            mChatFooterBinding.btnTalk.setOnTouchListener(null);
            mChatFooterBinding.switchTranslate.setOnCheckedChangeListener(null);
            mChatFooterBinding.etInput.removeTextChangedListener(this);
        }
        if (mChatOfficeBinding != null) {
            mChatOfficeBinding.etInput.removeTextChangedListener(this);
        }
    }

    /**
     * ACTION_DOWN starts recording and shows the recording UI. ACTION_MOVE compares how far the
     * finger has risen with cancelThreshold, flips touchState between 1 and 0 and swaps the
     * overlay. ACTION_UP or ACTION_CANCEL then finishes or cancels according to touchState. Every
     * branch returns false, so the event is not consumed.
     */
    public final class TalkTouchListener implements OnTouchListener {
        // 1 while recording, 0 once the finger slid up past the cancel threshold
        private int touchState;
        /**
         * Raw screen coordinates, so the travel measured does not depend on where the button sits.
         */
        private float currentY, downY;
        private float deltaY;

        /**
         * Set to 35% of the screen width in pixels, computed once per listener; on a 1080 px wide
         * screen the finger must rise 378 px to enter the cancel state.
         */
        private int cancelThreshold = (int) (UIHelper.getScreenWidth(MiApp.getInstance()) * 0.35);

        /**
         * Only reset in this class, on each ACTION_DOWN; while it is true, a release neither
         * finishes nor cancels the recording.
         */
        public boolean moved;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    moved = false;
                    currentY = event.getRawY();
                    downY = event.getRawY();
                    if (mInputStateController != null) {
                        touchState = 1;
                        InputStateController controller = mInputStateController;
                        ((MessageChatBaseBinding) controller.fragment.binding).optionsLayout.setVisibility(View.VISIBLE);
                        ((MessageChatBaseBinding) controller.fragment.binding).bottomBar.setVisibility(View.GONE);
                        // The controller is registered as both record and countdown listener
                        // before startRecording, so it gets the recorder's callbacks from the
                        // start.
                        controller.showRecordingUi();
                        // Stops any voice message that is playing before recording begins.
                        ChatManager.getInstance().getVoicePlayer().stop();
                        // Recording is keyed to ChatManager's current conversation jid, not
                        // mTargetJid.
                        String jid = ChatManager.getInstance().currentConversation.jid;
                        VoiceRecorder recorder = ChatManager.getInstance().getVoiceRecorder();
                        recorder.recordListener = controller;
                        recorder.countdownListener = controller;
                        recorder.startRecording(jid);
                    }
                    return false;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    if (moved) { return false; }

                    // State 0 means the finger was released in the cancel zone, so the UI is reset
                    // and the recorder stopped; state 1 hands the recording to finishRecording.
                    if (touchState == 0) {
                        if (mInputStateController != null) {
                            mInputStateController.resetRecordingUi();
                            ChatManager.getInstance().getVoiceRecorder().stopRecording();
                        }
                    } else if (touchState == 1) {
                        if (mInputStateController != null) {
                            mInputStateController.finishRecording();
                        }
                    }
                    return false;
                case MotionEvent.ACTION_MOVE:
                    currentY = event.getRawY();
                    // Positive when the finger moves up. With a down at 1500 and a move to 1100,
                    // deltaY is 400; against a 378 threshold that enters the cancel state, and
                    // moving back to 1200 (300) returns to state 1 and shows the recording UI
                    // again.
                    deltaY = downY - currentY;

                    if (deltaY < cancelThreshold) {
                        if (touchState == 0) {
                            if (mInputStateController != null) {
                                touchState = 1;
                                mInputStateController.showRecordingUi();
                            }
                        }
                    } else {
                        if (touchState == 1) {
                            if (mInputStateController != null) {
                                touchState = 0;
                                // The cancel-state UI swaps the emoji button image, sets a string
                                // on sendText and stops the voiceDrawable animation.
                                InputStateController controller = mInputStateController;
                                ((MessageChatBaseBinding) controller.fragment.binding).emojiButton.setImageResource(R.drawable.wd);
                                ((MessageChatBaseBinding) controller.fragment.binding).sendText.setText(controller.fragment.getContext().getString(R.string.cr));
                                controller.voiceDrawable.stop();
                            }
                        }
                    }

                    return false;
            }
            return false;
        }
    }

}
