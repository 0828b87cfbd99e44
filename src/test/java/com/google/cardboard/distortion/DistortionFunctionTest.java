/*
 * apply(r) is 1 + k1·r² + k2·r⁴ (1.12 at r = 0.5), distort multiplies it by r, and inverse must
 * undo distort to within 1e-5 for radii stepping by 0.2 from 0.1.
 */
package com.google.cardboard.distortion;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DistortionFunctionTest {
  @Test
  public void distortsAndInverts() {
    DistortionFunction f = new DistortionFunction(new float[] {0.441f, 0.156f});
    assertEquals(1f + 0.441f * 0.25f + 0.156f * 0.0625f, f.apply(0.5f), 1e-6f);
    assertEquals(0.5f * f.apply(0.5f), f.distort(0.5f), 1e-6f);
    for (float r = 0.1f; r < 1.5f; r += 0.2f) {
      assertEquals(r, f.inverse(f.distort(r)), 1e-5f);
    }
  }
}
