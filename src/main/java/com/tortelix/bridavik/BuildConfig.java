/**
 * Automatically generated file. DO NOT MODIFY
 */
package com.tortelix.bridavik;

/** The build's constants, as the Android build writes them; this is the release build. */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final int VERSION_CODE = 174;
}
