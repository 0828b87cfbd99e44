/*
 * Runnable that writes an inversion flag, fixed at construction, into the renderer's head tracker.
 * The tracker flips the head view from its next read while tracking is on.
 */
package com.google.cardboard.distortion;

/**
 * Tells the tracker whether the phone sits upside down in the viewer.
 */
class SetInvertedTask implements Runnable {
  final StereoRenderer renderer;
  final boolean inverted;

  SetInvertedTask(StereoRenderer stereoRenderer, boolean inverted) {
    renderer = stereoRenderer;
    this.inverted = inverted;
  }

  @Override
  public void run() {
    renderer.view.tracker.inverted = inverted;
  }
}
