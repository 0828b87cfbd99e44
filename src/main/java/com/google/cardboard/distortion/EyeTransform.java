package com.google.cardboard.distortion;

/**
 * Stores eye transform information needed to render one eye based on a {@code HeadPose}.
 */
public class EyeTransform {
  /** Creates an eye transform for the given eye type. */
  public EyeTransform(int eyeType) {
    this.eyeType = eyeType;
    this.eyeView = new float[16];
    this.viewport = new HeadPose();
    this.projection = new ProjectionBuilder();
    // Starts dirty so the first getProjectionMatrix call computes the matrix instead of returning
    // the unallocated cache.
    dirty = true;
  }

  /**
   * Get eye type {@code EyeType.EYE_LEFT}, {@code EyeType.EYE_CENTER}, or
   * {@code EyeType.EYE_RIGHT}.
   */
  public int getEyeType() {
    return eyeType;
  }

  /**
   * A helper function to get the projection matrix. The returned value may be cached.
   *
   * @param zNear Minimum z-distance to be rendered.
   * @param zFar Maximum z-distance to be rendered.
   * @return The projection matrix.
   */
  public float[] getProjectionMatrix(float zNear, float zFar) {
    // The cache is reused only while clean and only when both planes match exactly by float ==.
    if (dirty || this.cachedZNear != zNear || this.cachedZFar != zFar) {
      // Lazy allocation.
      if (this.cachedMatrix == null) {
        this.cachedMatrix = new float[16];
      }
      // Recomputes into the same array, so a matrix returned earlier changes in place.
      getProjection().computeProjectionMatrix(zNear, zFar, cachedMatrix, 0);
      this.cachedZNear = zNear;
      this.cachedZFar = zFar;
      dirty = false;
    }

    return this.cachedMatrix;
  }

  /**
   * Returns the eye matrix.
   *
   * @return The matrix.
   */
  public float[] getEyeView() {
    return eyeView;
  }

  /** Get the viewport this eye is drawn in. */
  public HeadPose getViewport() {
    return viewport;
  }

  /** Get the projection builder for this eye. */
  public ProjectionBuilder getProjection() {
    return projection;
  }

  /** Invalidates the cached projection matrix. */
  public void markChanged() {
    this.dirty = true;
  }

  private final int eyeType;
  private final float[] eyeView;
  private final HeadPose viewport;
  private final ProjectionBuilder projection;
  /**
   * Volatile, so a markChanged call made on another thread is seen by the next getProjectionMatrix
   * call.
   */
  private volatile boolean dirty;
  private float[] cachedMatrix;
  /**
   * The zNear and zFar values the cached matrix was computed with.
   */
  private float cachedZNear;
  private float cachedZFar;
}
