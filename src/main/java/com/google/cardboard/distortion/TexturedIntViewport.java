package com.google.cardboard.distortion;

/** Int viewport information including a texture size. */
class TexturedIntViewport extends IntViewport {
  /** Creates a new TexturedIntViewport with the owning Distortion. */
  TexturedIntViewport(Distortion distortion) {
    super(distortion);
  }

  /** Texture size. */
  public int textureWidth;
  public int textureHeight;
}
