/*
 * Feeds chat items to a multi-type adapter. The constructor registers one binder per item class;
 * for two-sided classes a ClassLinker chooses the binder for each item from its MessageType.
 * Clicks from some binders go through a wrapper that first asks BlockedUserUtils whether to stop
 * them; the other binders receive the caller's listener directly. The data lives in the inherited
 * items list. setMessages replaces it wholesale, while addMessage and removeMessage edit single
 * positions, and each sends the matching change notification so the view stays in step with the
 * list.
 */
package com.galtavik.happy.module.chat.content.adapter;

import android.view.View;

import com.galtavik.happy.module.chat.MessageItemListener;
import com.galtavik.happy.module.chat.content.adapter.model.ChatMessage;
import com.galtavik.happy.module.chat.content.adapter.model.MessageType;
import com.galtavik.happy.module.chat.content.adapter.model.item.CallChatItem;
import com.galtavik.happy.module.chat.content.adapter.model.item.DemandGiftMessage;
import com.galtavik.happy.module.chat.content.adapter.model.item.FriendsActionMessage;
import com.galtavik.happy.module.chat.content.adapter.model.item.GiftMessage;
import com.galtavik.happy.module.chat.content.adapter.model.item.EmptyMessage;
import com.galtavik.happy.module.chat.content.adapter.model.item.FreeMessageItem;
import com.galtavik.happy.module.chat.content.adapter.model.item.ImageMessage;
import com.galtavik.happy.module.chat.content.adapter.model.item.InviteVideoChatMessage;
import com.galtavik.happy.module.chat.content.adapter.model.item.LiveInviteMessage;
import com.galtavik.happy.module.chat.content.adapter.model.item.ManagerMessage;
import com.galtavik.happy.module.chat.content.adapter.model.item.LoadingMessage;
import com.galtavik.happy.module.chat.content.adapter.model.item.PromoItem;
import com.galtavik.happy.module.chat.content.adapter.model.item.ShortVideoMessage;
import com.galtavik.happy.module.chat.content.adapter.model.item.StickerMessage;
import com.galtavik.happy.module.chat.content.adapter.model.item.TextMessage;
import com.galtavik.happy.module.chat.content.adapter.model.item.VoiceMessage;
import com.galtavik.happy.module.dialog.BlockedUserUtils;
import com.galtavik.happy.ui.widgets.adapter.multitype.ClassLinker;
import com.galtavik.happy.ui.widgets.adapter.multitype.MultiTypeAdapter;

import java.util.ArrayList;
import java.util.List;

public final class MessageAdapter extends MultiTypeAdapter {
    /**
     * This wrapper is built once in the constructor and handed to selected binders; the others
     * hold the caller's listener and never reach its check.
     */
    private MessageItemListener itemListener;
    private String chatJid;

