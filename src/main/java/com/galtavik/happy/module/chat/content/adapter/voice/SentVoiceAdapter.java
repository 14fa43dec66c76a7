/*
 * Binds an outgoing voice message row in the chat list, showing a playing or idle icon from the
 * message's playing flag. It then downloads the audio into the downloader's audio directory. Only
 * when the download succeeds does it wire up tap-to-play, long press and avatar taps. Playback
 * callbacks flip the message's playing flag and swap the row icon. The first start also marks the
 * message played, saves it and refreshes the row. One lazily built AnimationDrawable per adapter
 * instance is shared by every row this adapter binds.
 */
package com.galtavik.happy.module.chat.content.adapter.voice;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.mecoo.chat.R;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.galtavik.happy.base.MiVideoChatActivity;
import com.galtavik.happy.databinding.ChatFooterBindingBase;
import com.galtavik.happy.module.chat.MessageItemListener;
import com.galtavik.happy.module.chat.content.adapter.BaseMessageHolder;
import com.galtavik.happy.module.chat.content.adapter.model.item.VoiceMessage;
import com.galtavik.happy.module.chat.message.ChatItemFactory;
import com.galtavik.happy.module.chat.message.ChatManager;
import com.galtavik.happy.module.chat.message.media.MediaDownloader;
import com.galtavik.happy.module.chat.message.media.file.FileDeleter;
import com.galtavik.happy.module.chat.message.player.VoicePlayListener;
import com.galtavik.happy.support.rx.ErrorConsumer;
import com.galtavik.happy.support.rx.RxHelper;
import com.galtavik.happy.support.rx.SuccessConsumer;
import com.galtavik.happy.ui.widgets.adapter.base.ItemViewHolder;

import io.reactivex.functions.Consumer;

import java.io.File;

public class SentVoiceAdapter extends BaseMessageHolder {
    @Override
    public
    final int getViewType() {
        return 38;
    }

    @Override
    public
    final int getLayoutId() {
        return R.layout.bz;
    }

