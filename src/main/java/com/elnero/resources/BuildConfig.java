package com.elnero.resources;

public final class BuildConfig {
  public final static boolean DEBUG = false;
}
