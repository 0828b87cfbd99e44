/*
 * Runnable that replaces the screen in the renderer's display parameters with the one it was
 * given. It raises needsSetup so the eye views are rebuilt for that screen.
 */
package com.google.cardboard.distortion;

/**
 * Applies new screen parameters and schedules a new setup of the eye views.
 */
class SetScreenParamsTask implements Runnable {
  final StereoRenderer renderer;
  final ScreenParams params;

  SetScreenParamsTask(StereoRenderer stereoRenderer, ScreenParams paramsCopy) {
    renderer = stereoRenderer;
    params = paramsCopy;
  }

  @Override
  public void run() {
    renderer.displayParams.setScreen(params);
    renderer.needsSetup = true;
  }
}
