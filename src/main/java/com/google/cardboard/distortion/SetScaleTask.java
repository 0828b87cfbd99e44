/*
 * Runnable that hands a scale, fixed at construction, to the renderer's distortion object. Unlike
 * the other tasks, it leaves needsSetup alone.
 */
package com.google.cardboard.distortion;

/**
 * Updates the Distortion engine when the resolution scale of the eye texture changes.
 */
class SetScaleTask implements Runnable {
  final StereoRenderer renderer;
  final float scale;

  SetScaleTask(StereoRenderer stereoRenderer, float s) {
    renderer = stereoRenderer;
    scale = s;
  }

  @Override
  public void run() {
    // Only the texture size changes, which the next drawEyes applies through updateViewports.
    renderer.distortion.setScale(scale);
  }
}
