package com.tortelix.bridavik.repository.behavior;

import com.tortelix.bridavik.network.api.BehaviorDataApiService;
import com.tortelix.bridavik.utils.security.EncryptedUserPreferences;

import md.d_2;

/**
 * Returns a new transport on each get(); callers needing one shared instance must keep it.
 */
public final class RetrofitBehaviorSubmissionTransport_Factory implements d_2 {
  private final d_2 apiProvider;

  private final d_2 userPreferencesProvider;

  private RetrofitBehaviorSubmissionTransport_Factory(d_2 apiProvider,
      d_2 userPreferencesProvider) {
    this.apiProvider = apiProvider;
    this.userPreferencesProvider = userPreferencesProvider;
  }

  @Override
  public RetrofitBehaviorSubmissionTransport get() {
    return newInstance((BehaviorDataApiService) apiProvider.get(),
        (EncryptedUserPreferences) userPreferencesProvider.get());
  }

  /**
   * Swapped providers compile but fail at the casts in get().
   */
  public static RetrofitBehaviorSubmissionTransport_Factory create(d_2 apiProvider,
      d_2 userPreferencesProvider) {
    return new RetrofitBehaviorSubmissionTransport_Factory(apiProvider, userPreferencesProvider);
  }

  /**
   * Same construction get() uses, for callers already holding the dependencies.
   */
  public static RetrofitBehaviorSubmissionTransport newInstance(BehaviorDataApiService api,
      EncryptedUserPreferences userPreferences) {
    return new RetrofitBehaviorSubmissionTransport(api, userPreferences);
  }
}
