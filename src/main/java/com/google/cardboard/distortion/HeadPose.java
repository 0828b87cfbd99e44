/*
 * A mutable pixel rectangle: set replaces position and size together, and the getters read them
 * back. All four values stay zero until the first set.
 */
package com.google.cardboard.distortion;

/** A viewport in pixels, where one eye (or the whole screen) is drawn. */
public class HeadPose {
  private int x;
  private int y;
  private int width;
  private int height;

  public void set(int x, int y, int width, int height) {
    this.x = x;
    this.y = y;
    this.width = width;
    this.height = height;
  }

  public int getX() {
    return x;
  }

  public int getY() {
    return y;
  }

  public int getWidth() {
    return width;
  }

  public int getHeight() {
    return height;
  }
}
