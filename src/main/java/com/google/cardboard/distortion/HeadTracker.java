/*
 * Keeps a 4x4 head view matrix current from the rotation vector sensor and hands out copies of it.
 * The sensor thread writes the shared matrix in onSensorChanged, and getHeadView copies it out on
 * the render side. Both hold the matrix's own lock, so no reader sees a half-written matrix. Call
 * start to begin readings and stop to end them. Until a reading arrives, the matrix stays the
 * identity set in the constructor.
 */
package com.google.cardboard.distortion;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.opengl.Matrix;

/**
 * Follows the head through the device's rotation vector sensor.
 */
class HeadTracker implements SensorEventListener {
  private final SensorManager sensorManager;
  /** Written on the sensor thread, read on the GL thread; guarded by itself. */
  private final float[] headView = new float[16];
  /** Set and read on the GL thread only. */
  boolean tracking = true;
  boolean inverted;

  HeadTracker(Context context) {
    sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    Matrix.setIdentityM(headView, 0);
  }

  void start() {
    Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
    // On a device without this sensor no listener is registered, so the head view stays the
    // identity.
    if (sensor != null) {
      sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
    }
  }

  void stop() {
    sensorManager.unregisterListener(this);
  }

  /**
   * Writes the head view matrix at offset: the identity until the first reading or while
   * tracking is off.
   */
  void getHeadView(float[] m, int offset) {
    if (!tracking) {
      // Tracking off wins over inversion: the early return skips the flip.
      Matrix.setIdentityM(m, offset);
      return;
    }
    synchronized (headView) {
      System.arraycopy(headView, 0, m, offset, 16);
    }
    if (inverted) {
      // A half turn about the view axis: negate the first two rows.
      for (int i = offset; i < offset + 16; i += 4) {
        m[i] = -m[i];
        m[i + 1] = -m[i + 1];
      }
    }
  }

  @Override
  public void onSensorChanged(SensorEvent event) {
    // Read in OpenGL's column order, the sensor's rotation matrix is its inverse: world to device.
    synchronized (headView) {
      SensorManager.getRotationMatrixFromVector(headView, event.values);
    }
  }

  @Override
  public void onAccuracyChanged(Sensor sensor, int accuracy) {
  }
}
