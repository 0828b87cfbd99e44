/*
 * Runnable that stores a stereo flag, fixed at construction, in the renderer and raises
 * needsSetup. Distortion correction is left as it was.
 */
package com.google.cardboard.distortion;

/**
 * Switches between stereo and mono rendering and schedules a new setup of the eye views.
 */
class SetStereoTask implements Runnable {
  final StereoRenderer renderer;
  final boolean stereo;

  SetStereoTask(StereoRenderer stereoRenderer, boolean enabled) {
    renderer = stereoRenderer;
    stereo = enabled;
  }

  @Override
  public void run() {
    renderer.stereo = stereo;
    renderer.needsSetup = true;
  }
}
