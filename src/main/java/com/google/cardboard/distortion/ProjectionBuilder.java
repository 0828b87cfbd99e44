/*
 * Stores four half-angles in degrees from the view axis and turns them into an OpenGL frustum
 * matrix. The setters only store values; nothing is computed until computeProjectionMatrix.
 */
package com.google.cardboard.distortion;

import android.opengl.Matrix;

/**
 * Field of view angles in degrees from the view axis, and the frustum they give.
 */
public class ProjectionBuilder {
  private float left;
  private float right;
  private float bottom;
  private float top;

  public float getLeft() {
    return left;
  }

  public void setLeft(float left) {
    this.left = left;
  }

  public float getRight() {
    return right;
  }

  public void setRight(float right) {
    this.right = right;
  }

  public float getBottom() {
    return bottom;
  }

  public void setBottom(float bottom) {
    this.bottom = bottom;
  }

  public float getTop() {
    return top;
  }

  public void setTop(float top) {
    this.top = top;
  }

  /** Writes the perspective matrix of these angles into matrix at offset. */
  public void computeProjectionMatrix(float near, float far, float[] matrix, int offset) {
    // Each edge is tan(angle) times near, with left and bottom negated so positive angles open
    // outward. For 40 degrees and near 0.1 the edges fall near ±0.0839. Angles close to 90 push an
    // edge toward infinity.
    Matrix.frustumM(matrix, offset,
        -(float) Math.tan(Math.toRadians(left)) * near,
        (float) Math.tan(Math.toRadians(right)) * near,
        -(float) Math.tan(Math.toRadians(bottom)) * near,
        (float) Math.tan(Math.toRadians(top)) * near,
        near, far);
  }
}
