/*
 * Holds one viewer's lens geometry, distortion coefficients and field of view, with a generic
 * default and a copy constructor. Every value except the field of view is final. The field of view
 * lives in a ProjectionBuilder owned by this object, and getFieldOfView hands that builder out
 * directly. equals compares all values, the coefficient arrays by content; hashCode covers
 * everything except the field of view.
 */
package com.google.cardboard.distortion;

import java.util.Arrays;
import java.util.Objects;

/**
 * The viewer's lenses. Distances are in meters, angles in degrees.
 */
public class LensParams {
  private final String vendor;
  private final String model;
  private final float interLensDistance;
  private final float verticalDistanceToLensCenter;
  private final float screenToLensDistance;
  private final DistortionFunction distortion;
  private final ProjectionBuilder fieldOfView = new ProjectionBuilder();

  /** A generic Cardboard viewer. */
  public LensParams() {
    vendor = "Generic";
    model = "Cardboard";
    interLensDistance = 0.06f;
    verticalDistanceToLensCenter = 0.035f;
    screenToLensDistance = 0.042f;
    distortion = new DistortionFunction(new float[] {0.441f, 0.156f});
    // The default lens spreads 40 degrees to each side of its centre, so 80 degrees across in each
    // direction.
    setFieldOfView(40f, 40f, 40f, 40f);
  }

  public LensParams(LensParams other) {
    vendor = other.vendor;
    model = other.model;
    interLensDistance = other.interLensDistance;
    verticalDistanceToLensCenter = other.verticalDistanceToLensCenter;
    screenToLensDistance = other.screenToLensDistance;
    // DistortionFunction cannot change, so it is shared.
    distortion = other.distortion;
    // Copies the four angles into this object's own builder rather than sharing the other's. Later
    // changes to one builder therefore leave the other lens alone.
    ProjectionBuilder fov = other.fieldOfView;
    setFieldOfView(fov.getLeft(), fov.getRight(), fov.getBottom(), fov.getTop());
  }

  private void setFieldOfView(float left, float right, float bottom, float top) {
    fieldOfView.setLeft(left);
    fieldOfView.setRight(right);
    fieldOfView.setBottom(bottom);
    fieldOfView.setTop(top);
  }

  public String getVendor() {
    return vendor;
  }

  public String getModel() {
    return model;
  }

  public float getInterLensDistance() {
    return interLensDistance;
  }

  public float getVerticalDistanceToLensCenter() {
    return verticalDistanceToLensCenter;
  }

  public float getScreenToLensDistance() {
    return screenToLensDistance;
  }

  public DistortionFunction getDistortion() {
    return distortion;
  }

  /** The largest angles the lens shows on each side of its centre. */
  public ProjectionBuilder getFieldOfView() {
    return fieldOfView;
  }

  @Override
  public boolean equals(Object obj) {
    // Null and objects of other types fail this test, so equals returns false for them.
    if (!(obj instanceof LensParams)) {
      return false;
    }
    LensParams o = (LensParams) obj;
    // Floats are compared with ==, so values must match exactly. The distortion objects themselves
    // may differ as long as their coefficients match.
    return vendor.equals(o.vendor) && model.equals(o.model)
        && interLensDistance == o.interLensDistance
        && verticalDistanceToLensCenter == o.verticalDistanceToLensCenter
        && screenToLensDistance == o.screenToLensDistance
        && Arrays.equals(distortion.getCoefficients(), o.distortion.getCoefficients())
        && fieldOfView.getLeft() == o.fieldOfView.getLeft()
        && fieldOfView.getRight() == o.fieldOfView.getRight()
        && fieldOfView.getBottom() == o.fieldOfView.getBottom()
        && fieldOfView.getTop() == o.fieldOfView.getTop();
  }

  @Override
  public int hashCode() {
    // The coefficient array is hashed by content to match equals. Lenses that differ only in field
    // of view get the same hash, and equals still tells them apart.
    return Objects.hash(vendor, model, interLensDistance, verticalDistanceToLensCenter,
        screenToLensDistance, Arrays.hashCode(distortion.getCoefficients()));
  }
}
