/*
 * Builds display parameters from the context's current display metrics and a default lens on every
 * call. Nothing is cached, so each caller gets its own objects.
 */
package com.google.cardboard.distortion;

import android.content.Context;

/**
 * Gives the display parameters of this device in a Cardboard viewer.
 */
public class HeadMountedDisplayManager {
  private final Context context;

  public HeadMountedDisplayManager(Context context) {
    this.context = context;
  }

  /** The device's screen and the default Cardboard lens. */
  public DisplayParams getHeadMountedDisplay() {
    return new DisplayParams(new ScreenParams(context.getResources().getDisplayMetrics()),
        new LensParams());
  }
}
