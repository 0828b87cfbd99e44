/*
 * Integer handles for 25 drawable resources, sorted by name. Their values rise by one per entry,
 * from 0x7f020000 to 0x7f020018, so listing order and value order match.
 */
package com.elnero.resources;

public final class DrawableResources {
  public static final int ic_blue=0x7f020000;
  public static final int ic_brightness=0x7f020001;
  public static final int ic_cardboard=0x7f020002;
  public static final int ic_daydream=0x7f020003;
  public static final int ic_facebook=0x7f020004;
  public static final int ic_googleplus=0x7f020005;
  public static final int ic_green=0x7f020006;
  public static final int ic_info=0x7f020007;
  public static final int ic_launcher=0x7f020008;
  public static final int ic_launcher_xl=0x7f020009;
  public static final int ic_menu_info_details=0x7f02000a;
  public static final int ic_menu_preferences=0x7f02000b;
  /**
   * SettingsActivity's tab icons use these same names, such as ic_info and ic_menu_preferences,
   * but it reads them through com.elnero.xl.space.R and not through this class.
   */
  public static final int ic_menu_star=0x7f02000c;
  public static final int ic_red=0x7f02000d;
  public static final int ic_saturation=0x7f02000e;
  public static final int ic_share=0x7f02000f;
  public static final int ic_star=0x7f020010;
  public static final int ic_twitter=0x7f020011;
  public static final int ic_wallpaper=0x7f020012;
  public static final int lock_xl=0x7f020013;
  /**
   * tab_selector has its own handle, separate from the focused, normal and selected entries listed
   * beside it.
   */
  public static final int tab_focused=0x7f020014;
  public static final int tab_normal=0x7f020015;
  public static final int tab_selected=0x7f020016;
  public static final int tab_selector=0x7f020017;
  public static final int thumbnail=0x7f020018;
}
