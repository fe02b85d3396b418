package com.tortelix.bridavik.repository.proactive;

import com.tortelix.bridavik.network.api.BehaviorDataApiService;
import com.tortelix.bridavik.utils.security.EncryptedUserPreferences;

import dagger.internal.Provider;

/**
 * Builds RetrofitProactiveProtectionTransport from two Provider values. The constructor is private, so
 * instances come only from create.
 */
public final class RetrofitProactiveProtectionTransport_Factory implements dagger.internal.Factory {
  private final Provider apiProvider;

  private final Provider userPreferencesProvider;

  private RetrofitProactiveProtectionTransport_Factory(Provider apiProvider,
      Provider userPreferencesProvider) {
    this.apiProvider = apiProvider;
    this.userPreferencesProvider = userPreferencesProvider;
  }

  /**
   * A new transport is built on every call. A mismatched Provider type throws ClassCastException here.
   */
  @Override
  public RetrofitProactiveProtectionTransport get() {
    return newInstance((BehaviorDataApiService) apiProvider.get(),
        (EncryptedUserPreferences) userPreferencesProvider.get());
  }

  public static RetrofitProactiveProtectionTransport_Factory create(
      Provider apiProvider,
      Provider userPreferencesProvider) {
    return new RetrofitProactiveProtectionTransport_Factory(apiProvider, userPreferencesProvider);
  }

  /**
   * Builds directly without going through the Provider values.
   */
  public static RetrofitProactiveProtectionTransport newInstance(BehaviorDataApiService api,
      EncryptedUserPreferences userPreferences) {
    return new RetrofitProactiveProtectionTransport(api, userPreferences);
  }
}
