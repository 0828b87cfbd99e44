package com.google.cardboard.distortion;

/** Cardboard constants. */
public class CardboardConstants {
  /** Cardboard intent category. */
  public static final String CARDBOARD_CATEGORY = "com.google.intent.category.CARDBOARD";
  /** Current version of the Cardboard interface. */
  public static final String VERSION = "0.5.1";

  /** Prevents instantiation. */
  private CardboardConstants() {}
}
