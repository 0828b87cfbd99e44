/*
 * Renders the Cardboard surface in one of three modes: mono full screen, stereo split screen, or
 * stereo with lens distortion correction. Every setter except setListener runs on the caller's
 * thread and only queues a task object through view.queueEvent; that task later changes this
 * renderer's package-level fields from the queue. Each onDrawFrame calls drawEyes, which fills the
 * eye transforms from the head tracker and, when needsSetup is set, recomputes projections and
 * viewports, before handing the eyes to the listener. onSurfaceCreated must run with a listener
 * set before anything is drawn, because onDrawFrame and onSurfaceChanged return early until
 * surfaceReady is true.
 */
package com.google.cardboard.distortion;

import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;
import android.util.Log;

import java.util.concurrent.CountDownLatch;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/*============================= PUBLIC INTERFACE =============================*/

/**
 * Implementation of {@link GLSurfaceView.Renderer} that renders the CardboardView surface.
 */
class StereoRenderer implements GLSurfaceView.Renderer {
  /*========================== PACKAGE LEVEL MEMBERS ==========================*/

  final CardboardView view;
  /**
   * Receives every frame and surface callback; while it is null, onSurfaceCreated,
   * onSurfaceChanged and onDrawFrame return at once.
   */
  RenderListener listener;
  DisplayParams displayParams;


  /**
   * Set true by the constructor and by SetHeadMountedDisplayTask; the next drawEyes recomputes
   * projections and viewports for the current mode and clears it.
   */
  boolean needsSetup;
  /**
   * Set by onSurfaceCreated and cleared by PauseTask; it gates drawing and surface-size handling.
   */
  boolean surfaceReady;

  /**
   * Start from the view's settings in the constructor; drawEyes and onDrawFrame read them to
   * choose split-eye or single-screen rendering and whether the distortion engine takes part.
   */
  boolean stereo;
  boolean distortionEnabled;


  /*============================= PRIVATE MEMBERS =============================*/

  private final FrameParams frame;
  private final EyeTransform screenFrame;
  private final EyeTransform leftEye;
  private final EyeTransform rightEye;
  /**
   * Package-visible so that SetPresetTask and SetViewportTask can reach it when they run from the
   * event queue.
   */
  Distortion distortion;
  private final float[] leftMatrix;
  private final float[] rightMatrix;

  /**
   * True while the latest onSurfaceChanged size differed from the screen parameters; onDrawFrame
   * skips all rendering while it is set.
   */
  private boolean sizeMismatch;

  /*================================= METHODS =================================*/

  public StereoRenderer(CardboardView view) {
    this.view = view;
    // displayParams must exist before computeEyeFov below, because that method reads its lens and
    // screen values.
    displayParams = new DisplayParams(view.getHeadMountedDisplay());

    frame = new FrameParams();
    screenFrame = new EyeTransform(EyeType.EYE_CENTER);
    leftEye = new EyeTransform(EyeType.EYE_LEFT);
    rightEye = new EyeTransform(EyeType.EYE_RIGHT);
    computeEyeFov(leftEye.getProjection(), rightEye.getProjection());
    distortion = new Distortion();
    distortion.setPreset(view.distortionPreset);
    distortion.setChromaticCorrection(view.chromaticCorrection);
    distortion.setVignette(view.vignette);
    leftMatrix = new float[16];
    rightMatrix = new float[16];

    stereo = view.vrMode;
    distortionEnabled = view.distortionCorrection;

    // Forces the first drawEyes to build projections for the actual mode, since the constructor
    // computed only the distortion-corrected eye FOV.
    needsSetup = true;
  }

  /**
   * Computes FOV with no distortion correction needed.
   */
  private void computeFov(ProjectionBuilder p) {
    ScreenParams screen = displayParams.getScreen();
    // The horizontal half angle scales tan(22.5°) ≈ 0.414 by the screen's aspect ratio: a 0.11 m
    // by 0.062 m screen gives 0.414 × 1.774 ≈ 0.735, and atan of that ≈ 36.3°.
    float fov = (float) Math.toDegrees(Math.atan((Math.tan(
        Math.toRadians(22.5f))
            * screen.getWidthMeters()) / screen.getHeightMeters()));
    p.setLeft(fov);
    p.setRight(fov);
    // Vertical half angles stay at 22.5 degrees; only the horizontal ones follow the aspect ratio.
    p.setBottom(22.5f);
    p.setTop(22.5f);
  }

