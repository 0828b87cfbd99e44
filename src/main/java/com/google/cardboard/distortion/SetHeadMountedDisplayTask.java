package com.google.cardboard.distortion;

/**
 * Applies new lens parameters and schedules a new setup of the eye views.
 */
class SetHeadMountedDisplayTask implements Runnable {
  final StereoRenderer renderer;
  final LensParams params;

  SetHeadMountedDisplayTask(StereoRenderer stereoRenderer, LensParams paramsCopy) {
    renderer = stereoRenderer;
    params = paramsCopy;
  }

  @Override
  public void run() {
    renderer.displayParams.setLens(params);
    // The new lens reaches the projections and viewports only on the next drawEyes, which then
    // runs setup.
    renderer.needsSetup = true;
  }
}
