/*
 * Mapping step of the average-colour chain: computes LiveUtils.getAverageColor for the incoming
 * bitmap and boxes it as an Integer.
 */
package com.galtavik.happy.module.live;

import android.graphics.Bitmap;

import io.reactivex.functions.Function;

final class AverageColorMapper implements Function {
    public final Object apply(Object object) throws Exception {
        Bitmap bitmap = (Bitmap) object;
        return (Integer) LiveUtils.getAverageColor(bitmap);
    }
}
