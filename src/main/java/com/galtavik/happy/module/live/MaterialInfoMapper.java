/*
 * Maps a load request to the beauty settings plus a single merged sticker category. The merged
 * list starts with the materials of the base sticker category, followed by the sticker-type
 * materials from the main info, sorted by ascending priority. MaterialResourceManager runs it
 * inside an Rx map and posts the returned MaterialResourceInfo.
 */
package com.galtavik.happy.module.live;

import com.galtavik.happy.config.Constants;
import com.galtavik.happy.model.BeautyInfo;
import com.galtavik.happy.model.MaterialResourceInfo;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.camera.BeautyDataManager;
import com.galtavik.happy.module.info.InfoManager;
import com.galtavik.happy.support.rx.SimpleFunction;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

final class MaterialInfoMapper extends SimpleFunction {
    final MaterialResourceManager manager;

    MaterialInfoMapper(MaterialResourceManager manager) {
        this.manager = manager;
    }

    /**
     * The incoming value is ignored; the result depends only on the two data managers' current
     * state.
     */
    @Override
    public final Object apply(Object obj) throws Exception {
        BeautyDataManager.getInstance();
        List<BeautyInfo> beautyInfos = BeautyDataManager.getBeautyInfos();
        BeautyDataManager.getInstance();
        VCProto.MaterialCategory category = BeautyDataManager.getStickerCategory();
        List arrayList = new ArrayList();

        if (category != null) {
            arrayList.addAll(Arrays.asList(category.materials));
        }
        // Only categories whose type equals the sticker category type contribute. The base
        // category's own materials keep their original order and always come first.
        VCProto.MaterialCategory[] materialCategoryArr = InfoManager.getInstance().getMainInfo() == null ? null : InfoManager.getInstance().getMainInfo().materialCategories;
        if (materialCategoryArr != null) {
            List arrayList2 = new ArrayList();
            for (VCProto.MaterialCategory materialCategory : materialCategoryArr) {
                if (materialCategory.categoryType == Constants.STICKER_CATEGORY_TYPE) {
                    arrayList2.addAll(Arrays.asList(materialCategory.materials));
                }
            }
            // For example, extra priorities 5, 1, 3 are appended as 1, 3, 5 after the base
            // materials.
            Collections.sort(arrayList2, new MaterialPriorityComparator(this));
            if (arrayList2.size() > 0) {
                arrayList.addAll(arrayList2);
            }
        }
        VCProto.Material[] materialArr2 = new VCProto.Material[arrayList.size()];
        for (int i = 0; i < arrayList.size(); i++) {
            materialArr2[i] = (VCProto.Material) arrayList.get(i);
        }
        // The base category object itself receives the merged array, so it ends up as the only
        // entry of the sticker data.
        category.materials = materialArr2;
        List<VCProto.MaterialCategory> arrayList3 = new ArrayList();
        arrayList3.add(category);
        MaterialResourceInfo materialResourceInfo = new MaterialResourceInfo();
        materialResourceInfo.setStickerData(arrayList3);
        materialResourceInfo.setBeautyInfoData(beautyInfos);
        return materialResourceInfo;
    }

}
