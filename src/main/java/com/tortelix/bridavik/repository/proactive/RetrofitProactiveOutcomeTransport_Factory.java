package com.tortelix.bridavik.repository.proactive;

import com.tortelix.bridavik.network.api.BehaviorDataApiService;
import com.tortelix.bridavik.utils.security.EncryptedUserPreferences;

import dagger.internal.Provider;

/**
 * Builds RetrofitProactiveOutcomeTransport from two Provider values. The constructor is private, so
 * instances come only from create.
 */
public final class RetrofitProactiveOutcomeTransport_Factory implements dagger.internal.Factory {
  private final Provider apiProvider;

  private final Provider preferencesProvider;

  private RetrofitProactiveOutcomeTransport_Factory(Provider apiProvider, Provider preferencesProvider) {
    this.apiProvider = apiProvider;
    this.preferencesProvider = preferencesProvider;
  }

  /**
   * A new transport is built on every call. A Provider that yields the wrong type throws
   * ClassCastException here.
   */
  @Override
  public RetrofitProactiveOutcomeTransport get() {
    return newInstance((BehaviorDataApiService) apiProvider.get(),
        (EncryptedUserPreferences) preferencesProvider.get());
  }

  public static RetrofitProactiveOutcomeTransport_Factory create(
      Provider apiProvider,
      Provider preferencesProvider) {
    return new RetrofitProactiveOutcomeTransport_Factory(apiProvider, preferencesProvider);
  }

  /**
   * Builds directly without going through the Provider values.
   */
  public static RetrofitProactiveOutcomeTransport newInstance(BehaviorDataApiService api,
      EncryptedUserPreferences preferences) {
    return new RetrofitProactiveOutcomeTransport(api, preferences);
  }
}
