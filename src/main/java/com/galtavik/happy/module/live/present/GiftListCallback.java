/*
 * Passes the raw list from the camera-list chain in MainInfoCallback to view.reloadGifts, without
 * checking its element type.
 */
package com.galtavik.happy.module.live.present;

import com.galtavik.happy.utility.ResponseCallback;

import java.util.List;

final class GiftListCallback implements ResponseCallback {

    final BasePresenter presenter;

    GiftListCallback(BasePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Object data) {
        List gifts = (List) data;
        presenter.view.reloadGifts(gifts);
    }
}
