/*
 * Integer handles for 54 string resources, sorted by name. Their low values fill 0x00 to 0x35 once
 * each, so listing order says nothing about value and the next unused value is 0x7f070036.
 */
package com.elnero.resources;

public final class StringResources {
  public static final int animate=0x7f070020;
  public static final int animation_speed=0x7f070021;
  public static final int app_name=0x7f070001;
  public static final int apply_distortion_correction=0x7f070031;
  public static final int auto_change=0x7f07001f;
  public static final int bottom_lens_distance=0x7f07002f;
  /**
   * cardboard, daydream and wallpaper reuse names found in other resource classes. For example,
   * wallpaper here is 0x7f070003, while XmlResources.wallpaper is 0x7f050001, so the class prefix
   * decides which one is meant.
   */
  public static final int cardboard=0x7f070002;
  public static final int cardboard_config_mode=0x7f07002d;
  public static final int cardboard_install_dialog_message=0x7f07002c;
  public static final int cardboard_install_dialog_title=0x7f07002b;
  public static final int cardboard_reset_manual_config=0x7f070032;
  public static final int cardboard_switch_viewer=0x7f07002a;
  public static final int constraints=0x7f070028;
  public static final int copyright=0x7f07000b;
  public static final int daydream=0x7f070004;
  public static final int details=0x7f070018;
  public static final int drift_correction=0x7f070025;
  public static final int fade_in=0x7f070023;
  public static final int fly_in=0x7f070022;
  public static final int follow_me=0x7f070035;
  public static final int get_pro=0x7f070010;
  public static final int i_am_a_wallpaper=0x7f07000a;
  public static final int initial_view=0x7f070019;
  /**
   * k1 and k2 are adjacent (0x33, 0x34), just after screen_lens_distance at 0x30 and
   * apply_distortion_correction at 0x31.
   */
  public static final int k1=0x7f070033;
  public static final int k2=0x7f070034;
  public static final int lens_lens_distance=0x7f07002e;
  /**
   * The three license strings are grouped by value: checking at 0x06, failed at 0x07 and
   * failed_details at 0x08.
   */
  public static final int license_check_failed=0x7f070007;
  public static final int license_check_failed_details=0x7f070008;
  public static final int license_checking=0x7f070006;
  public static final int more_apps=0x7f07000c;
  /**
   * more_apps_url and more_apps_url_fallback are separate entries at 0x15 and 0x16.
   */
  public static final int more_apps_url=0x7f070015;
  public static final int more_apps_url_fallback=0x7f070016;
  public static final int move_zoom_options=0x7f070027;
  public static final int no_daydream=0x7f070005;
  public static final int opensource_licenses_description_eigen3=0x7f070012;
  public static final int or_here=0x7f070011;
  public static final int parallax_invert=0x7f070026;
  public static final int parallax_strength=0x7f070024;
  public static final int pick_wallpaper_guide=0x7f070009;
  /**
   * The preset strings are not adjacent by value: reset_preset 0x1c, set_preset 0x1d, preset_set
   * 0x1e.
   */
  public static final int preset_set=0x7f07001e;
  public static final int rate_me=0x7f07000d;
  public static final int rate_me_url=0x7f070017;
  public static final int reset=0x7f07001b;
  public static final int reset_preset=0x7f07001c;
  public static final int screen_lens_distance=0x7f070030;
  public static final int send=0x7f070000;
  public static final int set=0x7f07001a;
  public static final int set_preset=0x7f07001d;
  public static final int share_me=0x7f07000e;
  public static final int share_me_url=0x7f070014;
  public static final int swipe_mode=0x7f070029;
  public static final int thank_you=0x7f07000f;
  public static final int visit_homepage_url=0x7f070013;
  public static final int wallpaper=0x7f070003;
}
