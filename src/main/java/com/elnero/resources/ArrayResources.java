/*
 * Integer handles for ten array resources, listed by name rather than by value. Their values run
 * 0x7f090000 to 0x7f090009 with each appearing once, so the next unused value is 0x7f09000a.
 */
package com.elnero.resources;

public final class ArrayResources {
  public static final int animation_type_array=0x7f090002;
  public static final int cardboard_config_mode_array=0x7f090008;
  public static final int constraints_array=0x7f090006;
  public static final int details_array=0x7f090000;
  public static final int four_stages_array=0x7f090003;
  public static final int four_stages_array_with_off=0x7f090004;
  public static final int initial_view_array=0x7f090001;
  public static final int move_zoom_options_array=0x7f090005;
  public static final int swipe_mode_array=0x7f090007;
  public static final int units_array=0x7f090009;
}
