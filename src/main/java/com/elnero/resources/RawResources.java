/*
 * A single integer handle for a raw resource, plus a public constructor.
 */
package com.elnero.resources;

public final class RawResources {
  public RawResources() {}
  public static final int opensourcelicenses=0x7f060000;
}
