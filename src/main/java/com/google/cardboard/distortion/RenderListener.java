package com.google.cardboard.distortion;

import javax.microedition.khronos.egl.EGLConfig;

/*============================= PUBLIC INTERFACE =============================*/

/**
 * Listener for the {@link CardboardView}.
 *
 * Used to receive 3D rendering commands for the view's 3D rendering surface.
 */
public interface RenderListener {

  /**
   * Called when the current frame is ready to be drawn.
   *
   * This method is called once per frame. In mono mode {@code rightEye} is {@code null} and
   * {@code leftEye} holds the whole screen.
   *
   * @param frameParams  The parameters of the current frame.
   * @param leftEye  The render surface for the left eye.
   * @param rightEye  The render surface for the right eye.
   */
  public void onDrawFrame(FrameParams frameParams, EyeTransform leftEye, EyeTransform rightEye);

  /**
   * Called once per frame after the eyes have been drawn.
   *
   * @param viewport  The viewport of the whole screen.
   */
  public void onHeadTransform(HeadPose viewport);

  /**
   * Called when the rendering surface is created or recreated.
   *
   * @param config  The EGL config that was chosen for CardboardView's GLSurfaceView.
   */
  public void onSurfaceCreated(EGLConfig config);

  /**
   * Called when the rendering surface size has changed.
   *
   * @param width  The new surface width.
   * @param height  The new surface height.
   */
  void onSurfaceChanged(int width, int height);

  /**
   * Called when rendering is paused.
   */
  void onPause();
}
