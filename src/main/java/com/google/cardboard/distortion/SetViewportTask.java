/*
 * Carries a width and height through the view's event queue, then passes them to the renderer's
 * distortion engine through setViewport.
 */
package com.google.cardboard.distortion;

/**
 * Updates the Distortion engine when the viewport changes
 */
class SetViewportTask implements Runnable {
  final StereoRenderer renderer;
  final int width;
  final int height;

  SetViewportTask(StereoRenderer stereoRenderer, int w, int h) {
    renderer = stereoRenderer;
    width = w;
    height = h;
  }

  @Override
  public void run() {
    renderer.distortion.setViewport(width, height);
  }
}
