package com.galtavik.happy.support.resource;

import android.arch.lifecycle.MutableLiveData;
import android.util.SparseArray;

/**
 * Data kept per type: loadResource fetches one type, and its result is posted as that type's
 * Resource.
 */
public abstract class ResourceProvider<T> {

    private final SparseArray<MutableLiveData<Resource<T>>> resources = new SparseArray<>();

    public abstract void loadResource(int type);

    /**
     * Delivers a result for the type, from any thread.
     */
    protected synchronized void postResource(Resource<T> resource, int type) {
        MutableLiveData<Resource<T>> data = resources.get(type);
        if (data == null) {
            data = new MutableLiveData<>();
            resources.put(type, data);
        }
        data.postValue(resource);
    }
}
