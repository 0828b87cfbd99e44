/*
 * Describes the screen in pixels and in meters, plus a fixed border, built once from display
 * metrics or copied from another instance. All fields are final. equals and hashCode cover all
 * five values, so a copy compares equal to its source.
 */
package com.google.cardboard.distortion;

import android.util.DisplayMetrics;

import java.util.Objects;

/**
 * The phone's screen: its size in pixels and in meters, and the border below it in meters.
 */
public class ScreenParams {
  private static final float METERS_PER_INCH = 0.0254f;

  private final int width;
  private final int height;
  private final float widthMeters;
  private final float heightMeters;
  private final float borderSizeMeters;

  /** The screen the metrics describe, with a 3 mm border. */
  public ScreenParams(DisplayMetrics metrics) {
    width = metrics.widthPixels;
    height = metrics.heightPixels;
    // Pixels divided by dots per inch give inches, and inches times 0.0254 give meters: 1080 px at
    // 480 dpi is 2.25 in, about 0.0572 m. The division is in float, so a zero dpi gives an
    // infinite size rather than an exception.
    widthMeters = width / metrics.xdpi * METERS_PER_INCH;
    heightMeters = height / metrics.ydpi * METERS_PER_INCH;
    borderSizeMeters = 0.003f;
  }

  public ScreenParams(ScreenParams other) {
    width = other.width;
    height = other.height;
    widthMeters = other.widthMeters;
    heightMeters = other.heightMeters;
    borderSizeMeters = other.borderSizeMeters;
  }

  public int getWidth() {
    return width;
  }

  public int getHeight() {
    return height;
  }

  public float getWidthMeters() {
    return widthMeters;
  }

  public float getHeightMeters() {
    return heightMeters;
  }

  public float getBorderSizeMeters() {
    return borderSizeMeters;
  }

  @Override
  public boolean equals(Object obj) {
    if (!(obj instanceof ScreenParams)) {
      return false;
    }
    ScreenParams o = (ScreenParams) obj;
    return width == o.width && height == o.height && widthMeters == o.widthMeters
        && heightMeters == o.heightMeters && borderSizeMeters == o.borderSizeMeters;
  }

  @Override
  public int hashCode() {
    return Objects.hash(width, height, widthMeters, heightMeters, borderSizeMeters);
  }
}
