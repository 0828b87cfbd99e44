/*
 * Owns a head tracker and a StereoRenderer built around this view, and forwards every setting to
 * that renderer. onResume starts the GL thread first, then the tracker and the renderer. onPause
 * blocks the calling thread until the GL thread has handled the pause, then stops the tracker and
 * the GL thread. The package fields hold the starting settings, the overlay, and the latch that
 * ties the pause to the GL thread.
 */
package com.google.cardboard.distortion;

import android.content.Context;
import android.opengl.GLSurfaceView;

import java.util.concurrent.CountDownLatch;

/**
 * A GLSurfaceView that draws a {@link RenderListener}'s scene for a Cardboard viewer: in stereo,
 * one view per eye with lens distortion correction, or in mono over the whole screen.
 */
public class CardboardView extends GLSurfaceView {
  /** The settings the renderer starts with. */
  boolean vrMode = true;
  boolean distortionCorrection = true;
  int distortionPreset;
  boolean chromaticCorrection = true;
  boolean vignette = true;

  /**
   * One overlay per view; its GL setup has to happen on the GL thread.
   */
  final CardboardOverlay overlay = new CardboardOverlay();
  final HeadTracker tracker;
  /** Made anew by each onPause and released by PauseTask on the GL thread. */
  volatile CountDownLatch pauseLatch;
  /** The view's renderer; a host without a GL surface (a test) calls its callbacks itself. */
  final StereoRenderer renderer;

  public CardboardView(Context context) {
    super(context);
    tracker = new HeadTracker(context);
    // The renderer receives this view, so tracker and overlay are assigned before it is built.
    renderer = new StereoRenderer(this);
    // The ES version must be chosen before setRenderer, which starts the GL thread.
    setEGLContextClientVersion(2);
    setRenderer(renderer);
  }

  /** The device's screen and lens parameters. */
  public DisplayParams getHeadMountedDisplay() {
    // Builds a new manager and reads the display on every call; nothing is cached.
    return new HeadMountedDisplayManager(getContext()).getHeadMountedDisplay();
  }

  /** Takes effect at the renderer's next callback. */
  public void setRenderListener(RenderListener listener) {
    renderer.setListener(listener);
  }

  @Override
  public void onResume() {
    // The GL thread is resumed first, so it is running before the tracker and renderer restart.
    super.onResume();
    tracker.start();
    renderer.resume();
  }

  /** Returns once the GL thread has paused the renderer and told the listener. */
  @Override
  public void onPause() {
    // A fresh latch is stored before the pause is requested, so the GL thread counts down this
    // latch and not one that was already released.
    pauseLatch = new CountDownLatch(1);
    renderer.pause();
    try {
      pauseLatch.await();
    } catch (InterruptedException e) {
      // On interrupt the wait ends early and the flag is set again for the caller; the rest of the
      // pause still runs.
      Thread.currentThread().interrupt();
    }
    // The tracker stops only after the renderer has paused, or after the wait was interrupted.
    tracker.stop();
    // Comes last because it stops the GL thread that must release the latch; calling it before the
    // await would leave the wait unreleased.
    super.onPause();
  }

  /**
   * This and the following setters only forward to the renderer, which decides when each one takes
   * effect.
   */
  public void setScale(float scale) {
    renderer.setScale(scale);
  }

  public void setPreset(int preset) {
    renderer.setPreset(preset);
  }

  public void setViewport(int width, int height) {
    renderer.setViewport(width, height);
  }

  public void setScreenParams(ScreenParams params) {
    renderer.setScreenParams(params);
  }

  public void setHeadMountedDisplay(LensParams lens) {
    renderer.setHeadMountedDisplay(lens);
  }

  public void setVrMode(boolean vrMode) {
    renderer.setVrMode(vrMode);
  }

  public void setStereo(boolean stereo) {
    renderer.setStereo(stereo);
  }

  public void setDistortionMode(boolean applyDistortion) {
    renderer.setDistortionMode(applyDistortion);
  }

  public void setHeadTracking(boolean trackHead) {
    renderer.setHeadTracking(trackHead);
  }

  public void setInverted(boolean inverted) {
    renderer.setInverted(inverted);
  }
}
