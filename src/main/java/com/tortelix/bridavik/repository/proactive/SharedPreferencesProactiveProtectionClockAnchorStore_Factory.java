package com.tortelix.bridavik.repository.proactive;

import android.content.Context;

import md.d_2;

/**
 * Builds the clock-anchor store from a Context.
 */
public final class SharedPreferencesProactiveProtectionClockAnchorStore_Factory implements d_2 {
  private final d_2 contextProvider;

  private SharedPreferencesProactiveProtectionClockAnchorStore_Factory(
      d_2 contextProvider) {
    this.contextProvider = contextProvider;
  }

  /**
   * Returns a new store on each call. A non-Context value throws ClassCastException.
   */
  @Override
  public SharedPreferencesProactiveProtectionClockAnchorStore get() {
    return newInstance((Context) contextProvider.get());
  }

  public static SharedPreferencesProactiveProtectionClockAnchorStore_Factory create(
      d_2 contextProvider) {
    return new SharedPreferencesProactiveProtectionClockAnchorStore_Factory(contextProvider);
  }

  public static SharedPreferencesProactiveProtectionClockAnchorStore newInstance(
      Context context) {
    return new SharedPreferencesProactiveProtectionClockAnchorStore(context);
  }
}
