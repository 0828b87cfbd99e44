/*
 * Integer handles for 16 layout resources, sorted by name. Their values run 0x7f030000 to
 * 0x7f03000f in that same order, one step per entry.
 */
package com.elnero.resources;

public final class LayoutResources {
  public static final int activity_license_check=0x7f030000;
  public static final int activity_license_check_failed=0x7f030001;
  public static final int cardboard_activity=0x7f030002;
  public static final int error_log_activity=0x7f030003;
  public static final int fragment_info=0x7f030004;
  /**
   * Each _daydream layout sits one value above its plain counterpart. For example,
   * fragment_parameters_appearance is 0x7f030005 and its daydream form is 0x7f030006.
   */
  public static final int fragment_parameters_appearance=0x7f030005;
  public static final int fragment_parameters_appearance_daydream=0x7f030006;
  public static final int fragment_parameters_behaviour=0x7f030007;
  public static final int fragment_parameters_behaviour_daydream=0x7f030008;
  public static final int fragment_parameters_cardboard=0x7f030009;
  public static final int fragment_parameters_graphics=0x7f03000a;
  public static final int launcher_activity=0x7f03000b;
  public static final int pick_wallpaper_toast=0x7f03000c;
  /**
   * SettingsActivity chooses between settings_activity and settings_activity_daydream by these
   * names, but through com.elnero.xl.space.R.
   */
  public static final int settings_activity=0x7f03000d;
  public static final int settings_activity_daydream=0x7f03000e;
  public static final int tabs_layout=0x7f03000f;
}
