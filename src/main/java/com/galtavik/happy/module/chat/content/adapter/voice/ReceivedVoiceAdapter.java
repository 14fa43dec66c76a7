/*
 * Binds an incoming voice message row: the avatar, the send-state view and a playing or idle
 * status icon taken from the message's playing flag. A tap plays the audio straight from the
 * message's local path, with no download step. The player's callbacks switch the icon between the
 * animation and the idle image. Avatar taps open the own profile, and long presses go to the chat
 * listener. A single lazily built AnimationDrawable is shared by all rows this adapter binds.
 */
package com.galtavik.happy.module.chat.content.adapter.voice;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.mecoo.chat.R;
import com.galtavik.happy.databinding.VoiceItemBaseBinding;
import com.galtavik.happy.module.chat.MessageItemListener;
import com.galtavik.happy.module.chat.content.adapter.BaseMessageHolder;
import com.galtavik.happy.module.chat.content.adapter.model.item.VoiceMessage;
import com.galtavik.happy.module.chat.message.ChatManager;
import com.galtavik.happy.module.chat.message.player.VoicePlayListener;
import com.galtavik.happy.ui.widgets.adapter.base.ItemViewHolder;

public class ReceivedVoiceAdapter extends BaseMessageHolder {
    @Override
    public
    final int getViewType() {
        return 38;
    }

    @Override
    public
    final int getLayoutId() {
        return R.layout.c8;
    }

    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder holder, Object data) {
        // Both entry points cast data to VoiceMessage and delegate to bindVoice, so any other type
        // throws ClassCastException.
        bindVoice((ItemViewHolder) holder, (VoiceMessage) data);
    }

    @Override
    public final void bindItem(ItemViewHolder holder, Object data) {
        bindVoice(holder, (VoiceMessage) data);
    }

    public ReceivedVoiceAdapter(MessageItemListener listener) {
        super(listener);
    }

    private void bindVoice(final ItemViewHolder<VoiceItemBaseBinding> holder, final VoiceMessage voice) {
        super.bindItem(holder, voice);
        // The avatar URL is read from the chat SDK object on every bind, not from the message.
        holder.binding.setImageUrl(co.weldania.core.ChatSdk.currentUser().getAvatarURL());
        // The send-state view takes the message and the chat listener and sets its own appearance
        // from them.
        holder.binding.sendState.updateMessageState(voice, chatListener);
        if (voice != null) {
            if (!voice.playing) {
                showIdleIcon(holder.binding.statusIcon);
            } else {
                final AnimationDrawable drawable = getVoiceDrawable(holder.itemView.getContext());
                if (drawable == null) {
                    holder.binding.statusIcon.setImageResource(R.drawable.xs);
                } else {
                    // start does nothing while the animation is running, so stopping first
                    // restarts it from frame one on a rebind.
                    if (drawable.isRunning()) drawable.stop();
                    holder.binding.statusIcon.setImageDrawable(drawable);
                    drawable.start();
                }
            }
        }

        // The avatar tap opens the own profile via the base holder.
        holder.binding.avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSelfProfile(v.getContext());
            }
        });
        holder.binding.bubble.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true consumes the long press, so the click that plays the audio does
                // not follow on release.
                if (chatListener != null) chatListener.onContentLongClick(voice, v);
                return true;
            }
        });
        holder.binding.bubble.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VoiceMessage each = voice;
                // Here playing is set on the tap, before the player reports a start, so a rebind
                // in between already shows the animation.
                if (each != null) each.playing = true;
                // Playback reads each.localPath directly, so the file must already exist locally
                // for playback to start.
                ChatManager.getInstance().getVoicePlayer().play(each, new VoicePlayListener() {
                    @Override
                    public void onStarted() {
                        // The drawable is shared, so it is only started and attached when it is
                        // not already running.
                        if (!getVoiceDrawable(holder.itemView.getContext()).isRunning()) {
                            getVoiceDrawable(holder.itemView.getContext()).start();
                            holder.binding.statusIcon.
                                    setImageDrawable(getVoiceDrawable(holder.itemView.getContext()));
                        }
                    }

                    @Override
                    public void onStopped() {
                        // Stop and error both clear the flag and fall back to the idle image
                        // through showIdleIcon.
                        if (voice != null) voice.playing = false;
                        showIdleIcon(holder.binding.statusIcon);
                    }

                    @Override
                    public void onError() {
                        if (voice != null) voice.playing = false;
                        showIdleIcon(holder.binding.statusIcon);
                    }
                }, each.resourcePath);
            }
        });
    }

    /**
     * One animation per adapter instance, shared by every row it binds.
     */
    private AnimationDrawable animationDrawable;

    /**
     * Built lazily with the received-style animation on first call; later calls ignore the
     * context.
     */
    final AnimationDrawable getVoiceDrawable(Context context) {
        if (animationDrawable == null) {
            animationDrawable = com.galtavik.happy.module.chat.content.VoiceAnimations.receivedVoiceAnimation(context);
        }
        return animationDrawable;
    }

    /**
     * Stops the shared animation and sets the same image used when a playing row has no drawable.
     */
    private void showIdleIcon(ImageView view) {
        getVoiceDrawable(view.getContext()).stop();
        view.setImageResource(R.drawable.xs);
    }
}
