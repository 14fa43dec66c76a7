/*
 * Stand-in for the LBE media SDK's com.lbe.media.filter.FaceReshapeFilter (reshapes faces the
 * sticker engine found). The SDK is not served here and no frames arrive; the values are kept.
 */
package com.lbe.media.filter;

import android.util.SparseArray;

import com.lbe.media.sticker.StickerEngine;

public class FaceReshapeFilter extends TextureRenderer {
    private final StickerEngine stickerEngine;
    private final SparseArray<Float> params = new SparseArray<>();

    public FaceReshapeFilter(StickerEngine stickerEngine) {
        this.stickerEngine = stickerEngine;
    }

    public void setParam(int code, float value) {
        params.put(code, value);
    }
}
