/*
 * Provides the input bar of a user chat room. It switches between a text-entry mode and a
 * hold-to-talk voice mode, and forwards send, picture, sticker, gift and video actions to the chat
 * room fragment through an InputStateHandler. The layout is inflated only by bindUserUi, so the
 * setters and bindUserUi must run before any click, focus or mode call reaches the views. Every
 * click first passes a blocked-user check and is then dispatched on view id. Text and picture
 * messages are priced from the UnitPrice given to setAnchorInfo, and the nested touch listener
 * drives recording through the shared ChatManager recorder.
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
import com.galtavik.happy.databinding.ItemChatFooterBinding;
import com.galtavik.happy.databinding.UserChatBinding;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.chat.ChatLimits;
import com.galtavik.happy.module.chat.content.chatroom.ChatRoomFragment;
import com.galtavik.happy.module.chat.message.ChatManager;
import com.galtavik.happy.module.chat.message.ChatSettings;
import com.galtavik.happy.module.chat.message.voice.VoiceRecorder;
import com.galtavik.happy.module.chat.model.ImageModel;
import com.galtavik.happy.module.chat.model.TextModel;
import com.galtavik.happy.module.chat.model.VoiceModel;
import com.galtavik.happy.module.info.AccountInfoListener;
import com.galtavik.happy.module.info.InfoManager;
import com.galtavik.happy.module.dialog.BlockedUserUtils;
import com.galtavik.happy.module.track.EventTracker;
import com.galtavik.happy.prefs.AppPreferences;
import com.galtavik.happy.config.AppPermissions;
import com.galtavik.happy.utility.SwitchButton;
import com.galtavik.happy.utility.UIHelper;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements its own text, click, account and switch listeners, so one instance is registered with
 * each view it inflates and with InfoManager.
 */
public class MessageChatUserFooter extends FrameLayout implements TextWatcher, View.OnClickListener, AccountInfoListener, SwitchButton.SwitchCheckedListener {

    /**
     * Null until bindUserUi inflates the layout; onChange, isVisibleVoice and destroy check for
     * null, and the other methods assume it is set.
     */
    private ItemChatFooterBinding mChatFooterBinding;
    /**
     * Link to the owning fragment's input state; every notify method skips its fragment work when
     * this is null.
     */
    private ChatRoomFragment.InputStateHandler mInputStateController;
    private EditText mEditText;
    private ImageButton mSend;
    /**
     * Checked against the block list at the start of every click.
     */
    private String mTargetJid;
    private TalkTouchListener mTalkTouchListener;
    /**
     * Source of msgChatPrice for outgoing text and picture messages; setAnchorInfo must be called
     * before the send or picture buttons are clicked.
     */
    private VCProto.UnitPrice unitPrice;
    /**
     * Raised on every touch down and read by the move and up branches of TalkTouchListener.
     */
    private boolean isThrowTouchEvent;

    public MessageChatUserFooter(Context context) {
        super(context);
    }

    public MessageChatUserFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MessageChatUserFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setInputStateController(ChatRoomFragment.InputStateHandler inputStateController) {
        this.mInputStateController = inputStateController;
    }

    public void setTargetJid(String targetJid) {
        this.mTargetJid = targetJid;
    }

    public TalkTouchListener getTalkTouchListener() {
        return mTalkTouchListener;
    }

    public void setAnchorInfo(VCProto.UnitPrice anchorInfo){
        this.unitPrice = anchorInfo;
    }

    public void bindUserUi() {
        // With attachToRoot true the layout is added as a child of this frame, so calling
        // bindUserUi twice would add a second copy.
        mChatFooterBinding = (ItemChatFooterBinding) DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.h7, this, true);
        mSend = mChatFooterBinding.sendButton;
        mEditText = mChatFooterBinding.editText;
        mChatFooterBinding.sendButton.setOnClickListener(this);
        mChatFooterBinding.paidIcon.setVisibility(GONE);
        mChatFooterBinding.keyboardButton.setOnClickListener(this);
        mChatFooterBinding.pictureButton.setOnClickListener(this);
        mChatFooterBinding.giftButton.setOnClickListener(this);
        mChatFooterBinding.videoButton.setOnClickListener(this);
        mChatFooterBinding.voiceButton.setOnClickListener(this);