  /**
   * Compute the eye field of view (FOV) angles in degrees using the given configuration parameters
   * and distortion state.
   */
  private void computeEyeFov(ProjectionBuilder leftProjection, ProjectionBuilder rightProjection) {
    LensParams lens = displayParams.getLens();
    ScreenParams screen = displayParams.getScreen();
    DistortionFunction dist = lens.getDistortion();
    // Each distance below is divided by this screen-to-lens distance, and the ratio is passed
    // through the lens distortion function before atan turns it into an angle.
    float radius = getRadius();

    // Device distance from screen edge to the lens center.
    float outerDistance = (screen.getWidthMeters() - lens.getInterLensDistance()) / 2;
    float halfLensDistance = lens.getInterLensDistance() / 2;

    // Eye distance from screen bottom edge to the lens center.
    float bottomTopDistance = lens.getVerticalDistanceToLensCenter() - screen.getBorderSizeMeters();
    float topBottomDistance = screen.getHeightMeters() + screen.getBorderSizeMeters()
        - lens.getVerticalDistanceToLensCenter();

    // Angles from lens center on respective boundaries.
    float left = (float) Math.toDegrees(Math.atan(dist.distort(outerDistance / radius)));
    // For example, with an inter-lens distance of 0.06 m and a radius of 0.042 m the inner ratio
    // is 0.03 / 0.042 ≈ 0.714. If distort returned that ratio unchanged, the right angle would be
    // atan(0.714) ≈ 35.5°.
    float right = (float) Math.toDegrees(Math.atan(dist.distort(halfLensDistance / radius)));
    float bottom = (float) Math.toDegrees(Math.atan(dist.distort(bottomTopDistance / radius)));
    float top = (float) Math.toDegrees(Math.atan(dist.distort(topBottomDistance / radius)));

    // Each angle is capped by the lens's own field of view, so the smaller of the screen-edge
    // angle and the lens limit wins.
    left = Math.min(left, lens.getFieldOfView().getLeft());
    right = Math.min(right, lens.getFieldOfView().getRight());
    bottom = Math.min(bottom, lens.getFieldOfView().getBottom());
    top = Math.min(top, lens.getFieldOfView().getTop());

    // Maximum FOV angle values.
    leftProjection.setLeft(left);
    leftProjection.setRight(right);
    leftProjection.setBottom(bottom);
    leftProjection.setTop(top);

    // The right eye mirrors the left eye horizontally.
    rightProjection.setLeft(leftProjection.getRight());
    rightProjection.setRight(leftProjection.getLeft());
    rightProjection.setBottom(leftProjection.getBottom());
    rightProjection.setTop(leftProjection.getTop());
  }

  final void drawEyes(FrameParams frameParams, EyeTransform left, EyeTransform right,
                      EyeTransform screen) {
    LensParams lens = displayParams.getLens();
    ScreenParams screenParams = displayParams.getScreen();

    // Writes the tracker's current head view into frameParams' matrix; every eye view below is
    // derived from it.
    view.tracker.getHeadView(frameParams.getHeadView(), 0);

    // With an inter-lens distance of 0.06 m each eye is offset by 0.03 m: the left eye view is a
    // +0.03 x translation times the head view, and the right eye view uses -0.03.
    float halfInterpupillaryDistance = 0.5f * lens.getInterLensDistance();
    if (stereo) {
      Matrix.setIdentityM(leftMatrix, 0);
      Matrix.setIdentityM(rightMatrix, 0);
      Matrix.translateM(leftMatrix, 0, halfInterpupillaryDistance, 0, 0);
      Matrix.translateM(rightMatrix, 0, -halfInterpupillaryDistance, 0, 0);
      Matrix.multiplyMM(left.getEyeView(), 0, leftMatrix, 0, frameParams.getHeadView(), 0);
      Matrix.multiplyMM(right.getEyeView(), 0, rightMatrix, 0, frameParams.getHeadView(), 0);
    } else {
      // Mono rendering uses the head view unchanged as the screen transform's eye view.
      System.arraycopy(frameParams.getHeadView(), 0, screen.getEyeView(), 0,
          frameParams.getHeadView().length);
    }

    // Runs on the first frame and again after a lens change. The screen viewport always spans the
    // whole screen, and the eye projections are built by the path that matches the current mode.
    if (needsSetup) {
      screen.getViewport().set(0, 0, screenParams.getWidth(), screenParams.getHeight());
      view.overlay.setViewport(screen.getViewport());
      if (!stereo) {
        computeFov(screen.getProjection());
      } else if (distortionEnabled) {
        computeEyeFov(left.getProjection(), right.getProjection());
        // In this path the eye viewports come from the distortion engine's updateViewports below,
        // not from computeSplitFov.
        distortion.setup(displayParams, left.getProjection(), right.getProjection(), getRadius());
      } else {
        computeSplitFov(left, right);
      }
      left.markChanged();
      right.markChanged();
      screen.markChanged();
      needsSetup = false;
    }

    // Checked on every frame, independent of needsSetup, so the engine can push new eye viewports
    // whenever it flags an update.
    if (distortionEnabled && distortion.isUpdateNeeded()) {
      distortion.updateViewports(left.getViewport(), right.getViewport());
    }
  }

