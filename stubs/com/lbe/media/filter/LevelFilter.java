/*
 * Stand-in for the LBE media SDK's com.lbe.media.filter.LevelFilter (a beauty level). The SDK is
 * not served here and no frames arrive; the level is kept.
 */
package com.lbe.media.filter;

public class LevelFilter extends TextureRenderer {
    private float level;

    public void setLevel(float level) {
        this.level = level;
    }
}
