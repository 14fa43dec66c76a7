/*
 * Immutable width, height, rotation and format of a camera frame, filled in through a mutable
 * Builder whose public fields are copied when build is called.
 */
package com.galtavik.happy.module.mlkit.detector;

public final class FrameMetadata {
  public final int width;
  public final int height;
  public final int rotation;
  private final int format;

  private FrameMetadata(int width, int height, int rotation, int format) {
    this.width = width;
    this.height = height;
    this.rotation = rotation;
    this.format = format;
  }

  public static final class Builder {
    public int width;
    public int height;
    public int rotation;
    public int format;

    /**
     * Each call creates a new instance from the current field values; fields never set stay 0.
     */
    public FrameMetadata build() {
      return new FrameMetadata(width, height, rotation, format);
    }
  }
}
