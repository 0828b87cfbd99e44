/*
 * Runnable that writes a tracking flag, fixed at construction, into the renderer's head tracker.
 * It schedules no new setup of the eye views.
 */
package com.google.cardboard.distortion;

/**
 * Turns head tracking on or off. Off, the head view is the identity.
 */
class SetHeadTrackingTask implements Runnable {
  final StereoRenderer renderer;
  final boolean tracking;

  SetHeadTrackingTask(StereoRenderer stereoRenderer, boolean enabled) {
    renderer = stereoRenderer;
    tracking = enabled;
  }

  @Override
  public void run() {
    renderer.view.tracker.tracking = tracking;
  }
}
