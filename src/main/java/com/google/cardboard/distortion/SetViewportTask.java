package com.google.cardboard.distortion;

/**
 * Updates the Distortion engine when the viewport changes
 */
class SetViewportTask implements Runnable {
  final StereoRenderer renderer;
  final int viewportX;
  final int viewportY;

  SetViewportTask(StereoRenderer stereoRenderer, int w, int h) {
    renderer = stereoRenderer;
    viewportX = w;
    viewportY = h;
  }

  @Override
  public void run() {
    // viewportX holds the width and viewportY the height. Both are passed on unchanged.
    renderer.distortion.setViewport(viewportX, viewportY);
  }
}
