package com.galtavik.happy.support.mvvm.utility;

/**
 * The size an image is loaded at, in pixels.
 */
public class ImageSize {

    public final int width;
    public final int height;

    private ImageSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * A square of the given side: the image is loaded at least that large.
     */
    public static ImageSize createAtLeastSize(int size) {
        return new ImageSize(size, size);
    }
}