  /**
   * Computes the given eyes' FOV angles and viewports for split-screen rendering without
   * distortion correction.
   */
  private void computeSplitFov(EyeTransform leftEye, EyeTransform rightEye) {
    ScreenParams screenParams = displayParams.getScreen();
    LensParams lens = displayParams.getLens();
    float halfLensDistance = lens.getInterLensDistance() / 2;
    // Unlike computeEyeFov, the angles here use the raw distances with neither the distortion
    // function nor the lens FOV cap. atan2(d, radius) equals atan(d / radius) for a positive
    // radius.
    float radius = getRadius();

    // Device distance from screen edge to the lens center.
    float outerDistance = screenParams.getWidthMeters() / 2 - halfLensDistance;

    // Eye distance from screen bottom edge to the lens center. Just uses the direct center line.
    float bottomTopDistance = lens.getVerticalDistanceToLensCenter()
        - screenParams.getBorderSizeMeters();
    float topBottomDistance = screenParams.getBorderSizeMeters() + screenParams.getHeightMeters()
        - lens.getVerticalDistanceToLensCenter();

    // Angles from lens center on respective boundaries.
    ProjectionBuilder leftProjection = leftEye.getProjection();
    leftProjection.setLeft(
        (float) Math.toDegrees(Math.atan2(outerDistance, radius)));
    leftProjection.setRight(
        (float) Math.toDegrees(Math.atan2(halfLensDistance, radius)));
    leftProjection.setBottom(
        (float) Math.toDegrees(Math.atan2(bottomTopDistance, radius)));
    leftProjection.setTop(
        (float) Math.toDegrees(Math.atan2(topBottomDistance, radius)));

    // The right eye mirrors the left eye horizontally.
    ProjectionBuilder rightProjection = rightEye.getProjection();
    rightProjection.setLeft(leftProjection.getRight());
    rightProjection.setRight(leftProjection.getLeft());
    rightProjection.setBottom(leftProjection.getBottom());
    rightProjection.setTop(leftProjection.getTop());

    // Update buffer parameters.
    leftEye.getViewport().set(0,
        0,
        screenParams.getWidth() / 2,
        screenParams.getHeight());
    // Each eye gets half the screen width. On a 1920x1080 screen the left viewport starts at x 0
    // and the right one at x 960, both 960 wide and full height.
    rightEye.getViewport().set(screenParams.getWidth() / 2,
        0,
        screenParams.getWidth() / 2,
        screenParams.getHeight());
  }

  private float getRadius() {
    // Serves as the unit distance: every FOV calculation divides screen distances by it.
    return displayParams.getLens().getScreenToLensDistance();
  }

  public void pause() {
    view.queueEvent(new PauseTask(this));
  }

  public void setScale(float scale) {
    view.queueEvent(new SetScaleTask(this, scale));
  }

  public void setPreset(int preset) {
    view.queueEvent(new SetPresetTask(this, preset));
  }

  public void setViewport(int w, int h) {
    view.queueEvent(new SetViewportTask(this, w, h));
  }

  public void readFrame(FrameParams frameParams, EyeTransform left, EyeTransform right,
                        EyeTransform screen) {
    // Blocks the caller until DrawFrameTask has run drawEyes on the given objects from the event
    // queue. If the wait is interrupted, the error is logged and the method returns, and the
    // objects may not have been filled yet.
    CountDownLatch latch = new CountDownLatch(1);
    view.queueEvent(new DrawFrameTask(this, frameParams, left, right, screen, latch));
    try {
      latch.await();
    } catch (InterruptedException e) {
      Log.e("CardboardView", "Interrupted while reading frame params: " + e);
    }
  }

  public void setScreenParams(ScreenParams params) {
    // Queues a new ScreenParams built from params rather than params itself; setHeadMountedDisplay
    // does the same for LensParams.
    ScreenParams copy = new ScreenParams(params);
    view.queueEvent(new SetScreenParamsTask(this, copy));
  }