    public MessageAdapter(MessageItemListener listener, String chatJid) {
        // Starts with an empty list; rows appear only after setMessages or addMessage.
        super(new ArrayList<>());
        this.chatJid = chatJid;
        // Forwards clicks unless the dialog check intercepts them for this chat
        this.itemListener = new MessageItemListener() {
            @Override
            public final void onItemClick(ChatMessage chatMessage) {
                // The lambda captures the constructor argument chatJid. A true result ends the
                // click here, so the caller's onItemClick is never reached.
                if (BlockedUserUtils.showBlockedToast(chatJid)) {
                    return;
                }
                listener.onItemClick(chatMessage);
            }

            @Override
            public final void onContentClick(ChatMessage chatMessage, View view) {
                // The same gate as onItemClick, applied to taps on the message content view.
                if (BlockedUserUtils.showBlockedToast(chatJid)) {
                    return;
                }
                listener.onContentClick(chatMessage, view);
            }

            // Long clicks skip the blocked-peer check and always reach the wrapped listener.
            @Override
            public final void onContentLongClick(ChatMessage chatMessage, View view) {
                listener.onContentLongClick(chatMessage, view);
            }
        };

        // Only three binders get the intercepting itemListener: the video-invite hint (TextHintAdapter),
        // the sent video call (StatusReceivedAdapter) and the received invite (LinkMessageAdapter). All the others get the raw
        // listener, so their clicks bypass the chat's dialog check.
        register(FreeMessageItem.class, new com.galtavik.happy.module.chat.content.adapter.freemessage.FreeMessageAdapter());
        register(PromoItem.class, new com.galtavik.happy.module.chat.content.adapter.promo.PromoItemAdapter());
        register(LoadingMessage.class, new com.galtavik.happy.module.chat.content.adapter.blank.EmptyBlankAdapter());
        register(EmptyMessage.class, new com.galtavik.happy.module.chat.content.adapter.invite.TextHintAdapter(this.itemListener));
        register(FriendsActionMessage.class, new com.galtavik.happy.module.chat.content.adapter.notice.NoticeAdapter());
        // In every two-binder registration below, the linker returns the first binder listed when
        // the item has the Sent... type and the second for any other type, so an unexpected
        // MessageType lands on the second. Example: a TextMessage of type SentText binds with
        // UserCardReceivedAdapter; every other TextMessage binds with UserCardSentAdapter.
        register(TextMessage.class)
                .to(new com.galtavik.happy.module.chat.content.adapter.usercard.UserCardReceivedAdapter(listener), new com.galtavik.happy.module.chat.content.adapter.usercard.UserCardSentAdapter(listener))
                .withClassLinker(new ClassLinker() {
                    @Override
                    public final Class index(Object o) {
                        if (((TextMessage) o).type == MessageType.SentText) {
                            return com.galtavik.happy.module.chat.content.adapter.usercard.UserCardReceivedAdapter.class;
                        }
                        return com.galtavik.happy.module.chat.content.adapter.usercard.UserCardSentAdapter.class;
                    }
                });
        // SentVoice items go to ReceivedVoiceAdapter; all other voice items go to
        // SentVoiceAdapter.
        register(VoiceMessage.class)
                .to(new com.galtavik.happy.module.chat.content.adapter.voice.ReceivedVoiceAdapter(listener), new com.galtavik.happy.module.chat.content.adapter.voice.SentVoiceAdapter(listener))
                .withClassLinker(new ClassLinker() {
                    @Override
                    public final Class index(Object o) {
                        if (((VoiceMessage) o).type == MessageType.SentVoice) {
                            return com.galtavik.happy.module.chat.content.adapter.voice.ReceivedVoiceAdapter.class;
                        }
                        return com.galtavik.happy.module.chat.content.adapter.voice.SentVoiceAdapter.class;
                    }
                });
        // SentPicture items use MessageStateAdapter; other image types use this package's
        // ImageMessageAdapter, not the one in the message package used for DemandGiftMessage.
        register(ImageMessage.class)
                .to(new com.galtavik.happy.module.chat.content.adapter.image.MessageStateAdapter(listener), new com.galtavik.happy.module.chat.content.adapter.image.ImageMessageAdapter(listener))
                .withClassLinker(new ClassLinker() {
                    @Override
                    public final Class index(Object o) {
                        if (((ImageMessage) o).type == MessageType.SentPicture) {
                            return com.galtavik.happy.module.chat.content.adapter.image.MessageStateAdapter.class;
                        }
                        return com.galtavik.happy.module.chat.content.adapter.image.ImageMessageAdapter.class;
                    }
                });
        // SentSticker items use TextAvatarItemAdapter; other sticker types use TextItemAdapter.
        register(StickerMessage.class)
                .to(new com.galtavik.happy.module.chat.content.adapter.sticker.TextAvatarItemAdapter(listener), new com.galtavik.happy.module.chat.content.adapter.sticker.TextItemAdapter(listener))
                .withClassLinker(new ClassLinker() {
                    @Override
                    public final Class index(Object o) {
                        if (((StickerMessage) o).type == MessageType.SentSticker) {
                            return com.galtavik.happy.module.chat.content.adapter.sticker.TextAvatarItemAdapter.class;
                        }
                        return com.galtavik.happy.module.chat.content.adapter.sticker.TextItemAdapter.class;
                    }
                });
        // The two binders here hold different listeners, so whether the blocked check applies to a
        // call row depends on its type, not only its class: SentVideoCall rows are gated, all
        // others are not.
        register(CallChatItem.class)
                .to(new com.galtavik.happy.module.chat.content.adapter.call.StatusReceivedAdapter(this.itemListener), new com.galtavik.happy.module.chat.content.adapter.call.StatusSentAdapter(listener))
                .withClassLinker(new ClassLinker() {
                    @Override
                    public final Class index(Object o) {
                        if (((CallChatItem) o).type == MessageType.SentVideoCall) {
                            return com.galtavik.happy.module.chat.content.adapter.call.StatusReceivedAdapter.class;
                        }
                        return com.galtavik.happy.module.chat.content.adapter.call.StatusSentAdapter.class;
                    }
                });
        // SentGift items bind with VideoMessageAdapter; any other gift type binds with
        // GroupMessageAdapter.
        register(GiftMessage.class)
                .to(new com.galtavik.happy.module.chat.content.adapter.message.VideoMessageAdapter(listener), new com.galtavik.happy.module.chat.content.adapter.message.GroupMessageAdapter(listener))
                .withClassLinker(new ClassLinker() {
                    @Override
                    public final Class index(Object o) {
                        if (((GiftMessage) o).type == MessageType.SentGift) {
                            return com.galtavik.happy.module.chat.content.adapter.message.VideoMessageAdapter.class;
                        }
                        return com.galtavik.happy.module.chat.content.adapter.message.GroupMessageAdapter.class;
                    }
                });
        // The sent type here is spelled SendDemandGift; only that value selects the
        // message-package ImageMessageAdapter, and everything else selects ContactMessageAdapter.
        register(DemandGiftMessage.class)
                .to(new com.galtavik.happy.module.chat.content.adapter.message.ImageMessageAdapter(listener), new com.galtavik.happy.module.chat.content.adapter.message.ContactMessageAdapter(listener))
                .withClassLinker(new ClassLinker() {
                    @Override
                    public final Class index(Object o) {
                        if (((DemandGiftMessage) o).type == MessageType.SendDemandGift) {
                            return com.galtavik.happy.module.chat.content.adapter.message.ImageMessageAdapter.class;
                        }
                        return com.galtavik.happy.module.chat.content.adapter.message.ContactMessageAdapter.class;
                    }
                });
        // This is the reverse of the call registration: the SentInviteVideoChat row gets the
        // caller's raw listener, and every other invite type gets the gated wrapper.
        register(InviteVideoChatMessage.class)
                .to(new com.galtavik.happy.module.chat.content.adapter.invite.AvatarNameAdapter(listener), new com.galtavik.happy.module.chat.content.adapter.invite.LinkMessageAdapter(this.itemListener))
                .withClassLinker(new ClassLinker() {
                    @Override
                    public final Class index(Object o) {
                        if (((InviteVideoChatMessage) o).type == MessageType.SentInviteVideoChat) {
                            return com.galtavik.happy.module.chat.content.adapter.invite.AvatarNameAdapter.class;
                        }
                        return com.galtavik.happy.module.chat.content.adapter.invite.LinkMessageAdapter.class;
                    }
                });
        // SentShortVideo items use VideoItemAdapter; other short-video types use ImageItemAdapter.
        register(ShortVideoMessage.class)
                .to(new com.galtavik.happy.module.chat.content.adapter.shortvideo.VideoItemAdapter(listener), new com.galtavik.happy.module.chat.content.adapter.shortvideo.ImageItemAdapter(listener))
                .withClassLinker(new ClassLinker() {
                    @Override
                    public final Class index(Object o) {
                        if (((ShortVideoMessage) o).type == MessageType.SentShortVideo) {
                            return com.galtavik.happy.module.chat.content.adapter.shortvideo.VideoItemAdapter.class;
                        }
                        return com.galtavik.happy.module.chat.content.adapter.shortvideo.ImageItemAdapter.class;
                    }
                });
        // Only one binder is registered, and the linker returns it for every ManagerMessage
        // whatever its type.
        register(ManagerMessage.class)
                .to(new com.galtavik.happy.module.chat.content.adapter.manager.NoticeAdapter(listener))
                .withClassLinker(new ClassLinker() {
                    @Override
                    public Class index(Object parent) {
                        return com.galtavik.happy.module.chat.content.adapter.manager.NoticeAdapter.class;
                    }
                });
        // Single-binder registration as well: every LiveInviteMessage, whatever its type, binds
        // with the longpress TextMessageAdapter.
        register(LiveInviteMessage.class)
                .to(new com.galtavik.happy.module.chat.content.adapter.longpress.TextMessageAdapter(listener))
                .withClassLinker(new ClassLinker() {
                    @Override
                    public Class index(Object parent) {
                        return com.galtavik.happy.module.chat.content.adapter.longpress.TextMessageAdapter.class;
                    }
                });
    }

