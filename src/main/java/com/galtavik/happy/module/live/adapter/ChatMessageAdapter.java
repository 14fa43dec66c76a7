/*
 * Renders a live chat list that mixes text, gift and sticker messages. For each message class it
 * registers two binders and a linker that picks one binder per item from its messageType. The list
 * starts empty, and items are supplied through the MultiTypeAdapter base.
 */
package com.galtavik.happy.module.live.adapter;

import com.galtavik.happy.module.chat.content.adapter.model.MessageType;
import com.galtavik.happy.module.chat.content.adapter.model.item.GiftMessage;
import com.galtavik.happy.module.chat.content.adapter.model.item.StickerMessage;
import com.galtavik.happy.module.chat.content.adapter.model.item.TextMessage;
import com.galtavik.happy.module.live.view.MessageItemAdapter;
import com.galtavik.happy.module.live.view.TranslateItemAdapter;
import com.galtavik.happy.ui.widgets.adapter.multitype.ClassLinker;
import com.galtavik.happy.ui.widgets.adapter.multitype.MultiTypeAdapter;

import java.util.ArrayList;

public final class ChatMessageAdapter extends MultiTypeAdapter {
    public static ChatMessageAdapter newInstance() {
        return new ChatMessageAdapter();
    }

    public ChatMessageAdapter() {
        super(new ArrayList<>());
        this.registerOneToMany(TextMessage.class)
                .to(new MessageItemAdapter(), new TranslateItemAdapter())
                .withClassLinker(new ClassLinker() {
                    @Override
                    public Class index(Object item) {
                        // Only MessageType.SentText picks MessageItemAdapter. Any other type,
                        // including a null messageType, falls through to TranslateItemAdapter.
                        return ((TextMessage)item).type == MessageType.SentText
                                ? MessageItemAdapter.class
                                : TranslateItemAdapter.class;
                    }
                });

        this.registerOneToMany(GiftMessage.class)
                .to(new SentGiftItemBinder(), new ReceivedGiftItemBinder())
                .withClassLinker(new ClassLinker() {
                    @Override
                    public Class index(Object item) {
                        // Any messageType other than SentGift, for example a received gift, is
                        // drawn by ReceivedGiftItemBinder.
                        return ((GiftMessage) item).type == MessageType.SentGift
                                ? SentGiftItemBinder.class
                                : ReceivedGiftItemBinder.class;
                    }
                });

        this.registerOneToMany(StickerMessage.class)
                .to(new SentStickerItemBinder(), new ReceivedStickerItemBinder())
                .withClassLinker(new ClassLinker() {
                    @Override
                    public Class index(Object item) {
                        // Any messageType other than SentSticker is drawn by
                        // ReceivedStickerItemBinder.
                        return ((StickerMessage) item).type == MessageType.SentSticker
                                ? SentStickerItemBinder.class
                                : ReceivedStickerItemBinder.class;
                    }
                });
    }
}