  public void setHeadMountedDisplay(LensParams lens) {
    LensParams copy = new LensParams(lens);
    view.queueEvent(new SetHeadMountedDisplayTask(this, copy));
  }

  public void setListener(RenderListener listener) {
    // Assigned directly instead of through the event queue, unlike the other setters.
    this.listener = listener;
  }

  public void setVrMode(boolean useVrMode) {
    view.queueEvent(new SetVrModeTask(this, useVrMode));
  }

  public void resume() {
    view.queueEvent(new ResumeTask(this));
  }

  public void setStereo(boolean stereo) {
    view.queueEvent(new SetStereoTask(this, stereo));
  }

  public void setDistortionMode(boolean applyDistortion) {
    view.queueEvent(new SetDistortionModeTask(this, applyDistortion));
  }

  public void setHeadTracking(boolean trackHead) {
    view.queueEvent(new SetHeadTrackingTask(this, trackHead));
  }

  public void setInverted(boolean inverted) {
    view.queueEvent(new SetInvertedTask(this, inverted));
  }

  /*
   * (non-Javadoc)
   *
   * @see
   * android.opengl.GLSurfaceView.Renderer#onDrawFrame(javax.microedition.khronos.opengles.GL10)
   */
  @Override
  public void onDrawFrame(GL10 gl) {
    // Nothing is drawn until a listener exists and onSurfaceCreated has marked the surface ready;
    // PauseTask clears that flag again.
    if (listener == null || !surfaceReady) {
      return;
    }

    // Rendering stays disabled while the surface size does not match the screen.
    if (sizeMismatch) {
      return;
    }

    // drawEyes must run first so that the head and eye views, projections and viewports are
    // current when the listener draws.
    drawEyes(frame, leftEye, rightEye, screenFrame);

    if (stereo) {
      if (distortionEnabled) {
        // beginFrame and endFrame bracket the listener's drawing only when distortion is on; split
        // screen without distortion calls the listener directly.
        distortion.beginFrame();
        listener.onDrawFrame(frame, leftEye, rightEye);
        distortion.endFrame();
      } else {
        listener.onDrawFrame(frame, leftEye, rightEye);
      }
    } else {
      // Mono passes the full-screen transform as leftEye and null as rightEye, as RenderListener
      // documents.
      listener.onDrawFrame(frame, screenFrame, null);
    }

    // Called after the eyes in every mode, with the full-screen viewport.
    listener.onHeadTransform(screenFrame.getViewport());

    if (stereo) {
      // The overlay is drawn after the listener's eyes, and only in stereo.
      view.overlay.draw();
    }
  }

  /*
   * (non-Javadoc)
   *
   * @see
   * android.opengl.GLSurfaceView.Renderer#onSurfaceChanged(javax.microedition.khronos.opengles.GL10,
   * int, int)
   */
  @Override
  public void onSurfaceChanged(GL10 gl, int width, int height) {
    if (listener == null || !surfaceReady) {
      return;
    }

    ScreenParams screenParams = displayParams.getScreen();
    // A 1080x1920 surface against 1920x1080 screen parameters counts as a mismatch. The screen is
    // cleared and the warning logged only on the first mismatching call, not on repeats, and a
    // matching size re-enables rendering.
    if (width != screenParams.getWidth() || height != screenParams.getHeight()) {
      if (!sizeMismatch) {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        Log.w("CardboardView", "Surface size " + width + "x" + height
            + " does not match the expected screen size " + screenParams.getWidth() + "x"
            + screenParams.getHeight() + ". Rendering is disabled.");
      }

      sizeMismatch = true;
    } else {
      sizeMismatch = false;
    }

    // The listener hears of every size change, even a mismatching one that disables rendering.
    listener.onSurfaceChanged(width, height);
  }

  /*
   * (non-Javadoc)
   *
   * @see
   * android.opengl.GLSurfaceView.Renderer#onSurfaceCreated(javax.microedition.khronos.opengles.GL10,
   * javax.microedition.khronos.egl.EGLConfig)
   */
  @Override
  public void onSurfaceCreated(GL10 unused, EGLConfig config) {
    if (listener == null) {
      return;
    }

    // Without a listener the surface stays not ready, so later onSurfaceChanged and onDrawFrame
    // calls return early.
    surfaceReady = true;
    listener.onSurfaceCreated(config);
    view.overlay.initialize();
  }
}
