/*
 * Mutable pair of two int values, accessed through public fields.
 */
package com.taltevel.ads.internal;

public final class IntPair {
    public int first;
    public int second;
    public IntPair(int first, int second) {
        this.first = first;
        this.second = second;
    }
}
