/*
 * Runnable that sets both the renderer's stereo and distortion flags to one value fixed at
 * construction, then raises needsSetup. The two flags therefore always switch together.
 */
package com.google.cardboard.distortion;

/**
 * Switches between VR mode (stereo with distortion correction) and a mono view.
 */
class SetVrModeTask implements Runnable {
  final StereoRenderer renderer;
  final boolean vrMode;

  SetVrModeTask(StereoRenderer stereoRenderer, boolean enabled) {
    renderer = stereoRenderer;
    vrMode = enabled;
  }

  @Override
  public void run() {
    renderer.stereo = vrMode;
    renderer.distortionEnabled = vrMode;
    renderer.needsSetup = true;
  }
}
