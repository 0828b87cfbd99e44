package com.google.cardboard.distortion;

/**
 * Updates the Distortion engine when the distortion preset is changed.
 */
class SetPresetTask implements Runnable {
  final StereoRenderer renderer;
  final int index;

  SetPresetTask(StereoRenderer stereoRenderer, int i) {
    renderer = stereoRenderer;
    index = i;
  }

  @Override
  public void run() {
    // Only the preset changes. needsSetup is left as it is, so no setup pass follows.
    renderer.distortion.setPreset(index);
  }
}
