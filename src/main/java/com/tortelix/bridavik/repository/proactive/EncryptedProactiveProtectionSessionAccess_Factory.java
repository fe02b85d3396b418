/*
 * Dagger factory for EncryptedProactiveProtectionSessionAccess, which depends only on
 * EncryptedUserPreferences. create() stores the provider, and each get() resolves it and builds a
 * new session access through newInstance().
 */
package com.tortelix.bridavik.repository.proactive;

import com.tortelix.bridavik.utils.security.EncryptedUserPreferences;

import dagger.internal.Provider;

public final class EncryptedProactiveProtectionSessionAccess_Factory implements dagger.internal.Factory {
  private final Provider preferencesProvider;

  private EncryptedProactiveProtectionSessionAccess_Factory(
      Provider preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public EncryptedProactiveProtectionSessionAccess get() {
    // The preferences are fetched again on every call. A provider bound to a different type fails
    // the cast here.
    return newInstance((EncryptedUserPreferences) preferencesProvider.get());
  }

  public static EncryptedProactiveProtectionSessionAccess_Factory create(
      Provider preferencesProvider) {
    return new EncryptedProactiveProtectionSessionAccess_Factory(preferencesProvider);
  }

  public static EncryptedProactiveProtectionSessionAccess newInstance(
      EncryptedUserPreferences preferences) {
    return new EncryptedProactiveProtectionSessionAccess(preferences);
  }
}
