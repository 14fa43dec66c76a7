/*
 * Holds a FragmentManager in a public field that is set at construction.
 */
package com.galtavik.happy.module.live.present;

import android.support.v4.app.FragmentManager;

public final class FragmentHolder {

    public FragmentManager fragment;

    public FragmentHolder(FragmentManager fragment) {
        this.fragment = fragment;
    }
}
