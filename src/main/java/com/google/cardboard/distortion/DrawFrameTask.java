/*
 * Runs drawEyes for a caller waiting in StereoRenderer.readFrame, then releases that caller. The
 * task is queued through the view's event queue. It counts down the latch only after drawEyes
 * returns, so the waiting thread sees fully filled frame and eye objects.
 */
package com.google.cardboard.distortion;

import java.util.concurrent.CountDownLatch;

/**
 * Prepares the frame parameters on the GL thread and releases the waiting caller.
 */
class DrawFrameTask implements Runnable {
  final StereoRenderer renderer;
  final FrameParams frame;
  final EyeTransform leftEye;
  final EyeTransform rightEye;
  final EyeTransform screenFrame;
  final CountDownLatch latch;

  DrawFrameTask(StereoRenderer stereoRenderer, FrameParams frameParams,
                EyeTransform left, EyeTransform right, EyeTransform screen,
                CountDownLatch countDownLatch) {
    renderer = stereoRenderer;
    frame = frameParams;
    leftEye = left;
    rightEye = right;
    screenFrame = screen;
    latch = countDownLatch;
  }

  @Override
  public void run() {
    renderer.drawEyes(frame, leftEye, rightEye, screenFrame);
    latch.countDown();
  }
}
