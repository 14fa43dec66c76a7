/*
 * A process-wide provider that builds MaterialResourceInfo through MaterialInfoMapper on an Rx
 * chain and posts it, tagged with the requested type. On success it posts Resource.success with
 * the built info; on failure it posts Resource.error with the throwable's message, under the same
 * type.
 */
package com.galtavik.happy.module.live;

import com.galtavik.happy.model.MaterialResourceInfo;
import com.galtavik.happy.support.resource.Resource;
import com.galtavik.happy.support.resource.ResourceProvider;
import com.galtavik.happy.support.rx.ErrorConsumer;
import com.galtavik.happy.support.rx.RxHelper;
import com.galtavik.happy.support.rx.SimpleConsumer;

import io.reactivex.Observable;

/**
 * Loads the beauty and sticker material resources.
 */
public class MaterialResourceManager extends ResourceProvider<MaterialResourceInfo> {

    private static volatile MaterialResourceManager instance;

    /**
     * Double-checked locking: the volatile field makes the instance built inside the lock visible
     * to threads that pass the first null check.
     */
    public static MaterialResourceManager getInstance() {
        if (instance == null)
            synchronized (MaterialResourceManager.class) {
                if (instance == null) {
                    instance = new MaterialResourceManager();
                }
            }
        return instance;
    }

    private MaterialResourceManager() {

    }

    @Override
    public final void loadResource(final int type) {
        RxHelper.subscribe(Observable.just(Integer.valueOf(type)).map(new MaterialInfoMapper(this)),
                new SimpleConsumer() {
            @Override
            public final void accept(Object obj) throws Exception {
                MaterialResourceInfo info = (MaterialResourceInfo) obj;
                MaterialResourceManager.this.postResource(Resource.success(info), type);
            }
        }, new ErrorConsumer() {
            @Override
            public final void accept(Throwable obj) throws Exception {
                onError((Throwable) obj);
            }

            @Override
            public final void onError(Throwable th) throws Exception {
                MaterialResourceManager.this.postResource(Resource.error(th.getMessage(), null), type);
            }
        });
    }
}
