/*
 * Dagger factory for RetrofitBehaviorRelapseDeletionTransport, which takes the behavior API
 * service and encrypted user preferences. The providers are held unresolved until get, which
 * fetches both values on each call and passes them to newInstance to construct a new transport.
 */
package com.tortelix.bridavik.repository.behavior;

import com.tortelix.bridavik.network.api.BehaviorDataApiService;
import com.tortelix.bridavik.utils.security.EncryptedUserPreferences;

import dagger.internal.Provider;

public final class RetrofitBehaviorRelapseDeletionTransport_Factory implements dagger.internal.Factory {
  private final Provider apiProvider;

  private final Provider userPreferencesProvider;

  private RetrofitBehaviorRelapseDeletionTransport_Factory(Provider apiProvider,
      Provider userPreferencesProvider) {
    this.apiProvider = apiProvider;
    this.userPreferencesProvider = userPreferencesProvider;
  }

  @Override
  public RetrofitBehaviorRelapseDeletionTransport get() {
    // Casts are needed because the raw Provider returns Object; a wrong binding type throws
    // ClassCastException at this point.
    return newInstance((BehaviorDataApiService) apiProvider.get(),
        (EncryptedUserPreferences) userPreferencesProvider.get());
  }

  public static RetrofitBehaviorRelapseDeletionTransport_Factory create(Provider apiProvider,
      Provider userPreferencesProvider) {
    return new RetrofitBehaviorRelapseDeletionTransport_Factory(apiProvider, userPreferencesProvider);
  }

  /**
   * Same construction as get, but with the dependencies supplied by the caller.
   */
  public static RetrofitBehaviorRelapseDeletionTransport newInstance(BehaviorDataApiService api,
      EncryptedUserPreferences userPreferences) {
    return new RetrofitBehaviorRelapseDeletionTransport(api, userPreferences);
  }
}
