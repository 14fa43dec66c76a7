/*
 * Stand-in for the LBE media SDK's com.lbe.media.filter.AdjustFilter (beauty adjustments by code).
 * The SDK is not served here and no frames arrive; the values are kept.
 */
package com.lbe.media.filter;

import android.util.SparseArray;

public class AdjustFilter extends TextureRenderer {
    private final SparseArray<Float> params = new SparseArray<>();

    public void setParam(int code, float value) {
        params.put(code, value);
    }
}
