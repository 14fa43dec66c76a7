/*
 * Stand-in for the LBE media SDK's com.lbe.media.filter.FilterGroup (filters run in a chain). The
 * SDK is not served here and no frames arrive; this plain stand-in keeps the chain and passes
 * init, resize and release on to its filters.
 */
package com.lbe.media.filter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FilterGroup extends TextureRenderer {
    private final List<TextureRenderer> filters = new ArrayList<>();

    public void setFilters(TextureRenderer... filters) {
        this.filters.clear();
        this.filters.addAll(Arrays.asList(filters));
    }

    @Override
    public void init() {
        for (TextureRenderer filter : filters) filter.init();
    }

    @Override
    public void resize(int width, int height) {
        super.resize(width, height);
        for (TextureRenderer filter : filters) filter.resize(width, height);
    }

    @Override
    public void release() {
        for (TextureRenderer filter : filters) filter.release();
    }
}
