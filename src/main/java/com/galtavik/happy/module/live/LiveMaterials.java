/*
 * Turns the emoji-material and prop catalogues held by LiveUtils into models for the live chat
 * panels, one model per category carrying its item groups. Groups are made by sorting a category's
 * items and passing them to ListChunker.split with size 8, while categories are ordered by
 * categoryId ascending. The comparators here are used by Collections.sort in this class and in the
 * RxJava Function classes beside it, which call loadEmojiCategories and buildPropGroups.
 */
package com.galtavik.happy.module.live;

import com.galtavik.happy.model.MaterialType;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.chat.message.panel.util.ListChunker;
import com.galtavik.happy.module.chat.model.ChatMessageModel;
import com.galtavik.happy.module.chat.model.ChatRecordModel;
import com.galtavik.happy.module.chat.model.ChatStatus;
import com.galtavik.happy.module.download.AnimateDownloader;
import com.galtavik.happy.module.download.DownloadUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class LiveMaterials {
    /**
     * An empty catalogue gives an empty list. Otherwise the result has one ChatMessageModel per
     * category, sorted by categoryId, so ids 5, 2, 9 come out as 2, 5, 9.
     */
    public static List<ChatMessageModel> loadEmojiCategories() {
        List<ChatMessageModel> records = new ArrayList<>();

        List<VCProto.MaterialCategory> cateList = LiveUtils.getMaterialCategories(MaterialType.EMOJI);
        if (!cateList.isEmpty()) {
            for (VCProto.MaterialCategory materialCategory : cateList) {
                ChatMessageModel.Builder builder = ChatMessageModel.builder();
                builder.category = materialCategory;
                builder.groups = buildMaterialGroups(materialCategory);
                builder.categoryId = materialCategory.categoryId;
                records.add(builder.build());

            }

            Collections.sort(records, new EmojiCategoryComparator());
        }

        return records;
    }

    /**
     * Orders by categoryId ascending by subtracting the ids. Its private constructor is still
     * reachable from the enclosing class.
     */
    static final class EmojiCategoryComparator implements Comparator {
        private EmojiCategoryComparator() {}

        @Override
        public final int compare(Object obj, Object obj2) {
            return ((ChatMessageModel) obj).categoryId - ((ChatMessageModel) obj2).categoryId;
        }
    }

    /**
     * A null category or null materials list still reaches ListChunker.split, as an empty list.
     */
    private static List<List<ChatStatus>> buildMaterialGroups(VCProto.MaterialCategory category) {
        List<ChatStatus> items = new ArrayList<>();

        if (category != null && category.materials != null) {
            AnimateDownloader.getInstance();
            // One local directory, derived from the category's packageUrl, is shared by every
            // material in the category.
            String materialDir = AnimateDownloader.getLocalPath(category.packageUrl);
            for (VCProto.Material material : category.materials) {
                items.add(buildMaterial(category, materialDir, material));
            }
            Collections.sort(items, new MaterialItemComparator());
        }
        return ListChunker.split(items, 8);
    }

    /**
     * An item is marked free when the category price is zero or below: a price of 0 is free, a
     * price of 50 is not. The file path joins materialDir with the material's name through
     * DownloadUtils.
     */
    public static ChatStatus buildMaterial(VCProto.MaterialCategory category, String materialDir, VCProto.Material material) {
        ChatStatus.Builder builder = ChatStatus.builder();
        builder.free = category.price <= 0;
        builder.path = DownloadUtils.getFilePath(materialDir, material.name);
        builder.packageUrl = category.packageUrl;
        builder.type = 2;
        builder.priority = material.priority;
        builder.material = material;
        return builder.build();
    }

    static final class MaterialItemComparator implements Comparator {
        private MaterialItemComparator() {}

        @Override
        public final int compare(Object obj, Object obj2) {
            return ((ChatStatus) obj).priority - ((ChatStatus) obj2).priority;
        }
    }

    /**
     * Only props with isActive set are kept, sorted by ascending priority, so priorities 3, 1, 2
     * become 1, 2, 3 before splitting with size 8. A null category or null vpbProps returns a new
     * empty list without calling split.
     */
    static List<List<VCProto.VPBProp>> buildPropGroups(VCProto.PropCategory category) {
        List<VCProto.VPBProp> propList = new ArrayList<>();

        if (category != null && category.vpbProps != null) {
            for (VCProto.VPBProp prop : category.vpbProps) {
                if (prop.isActive) {
                    propList.add(prop);
                }
            }

            Collections.sort(propList, new PropPriorityComparator());

            return ListChunker.split(propList, 8);
        }

        return new ArrayList<>();
    }

    static final class PropPriorityComparator implements Comparator {
        private PropPriorityComparator() {}

        @Override
        public final int compare(Object obj, Object obj2) {
            return ((VCProto.VPBProp) obj).priority - ((VCProto.VPBProp) obj2).priority;
        }
    }

    /**
     * Orders ChatRecordModel by categoryId ascending. Unlike the private-constructor comparators,
     * it has a default constructor, so CameraListMapper can create it.
     */
    static final class PropCategoryOrderComparator implements Comparator {

        @Override
        public final int compare(Object obj, Object obj2) {
            return ((ChatRecordModel) obj).categoryId - ((ChatRecordModel) obj2).categoryId;
        }
    }

    /**
     * Orders materials by ascending priority; StickerListMapper uses it to sort the materials list.
     */
    static final class MaterialPriorityComparator
            implements Comparator
    {
        @Override
        public final int compare(Object obj, Object obj1)
        {
            VCProto.Material mat = (VCProto.Material)obj;
            VCProto.Material mat1 = (VCProto.Material)obj1;
            return mat.priority - mat1.priority;
        }
    }

}
