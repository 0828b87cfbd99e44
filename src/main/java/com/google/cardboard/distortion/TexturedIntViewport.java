package com.google.cardboard.distortion;

/** Int viewport information including a texture size. */
class TexturedIntViewport extends IntViewport {
  /** Creates a new TexturedIntViewport with the owning Distortion. */
  TexturedIntViewport(Distortion distortion) {
    super(distortion);
    // Holds the same Distortion as the inherited field, so both refer to one object.
    this.distortion2 = distortion;
  }

  /** The distortion object to access enclosing object, final. */
  final Distortion distortion2;
  /** Texture size. */
  public int textureWidth;
  public int textureHeight;
}
