package com.galtavik.happy.model;

import com.galtavik.happy.module.api.protocol.nano.VCProto;

import java.util.List;

/**
 * The call screen's materials: the sticker categories and the beauty filters.
 */
public class MaterialResourceInfo {

    private List<VCProto.MaterialCategory> stickerData;
    private List<BeautyInfo> beautyInfoData;

    public List<VCProto.MaterialCategory> getStickerData() {
        return stickerData;
    }

    public void setStickerData(List<VCProto.MaterialCategory> stickerData) {
        this.stickerData = stickerData;
    }

    public List<BeautyInfo> getBeautyInfoData() {
        return beautyInfoData;
    }

    public void setBeautyInfoData(List<BeautyInfo> beautyInfoData) {
        this.beautyInfoData = beautyInfoData;
    }
}
