package com.google.cardboard.distortion;

/** Int Viewport information. */
class IntViewport {
  /** Creates a new IntViewport with the owning Distortion. */
  IntViewport(Distortion distortion) {
    // Fields start at zero until the caller sets them.
    this.distortion = distortion;
  }

  /** The distortion object to access enclosing object, final. */
  final Distortion distortion;
  /** Coordinates. */
  public int x;
  public int y;
  public int width;
  public int height;
  /** Viewport eye offsets. */
  public int eyeX;
  public int eyeY;
}
