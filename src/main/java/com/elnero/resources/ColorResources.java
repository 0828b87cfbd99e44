/*
 * Integer handles for two color resources; window_background holds the lower value.
 */
package com.elnero.resources;

public final class ColorResources {
  public ColorResources() {}
  public static final int toast_background=0x7f0a0001;
  public static final int window_background=0x7f0a0000;
}
