/*
 * Integer handles for view ids, sorted by character code, so capitalised names come first. The 74
 * values fill 0x7f0c0000 through 0x7f0c0049 with no gaps or repeats, so the next unused value is
 * 0x7f0c004a. Names such as surfaceView1, settingsButton, rl1 and pager match ids the activities
 * look up, but those activities read them through com.elnero.xl.space.R and not through this
 * class.
 */
package com.elnero.resources;

public final class IdResources {
  /**
   * LinearLayout1 and linearLayout1 differ only in case and are separate ids, with values
   * 0x7f0c000e and 0x7f0c000a.
   */
  public static final int LinearLayout1=0x7f0c000e;
  public static final int RelativeLayout1=0x7f0c0002;
  public static final int button1=0x7f0c000b;
  public static final int buttonCardboardResetManualConfig=0x7f0c002a;
  public static final int buttonConfigureCardboard=0x7f0c002b;
  public static final int buttonResetCustomView=0x7f0c0018;
  public static final int buttonSetCustomView=0x7f0c0017;
  public static final int button_play_store=0x7f0c0012;
  public static final int button_rate_me=0x7f0c0011;
  public static final int button_share=0x7f0c0010;
  public static final int cardboard_button=0x7f0c0041;
  public static final int checkboxApplyDistortionCorrection=0x7f0c0035;
  public static final int checkboxDriftCorrection=0x7f0c0021;
  public static final int checkboxParallaxInvert=0x7f0c0022;
  public static final int daydream_button=0x7f0c0043;
  /**
   * The editText ids are not in value order: K1 and K2 are 0x37 and 0x38, above the three distance
   * fields at 0x2d, 0x30 and 0x33.
   */
  public static final int editTextBottomLensDistance=0x7f0c0030;
  public static final int editTextK1=0x7f0c0037;
  public static final int editTextK2=0x7f0c0038;
  public static final int editTextLensLensDistance=0x7f0c002d;
  public static final int editTextScreenLensDistance=0x7f0c0033;
  public static final int facebookbutton=0x7f0c0014;
  /**
   * icon and title hold the two highest values, 0x48 and 0x49.
   */
  public static final int icon=0x7f0c0048;
  public static final int imageView1=0x7f0c0004;
  public static final int imageView2=0x7f0c0039;
  public static final int imageViewSpecular=0x7f0c0045;
  public static final int linearLayout1=0x7f0c000a;
  public static final int listView1=0x7f0c000c;
  public static final int middleLine=0x7f0c0008;
  public static final int pager=0x7f0c0047;
  public static final int pick_wallpaper_toast_root_view=0x7f0c0044;
  public static final int plusbutton=0x7f0c0013;
  public static final int progressBar1=0x7f0c0000;
  /**
   * rl1 and RelativeLayout1 are distinct ids, with values 0x06 and 0x02.
   */
  public static final int rl1=0x7f0c0006;
  public static final int scrollView1=0x7f0c000d;
  /**
   * The colour seek bars follow R, G, B by value (0x3c, 0x3d, 0x3e), although sorting by name puts
   * B first.
   */
  public static final int seekBarB=0x7f0c003e;
  public static final int seekBarBrightness=0x7f0c003a;
  public static final int seekBarG=0x7f0c003d;
  public static final int seekBarParallaxStrength=0x7f0c0020;
  public static final int seekBarR=0x7f0c003c;
  public static final int seekBarSaturation=0x7f0c003b;
  public static final int settingsButton=0x7f0c0009;
  public static final int spinnerAnimationSpeed=0x7f0c001c;
  public static final int spinnerAnimationType=0x7f0c001b;
  public static final int spinnerAutoChange=0x7f0c001a;
  public static final int spinnerCardboardConfig=0x7f0c0029;
  public static final int spinnerConstraints=0x7f0c0028;
  public static final int spinnerDetails=0x7f0c003f;
  public static final int spinnerFadeIn=0x7f0c001e;
  public static final int spinnerFlyIn=0x7f0c001d;
  public static final int spinnerInitialView=0x7f0c0016;
  public static final int spinnerMoveZoomOptions=0x7f0c0026;
  public static final int spinnerSwipeMode=0x7f0c0024;
  public static final int spinnerUnits=0x7f0c002e;
  public static final int surfaceView1=0x7f0c0007;
  public static final int tableRowAutoChange=0x7f0c0019;
  public static final int tablerowBottomLensDistance=0x7f0c002f;
  public static final int tablerowDistortionCoefficients=0x7f0c0036;
  public static final int tablerowLensLensDistance=0x7f0c002c;
  public static final int tablerowScreenLensDistance=0x7f0c0032;
  public static final int textView1=0x7f0c0005;
  public static final int textViewAppName=0x7f0c0040;
  public static final int textViewConstraints=0x7f0c0027;
  public static final int textViewCopyright=0x7f0c000f;
  public static final int textViewLicensingFailedCaption=0x7f0c0001;
  public static final int textViewLicensingFailedDescription=0x7f0c0003;
  public static final int textViewMoveZoomOptions=0x7f0c0025;
  public static final int textViewParallaxStrength=0x7f0c001f;
  public static final int textViewPickWallpaperToast=0x7f0c0046;
  public static final int textViewSwipeMode=0x7f0c0023;
  /**
   * The two unit labels are not adjacent: textViewUnits1 is 0x31 and textViewUnits2 is 0x34.
   */
  public static final int textViewUnits1=0x7f0c0031;
  public static final int textViewUnits2=0x7f0c0034;
  public static final int title=0x7f0c0049;
  public static final int twitterbutton=0x7f0c0015;
  public static final int wallpaper_button=0x7f0c0042;
}