    /**
     * Copies the caller's elements into the adapter's own list instead of keeping the reference,
     * so later edits to the caller's list do not show until the next call. notifyDataSetChanged
     * rebinds every row.
     */
    public final void setMessages(List<ChatMessage> messages) {
        items.clear();
        items.addAll(messages);
        notifyDataSetChanged();
    }

    /**
     * idx must be between 0 and getMessageCount() inclusive; otherwise List.add throws. Example:
     * with 5 messages, addMessage(m, 5) appends and notifies position 5.
     */
    public final void addMessage(ChatMessage chatMessage, int idx) {
        items.add(idx, chatMessage);
        notifyItemInserted(idx);
    }

    /**
     * idx must be between 0 and getMessageCount() - 1. After removal, later rows shift up one
     * position, which the removal notification reports to the view.
     */
    public final void removeMessage(int idx) {
        items.remove(idx);
        notifyItemRemoved(idx);
    }

    public final int getMessageCount() {
        return this.items.size();
    }

    /**
     * Returns -1 when the list is empty, so callers that scroll or index with it must check for
     * that first.
     */
    public final int getLastPosition() {
        return this.items.size() - 1;
    }

    /**
     * The cast throws ClassCastException if the item at idx is not a ChatMessage.
     */
    public final ChatMessage getMessage(int idx) {
        return (ChatMessage) this.items.get(idx);
    }

    /**
     * Matches with equals, not identity, and returns -1 when absent; check the result before
     * passing it to removeMessage or getMessage.
     */
    public final int indexOfMessage(ChatMessage chatMessage) {
        return this.items.indexOf(chatMessage);
    }
}
