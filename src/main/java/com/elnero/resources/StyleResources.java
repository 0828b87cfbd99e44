/*
 * Integer handles for eight style resources, sorted by name. Values 0x7f0b0000 to 0x7f0b0007 each
 * appear once, out of listing order; for example, AppThemeLauncher is 0x03.
 */
package com.elnero.resources;

public final class StyleResources {
  public static final int AppBaseTheme=0x7f0b0000;
  public static final int AppBaseThemeCardboard=0x7f0b0002;
  public static final int AppBaseThemeDayDreamSettings=0x7f0b0001;
  public static final int AppThemeCardboard=0x7f0b0006;
  public static final int AppThemeDayDreamSettings=0x7f0b0005;
  public static final int AppThemeLauncher=0x7f0b0003;
  public static final int AppThemeWallpaperSettings=0x7f0b0004;
  public static final int customSeekBarStyle=0x7f0b0007;
}
