package com.galtavik.happy.module.live.present;

import android.support.v4.app.h;

/**
 * Holds one fragment reference. The field is public and can be replaced after construction.
 */
public final class FragmentHolder {

    public h fragment;

    public FragmentHolder(h fragment) {
        this.fragment = fragment;
    }
}
