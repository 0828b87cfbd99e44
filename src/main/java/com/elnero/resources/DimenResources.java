/*
 * Two integer handles for dimension resources: horizontal margin, then vertical margin.
 */
package com.elnero.resources;

public final class DimenResources {
  public static final int activity_horizontal_margin=0x7f080000;
  public static final int activity_vertical_margin=0x7f080001;
}
