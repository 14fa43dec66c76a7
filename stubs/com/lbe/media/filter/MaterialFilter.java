/*
 * Stand-in for the LBE media SDK's com.lbe.media.filter.MaterialFilter (a colour material read
 * from a folder). The SDK is not served here and no frames arrive; the folder is kept.
 */
package com.lbe.media.filter;

public class MaterialFilter extends TextureRenderer {
    private String materialDir;

    public void setMaterial(String materialDir) {
        this.materialDir = materialDir;
    }
}
