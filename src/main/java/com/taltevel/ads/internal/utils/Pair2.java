package com.taltevel.ads.internal.utils;

/**
 * Two values.
 */
public final class Pair2<F, S> {
    public final F first;
    public final S second;

    public Pair2(F first, S second) {
        this.first = first;
        this.second = second;
    }
}
