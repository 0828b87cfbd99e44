package com.google.cardboard.distortion;

/**
 * Updates the state-of-the-world when the host view is paused
 */
class PauseTask implements Runnable {
  final StereoRenderer renderer;

  PauseTask(StereoRenderer stereoRenderer) {
    this.renderer = stereoRenderer;
  }

  @Override
  public void run() {
    if (renderer.listener != null && renderer.surfaceReady) {
      renderer.surfaceReady = false;
      renderer.listener.onPause();
    }
    // This is counted down even with no listener or no ready surface, so a waiter is always
    // released.
    renderer.view.pauseLatch.countDown();
  }
}
