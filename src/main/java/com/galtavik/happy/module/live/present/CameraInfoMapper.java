/*
 * Rx mapping function that ignores its input and returns the beauty levels of BeautyDataManager; the
 * presenter it stores is not used.
 */
package com.galtavik.happy.module.live.present;

import com.galtavik.happy.module.camera.BeautyDataManager;

import io.reactivex.functions.Function;

public final class CameraInfoMapper implements Function {

    final BasePresenter presenter;

    public CameraInfoMapper(BasePresenter liveView) {
        this.presenter = liveView;
    }

    @Override
    public final Object apply(Object data) throws Exception {

        return BeautyDataManager.getBeautyInfos();
    }

}