        mChatFooterBinding.translateSwitch.setOnCheckedChangeListener(this);//SwitchButton侦听器
        mChatFooterBinding.editText.addTextChangedListener(this);//输入文本侦听器
        // The initial switch state comes from ChatSettings, while later toggles are written to
        // AppPreferences in onCheckedChanged.
        mChatFooterBinding.translateSwitch.setChecked(ChatSettings.getInstance().translateEnabled);
        // Kept in a field so getTalkTouchListener can hand the same instance to other code.
        mChatFooterBinding.talkButton.setOnTouchListener(mTalkTouchListener = new TalkTouchListener());
        updatePaidInfo(mChatFooterBinding, ChatLimits.isChatAllowed());
    }

    /**
     * Restores full opacity on the picture button and the paid icon; runs at bind time and on each
     * account change.
     */
    private void updatePaidInfo(ItemChatFooterBinding binding, boolean isPayer) {
        binding.pictureButton.setImageAlpha(255);
        binding.paidIcon.setImageAlpha(255);
    }

    /**
     * 获取焦点视图
     */
    public View getFocusView() {
        return mEditText;
    }

    /**
     * 获取焦点
     */
    public void requestViewFocus() {
        mEditText.requestFocus();
    }

    @Override
    public void onChange(VCProto.AccountInfo account) {
        // Account updates can arrive as soon as the view is attached, even before bindUserUi has
        // run, hence the null check.
        if (mChatFooterBinding != null) updatePaidInfo(mChatFooterBinding, ChatLimits.isChatAllowed());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with the removal in onDetachedFromWindow, so this listener stays registered only
        // while the view is attached.
        InfoManager.getInstance().addAccountInfoListener(this);
    }

    @Override
    public void onClick(View v) {
        final String jid = mTargetJid;
        // When showBlockedToast returns true, the click is dropped for every button.
        if (BlockedUserUtils.showBlockedToast(jid)) {
            return;
        }
        int i = v.getId();
        if (i == R.id.pg) {//切换键盘
            changeToInputMode();
            notifyChangeInput();

        } else if (i == R.id.yt) {//发送事件
            notifyTextMessage();
        } else if (i == R.id.a0b) {    // 表情
            notifyChangeSticker();

        } else if (i == R.id.a73) {    // 视频通话

            launchVideoCall();
            //通知视频请求
        } else if (i == R.id.a8j) {    // 语音消息，建立权限
            // Voice mode is gated on ChatLimits before any permission check; users who fail the
            // gate get the coin dialog with a tracking label instead.
            if (ChatLimits.isChatAllowed()) {
                if (!EasyPermissions.hasPermissions(getContext(), AppPermissions.AUDIO_PERMISSIONS)) {
                    // Request code 3 marks the audio request, and this click ends here, so voice
                    // mode is entered only on a later click once the permission is held.
                    EasyPermissions.requestPermissions((Activity) getContext(), null, 3, AppPermissions.AUDIO_PERMISSIONS);
                    return;
                }
                changeToVoiceMode();
                notifyChangeToVoice();
            } else {
                ChatLimits.showInsufficientCoinsDialog(getContext(), "no_paid_user_click_voice_message");
            }

        } else if (i == R.id.v_) {    // 图片
            if (!EasyPermissions.hasPermissions(getContext(), AppPermissions.STORAGE_PERMISSIONS)) {
                // Request code 4 marks the storage request; as with audio, the picture action
                // waits for a later click.
                EasyPermissions.requestPermissions((Activity) getContext(), null, 4, AppPermissions.STORAGE_PERMISSIONS);
                return;
            }
            notifyPictureMessage();
        } else if (i == R.id.l4) {     // 礼物
            notifyChangeGift();
        }
    }

    /**
     * 通知视频请求
     */
    private void notifyVideoRequest() {
        if (mInputStateController != null) {
            // Hands the chatroom action string to the fragment; nothing happens if no controller
            // is attached.
            mInputStateController.fragment.openLiveIfAllowed("chatroom");
        }
    }

    /**
     * 通知更改语音
     */
    private void notifyChangeToVoice() {
        // Acts only while the input panel is open: it collapses the panel, hides the soft keyboard
        // when the handler is in voiceMode, restores padding, and marks input inactive so that the
        // next sticker click reopens it.
        if (mInputStateController != null && mInputStateController.inputActive) {
            mInputStateController.hideInputPanel();
            if (mInputStateController.voiceMode) {
                mInputStateController.fragment.hideSoftKeyboard();
            }
            mInputStateController.fragment.restoreLayoutPadding();
            mInputStateController.inputActive = false;
        }
    }

    /**
     * 通知改变输入
     */
    private void notifyChangeInput() {
        if (mInputStateController != null) {
            mInputStateController.hideInputPanel();

            ChatRoomFragment fragment = mInputStateController.fragment;
            fragment.findFirstRealMessage();
        }
    }

    /**
     * 通知改变礼物
     */
    private void notifyChangeGift() {
        if (mInputStateController != null) {
            mInputStateController.showInputPanel();

        }
    }

    /**
     * 通知改变贴纸
     */
    private void notifyChangeSticker() {
        if (mInputStateController != null) {
            // When input is already active this only hides the keyboard in voiceMode; otherwise it
            // first switches the fragment's footer out of voice mode and then marks input active.
            if (mInputStateController.inputActive) {
                if (mInputStateController.voiceMode) {
                    mInputStateController.fragment.hideSoftKeyboard();
                }
            } else {
                UserChatBinding binding = (UserChatBinding) mInputStateController.fragment.binding;
                if (binding.userFooter.isVisibleVoice()) {
                    ((UserChatBinding) mInputStateController.fragment.binding).userFooter.changeToInputMode();
                }

                mInputStateController.inputActive = true;
            }

            // The layout is then reset in a fixed order: zero padding, hide the recharge panel,
            // reset the input height, and finally show the emoji grid.
            mInputStateController.fragment.applyPadding(0);
            mInputStateController.hideRechargePanel();
            mInputStateController.fragment.resetInputHeight();
            ((UserChatBinding) mInputStateController.fragment.binding).emojis.setVisibility(View.VISIBLE);

        }
    }

    /**
     * 改变输入模式
     */
    public void changeToInputMode() {
        // Mirror of changeToVoiceMode; isVisibleVoice relies on the picture button being shown
        // here and hidden there.
        mChatFooterBinding.talkButton.setVisibility(View.GONE);
        mChatFooterBinding.keyboardButton.setVisibility(View.GONE);
        mChatFooterBinding.sendButton.setVisibility(View.VISIBLE);
        mChatFooterBinding.pictureButton.setVisibility(View.VISIBLE);
        mChatFooterBinding.translateSwitch.setVisibility(View.VISIBLE);
        mChatFooterBinding.editText.setVisibility(View.VISIBLE);
    }


    /**
     * 改变语音模式
     */
    public void changeToVoiceMode() {
        mChatFooterBinding.sendButton.setVisibility(View.GONE);
        mChatFooterBinding.pictureButton.setVisibility(View.GONE);
        mChatFooterBinding.translateSwitch.setVisibility(View.GONE);
        mChatFooterBinding.editText.setVisibility(View.GONE);
        mChatFooterBinding.talkButton.setVisibility(View.VISIBLE);
        mChatFooterBinding.keyboardButton.setVisibility(View.VISIBLE);
    }
    /**
     * 图片消息
     */
    private void notifyPictureMessage() {
        ImageModel pictureMessage = new ImageModel();
        pictureMessage.price = unitPrice.msgChatPrice;
        if (mInputStateController != null) {
            ChatRoomFragment fragment = mInputStateController.fragment;
            // The picture is not sent here: the fragment's picker opens for a picture (scene 1)
            // and the message is stored on the fragment as pending, for the fragment to complete.
            fragment.showSendMediaDialog(1);
            fragment.pendingTextModel = pictureMessage;
        }
    }

    /**
     * 文本消息
     */
    private void notifyTextMessage() {
        TextModel textMessage = new TextModel();
        textMessage.price = unitPrice.msgChatPrice;

        textMessage.text = mEditText.getText().toString();
        // Whitespace-only input is ignored, but non-blank text is sent untrimmed, so "  hi " is
        // sent as "  hi ".
        if (!TextUtils.isEmpty(textMessage.text.trim())) {
            if (mInputStateController != null) {
                // Clearing the field first fires onTextChanged with empty text, which switches the
                // send button back to its empty-state background.
                resetEditText();
                mInputStateController.fragment.onChatModelAction(textMessage);
            }
        }
    }

    /**
     * 重置编辑文本
     */
    private void resetEditText() {
        mEditText.setText("");
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The background follows the trimmed text, so typing only spaces keeps the empty-state
        // look.
        if (TextUtils.isEmpty(s.toString().trim())) {
            mSend.setBackgroundResource(R.drawable.d2);
        } else {
            mSend.setBackgroundResource(R.drawable.d3);
        }

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onCheckedChanged(SwitchButton view, boolean isChecked) {
        // Stored under is_open_translate on each toggle; nothing here updates ChatSettings.
        AppPreferences.getInstance().putBoolean("is_open_translate", isChecked);
    }

    /**
     * 是否可见语音
     */
    public boolean isVisibleVoice() {
        // Reports voice mode by the picture button not being VISIBLE, and returns false before
        // bindUserUi has run.
        return mChatFooterBinding != null && mChatFooterBinding.pictureButton.getVisibility() != VISIBLE;
    }

    /**
     * 启动视频通话
     */
    private void launchVideoCall() {
        // The click is tracked before the request is passed on, so it is logged even when no
        // controller is attached.
        EventTracker.trackEvent("event_chatroom_video_chat_click");
        notifyVideoRequest();

    }
    /**
     * Drives hold-to-talk recording. A press starts recording, dragging upward past the threshold
     * switches to a cancel state, and release either stops the recording or hands the message on.
     */
    public final class TalkTouchListener implements OnTouchListener {
        private float lastRawY; // previous y raw in touch move
        private float downRawY; // y raw in touch down
        /**
         * Positive when the finger is above the press point, because raw Y grows downward.
         */
        private float dragDistance;    // upward drag distance since touch down

        /**
         * Fixed when the listener is built, at 35% of the screen width; for example, a
         * 1080-pixel-wide screen gives 378 pixels of upward drag to cancel.
         */
        private int cancelThreshold = (int) (UIHelper.getScreenWidth(MiApp.getInstance()) * 0.35);

        /**
         * Reset on each press; release acts only while this is false.
         */
        public boolean isCanceled; // is canceled talking

        /**
         * 1 while talking and 0 while in the cancel state, as the move branch shows.
         */
        private int dragState; // touch state

        private VoiceModel voiceMessage;

        @Override
        public final boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    // A fresh message on each press, shared with the handler below and later
                    // passed to onUnlockSuccess.
                    voiceMessage = new VoiceModel();
                    isThrowTouchEvent = true;
                    if (isThrowTouchEvent) {
                        isCanceled = false;
                        lastRawY = event.getRawY();
                        downRawY = event.getRawY();
                        if (mInputStateController != null) {
                            dragState = 1;
                            ChatRoomFragment.InputStateHandler handler = mInputStateController;
                            VoiceModel message = voiceMessage;
                            ((UserChatBinding) handler.fragment.binding).actionLayout.setVisibility(View.VISIBLE);
                            ((UserChatBinding) handler.fragment.binding).bottomLayout.setVisibility(View.GONE);
                            handler.showLoading();
                            handler.pendingModel = message;
                            // Playback stops before recording starts, and the handler is set as
                            // both listeners before startRecording so that it receives the
                            // callbacks from the start.
                            ChatManager.getInstance().getVoicePlayer().stop();
                            String voicePath = ChatManager.getInstance().getMediaDownloader().audioDir;
                            VoiceRecorder recorder = ChatManager.getInstance().getVoiceRecorder();
                            recorder.recordListener = handler;
                            recorder.countdownListener = handler;
                            recorder.startRecording(voicePath);
                        }
                    }
                    break;
                }
                case MotionEvent.ACTION_MOVE: {
                    if (isThrowTouchEvent) {

                        lastRawY = event.getRawY();

                        // cancel talking if over threshold
                        dragDistance = downRawY - lastRawY;
                        // Example: a press at raw Y 1500 that moves to 1100 gives 400, which with
                        // a 378 threshold enters the cancel state, and moving back under 378
                        // returns to talking; the dragState checks make each change happen only
                        // once per crossing.
                        if (dragDistance < cancelThreshold) {
                            if (dragState == 0) { // cancel -> talk
                                if (mInputStateController != null) {
                                    dragState = 1;
                                    mInputStateController.showLoading();
                                }
                            }
                        } else { // talk -> cancel
                            if (dragState == 1 && mInputStateController != null) {
                                dragState = 0;
                                ChatRoomFragment.InputStateHandler handler = mInputStateController;
                                ((UserChatBinding) handler.fragment.binding).avatarImage.setImageResource(R.drawable.wd);
                                ((UserChatBinding) handler.fragment.binding).nameView.setText(handler.fragment.getContext().getString(R.string.cr));
                                handler.loadingAnimation.stop();
                            }
                        }
                    }
                    break;
                }
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL: {
                    if (isThrowTouchEvent && !isCanceled) {
                        // In the cancel state the loading views are hidden and the recording is
                        // stopped; in the talking state the handler gets the message through
                        // onUnlockSuccess. CANCEL is handled the same way as UP.
                        if (dragState == 0) {
                            if (mInputStateController != null) {
                                mInputStateController.hideLoadingViews();
                                ChatManager.getInstance().getVoiceRecorder().stopRecording();
                            }
                        } else if (dragState == 1) {
                            if (mInputStateController != null) {
                                mInputStateController.onUnlockSuccess(voiceMessage);
                            }
                        }
                    }
                    break;
                }
            }
            // Returning false leaves the event to the button's own touch handling as well.
            return false;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // destroy also runs here, so the footer drops its view listeners whenever it is detached.
        InfoManager.getInstance().removeAccountInfoListener(this);
        destroy();
    }

    public void destroy() {
        // Does nothing before bindUserUi; the click listeners are left in place.
        if (mChatFooterBinding != null) {
            mChatFooterBinding.talkButton.setOnTouchListener(null);
            mChatFooterBinding.translateSwitch.setOnCheckedChangeListener(null);
            mChatFooterBinding.editText.removeTextChangedListener(this);
        }
    }
}
