/*
 * Draws a single white line over the finished frame, centred horizontally in the whole-screen
 * viewport. initialize must run on the GL thread and setViewport must supply a rectangle before
 * anything is drawn; until both have happened, draw returns at once. draw saves the GL state it
 * changes and restores it afterwards, so the caller's state survives.
 */
package com.google.cardboard.distortion;

import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Draws the alignment line between the eyes, from the bottom edge of the screen upwards.
 */
class CardboardOverlay {
  /**
   * Positions are passed straight through as normalized device coordinates, so no matrix is
   * needed.
   */
  private static final String VERTEX_SHADER =
      "attribute vec2 aPosition;\n"
      + "void main() {\n"
      + "  gl_Position = vec4(aPosition, 0.0, 1.0);\n"
      + "}\n";
  private static final String FRAGMENT_SHADER =
      "precision mediump float;\n"
      + "void main() {\n"
      + "  gl_FragColor = vec4(1.0, 1.0, 1.0, 1.0);\n"
      + "}\n";
  /** Line ends in normalized device coordinates: the bottom edge to a third of the height. */
  private static final float[] LINE = {0f, -1f, 0f, -1f / 3f};
  private static final float LINE_WIDTH_PIXELS = 4f;

  /**
   * Two vertices of two floats make 16 bytes, held in a direct buffer in native byte order, as
   * GLES20 client arrays require.
   */
  private final FloatBuffer line = ByteBuffer.allocateDirect(LINE.length * 4)
      .order(ByteOrder.nativeOrder()).asFloatBuffer();
  private final GlStateSaver stateSaver = new GlStateSaver();
  private HeadPose viewport;
  private boolean initialized;
  private int program;
  private int positionLocation;

  CardboardOverlay() {
    // Rewinds after the put; GL reads from the buffer's position, which would otherwise sit at the
    // end.
    line.put(LINE).position(0);
  }

  /** Builds the shader program; called on the GL thread when the surface is created. */
  void initialize() {
    program = Distortion.createProgram(VERTEX_SHADER, FRAGMENT_SHADER);
    positionLocation = GLES20.glGetAttribLocation(program, "aPosition");
    stateSaver.clearAttributes();
    // Only this one attribute is registered, so only it is saved and restored around draw.
    stateSaver.addAttribute(positionLocation);
    initialized = true;
  }

  /** The whole screen's viewport, which the line is centred in. */
  void setViewport(HeadPose screen) {
    // draw reads the x, y, width and height of this HeadPose on every call.
    viewport = screen;
  }

  void draw() {
    if (!initialized || viewport == null) {
      return;
    }
    stateSaver.saveState();
    GLES20.glViewport(viewport.getX(), viewport.getY(), viewport.getWidth(), viewport.getHeight());
    GLES20.glDisable(GLES20.GL_DEPTH_TEST);
    GLES20.glDisable(GLES20.GL_SCISSOR_TEST);
    GLES20.glUseProgram(program);
    // Unbinds any vertex buffer left bound, so the pointer below reads the client-side FloatBuffer
    // rather than a buffer object.
    GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
    GLES20.glVertexAttribPointer(positionLocation, 2, GLES20.GL_FLOAT, false, 0, line);
    GLES20.glEnableVertexAttribArray(positionLocation);
    // GL clamps widths outside the device's supported range.
    GLES20.glLineWidth(LINE_WIDTH_PIXELS);
    // Two vertices make one line segment.
    GLES20.glDrawArrays(GLES20.GL_LINES, 0, 2);
    stateSaver.restoreState();
  }
}
