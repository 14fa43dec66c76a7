/*
 * Holds process-wide chat state in one shared instance: an enabled flag, the selected and focused
 * conversations, and helper objects created lazily. Callers reach each helper through its getter,
 * which creates the helper on the first call and returns that same object afterwards. The
 * synchronized predicates compare a thread's entity ID with the thread of the selected or focused
 * conversation. They return false whenever either side is missing.
 */
package com.galtavik.happy.module.chat.message;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import co.weldania.core.DatabaseManager;
import co.weldania.core.dao.Thread;

import com.galtavik.happy.module.chat.content.adapter.model.ChatMessage;
import com.galtavik.happy.module.chat.message.media.MediaDownloader;
import com.galtavik.happy.module.chat.message.media.VideoHelper;
import com.galtavik.happy.module.chat.message.voice.VoiceRecorder;
import com.galtavik.happy.module.messages.converstions.model.Conversation;

public class ChatManager {
    public boolean enabled = true;
    /** The chat screen is in the background: gift animations are not fetched. */
    public boolean paused;
    /** The video call being set up or held, if any; call messages then notify silently. */
    public co.weldania.xmpp.webrtc.xmpp.Call pendingCall;
    /** Incoming messages may pop a notification even when they are not the manager's. */
    public boolean popEnabled;
    @Nullable
    public Conversation currentConversation;
    @Nullable
    public Conversation focusedMessage;

    private MessageDispatcher requestHelper;
    private ChatMessageHolder giftHelper;
    private MessageLoader callHelper;
    private VoiceRecorder inviteHelper;
    private MediaDownloader pageHelper;
    private VideoHelper videoHelper;

    private static ChatManager instance;

    /**
     * Static synchronized already locks ChatManager.class, so the inner block re-enters the same
     * lock. The first call creates the instance and later calls return that object.
     */
    public static synchronized ChatManager getInstance() {
        if (instance == null) {
            synchronized (ChatManager.class) {
                if (instance == null) {
                    instance = new ChatManager();
                }
            }
        }
        return instance;
    }

    public
    @NonNull
    final MessageLoader getMessageLoader() {
        // The helper is created on the first call and kept. Every getter below uses the same lazy
        // pattern, and none of them is synchronized.
        if (callHelper == null) {
            callHelper = new MessageLoader();
        }
        return callHelper;
    }

    public
    @NonNull
    final ChatMessageHolder getMessageHolder() {
        if (giftHelper == null) {
            giftHelper = new ChatMessageHolder();
        }
        return giftHelper;
    }

    public
    @NonNull
    final MessageDispatcher getMessageDispatcher() {
        if (requestHelper == null) {
            requestHelper = new MessageDispatcher();
        }
        return requestHelper;
    }

    public
    @NonNull
    final VoiceRecorder getVoiceRecorder() {
        if (inviteHelper == null) {
            inviteHelper = new VoiceRecorder();
        }
        return inviteHelper;
    }

    public
    @NonNull
    final VideoHelper getVoicePlayer() {
        if (videoHelper == null) {
            videoHelper = new VideoHelper();
        }
        return videoHelper;
    }

    public
    @NonNull
    final MediaDownloader getMediaDownloader() {
        if (pageHelper == null) {
            pageHelper = new MediaDownloader();
        }
        return pageHelper;
    }

    /**
     * Makes sure the chat store is open before threads are read or created.
     */
    public final void prepare() {
        DatabaseManager.init();
    }

    /**
     * Forgets the chat screen's conversation, before another one is loaded.
     */
    public final synchronized void reset() {
        currentConversation = null;
    }

    public final synchronized boolean isSelectedThread(@Nullable Thread thread) {
        // Requires a non-null thread and a selected conversation that has a thread.
        // TextUtils.equals then treats two null entity IDs as equal.
        if (thread != null && currentConversation != null && currentConversation.getThread() != null) {
            return TextUtils.equals(thread.getEntityID(), currentConversation.getThread().getEntityID());
        }
        return false;
    }

    public final synchronized boolean isSelectedMessage(@Nullable ChatMessage message) {
        // Delegates to isFocusedThread with the underlying Message's thread, so the result follows
        // focusedMessage. A null item or null Message gives false.
        if (message != null && message.getMessage() != null) {
            return isFocusedThread(message.getMessage().getThread());
        }
        return false;
    }

    public final synchronized boolean isFocusedThread(@Nullable Thread thread) {
        if (thread != null && focusedMessage != null && focusedMessage.getThread() != null) {
            return TextUtils.equals(thread.getEntityID(), focusedMessage.getThread().getEntityID());
        }
        return false;
    }

}
