package com.tortelix.bridavik.repository.proactive;

import com.tortelix.bridavik.utils.security.EncryptedUserPreferences;

import md.d_2;

/**
 * Each get() reads preferences from preferencesProvider at call time and builds a new session
 * access.
 */
public final class EncryptedProactiveProtectionSessionAccess_Factory implements d_2 {
  private final d_2 preferencesProvider;

  private EncryptedProactiveProtectionSessionAccess_Factory(
      d_2 preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public EncryptedProactiveProtectionSessionAccess get() {
    // If the source yields something other than EncryptedUserPreferences, the cast throws
    // ClassCastException.
    return newInstance((EncryptedUserPreferences) preferencesProvider.get());
  }

  public static EncryptedProactiveProtectionSessionAccess_Factory create(
      d_2 preferencesProvider) {
    return new EncryptedProactiveProtectionSessionAccess_Factory(preferencesProvider);
  }

  public static EncryptedProactiveProtectionSessionAccess newInstance(
      EncryptedUserPreferences preferences) {
    return new EncryptedProactiveProtectionSessionAccess(preferences);
  }
}
