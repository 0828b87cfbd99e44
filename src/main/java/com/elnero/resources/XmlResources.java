/*
 * Integer handles for two XML resources: dream at 0x7f050000 and wallpaper at 0x7f050001.
 */
package com.elnero.resources;

public final class XmlResources {
  public static final int dream=0x7f050000;
  public static final int wallpaper=0x7f050001;
}
