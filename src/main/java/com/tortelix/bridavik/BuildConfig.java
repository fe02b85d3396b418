/**
 * Automatically generated file. DO NOT MODIFY
 */
package com.tortelix.bridavik;

/** The build's constants, as the Android build writes them; this is the release build. */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.tortelix.bridavik";
  public static final int VERSION_CODE = 174;
  public static final String VERSION_NAME = "1.2.174";
}
