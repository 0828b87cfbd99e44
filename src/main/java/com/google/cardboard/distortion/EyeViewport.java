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
    String xString = "  x: " + x + ",\n";
    String yString = "  y: " + y + ",\n";
    String widthString = "  width: " + width + ",\n";
    String heightString = "  height: " + height + ",\n";
    String eyeXString = "  eyeX: " + eyeX + ",\n";
    String eyeYString = "  eyeY: " + eyeY + ",\n";
    return "{\n" + xString + yString + widthString + heightString + eyeXString + eyeYString + "}";
  }
}
