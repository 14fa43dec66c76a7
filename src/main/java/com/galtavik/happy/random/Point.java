/*
 * Plain mutable holder for one point's centre, angle, radius and alpha, plus a dx step that starts
 * at 0.8; toString prints every field.
 */
package com.galtavik.happy.random;

public class Point {

    public float dx = 0.8f;
    public int alpha = 255;
    public float radius = 0f;
    public int angle;
    public int centerX;

    public int centerY;

    @Override
    public String toString() {
        return "Point{" +
                "dx=" + dx +
                ", alpha=" + alpha +
                ", radius=" + radius +
                ", angle=" + angle +
                ", centerX=" + centerX +
                ", centerY=" + centerY +
                '}';
    }
}
