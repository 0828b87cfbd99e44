/*
 * Holds one screen description and one lens description as a pair, and compares pairs by both
 * parts.
 */
package com.google.cardboard.distortion;

/**
 * The parameters of the screen and the lens.
 */
public class DisplayParams {
  private ScreenParams screen;
  private LensParams lens;

  public DisplayParams(DisplayParams other) {
    this.screen = new ScreenParams(other.screen);
    this.lens = new LensParams(other.lens);
  }

  /**
   * Stores the given objects themselves, whereas the other constructor and both setters store new
   * instances built from their arguments.
   */
  public DisplayParams(ScreenParams screen, LensParams lens) {
    this.screen = screen;
    this.lens = lens;
  }

  public ScreenParams getScreen() {
    return screen;
  }

  public void setScreen(ScreenParams screen) {
    this.screen = new ScreenParams(screen);
  }

  public void setLens(LensParams lens) {
    this.lens = new LensParams(lens);
  }

  public LensParams getLens() {
    return lens;
  }

  @Override
  public boolean equals(Object obj) {
    if (obj == null || !(obj instanceof DisplayParams)) {
      return false;
    }
    if (obj == this) {
      return true;
    }

    DisplayParams params = (DisplayParams) obj;
    // Two instances are equal only when both their screens and their lenses are equal by their own
    // equals methods.
    return this.screen.equals(params.screen) && this.lens.equals(params.lens);
  }
}
