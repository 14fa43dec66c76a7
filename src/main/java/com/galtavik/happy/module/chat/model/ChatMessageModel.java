package com.galtavik.happy.module.chat.model;

import com.galtavik.happy.module.api.protocol.nano.VCProto;

import java.util.ArrayList;
import java.util.List;

/**
 * One emoji (sticker) category of the live call's sticker panel: the category and its stickers in
 * pages (LiveMaterials.loadEmojiCategories). Built with builder().
 */
public class ChatMessageModel {
    public final VCProto.MaterialCategory category;
    public final List<List<ChatStatus>> groups;
    public final int categoryId;

    ChatMessageModel(Builder builder) {
        category = builder.category;
        groups = builder.groups != null ? builder.groups : new ArrayList<>();
        categoryId = builder.categoryId;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        public VCProto.MaterialCategory category;
        public List<List<ChatStatus>> groups;
        public int categoryId;

        public ChatMessageModel build() {
            return new ChatMessageModel(this);
        }
    }
}
