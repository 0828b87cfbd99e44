package com.google.cardboard.distortion;

/** Which eye we are rendering for. */
public abstract class EyeType {
  /** Identifies the left eye. */
  public static final int EYE_LEFT = 0;
  /** Identifies the right eye. */
  public static final int EYE_RIGHT = 1;
  /** Identifies the center eye. */
  public static final int EYE_CENTER = 2;
}
