package com.galtavik.happy.module.chat.model;

import com.galtavik.happy.module.api.protocol.nano.VCProto;

import java.util.ArrayList;
import java.util.List;

/**
 * One gift (prop) category of the live call's gift panel: the category and its gifts in pages
 * (CameraListMapper).
 */
public class ChatRecordModel {
    public final VCProto.PropCategory category;
    public final List<List<VCProto.VPBProp>> groups;
    public final int categoryId;

    public ChatRecordModel(Builder builder) {
        category = builder.category;
        groups = builder.groups != null ? builder.groups : new ArrayList<>();
        categoryId = builder.categoryId;
    }

    public static final class Builder {
        public VCProto.PropCategory category;
        public List<List<VCProto.VPBProp>> groups;
        public int categoryId;
    }
}
