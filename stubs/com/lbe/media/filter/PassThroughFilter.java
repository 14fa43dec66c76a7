/*
 * Stand-in for the LBE media SDK's com.lbe.media.filter.PassThroughFilter (copies its input
 * texture). The SDK is not served here and no frames arrive; it draws nothing.
 */
package com.lbe.media.filter;

public class PassThroughFilter extends TextureRenderer {
}
