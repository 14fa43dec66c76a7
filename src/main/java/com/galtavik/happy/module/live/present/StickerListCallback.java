/*
 * Passes the material list from the sticker chain in MainInfoCallback to view.reloadMaterials; it
 * differs from MaterialListCallback only in which view method it calls.
 */
package com.galtavik.happy.module.live.present;

import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.utility.ResponseCallback;

import java.util.List;

final class StickerListCallback implements ResponseCallback {

    final BasePresenter presenter;

    StickerListCallback(BasePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Object data) {
        List<VCProto.Material> materials = (List<VCProto.Material>) data;
        presenter.view.reloadMaterials(materials);
    }
}
