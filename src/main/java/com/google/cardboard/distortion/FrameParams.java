/*
 * Holds one frame's 4x4 head view matrix; the getter returns the array itself, which callers fill
 * and read in place.
 */
package com.google.cardboard.distortion;

/** The parameters of one frame. */
public class FrameParams {
  private final float[] headView = new float[16];

  /** The head view matrix of this frame, filled before the listener draws. */
  public float[] getHeadView() {
    return headView;
  }
}