    /**
     * Both binding entry points funnel into bindVoice; data must be a VoiceMessage or the cast
     * throws ClassCastException.
     */
    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder holder, Object data) {
        bindVoice((ItemViewHolder) holder, (VoiceMessage) data);
    }

    @Override
    public final void bindItem(ItemViewHolder holder, Object data) {
        bindVoice(holder, (VoiceMessage) data);
    }

    public SentVoiceAdapter(MessageItemListener listener) {
        super(listener);
    }

    /**
     * Runs the base binding first, then the avatar, icon state and the download that gates the
     * click handlers.
     */
    private void bindVoice(final ItemViewHolder<ChatFooterBindingBase> holder, final VoiceMessage voice) {
        super.bindItem(holder, voice);
        loadAvatar(holder.binding.action);

        // The row's context must be a MiVideoChatActivity, because its lifecycle is used to end
        // the download and save subscriptions on DESTROY.
        final MiVideoChatActivity activity = (MiVideoChatActivity) holder.itemView.getContext();
        if (voice != null) {
            if (!voice.playing) {
                showIdleIcon(holder.binding.icon);
            } else {
                final AnimationDrawable drawable = getVoiceDrawable(holder.itemView.getContext());
                if (drawable == null) {
                    holder.binding.icon.setImageResource(R.drawable.xs);
                } else {
                    // AnimationDrawable.start has no effect on a running animation, so stopping it
                    // first makes a rebind restart the animation from its first frame.
                    if (drawable.isRunning()) drawable.stop();
                    holder.binding.icon.setImageDrawable(drawable);
                    drawable.start();
                }
            }
        }
        MediaDownloader mediaDownloader = ChatManager.getInstance().getMediaDownloader();
        final String url = voice.resourceUrl;
        // The local file name is derived from the URL, so the same URL always maps to the same
        // file; e.g. audioDir "/x/audio" and a toFileName result of "k1" give "/x/audio/k1.amr".
        final String audioPath = mediaDownloader.audioDir + File.separator + FileDeleter.toFileName(url) + ".amr";
        // Handlers from a previous bind of this row are cleared, and the row remembers which
        // message it now shows so a late download for an earlier message is ignored.
        holder.binding.container.setOnClickListener(null);
        holder.binding.container.setOnLongClickListener(null);
        holder.binding.container.setTag(voice);
        // Click handlers are attached once the audio file is available locally
        RxHelper.subscribe(mediaDownloader.download(url, audioPath)
                , activity.bindUntilEvent(ActivityEvent.DESTROY)
                , new Consumer<String>() {
                    // s is the path emitted by the download, and playback reads from it instead of
                    // from audioPath.
                    @Override
                    public void accept(String s) throws Exception {
                        if (holder.binding.container.getTag() != voice) return;
                        final String path = s;
                        holder.binding.container.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Each tap asks the shared video helper to play this message from
                                // the downloaded path; the icon changes only through the listener
                                // callbacks below.
                                ChatManager.getInstance().getVoicePlayer().play(voice, new VoicePlayListener() {
                                    @Override
                                    public void onStarted() {
                                        // The playing flag is set only once playback has actually
                                        // started, so a rebind before that still shows the idle
                                        // icon.
                                        if (voice != null) voice.playing = true;
                                        // The drawable is shared across rows, so it is started and
                                        // attached only if no other start has left it running.
                                        if (!getVoiceDrawable(holder.itemView.getContext()).isRunning()) {
                                            getVoiceDrawable(holder.itemView.getContext()).start();
                                            holder.binding.icon.
                                                    setImageDrawable(getVoiceDrawable(holder.itemView.getContext()));

                                            // First playback: mark as played and persist the message
                                            if (!voice.played) {
                                                // The flag is set before the asynchronous save, so
                                                // later starts of the same message skip saving
                                                // again.
                                                voice.played = true;
                                                ChatItemFactory.saveMessageAsync(voice
                                                        , ((MiVideoChatActivity) holder.itemView.getContext())
                                                                .bindUntilEvent(ActivityEvent.DESTROY)
                                                        , new SuccessConsumer() {
                                                            @Override
                                                            public void accept(Object o) throws Exception {
                                                                // Refreshing the row at its current adapter position
                                                                // rebinds it through bindVoice with the saved
                                                                // message.
                                                                int i = holder.getAdapterPosition();
                                                                getAdapter().notifyItemChanged(i);
                                                            }
                                                        }, new ErrorConsumer());
                                            }
                                        }
                                    }

                                    @Override
                                    public void onStopped() {
                                        // Stopping and failing both clear the flag and call
                                        // showIdleIcon, which stops the shared animation for every
                                        // row that displays it.
                                        if (voice != null) voice.playing = false;
                                        showIdleIcon(holder.binding.icon);
                                    }

                                    @Override
                                    public void onError() {
                                        if (voice != null) voice.playing = false;
                                        showIdleIcon(holder.binding.icon);
                                    }
                                }, path);
                            }
                        });

                        holder.binding.container.setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View v) {
                                if (chatListener != null) chatListener.onContentLongClick(voice, v);
                                // Returning true consumes the long press, so no normal click
                                // follows when it is released.
                                return true;
                            }
                        });
                        holder.binding.action.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                openPeerProfile(v.getContext());
                            }
                        });
                    }
                },
                new Consumer<Throwable>() {
                    // Download failures are swallowed, and the row's click handlers are not set by
                    // this bind.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
    }

    /**
     * Cached per adapter instance, not per row, so every row bound by this adapter shows the same
     * animation object.
     */
    private AnimationDrawable animationDrawable;

    /**
     * Builds the sent-style animation on first use and returns the cached one afterwards; the
     * context is used only on that first call.
     */
    final AnimationDrawable getVoiceDrawable(Context context) {
        if (animationDrawable == null) {
            animationDrawable = com.galtavik.happy.module.chat.content.VoiceAnimations.sentVoiceAnimation(context);
        }
        return animationDrawable;
    }

    /**
     * Stops the shared animation before replacing the image, so the animation does not keep
     * running while no row shows it.
     */
    private void showIdleIcon(ImageView view) {
        getVoiceDrawable(view.getContext()).stop();
        view.setImageResource(R.drawable.xg);
    }
}
