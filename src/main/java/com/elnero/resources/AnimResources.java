/*
 * Integer handles for four animation resources, numbered 0x7f040000 to 0x7f040003 in listing
 * order.
 */
package com.elnero.resources;

public final class AnimResources {
  public static final int daydream_settings_button_in=0x7f040000;
  public static final int daydream_settings_button_out=0x7f040001;
  public static final int daydream_settings_in=0x7f040002;
  public static final int daydream_settings_out=0x7f040003;
}
