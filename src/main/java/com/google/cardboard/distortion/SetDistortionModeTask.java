/*
 * Runnable that stores a distortion flag, fixed at construction, in the renderer and raises
 * needsSetup so the eye views are rebuilt with it.
 */
package com.google.cardboard.distortion;

/**
 * Turns distortion correction on or off and schedules a new setup of the eye views.
 */
class SetDistortionModeTask implements Runnable {
  final StereoRenderer renderer;
  final boolean distortion;

  SetDistortionModeTask(StereoRenderer stereoRenderer, boolean enabled) {
    renderer = stereoRenderer;
    distortion = enabled;
  }

  @Override
  public void run() {
    renderer.distortionEnabled = distortion;
    renderer.needsSetup = true;
  }
}
