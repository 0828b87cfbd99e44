package com.google.cardboard.distortion;

/** Viewport information. */
class EyeViewport {
  /** Creates a new EyeViewport with the owning Distortion. */
  EyeViewport(Distortion distortion) {
    this.distortion = distortion;
  }

  /** The distortion object to access enclosing object, final. */
  final Distortion distortion;
  /** Coordinates. */
  public float x;
  public float y;
  /** Sizes. */
  public float width;
  public float height;
  /** Eye offsets. */
  public float eyeX;
  public float eyeY;

  /**
   * Formats as a brace-delimited block with one "name: value," line per field, for logging.
   */
  @Override
  public String toString() {
    return "{\n  x: " + x + ",\n  y: " + y + ",\n  width: " + width + ",\n  height: " + height
        + ",\n  eyeX: " + eyeX + ",\n  eyeY: " + eyeY + ",\n}";
  }
}
