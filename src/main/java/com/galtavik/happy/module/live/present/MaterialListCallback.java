/*
 * Passes a received material list to view.reloadStickers; MainInfoCallback uses it for the emoji
 * chain. The cast is unchecked, so a wrong element type shows up only when the view reads the
 * items.
 */
package com.galtavik.happy.module.live.present;

import com.galtavik.happy.module.chat.model.ChatMessageModel;
import com.galtavik.happy.utility.ResponseCallback;

import java.util.List;

final class MaterialListCallback implements ResponseCallback {

    final BasePresenter presenter;

    MaterialListCallback(BasePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Object data) {
        List<ChatMessageModel> materials = (List<ChatMessageModel>) data;
        presenter.view.reloadStickers(materials);
    }
}
