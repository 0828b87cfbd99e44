/*
 * Declares no constants, only a public no-argument constructor.
 */
package com.elnero.resources;

public final class AttrResources {
  public AttrResources() {}
}
