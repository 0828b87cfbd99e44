package com.google.cardboard.distortion;

/**
 * Queued by {@link StereoRenderer#resume()}; redraws the view's overlay.
 */
class ResumeTask implements Runnable {
  final StereoRenderer renderer;

  ResumeTask(StereoRenderer stereoRenderer) {
    this.renderer = stereoRenderer;
  }

  @Override
  public void run() {
    // Only the overlay is redrawn. surfaceReady stays false until onSurfaceCreated runs again.
    renderer.view.overlay.draw();
  }
}
