package com.galtavik.happy.support.resource;

import android.arch.lifecycle.LiveData;

/**
 * Data that screens observe: load fetches it, and each result is posted as a Resource.
 */
public abstract class ResourceSource<T> extends LiveData<Resource<T>> {

    /**
     * The load asked for by a refresh.
     */
    public static final int LOAD_REFRESH = 1;

    public abstract void load(int loadSource);

    public void refresh() {
        load(LOAD_REFRESH);
    }

    /**
     * Delivers a result to the observers, from any thread.
     */
    protected void postResource(Resource<T> resource) {
        postValue(resource);
    }
}
