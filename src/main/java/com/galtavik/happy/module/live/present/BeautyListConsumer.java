/*
 * Replaces the presenter's beauty list with a received non-empty list and applies the saved beauty
 * index to it again. A null or empty list leaves the old list and the applied beauty as they are.
 */
package com.galtavik.happy.module.live.present;

import com.galtavik.happy.model.BeautyInfo;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class BeautyListConsumer implements Consumer {

    final BasePresenter basePresenter;

    public BeautyListConsumer(BasePresenter basePresenter) {
        this.basePresenter = basePresenter;
    }

    @Override
    public final void accept(Object data) throws Exception {
        final List<BeautyInfo> menuInfos = (List<BeautyInfo>) data;
        if (menuInfos != null && menuInfos.size() > 0) {
            basePresenter.beautyInfos.clear();
            basePresenter.beautyInfos.addAll(menuInfos);
            // applySelectedBeauty does nothing while the "blur_switcher" preference is on.
            basePresenter.applySelectedBeauty();
        }
    }

}
