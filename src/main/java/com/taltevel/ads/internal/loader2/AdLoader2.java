/*
 * Contract for ad loaders: load reports a single outcome through LoadCallback, passing back the
 * caller's Bundle, while AdListener2 carries loaded and click events.
 */
package com.taltevel.ads.internal.loader2;

import android.content.Context;
import android.os.Bundle;

import com.taltevel.ads.AdException;

public interface AdLoader2<T> {

    void load(Context ctx, Bundle bundle, LoadCallback<T> loadCallback, AdListener2<T> listener2);

    interface LoadCallback<T> {

        void onSuccess(Bundle bundle, T ad);

        void onError(Bundle bundle, AdException e);
    }

    interface AdListener2<T> {
        void onLoaded(T ad);

        void onClick(T ad);
    }

}
