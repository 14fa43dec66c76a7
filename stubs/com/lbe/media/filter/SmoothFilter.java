/*
 * Stand-in for the LBE media SDK's com.lbe.media.filter.SmoothFilter (skin smoothing). The SDK is
 * not served here and no frames arrive; the strength is kept and nothing is drawn.
 */
package com.lbe.media.filter;

public class SmoothFilter extends TextureRenderer {
    public float strength;
}
