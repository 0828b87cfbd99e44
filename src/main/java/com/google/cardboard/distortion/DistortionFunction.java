/*
 * Evaluates a radial polynomial over its coefficients and inverts it numerically. Arrays are
 * copied on the way in and on the way out, so an instance never changes after it is constructed.
 */
package com.google.cardboard.distortion;

/**
 * Radial lens distortion: a radius r becomes r * (1 + k1 r^2 + k2 r^4 + ...).
 */
public class DistortionFunction {
  private final float[] coefficients;

  public DistortionFunction(float[] coefficients) {
    this.coefficients = coefficients.clone();
  }

  /** Returns a copy of the coefficients k1, k2, ... */
  public float[] getCoefficients() {
    return coefficients.clone();
  }

  /** The radial factor 1 + k1 r^2 + k2 r^4 + ... */
  public float apply(float r) {
    float r2 = r * r;
    float power = r2;
    float factor = 1f;
    // For example, with k = {0.2, 0.1} and r = 0.5: r2 = 0.25 and factor = 1 + 0.05 + 0.00625 =
    // 1.05625. With no coefficients the factor is 1.
    for (float k : coefficients) {
      factor += k * power;
      power *= r2;
    }
    return factor;
  }

  /** The distorted radius r * apply(r). */
  public float distort(float r) {
    return r * apply(r);
  }

  /**
   * The radius whose distort gives r, found by the secant method.
   */
  public float inverse(float r) {
    // The secant starts from 0.9r and r; with r = 0 both are zero, so the loop never runs and 0 is
    // returned.
    float x0 = r * 0.9f;
    float x1 = r;
    float f0 = distort(x0) - r;
    // Stops after 100 steps or once a step moves the estimate by 1e-6 or less.
    for (int i = 0; i < 100 && Math.abs(x1 - x0) > 1e-6f; i++) {
      float f1 = distort(x1) - r;
      // Equal residuals would divide by zero, so the current estimate is returned instead.
      if (f1 == f0) {
        break;
      }
      float x2 = x1 - f1 * (x1 - x0) / (f1 - f0);
      x0 = x1;
      f0 = f1;
      x1 = x2;
    }
    return x1;
  }
}
