package com.galtavik.happy.module.camera;

import com.galtavik.happy.config.Constants;
import com.galtavik.happy.model.BeautyInfo;
import com.galtavik.happy.module.api.protocol.nano.VCProto;

import java.util.ArrayList;
import java.util.List;

/**
 * The camera's built-in effects: the beauty levels the beauty bar steps through (index 0 is off),
 * and the sticker category that comes with the app, which holds only the "no sticker" entry shown
 * first in the sticker panel (its downloadUrl is the id of its bundled drawable).
 */
public final class BeautyDataManager {

    /** Beauty levels 0 (off) to BEAUTY_LEVELS - 1. */
    private static final int BEAUTY_LEVELS = 6;

    private static volatile BeautyDataManager instance;

    private BeautyDataManager() {
    }

    public static BeautyDataManager getInstance() {
        if (instance == null) {
            synchronized (BeautyDataManager.class) {
                if (instance == null) {
                    instance = new BeautyDataManager();
                }
            }
        }
        return instance;
    }

    public static List<BeautyInfo> getBeautyInfos() {
        List<BeautyInfo> infos = new ArrayList<>();
        for (int level = 0; level < BEAUTY_LEVELS; level++) {
            infos.add(new BeautyInfo("beauty_" + level));
        }
        return infos;
    }

    /** A new category each time, since callers write the merged materials into it. */
    public static VCProto.MaterialCategory getStickerCategory() {
        VCProto.Material none = new VCProto.Material();
        none.id = "none material";
        none.priority = -1;
        none.downloadUrl = "2131231815";
        VCProto.MaterialCategory category = new VCProto.MaterialCategory();
        category.categoryType = Constants.STICKER_CATEGORY_TYPE;
        category.materials = new VCProto.Material[]{none};
        return category;
    }
}
